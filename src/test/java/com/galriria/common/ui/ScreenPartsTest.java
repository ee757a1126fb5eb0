/*
 * Tests the contact row, game strip, invite, menu and voice dialogs and the recharge card, each
 * hosted by a Launcher that is set up fresh. The tests drive the views with clicks and touches and
 * use Robolectric shadows to capture the services, activities, results and player states that
 * follow. The shared statics ZLTContactUtil.contacts, RechargeTypeActivity.payChannels and the
 * GlobalVariable account fields are set directly.
 */
package com.galriria.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fivecall.phone.ChatActivity;
import com.fivecall.phone.Launcher;
import com.fivecall.phone.R;
import com.fivecall.phone.RechargeTypeActivity;
import com.galriria.common.utils.ZLTContactUtil;
import com.galriria.entity.ChatEntity;
import com.galriria.entity.RechargeAmount;
import com.galriria.entity.ZLTContact;
import com.galriria.helper.GlobalVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenPartsTest {
	/**
	 * JUnit creates a new instance for every test method, so each test gets its own Launcher as
	 * view context.
	 */
	Activity activity = Robolectric.buildActivity(Launcher.class).setup().get();

	@Test
	public void contactRowCallsAndOpensChat() {
		// A contact with chat value 1; the chat path below expects its user number u100 as
		// partner.
		contact("Alice", "+8675512345", "u100", 1);
		ContactDetailItemView row = new ContactDetailItemView(activity, "+8675512345");
		// The area text comes from PhoneLoc's prefix lookup of the number without its '+'.
		assertEquals("+8675512345 Shenzhen", text(row, R.id.tv_telnum) + " " + text(row, R.id.tv_area));
		// Earlier service starts are discarded, so the next started service is the call.
		shadowOf(activity).clearStartedServices();
		row.findViewById(R.id.ib_call).performClick();
		Intent call = shadowOf(activity).getNextStartedService();
		// The call goes to SipService with tel and name extras, as in PhoneUtil.saveCall; the name
		// comes from the contact list.
		assertEquals("com.csipsimple.service.SipService +8675512345 Alice", call.getComponent().getClassName() + " "
				+ call.getStringExtra("tel") + " " + call.getStringExtra("name"));
		// Expects both types to be 2 and the user number to be the partner.
		Intent open = chat(row, "2/2 u100");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
		// ChatActivity's content view is its single TextView, which shows showName over partner.
		assertEquals("Alice\nu100", ((TextView) shadowOf(chat).getContentView()).getText().toString());
	}

	@Test
	public void messageGoesToNumberWithoutChatAccount() {
		// With chat value 0, the expected partner is the number itself rather than u200.
		contact("Bob", "004412345", "u200", 0);
		ContactDetailItemView row = new ContactDetailItemView(activity, "004412345");
		// The "00" is dropped before the prefix lookup.
		assertEquals("United Kingdom", text(row, R.id.tv_area));
		chat(row, "1/1 004412345");
		// A number missing from the contact list still gets a row; no prefix matches it, so its
		// area is empty.
		ContactDetailItemView stranger = new ContactDetailItemView(activity, "999");
		assertEquals("", text(stranger, R.id.tv_area));
		chat(stranger, "1/1 999");
	}

	@Test
	public void gameStripAddsIconsAndLaunchesGames() {
		GameHallMainTopContentView strip = new GameHallMainTopContentView(activity);
		// The date area starts hidden while the strip is empty.
		assertEquals(View.GONE, strip.findViewById(R.id.ll_current_date).getVisibility());
		// The package and url arguments decide which launch happens when the icon is clicked
		// below.
		strip.addCurrentDataPlay("Chess", "", 1, "com.example.chess", "http://localhost/chess");
		strip.addCurrentDataPlay("Go", "", 2, "com.example.go", "http://localhost/go");
		ViewGroup icons = (ViewGroup) strip.findViewById(R.id.lineContainer);
		assertEquals(2, icons.getChildCount());
		assertEquals("Go", text(icons.getChildAt(1), R.id.name));
		assertEquals(View.VISIBLE, strip.findViewById(R.id.ll_current_date).getVisibility());

		// Only the first package gets a launcher activity, so only it has a launch intent.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.example.chess"), ShadowResolveInfo.newResolveInfo("Chess", "com.example.chess", "com.example.chess.Main"));
		icons.getChildAt(0).performClick();
		assertEquals("com.example.chess.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The second package has no launch intent, so the click views its stored url instead.
		icons.getChildAt(1).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://localhost/go", view.getAction() + " " + view.getDataString());

		// Clearing removes every icon but leaves the date area visible.
		strip.cleanCurrentDataPlay();
		assertEquals(0, icons.getChildCount());
		assertEquals(View.VISIBLE, strip.findViewById(R.id.ll_current_date).getVisibility());
	}

	@Test
	public void inviteDialogShowsInviteLayout() {
		InviteDialogView dialog = new InviteDialogView(activity);
		dialog.show();
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		// The first child of the window content shows the invite_text string.
		assertEquals(activity.getString(R.string.invite_text), ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void menuDialogListsItemsAndHandsOnPosition() {
		// A one-element array lets the lambda record the clicked position.
		final int[] clicked = {-1};
		MenuDialog dialog = new MenuDialog(activity, Arrays.asList("Copy", "Delete"), "Number");
		dialog.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
		dialog.show();
		assertEquals("Number", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title));
		ListView list = (ListView) dialog.findViewById(R.id.listview_dialog_menu);
		assertEquals(2, list.getAdapter().getCount());
		// getView builds row 1 straight from the adapter; its text must be the second item.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Delete", ((TextView) row).getText().toString());
		// performItemClick hands position 1 to the listener set above.
		list.performItemClick(row, 1, 0);
		assertEquals(1, clicked[0]);
		// A touch down on the outside area must dismiss the dialog.
		dialog.findViewById(R.id.linear_outside).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(dialog.isShowing());

		// A null title and an empty title must both hide the title view.
		for (String title : new String[] {null, ""}) {
			dialog = new MenuDialog(activity, Arrays.asList("Copy", "Delete"), title);
			dialog.show();
			assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_title).getVisibility());
		}
	}

	@Test
	public void rechargeCardOpensPayChannels() {
		List<String> channels = Arrays.asList("WAPUnionPay", "WAPAlipay");
		// A 50 card that is first but not last: hot badge and spacer visible, top-rounded
		// background.
		RechargeAmountItemView card = card(50, channels, true, false, View.VISIBLE, R.drawable.view_bg_top_rounded_selector, View.VISIBLE);
		card.findViewById(R.id.linear_recharge_amount).performClick();
		// The card starts RechargeTypeActivity for a result with request code 1, passing amount
		// and description as extras.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("1 50 50 yuan", started.requestCode + " " + started.intent.getIntExtra("amount", 0) + " "
				+ started.intent.getStringExtra("recharge_desc"));
		// The card hands over its own list object through the static.
		assertSame(channels, RechargeTypeActivity.payChannels);

		// These fill the UserID and SessionKey parameters of the pay URL.
		GlobalVariable.UserID = "7";
		GlobalVariable.SessionKey = "k";
		RechargeTypeActivity pay = Robolectric.buildActivity(RechargeTypeActivity.class, started.intent).setup().get();
		ViewGroup rows = (ViewGroup) shadowOf(pay).getContentView();
		// One description row plus one row per channel: 1 + 2 = 3.
		assertEquals(3, rows.getChildCount());
		assertEquals("50 yuan", ((TextView) rows.getChildAt(0)).getText().toString());
		// Child 2 is the second channel, and the int amount 50 appears as 50.0 in the URL.
		rows.getChildAt(2).performClick();
		assertEquals("http://localhost:8080/MobileInterface/GOTO?UserID=7&SessionKey=k&Page=WAPAlipay&Amount=50.0",
				shadowOf(pay).getNextStartedActivity().getDataString());
		// Choosing a channel reports RESULT_OK and finishes the screen.
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		assertEquals(true, pay.isFinishing());

		// Last but not first: no badge, no spacer, bottom-rounded background.
		card(30, null, false, true, View.GONE, R.drawable.view_bg_bottom_rounded_selector, View.GONE);
		// Both first and last: no badge, top-rounded background, spacer shown.
		card(100, null, true, true, View.GONE, R.drawable.view_bg_top_rounded_selector, View.VISIBLE);
	}

	@Test
	public void voiceDialogPlaysStopsDiscardsAndSends() throws Exception {
		// A real file on disk lets the test check that sending keeps it and discarding deletes it.
		File voice = File.createTempFile("voice", ".amr");
		// The shadow player reports this file as 1000 ms long, with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		RecordListenDialog dialog = new RecordListenDialog(activity, "3\"", "Voice", voice.getPath());
		final View[] sent = {null};
		dialog.setSendListener(v -> sent[0] = v);
		dialog.show();
		TextView listen = (TextView) dialog.findViewById(R.id.btn_voice_listen);
		// The dialog's title is "Voice" and its listen button shows the length text.
		assertEquals("Voice 3\"", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title) + " " + listen.getText());
		listen.performClick();
		// While the file plays, the button's left drawable is the stop icon.
		assertEquals(R.drawable.voice_stop, shadowOf(listen.getCompoundDrawables()[0]).getCreatedFromResId());
		// Moving the main looper on by 1500 ms passes the 1000 ms end of the track, so completion
		// restores the play icon.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(R.drawable.voice_play, shadowOf(listen.getCompoundDrawables()[0]).getCreatedFromResId());
		// Starting playback and then stopping it ends with the play icon.
		listen.performClick();
		listen.performClick();
		assertEquals(R.drawable.voice_play, shadowOf(listen.getCompoundDrawables()[0]).getCreatedFromResId());

		View right = dialog.findViewById(R.id.btn_choose_right);
		// Send passes the right button to the listener, dismisses the dialog and keeps the file.
		right.performClick();
		assertSame(right, sent[0]);
		assertEquals(false, dialog.isShowing() || !voice.exists());
		final ShadowMediaPlayer[] player = {null};
		// Records the shadow of every player created from here on, so player[0] is the one started
		// by the click below.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
		dialog.show();
		listen.performClick();
		// Discarding dismisses the dialog, deletes the file and leaves the playing player
		// released, in state END.
		dialog.findViewById(R.id.btn_choose_left).performClick();
		assertEquals(false, dialog.isShowing() || voice.exists());
		assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
	}

	/**
	 * Returns the text of the TextView with the given id under parent; it throws if that view is
	 * missing or is not a TextView.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Appends a contact to the shared list that ZLTContactUtil searches.
	 */
	private static void contact(String name, String number, String userNumber, int chat) {
		ZLTContact contact = new ZLTContact();
		contact.displayName = name;
		contact.fullNumber = number;
		contact.userNumber = userNumber;
		contact.chat = chat;
		ZLTContactUtil.contacts.add(contact);
	}

	/**
	 * Clicks the row's message button and checks that the next started activity is ChatActivity,
	 * with a "sendType/partnerType partner" string such as "1/1 999". It returns the intent so the
	 * caller can build the chat screen from it.
	 */
	private Intent chat(ContactDetailItemView row, String expected) {
		row.findViewById(R.id.ib_sms).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		ChatEntity chat = (ChatEntity) intent.getSerializableExtra("chatEntity");
		assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(expected, chat.curSendType + "/" + chat.partnerType + " " + chat.partner);
		return intent;
	}

	/**
	 * Builds a card whose description is "<value> yuan", checks its badge visibility, background
	 * resource and spacer visibility, and returns it.
	 */
	private RechargeAmountItemView card(int value, List<String> channels, boolean first, boolean last, int hot, int background, int space) {
		RechargeAmount amount = new RechargeAmount();
		amount.value = value;
		amount.description = value + " yuan";
		amount.payChannels = channels;
		RechargeAmountItemView card = new RechargeAmountItemView(activity, amount, first, last);
		assertEquals(hot, card.findViewById(R.id.iv_recharge_hot).getVisibility());
		assertEquals(background, shadowOf(card.findViewById(R.id.linear_recharge_amount).getBackground()).getCreatedFromResId());
		assertEquals(space, card.findViewById(R.id.view_space).getVisibility());
		return card;
	}
}
