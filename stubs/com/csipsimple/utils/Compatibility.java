/* Stand-in for the SIP engine's codec set-up: the codecs that the server names get falling priorities, the rest 0 (off). */
package com.csipsimple.utils;

import com.fivecall.phone.SaveCallApplication;

import java.util.List;

public class Compatibility {
	private static final String[] CODECS = {"PCMU", "PCMA", "G722", "G729", "GSM", "speex", "iLBC", "SILK"};

	public static void resetCodecsSettings(PreferencesWrapper prefs) {
		for (String codec : CODECS) {
			prefs.setPreferenceStringValue("codec_" + codec, "0");
		}
		List<String> codecs = SaveCallApplication.sipCodecList;
		for (int i = 0; codecs != null && i < codecs.size(); i++) {
			prefs.setPreferenceStringValue("codec_" + codecs.get(i), String.valueOf(codecs.size() - i));
		}
	}
}
