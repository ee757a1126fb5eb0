/*
 * Keeps ASmackHelper's connected and loginSuccess flags in step with Smack connection events. Both
 * flags go false on a closed connection, an error close or a failed reconnection, and true on a
 * successful reconnection. On an error close it reads the stream error code: "conflict" triggers
 * SaveCallApplication.reLoginByUser, while "system-shutdown" is only logged.
 */
package com.galriria.helper;

import com.fivecall.phone.SaveCallApplication;
import com.galriria.common.utils.LogUtil;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;

class XMPPConnectionListener implements ConnectionListener {

	@Override
	public void connectionClosed() {
		LogUtil.writeLog("connectionClosed");
		ASmackHelper.connected = false;
		ASmackHelper.loginSuccess = false;
	}

	/**
	 * 当前连接出现问题，连接被中断
	 */
	@Override
	public void connectionClosedOnError(Exception e) {
		LogUtil.writeLog("connectionClosedOnError Exception toString:" + e.toString());

		// Other exceptions, or XMPP exceptions without a stream error, skip the code check and
		// only reset the flags below.
		if (e instanceof XMPPException) {
			XMPPException xmppEx = (XMPPException) e;
			StreamError error = xmppEx.getStreamError();
			if (error != null) {
				String reason = error.getCode();
				if ("conflict".equals(reason)) {
					LogUtil.writeLog("账号在其他地方登录或者被移除");

					// The flags are reset only after reLoginByUser returns.
					SaveCallApplication.reLoginByUser();
				} else if ("system-shutdown".equals(reason)) {
					LogUtil.writeLog("服务器异常关闭");
				}
			}
		}

		ASmackHelper.connected = false;
		ASmackHelper.loginSuccess = false;

	}

	@Override
	public void reconnectingIn(int seconds) {
		// Only logs the countdown and leaves both flags unchanged.
		LogUtil.writeLog("seconds:" + seconds);

	}

	@Override
	public void reconnectionSuccessful() {
		LogUtil.writeLog("reconnectionSuccessful");
		ASmackHelper.connected = true;
		ASmackHelper.loginSuccess = true;
	}

	@Override
	public void reconnectionFailed(Exception e) {
		LogUtil.writeLog("reconnectionFailed exception:" + e.getMessage());
		ASmackHelper.connected = false;
		ASmackHelper.loginSuccess = false;
	}

}
