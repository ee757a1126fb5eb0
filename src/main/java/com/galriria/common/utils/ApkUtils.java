/*
 * Opens an app by the "packageName" in a state bundle like the one DownloadFileTools builds. When
 * that package has no launch intent, it views the bundle's "url" instead.
 */
package com.galriria.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class ApkUtils {
	public static void startApp(Context context, Bundle fileState) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(fileState.getString("packageName"));
		if (intent == null) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileState.getString("url")));
		}
		// NEW_TASK lets a non-Activity context start the intent.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
