/*
 * Applies a successful authentication response to app-wide state on a background thread. It copies
 * user, session, roaming, config, SIP and chat values from the response into GlobalVariable,
 * SipDataCenter and ChatDataCenter, and most fields keep their old value when the response field
 * is empty or null. It then compares an MD5 of the preferential text with the stored hash to
 * decide whether to post a notification. Finally it calls SaveConfig, StartHeatbeat, initBaseInfo
 * and loadAccountInfo, starts chat, registers the SIP account and starts SIP, in that order.
 */
package com.galriria.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.csipsimple.utils.Compatibility;
import com.csipsimple.utils.PreferencesWrapper;
import com.fivecall.phone.PreferentialNotice;
import com.fivecall.phone.R;
import com.fivecall.phone.SaveCallApplication;
import com.galriria.common.utils.LogUtil;
import com.galriria.common.utils.Md5Util;
import com.galriria.common.utils.StringUtil;
import com.galriria.common.utils.Tools;
import com.galriria.rmi.bean.AuthenticationResp;
import com.zlt.utils.sip.SipAccountHelper;

public class UserAuthorize {
	/**
	 * 账号验证成功后的处理过程
	 */
	public void onAuthorizeSucced(final AuthenticationResp resp,
			final Context context) {
		// A null response is ignored: no thread starts and no state changes.
		if (resp != null) {
			// The work runs on a new thread, so onAuthorizeSucced returns before any field is
			// updated and callers cannot rely on the new values right after the call.
			new Thread() {
				public void run() {
					GlobalVariable.lastTimeForAuth = System.currentTimeMillis();

					/** 用户ID */
					GlobalVariable.UserID = resp.iUserID;

					/** 凭证号 */
					LogUtil.i("SessionKey是否已获取：" + StringUtil.isNotEmpty(resp.iSessionKey));
					// Only a non-empty key replaces the stored one, so a response without a key
					// keeps the earlier session key.
					if (StringUtil.isNotEmpty(resp.iSessionKey)) {
						GlobalVariable.SessionKey = resp.iSessionKey;
					}

					GlobalVariable.ConfigVersion = GlobalVariable.Version;

					GlobalVariable.registerInstallFlag = false;

					/** 默认的漫游号码 */
					GlobalVariable.RoamMobile = resp.iConfig.iDefaultNumber;

					/** 所有的漫游号码 */
					GlobalVariable.RoamMobileMap = resp.iConfig.iMobile;

					// The verify flag is the map entry for the default roaming number, passed
					// through Tools.nullToBoolean before it is stored.
					GlobalVariable.iRoamVerify = Tools
							.nullToBoolean(GlobalVariable.RoamMobileMap
									.get(GlobalVariable.RoamMobile));

					/** 用户手机号码，有可能是空 */
					LogUtil.i("号码是：" + resp.iMobile);
					if (StringUtil.isNotEmpty(resp.iMobile)) {
						GlobalVariable.Mobile = resp.iMobile;
					}

					// A null flag leaves the previous iCallerVerify unchanged, and the same holds
					// for the other null and empty checks below.
					if (resp.iConfig.iVerifiedCallerFlag != null) {
						GlobalVariable.iCallerVerify = resp.iConfig.iVerifiedCallerFlag;
					}

					if (!StringUtil.isEmpty(resp.iConfig.iServicePhone)) {
						GlobalVariable.iForeignServicePhone = resp.iConfig.iServicePhone;
					}
					if (!StringUtil.isEmpty(resp.iConfig.iPreferentialInfo)) {
						GlobalVariable.iPreferentialInfo = resp.iConfig.iPreferentialInfo;
					}
					if (!StringUtil.isEmpty(resp.iConfig.iUserRecommend)) {
						GlobalVariable.iUserRecommend = resp.iConfig.iUserRecommend;
					}

					SipDataCenter sipDataCenter = SipDataCenter
							.getSipDataCenter();

					/** SIP服务器地址 */
					if (!StringUtil.isEmpty(resp.iPhone.iSipServer)) {
						sipDataCenter.setSipServer(resp.iPhone.iSipServer);
					}

					/** SIP账号 */
					if (!StringUtil.isEmpty(resp.iPhone.iSipAccount)) {
						sipDataCenter.setSipAccount(resp.iPhone.iSipAccount);
					}

					/** SIP密码 */
					if (!StringUtil.isEmpty(resp.iPhone.iSipPassword)) {
						sipDataCenter.setSipPassword(resp.iPhone.iSipPassword);
					}

					/** SIP支持的编码类型 */
					SaveCallApplication.sipCodecList = resp.iPhone.sipCodecList;
					// 开始设置支持的编码类型
					PreferencesWrapper preferencesWrapper = new PreferencesWrapper(
							SaveCallApplication.appContext);
					// The codec list is placed on SaveCallApplication just before this reset and
					// cleared right after, so it is non-null only while resetCodecsSettings runs.
					Compatibility.resetCodecsSettings(preferencesWrapper);
					SaveCallApplication.sipCodecList = null;

					// The IM settings are passed unconditionally, unlike the SIP fields, so empty
					// values from the response are handed on as they are.
					ChatDataCenter chatDataCenter = ChatDataCenter
							.getChatDataCenter();

					/** 即时通讯 */
					chatDataCenter.setIMInfo(resp.iChat.iIMServer,
							resp.iChat.iIMAccount, resp.iChat.iIMPassword,
							resp.iChat.iIMDomain, resp.iChat.iIMPort,
							resp.iChat.iIMEnableSSL, resp.iChat.iIMEnableZip);

					/** 短信签名 */
					chatDataCenter.setSmsSignName(resp.iConfig.iSmsSignature);

					/** 是否显示主叫号码 */
					if (resp.iConfig.iDisplayCallerFlag != null) {
						GlobalVariable.iShowCaller = resp.iConfig.iDisplayCallerFlag;
					}

					if (!StringUtil.isEmpty(resp.iConfig.iServiceTime)) {
						/** 服务时间 */
						GlobalVariable.ServiceTime = resp.iConfig.iServiceTime;
					}

					if (resp.iConfig.iEnableIntegralWall != null) {
						/** 积分指令墙是否开启 */
						GlobalVariable.iEnableIntegralWall = resp.iConfig.iEnableIntegralWall;
					}

					if (resp.iConfig.iEnableReviewing != null) {
						/** 是否正处于审核 */
						GlobalVariable.iEnableReviewing = resp.iConfig.iEnableReviewing;
						LogUtil.i("是否正在审核" + GlobalVariable.iEnableReviewing);
					}
					Resources res = context.getResources();

					/** 优惠信息，并保存至 */
					String tmpPreferentialMd5 = Md5Util
							.toMd5(GlobalVariable.iPreferentialInfo);
					// If the stored hash equals the hash of the current text (case ignored),
					// nothing is shown. Changed text gives a new hash, which is stored and
					// notified. When the response had no preferential text, the old text is hashed
					// and matches, so no notice appears.
					if (StringUtil.isNotEmpty(tmpPreferentialMd5)
							&& !tmpPreferentialMd5
									.equalsIgnoreCase(GlobalVariable.iPreferentialMd5)) {
						// 如果和保存的Md5不同，那么就提示有新的优惠信息
						GlobalVariable.iPreferentialMd5 = tmpPreferentialMd5;
						NotificationManager nm = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						Notification notification = new Notification();
						notification.icon = R.drawable.ic_launcher;
						notification.tickerText = GlobalVariable.iPreferentialInfo;
						notification.defaults = Notification.DEFAULT_SOUND;
						// Tapping the notification opens PreferentialNotice, using request code 0
						// and no flags.
						PendingIntent pendingIntent = PendingIntent.getActivity(
								context, 0, new Intent(context,
										PreferentialNotice.class), 0);
						// The title comes from resources and the body is the full preferential
						// text.
						notification.setLatestEventInfo(context,
								res.getString(R.string.preferential_notify),
								GlobalVariable.iPreferentialInfo, pendingIntent);

						// 用户得到新的信息时都要提示一下
						nm.notify(R.string.preferential_notify, notification);
					}

					// SaveConfig runs after every GlobalVariable field above, including the new
					// iPreferentialMd5, has been set.
					GlobalVariable.SaveConfig();

					GlobalVariable.StartHeatbeat();

					// initBaseInfo and loadAccountInfo run after SaveConfig and StartHeatbeat, and
					// before either service starts.
					SaveCallApplication.initBaseInfo();
					SaveCallApplication.loadAccountInfo();

					// SipAccountHelper.add below takes the raw response SIP values, not the ones
					// kept in SipDataCenter, and the SIP service starts only after the account is
					// added.
					SaveCallApplication.startChatService();

					// 设置到登录的号码
					SipAccountHelper.add(resp.iPhone.iSipServer,
							resp.iPhone.iSipAccount, resp.iPhone.iSipPassword);

					// 立即启动Sip服务
					SaveCallApplication.startSipService();

				}

			}.start();
		}
	}
}
