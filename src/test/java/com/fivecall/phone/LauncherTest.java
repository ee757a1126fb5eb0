/*
 * Finds the app's launcher activity through the package manager and builds it with the launch
 * intent. It then compares the text of every visible TextView on the window with the expected
 * wording.
 */
package com.fivecall.phone;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	@Test
	public void launcherShowsItsScreen() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fivecall.phone");
		Class<?> first = Class.forName(intent.getComponent().getClassName());
		// setup runs create, start and resume and makes the activity visible, so isShown is true
		// for displayed views.
		Activity activity = Robolectric.buildActivity(first.asSubclass(Activity.class), intent).setup().get();
		String screen = texts(activity.getWindow().getDecorView());
		System.out.print(screen);
		assertEquals("Connecting calls and chats…\nPhone\n", screen);
	}

	private static String texts(View view) {
		// This is a preorder walk: a shown TextView adds its text plus "\n" before its children
		// do, so visible labels "A" then "B" give "A\nB\n". Hidden views and other views add
		// nothing.
		String texts = view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "\n" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}
}
