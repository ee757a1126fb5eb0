/*
 * Eagerly created singleton holding the SIP server, account and password; PhoneUtil.saveCall reads
 * the account when it starts a call.
 */
package com.galriria.helper;

public class SipDataCenter {
	private static final SipDataCenter sipDataCenter = new SipDataCenter();
	public String sipServer, sipAccount, sipPassword;

	public static SipDataCenter getSipDataCenter() {
		return sipDataCenter;
	}

	public void setSipServer(String sipServer) {
		this.sipServer = sipServer;
	}

	public void setSipAccount(String sipAccount) {
		this.sipAccount = sipAccount;
	}

	public void setSipPassword(String sipPassword) {
		this.sipPassword = sipPassword;
	}
}
