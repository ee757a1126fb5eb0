/*
 * Serializable description of a chat, so it can travel as the "chatEntity" intent extra that
 * ChatActivity reads.
 */
package com.galriria.entity;

import java.io.Serializable;

public class ChatEntity implements Serializable {
	public int curSendType, partnerType;
	public String partner, userNumber, fullNumber, showName;
}
