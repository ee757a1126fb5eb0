/*
 * One recharge option: its amount value, display texts and the pay channels offered for it.
 */
package com.galriria.entity;

import java.util.List;

public class RechargeAmount {
	public int value;
	public String icon, title, description;
	public List<String> payChannels;
}
