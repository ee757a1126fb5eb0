/*
 * Places a call by starting SipService with the number, the display name and the SIP account last
 * stored in SipDataCenter, which is null until it is set.
 */
package com.galriria.common.utils;

import android.app.Activity;
import android.content.Intent;

import com.csipsimple.service.SipService;
import com.galriria.helper.SipDataCenter;

public class PhoneUtil {
	public static void saveCall(Activity activity, String tel, String name) {
		Intent intent = new Intent(activity, SipService.class);
		intent.putExtra("tel", tel);
		intent.putExtra("name", name);
		intent.putExtra("account", SipDataCenter.getSipDataCenter().sipAccount);
		activity.startService(intent);
	}
}
