/*
 * Looks up contacts by exact fullNumber in the shared contacts list, which initBaseInfo replaces
 * at startup. Each lookup scans the list in order, so the first of several duplicate numbers wins
 * and entries without a number are skipped.
 */
package com.galriria.common.utils;

import com.galriria.entity.ZLTContact;

import java.util.ArrayList;
import java.util.List;

public class ZLTContactUtil {
	public static List<ZLTContact> contacts = new ArrayList<ZLTContact>();

	public static String getContactNameByPhoneNumber(String tel) {
		ZLTContact contact = find(tel);
		return contact == null ? null : contact.displayName;
	}

	public static ZLTContact getZLTContactByPhonenumber(String tel) {
		ZLTContact contact = find(tel);
		// An unknown number yields a new contact holding only that number, so this method never
		// returns null.
		if (contact == null) {
			contact = new ZLTContact();
			contact.fullNumber = tel;
		}
		return contact;
	}

	private static ZLTContact find(String tel) {
		for (ZLTContact contact : contacts) {
			if (contact.fullNumber != null && contact.fullNumber.equals(tel)) {
				return contact;
			}
		}
		return null;
	}
}
