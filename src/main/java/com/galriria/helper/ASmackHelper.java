/*
 * Opens the XMPP chat connection and logs in with the settings in ChatDataCenter, which must be
 * filled first. It keeps two volatile status flags that other threads read. login is synchronized
 * and returns at once while connected is true, so repeated service starts and heartbeat ticks make
 * at most one attempt at a time.
 */
package com.galriria.helper;

import com.galriria.common.utils.LogUtil;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

public class ASmackHelper {
	public static volatile boolean connected, loginSuccess;

	public static synchronized void login() {
		if (connected) {
			return;
		}
		ChatDataCenter chat = ChatDataCenter.getChatDataCenter();
		ConnectionConfiguration config = new ConnectionConfiguration(chat.imServer, chat.imPort, chat.imDomain);
		config.setSecurityMode(chat.imEnableSSL ? ConnectionConfiguration.SecurityMode.enabled
				: ConnectionConfiguration.SecurityMode.disabled);
		config.setCompressionEnabled(chat.imEnableZip);
		XMPPConnection connection = new XMPPConnection(config);
		try {
			connection.connect();
			connected = true;
			// The listener is attached before login, so stream errors during or after
			// authentication reach it.
			connection.addConnectionListener(new XMPPConnectionListener());
			connection.login(chat.imAccount, chat.imPassword);
			loginSuccess = true;
		} catch (XMPPException e) {
			LogUtil.writeLog("login failed:" + e.getMessage());
		}
	}
}
