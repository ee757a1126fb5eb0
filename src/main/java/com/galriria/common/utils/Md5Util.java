/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex characters, and returns "" for null
 * or empty input.
 */
package com.galriria.common.utils;

import java.security.MessageDigest;

public class Md5Util {
	public static String toMd5(String text) {
		if (StringUtil.isEmpty(text)) {
			return "";
		}
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// A byte of -1 formats as "ff", not "-1", because %x prints a Byte as unsigned.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
