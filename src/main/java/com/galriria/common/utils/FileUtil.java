/*
 * Deletes one file and returns false when the path is missing or cannot be deleted.
 */
package com.galriria.common.utils;

import java.io.File;

public class FileUtil {
	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}
}
