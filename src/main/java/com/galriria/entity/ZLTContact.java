/*
 * A contact's user and full numbers, its display name and an int chat value.
 */
package com.galriria.entity;

public class ZLTContact {
	public String userNumber, fullNumber, displayName;
	public int chat;
}
