/*
 * Names the region of a phone number by the longest matching prefix in a table. The table is
 * loaded once from the raw phoneloc resource, one "prefix name" pair per line.
 */
package com.galriria.helper;

import com.fivecall.phone.R;
import com.fivecall.phone.SaveCallApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class PhoneLoc {
	private static Map<String, String> locNames;

	public static String getLocName(String tel) {
		// A leading "+" or "00" is dropped first, so "+8675512345" becomes "8675512345". The
		// prefixes "8675512345", "867551234" and so on down to "8" are then tried in turn; if none
		// matches, or the number is empty, the result is "".
		String number = tel.startsWith("+") ? tel.substring(1) : tel.startsWith("00") ? tel.substring(2) : tel;
		Map<String, String> names = loadLocNames();
		for (int end = number.length(); end > 0; end--) {
			String name = names.get(number.substring(0, end));
			if (name != null) {
				return name;
			}
		}
		return "";
	}

	private static synchronized Map<String, String> loadLocNames() {
		if (locNames == null) {
			locNames = new HashMap<String, String>();
			Scanner scanner = new Scanner(SaveCallApplication.appContext.getResources().openRawResource(R.raw.phoneloc), "UTF-8");
			while (scanner.hasNextLine()) {
				// The line is split at the first space only, so names may contain spaces. Lines
				// without a space are skipped, and a repeated prefix keeps its last line.
				String[] parts = scanner.nextLine().split(" ", 2);
				if (parts.length == 2) {
					locNames.put(parts[0], parts[1]);
				}
			}
			scanner.close();
		}
		return locNames;
	}
}
