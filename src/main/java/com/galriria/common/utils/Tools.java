/*
 * nullToBoolean maps a null Boolean to false. convertDIP2PX rounds dip times screen density, so 3
 * dip at density 1.5 gives 5 px.
 */
package com.galriria.common.utils;

import android.content.Context;

public class Tools {
	public static boolean nullToBoolean(Boolean b) {
		return b != null && b;
	}

	public static int convertDIP2PX(Context context, int dip) {
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
