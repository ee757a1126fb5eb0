/*
 * Login response model with nested sections for the account config, the SIP phone and the chat
 * server. The nested objects are created along with the outer one, so their fields can be set
 * without null checks. The Boolean flags in Config stay null until set.
 */
package com.galriria.rmi.bean;

import java.util.List;
import java.util.Map;

public class AuthenticationResp {
	public String iUserID, iSessionKey, iMobile;
	public Config iConfig = new Config();
	public Phone iPhone = new Phone();
	public Chat iChat = new Chat();

	public static class Config {
		public String iDefaultNumber, iServicePhone, iPreferentialInfo, iUserRecommend, iSmsSignature, iServiceTime;
		public Map<String, Boolean> iMobile;
		public Boolean iVerifiedCallerFlag, iDisplayCallerFlag, iEnableIntegralWall, iEnableReviewing;
	}

	public static class Phone {
		public String iSipServer, iSipAccount, iSipPassword;
		public List<String> sipCodecList;
	}

	public static class Chat {
		public String iIMServer, iIMAccount, iIMPassword, iIMDomain;
		public int iIMPort;
		public boolean iIMEnableSSL, iIMEnableZip;
	}
}
