/* Stand-in for the SIP engine's preferences (its library can't be had here): plain SharedPreferences. */
package com.csipsimple.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesWrapper {
	private final SharedPreferences prefs;

	public PreferencesWrapper(Context context) {
		prefs = context.getSharedPreferences("sip_engine", Context.MODE_PRIVATE);
	}

	public void setPreferenceStringValue(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public String getPreferenceStringValue(String key) {
		return prefs.getString(key, null);
	}
}
