/* Stand-in for the SIP engine's service: its native SIP stack can't run here, so it logs the registration and calls it is given. */
package com.csipsimple.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.csipsimple.utils.PreferencesWrapper;

public class SipService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		PreferencesWrapper prefs = new PreferencesWrapper(this);
		Log.i("SipService", "register " + prefs.getPreferenceStringValue("sip_account") + "@" + prefs.getPreferenceStringValue("sip_server"));
		if (intent != null && intent.hasExtra("tel")) {
			Log.i("SipService", "call " + intent.getStringExtra("tel") + " (" + intent.getStringExtra("name") + ") from " + intent.getStringExtra("account"));
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding gives null in this stub, so no client gets a service interface, unlike
		// CSipSimple, which returns its ISipService binder.
		return null;
	}
}
