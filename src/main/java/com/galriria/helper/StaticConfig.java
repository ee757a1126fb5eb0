/*
 * Shared image loader display options that cache images in memory and on disk and draw them with
 * rounded corners of radius 10.
 */
package com.galriria.helper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class StaticConfig {
	public static final DisplayImageOptions universal_imageloader_options_OpenAllCacheAndRadius = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new RoundedBitmapDisplayer(10))
			.build();
}
