/*
 * Sets up process-wide state. On start it records the application context, reads the WAP home URL
 * and initializes the image loader. It then copies the device's phone contacts into ZLTContactUtil
 * and restores saved account fields into GlobalVariable. The static helpers all go through
 * appContext, so they work only after onCreate has run: they start the chat and SIP services, and
 * they send the user back to the launcher with the session cleared.
 */
package com.fivecall.phone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.csipsimple.service.SipService;
import com.galriria.common.utils.ZLTContactUtil;
import com.galriria.entity.ZLTContact;
import com.galriria.helper.ChatService;
import com.galriria.helper.GlobalVariable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class SaveCallApplication extends Application {
	public static Context appContext;
	/**
	 * Holds the live BaseActivity instances, which BaseActivity adds in onCreate and removes in
	 * onDestroy.
	 */
	public static List<Activity> activitys = new ArrayList<Activity>();
	public static List<String> sipCodecList;

	@Override
	public void onCreate() {
		super.onCreate();
		// This must come first, because initBaseInfo and loadAccountInfo both read appContext.
		appContext = this;
		GlobalVariable.iWapHomeUrl = getString(R.string.wap_home_url);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		initBaseInfo();
		loadAccountInfo();
	}

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	public static void initBaseInfo() {
		List<ZLTContact> contacts = new ArrayList<ZLTContact>();
		Cursor cursor = appContext.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ZLTContact contact = new ZLTContact();
				contact.displayName = cursor.getString(0);
				// Only digits and '+' are kept, so "+86 755-123 45" becomes "+8675512345", the
				// form ZLTContactUtil matches exactly.
				contact.fullNumber = cursor.getString(1).replaceAll("[^+0-9]", "");
				contacts.add(contact);
			}
			cursor.close();
		}
		// The list is replaced as a whole, not appended to, so a repeat call swaps in a fresh
		// snapshot.
		ZLTContactUtil.contacts = contacts;
	}

	public static void loadAccountInfo() {
		SharedPreferences p = appContext.getSharedPreferences("config", MODE_PRIVATE);
		// Each read falls back to the value already in memory, so a key that was never saved
		// leaves its field unchanged.
		GlobalVariable.UserID = p.getString("UserID", GlobalVariable.UserID);
		GlobalVariable.SessionKey = p.getString("SessionKey", GlobalVariable.SessionKey);
		GlobalVariable.Mobile = p.getString("Mobile", GlobalVariable.Mobile);
		GlobalVariable.RoamMobile = p.getString("RoamMobile", GlobalVariable.RoamMobile);
		GlobalVariable.iPreferentialInfo = p.getString("iPreferentialInfo", GlobalVariable.iPreferentialInfo);
		GlobalVariable.iPreferentialMd5 = p.getString("iPreferentialMd5", GlobalVariable.iPreferentialMd5);
	}

	public static void startChatService() {
		appContext.startService(new Intent(appContext, ChatService.class));
	}

	public static void startSipService() {
		appContext.startService(new Intent(appContext, SipService.class));
	}

	public static void reLoginByUser() {
		// Saving a null SessionKey removes that key from preferences, so a later loadAccountInfo
		// cannot restore the old session.
		GlobalVariable.SessionKey = null;
		GlobalVariable.SaveConfig();
		// This starts from the application context rather than an Activity, so Android requires
		// FLAG_ACTIVITY_NEW_TASK.
		appContext.startActivity(new Intent(appContext, Launcher.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
