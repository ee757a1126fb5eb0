/*
 * Keeps process-wide account and server settings in public statics. SaveConfig writes six of them
 * to the "config" preferences, which SaveCallApplication.loadAccountInfo reads back. StartHeatbeat
 * starts a background timer that restarts the chat service while the chat connection is down.
 */
package com.galriria.helper;

import android.content.Context;

import com.fivecall.phone.SaveCallApplication;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GlobalVariable {
	public static final String Version = "1.0";
	public static long lastTimeForAuth;
	public static String UserID, SessionKey, ConfigVersion, Mobile, RoamMobile;
	public static Map<String, Boolean> RoamMobileMap;
	public static boolean registerInstallFlag = true, iRoamVerify, iCallerVerify, iShowCaller, iEnableIntegralWall, iEnableReviewing;
	public static String iForeignServicePhone, iPreferentialInfo, iPreferentialMd5, iUserRecommend, ServiceTime;
	public static String iWapHomeUrl;
	private static Timer heartbeat;

	public static void SaveConfig() {
		// commit writes synchronously. A null value removes its key, so after reLoginByUser the
		// SessionKey entry is gone.
		SaveCallApplication.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putString("UserID", UserID)
				.putString("SessionKey", SessionKey)
				.putString("Mobile", Mobile)
				.putString("RoamMobile", RoamMobile)
				.putString("iPreferentialInfo", iPreferentialInfo)
				.putString("iPreferentialMd5", iPreferentialMd5)
				.commit();
	}

	public static synchronized void StartHeatbeat() {
		// The timer starts once per process; later calls find it already set and return.
		if (heartbeat != null) {
			return;
		}
		// A daemon timer never keeps the process alive. The first check runs 30 s after this call,
		// then every 30 s.
		heartbeat = new Timer(true);
		heartbeat.schedule(new TimerTask() {
			@Override
			public void run() {
				if (!ASmackHelper.connected) {
					SaveCallApplication.startChatService();
				}
			}
		}, 30000, 30000);
	}
}
