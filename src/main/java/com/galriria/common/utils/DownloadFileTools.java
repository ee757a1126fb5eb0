/*
 * Packs a file's id, url, name and package into a Bundle, under the keys that ApkUtils.startApp
 * reads back.
 */
package com.galriria.common.utils;

import android.os.Bundle;

public class DownloadFileTools {
	public static Bundle getFileStateBundle(int fileID, String url, String name, String packageName) {
		Bundle bundle = new Bundle();
		bundle.putInt("fileID", fileID);
		bundle.putString("url", url);
		bundle.putString("name", name);
		bundle.putString("packageName", packageName);
		return bundle;
	}
}
