/*
 * Builds GOTO links to the web home by putting the user ID and session key from GlobalVariable
 * into the query string, with the page and any extra values concatenated in directly.
 */
package com.galriria.helper;

import com.galriria.common.utils.LogUtil;

public class WebNavigator {
    /**
     * 获取链接地址
     * @param page 跳转的指定页面
     */
    public static String getGotoUrl(String page){
        // Example: UserID 7, SessionKey k and page Pay give homeUrl +
        // "/MobileInterface/GOTO?UserID=7&SessionKey=k&Page=Pay".
        StringBuffer sb = new StringBuffer();
        sb.append(GlobalVariable.iWapHomeUrl);
        sb.append("/MobileInterface/GOTO?UserID=");
        sb.append(GlobalVariable.UserID);
        sb.append("&SessionKey=");
        sb.append(GlobalVariable.SessionKey);
        sb.append("&Page=");
        sb.append(page);
        
        return sb.toString();
    }
    
    
    /**
     * 获取链接地址
     * @param page 跳转的指定页面
     */
    public static String getGotoUrl(String page,double Amount){
        LogUtil.i("链接：Page=" + page + "&Amount=" + String.valueOf(Amount));
        // String.valueOf on a double always writes a decimal part, so an amount of 10 is appended
        // as "&Amount=10.0".
        return getGotoUrl(page) + "&Amount=" + String.valueOf(Amount);
    }
    
    /**
     * Repeats the same prefix with Page fixed to WAPPackage and the Alipay gateway, then adds the
     * item name, the price string as given, and the month count.
     */
    public static String getPackageAliPayUrl(String itemName, String price,int months){
        StringBuffer sb = new StringBuffer();
        sb.append(GlobalVariable.iWapHomeUrl);
        sb.append("/MobileInterface/GOTO?UserID=");
        sb.append(GlobalVariable.UserID);
        sb.append("&SessionKey=");
        sb.append(GlobalVariable.SessionKey);
        sb.append("&Page=WAPPackage&Gateway=Alipay");
        sb.append("&ItemName=").append(itemName);
        sb.append("&Amount=").append(price);
        sb.append("&Month=").append(months);
        return sb.toString();
    }
}
