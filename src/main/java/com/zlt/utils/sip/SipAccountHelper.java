/*
 * Stores the SIP server, account and password under the sip_server, sip_account and sip_password
 * keys through PreferencesWrapper. It uses the application context, so SaveCallApplication must
 * have started first.
 */
package com.zlt.utils.sip;

import com.csipsimple.utils.PreferencesWrapper;
import com.fivecall.phone.SaveCallApplication;

public class SipAccountHelper {
	public static void add(String server, String account, String password) {
		PreferencesWrapper preferencesWrapper = new PreferencesWrapper(SaveCallApplication.appContext);
		preferencesWrapper.setPreferenceStringValue("sip_server", server);
		preferencesWrapper.setPreferenceStringValue("sip_account", account);
		preferencesWrapper.setPreferenceStringValue("sip_password", password);
	}
}
