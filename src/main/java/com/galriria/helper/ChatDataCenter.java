/*
 * Eagerly created singleton holding the chat server settings and SMS signature that
 * ASmackHelper.login reads. setIMInfo replaces all seven connection fields in one call, and it
 * must run before the chat service starts.
 */
package com.galriria.helper;

public class ChatDataCenter {
	private static final ChatDataCenter chatDataCenter = new ChatDataCenter();
	public String imServer, imAccount, imPassword, imDomain, smsSignName;
	public int imPort;
	public boolean imEnableSSL, imEnableZip;

	public static ChatDataCenter getChatDataCenter() {
		return chatDataCenter;
	}

	public void setIMInfo(String server, String account, String password, String domain, int port,
			boolean enableSSL, boolean enableZip) {
		imServer = server;
		imAccount = account;
		imPassword = password;
		imDomain = domain;
		imPort = port;
		imEnableSSL = enableSSL;
		imEnableZip = enableZip;
	}

	public void setSmsSignName(String smsSignName) {
		this.smsSignName = smsSignName;
	}
}
