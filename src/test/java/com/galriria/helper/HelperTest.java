/*
 * Tests the login flow and the chat connection helpers. One test passes a built AuthenticationResp
 * to UserAuthorize.onAuthorizeSucced and checks the globals, SIP and chat settings, stored
 * preferences, service starts and offer notification that follow. Another runs ChatService against
 * a one-connection local socket server that answers with an XMPP conflict. Others call
 * XMPPConnectionListener callbacks directly, check the push screen's launcher handling and compare
 * WebNavigator URLs.
 */
package com.galriria.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.csipsimple.service.SipService;
import com.csipsimple.utils.PreferencesWrapper;
import com.fivecall.phone.Launcher;
import com.fivecall.phone.PreferentialNotice;
import com.fivecall.phone.R;
import com.fivecall.phone.SaveCallApplication;
import com.galriria.common.utils.Md5Util;
import com.galriria.push.PushActivity;
import com.galriria.rmi.bean.AuthenticationResp;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * The notification manager is shadowed so tests can read posted notifications by id.
	 */
	NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void loginSetsUpAccountAndNotifiesNewOfferOnce() throws Exception {
		// With no stored hash, the first offer counts as new.
		GlobalVariable.iPreferentialMd5 = null;
		login(resp("s1", "13800000000", "Half price"));
		// User, session and mobile come from the response; iRoamVerify is expected to come out
		// true for it.
		assertEquals("u7 s1 13800000000 true", GlobalVariable.UserID + " " + GlobalVariable.SessionKey + " "
				+ GlobalVariable.Mobile + " " + GlobalVariable.iRoamVerify);
		SipDataCenter sip = SipDataCenter.getSipDataCenter();
		assertEquals("sip.local 1001 secret", sip.sipServer + " " + sip.sipAccount + " " + sip.sipPassword);
		PreferencesWrapper sipPrefs = new PreferencesWrapper(app);
		// The response lists the codecs G729 then PCMA; the test expects "2" and "1" for them and
		// "0" for the unlisted PCMU.
		assertEquals("2 1 0 1001", sipPrefs.getPreferenceStringValue("codec_G729") + " " + sipPrefs.getPreferenceStringValue("codec_PCMA")
				+ " " + sipPrefs.getPreferenceStringValue("codec_PCMU") + " " + sipPrefs.getPreferenceStringValue("sip_account"));
		ChatDataCenter chat = ChatDataCenter.getChatDataCenter();
		// smsSignName takes the response's iSmsSignature.
		assertEquals("im.local:5222 alice/pw@local [Phone]", chat.imServer + ":" + chat.imPort + " " + chat.imAccount
				+ "/" + chat.imPassword + "@" + chat.imDomain + " " + chat.smsSignName);

		// The offer notification is posted under the preferential_notify string id.
		Notification notice = shadowOf(notifications).getNotification(R.string.preferential_notify);
		assertEquals("New offer: Half price", notice.extras.getString(Notification.EXTRA_TITLE) + ": " + notice.extras.getString(Notification.EXTRA_TEXT));
		// The notification's content intent opens PreferentialNotice, which must show the offer
		// text.
		Intent open = shadowOf(notice.contentIntent).getSavedIntent();
		PreferentialNotice noticeScreen = Robolectric.buildActivity(PreferentialNotice.class, open).setup().get();
		assertEquals("Half price", ((TextView) noticeScreen.findViewById(R.id.tv_info)).getText().toString());

		// Reloading from preferences shows that login stored the MD5 of the offer text.
		GlobalVariable.iPreferentialMd5 = null;
		SaveCallApplication.loadAccountInfo();
		assertEquals(Md5Util.toMd5("Half price"), GlobalVariable.iPreferentialMd5);

		// An empty session key and mobile keep the earlier values. The same offer text, whose hash
		// matches, posts no notification.
		notifications.cancelAll();
		login(resp("", "", "Half price"));
		assertEquals("s1 13800000000", GlobalVariable.SessionKey + " " + GlobalVariable.Mobile);
		assertNull(shadowOf(notifications).getNotification(R.string.preferential_notify));
		// A different offer text posts the notification again.
		login(resp("s2", "", "Free minutes"));
		assertEquals("Free minutes", shadowOf(notifications).getNotification(R.string.preferential_notify).extras.getString(Notification.EXTRA_TEXT));

		shadowOf(app).clearStartedServices();
		// A null response starts no services.
		new UserAuthorize().onAuthorizeSucced(null, app);
		assertEquals(0, shadowOf(app).getAllStartedServices().size());
	}

	@Test
	public void conflictOnChatConnectionClearsSessionAndOpensLauncher() throws Exception {
		// Port 0 picks a free port; backlog 1 on loopback serves this test's single connection.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		final StringBuilder received = new StringBuilder();
		// The scripted server reads the client's stream header and answers with its own. It then
		// reads the next client packet, which must carry the login username, sends a conflict
		// stream error and holds the socket open for 2 s.
		new Thread(() -> {
			try (Socket socket = server.accept()) {
				InputStream in = socket.getInputStream();
				OutputStream out = socket.getOutputStream();
				byte[] buffer = new byte[4096];
				in.read(buffer);
				out.write("<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' id='c1'>".getBytes());
				received.append(new String(buffer, 0, in.read(buffer)));
				out.write("<stream:error><conflict xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error>".getBytes());
				Thread.sleep(2000);
			} catch (Exception e) {
				// Failures are appended to received, so they appear when the username assertion
				// fails.
				received.append(e);
			}
		}).start();
		// SessionKey is saved first so the test can see the conflict clear it from preferences
		// too.
		GlobalVariable.SessionKey = "s1";
		GlobalVariable.SaveConfig();
		ChatDataCenter.getChatDataCenter().setIMInfo("localhost", "alice", "pw", "localhost", server.getLocalPort(), false, false);
		// Without this reset, login would return at once.
		ASmackHelper.connected = false;
		// startCommand runs onStartCommand, which logs in on a background thread.
		Robolectric.buildService(ChatService.class).create().startCommand(0, 1);

		Intent opened = null;
		// Polls up to 100 × 100 ms = 10 s for the activity that handling the conflict starts.
		for (int i = 0; i < 100 && opened == null; i++) {
			Thread.sleep(100);
			opened = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(Launcher.class.getName(), opened.getComponent().getClassName());
		assertEquals(true, received.toString().contains("<username>alice</username>"));
		// The conflict must clear SessionKey both in memory and in preferences and reset both
		// flags.
		assertEquals("null null false", GlobalVariable.SessionKey + " " + app.getSharedPreferences("config", 0)
				.getString("SessionKey", null) + " " + (ASmackHelper.connected || ASmackHelper.loginSuccess));
	}

	@Test
	public void connectionEventsSetFlagsAndOnlyConflictLogsOut() {
		// The listener callbacks are called directly, with no connection behind them.
		XMPPConnectionListener listener = new XMPPConnectionListener();
		// A successful reconnect sets both flags; closing or a failed reconnect clears both.
		listener.reconnectionSuccessful();
		assertEquals(true, ASmackHelper.connected && ASmackHelper.loginSuccess);
		listener.connectionClosed();
		assertEquals(false, ASmackHelper.connected || ASmackHelper.loginSuccess);
		listener.reconnectionSuccessful();
		listener.reconnectionFailed(new Exception("down"));
		assertEquals(false, ASmackHelper.connected || ASmackHelper.loginSuccess);

		GlobalVariable.SessionKey = "s1";
		listener.reconnectionSuccessful();
		// A non-conflict stream error or a plain exception clears the flags but keeps the session
		// and opens no screen.
		listener.connectionClosedOnError(new XMPPException(new StreamError("system-shutdown")));
		listener.connectionClosedOnError(new Exception("reset"));
		assertEquals(false, ASmackHelper.connected || ASmackHelper.loginSuccess);
		assertEquals("s1", GlobalVariable.SessionKey);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void pushScreenShowsContentAndReopensLauncherWhenLast() {
		// With the list empty, the push screen is the only tracked activity.
		SaveCallApplication.activitys.clear();
		PushActivity.content = "Weekend offer";
		ActivityController<PushActivity> push = Robolectric.buildActivity(PushActivity.class).setup();
		assertEquals("Weekend offer", ((TextView) push.get().findViewById(R.id.tv_info)).getText().toString());
		// Destroying the last tracked screen starts the Launcher.
		push.destroy();
		assertEquals(Launcher.class.getName(), shadowOf(push.get()).getNextStartedActivity().getComponent().getClassName());

		PushActivity.content = null;
		// A Launcher is alive first, so destroying the push screen starts nothing.
		Robolectric.buildActivity(Launcher.class).setup();
		push = Robolectric.buildActivity(PushActivity.class).setup();
		// With no content, the push screen shows the preferential_notify string.
		assertEquals(app.getString(R.string.preferential_notify), ((TextView) push.get().findViewById(R.id.tv_info)).getText().toString());
		push.destroy();
		assertNull(shadowOf(push.get()).getNextStartedActivity());
	}

	@Test
	public void webLinksCarryAccountAndPage() {
		GlobalVariable.UserID = "7";
		GlobalVariable.SessionKey = "k";
		// Every GOTO link carries UserID, SessionKey and Page, in that order.
		String base = "http://localhost:8080/MobileInterface/GOTO?UserID=7&SessionKey=k&Page=";
		assertEquals(base + "WAPHelp", WebNavigator.getGotoUrl("WAPHelp"));
		// The int amount 10 is written as 10.0.
		assertEquals(base + "WAPRecharge&Amount=10.0", WebNavigator.getGotoUrl("WAPRecharge", 10));
		// Package links add a Gateway parameter, ItemName, the price text as given and Month.
		assertEquals(base + "WAPPackage&Gateway=Alipay&ItemName=Month&Amount=9.9&Month=3", WebNavigator.getPackageAliPayUrl("Month", "9.9", 3));
	}

	/**
	 * Clears earlier starts, logs in and polls up to 100 × 50 ms = 5 s until two services have
	 * started. It then checks that ChatService started before SipService.
	 */
	private void login(AuthenticationResp resp) throws InterruptedException {
		shadowOf(app).clearStartedServices();
		new UserAuthorize().onAuthorizeSucced(resp, app);
		for (int i = 0; i < 100 && shadowOf(app).getAllStartedServices().size() < 2; i++) {
			Thread.sleep(50);
		}
		List<Intent> started = shadowOf(app).getAllStartedServices();
		assertEquals(ChatService.class.getName() + SipService.class.getName(),
				started.get(0).getComponent().getClassName() + started.get(1).getComponent().getClassName());
	}

	/**
	 * Builds a response with fixed user, SIP and chat data, varying only session key, mobile and
	 * offer text. Unset fields such as iServicePhone stay null, and iIMEnableSSL stays false.
	 */
	private static AuthenticationResp resp(String sessionKey, String mobile, String offer) {
		AuthenticationResp resp = new AuthenticationResp();
		resp.iUserID = "u7";
		resp.iSessionKey = sessionKey;
		resp.iMobile = mobile;
		resp.iConfig.iDefaultNumber = "13900000000";
		resp.iConfig.iMobile = Collections.singletonMap("13900000000", true);
		resp.iConfig.iPreferentialInfo = offer;
		resp.iConfig.iSmsSignature = "[Phone]";
		resp.iPhone.iSipServer = "sip.local";
		resp.iPhone.iSipAccount = "1001";
		resp.iPhone.iSipPassword = "secret";
		resp.iPhone.sipCodecList = Arrays.asList("G729", "PCMA");
		resp.iChat.iIMServer = "im.local";
		resp.iChat.iIMAccount = "alice";
		resp.iChat.iIMPassword = "pw";
		resp.iChat.iIMDomain = "local";
		resp.iChat.iIMPort = 5222;
		return resp;
	}
}
