/*
 * Process-wide static state for the SIP video client, plus string helpers. The state covers the
 * application context, the shared login-info object, proxy and preference handles, the access
 * token, the current screen code and call/monitoring flags. Video.init fills the context, login
 * info, token and preferences, and other code reads them from here. getAccessToken chains the
 * helpers: it joins the user name and the uppercase MD5 hex of the uuid with a colon, then
 * Base64-encodes the result.
 */
package com.ixnera.sphone.global;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.sipphone.sdk.SipCorePreferences;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.linphone.core.LinphoneProxyConfig;

public class Global {
	public static  Context mContext=null;
	
	//SipLoginInfo 登录用户信息
	public static SipLoginInfo mSipLoginInfo=SipLoginInfo.getInstance();
	
	public static LinphoneProxyConfig mProxy = null;
	public static SipCorePreferences mPrefs=null;
	
	public static String LoginAccessToken = "";	//登录凭证
	//记录当前的fragment
	public static int CurrentFragment = -1;
	//默认主菜单
	public static final int DEFAULT_FRAGMENT = 0;
	//拨打电话
	public static final int CALL_FRAGMENT = 1;
	//监控
	public static final int MONITORING_FRAGMENT = 2;
	//正在通话中
	public static final int CALLING_FRAGMRNT = 3;
	//判断当前是否正在通话中
	public static boolean isCalling = false;
	//判断当前是否正在在监控中
	public static boolean isMonitoring = false;
	//是否来电显示
	public static boolean isFront = false;
	
	/**
	 * Turns a string such as "/Date(0)/" into "yyyy-MM-dd HH:mm:ss" text in the device's default
	 * time zone. It strips "/", "(", ")" and "Date", which leaves "0", the milliseconds since the
	 * epoch. Null or unparsable input is caught and gives "".
	 */
	public static String getStrTime(String pCilliseconds) {  
	    String retStrFormatNowDate=""; 
	    try{
		 String nowDateCilliseconds = pCilliseconds;  
	      
		 nowDateCilliseconds=nowDateCilliseconds.replace("/", "");  
		 nowDateCilliseconds=nowDateCilliseconds.replace("(", "");
		 nowDateCilliseconds=nowDateCilliseconds.replace(")", ""); 
		 nowDateCilliseconds=nowDateCilliseconds.replace("Date", "");  
		// 要转换的时间格式  
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 
		 // Anything left after stripping makes this throw, for example a zone suffix as in
		 // "0+0800", so the method returns "".
		 long cilliseconds = Long.parseLong(nowDateCilliseconds); 
		 Date mDate = new Date(cilliseconds);  
		 retStrFormatNowDate = sdf.format(mDate);  
		 return retStrFormatNowDate;  
	    }
	    catch(Exception ex){
	    	retStrFormatNowDate="";
	    }
		return retStrFormatNowDate;    
	}
	
    /** 
     * 进行Base64编码 
     * @param str 
     */  
    public static String getBase64(String str) {  
        byte[] b = null;  
        String s = "";  
        // Null input skips encoding and returns "". NO_WRAP keeps the output on one line with no
        // trailing newline.
        if (str != null) {
        	try {  
                b = str.getBytes("utf-8");  
                if (b != null) {  
                    s = new String(Base64.encode(b, Base64.NO_WRAP), "utf-8");  
                }  
            } catch (UnsupportedEncodingException e) {  
                e.printStackTrace();  
            } 
		}
        return s;  
    }  
    /** 
     * 进行Base64解码 
     * @param s 
     */  
    public static String getFromBase64(String s) {  
        byte[] b = null;  
        String result = "";  
        if (s != null) {  
            try {  
                // Input that is not valid Base64 makes decode throw IllegalArgumentException. That
                // exception is not caught here, so it reaches the caller.
                b = Base64.decode(s, Base64.NO_WRAP);  
                if (b != null) {  
                    result = new String(b, "utf-8");  
                }  
            } catch (UnsupportedEncodingException e) {  
                e.printStackTrace();  
            }  
        }  
        return result;  
    }  
	
    /** 
     * MD5摘要（大写十六进制） 
     * 
     * @param plainText 明文 
     */  
    public static String getMd5(String plainText) {  
    	// Null or empty text returns "" without hashing.
    	if(TextUtils.isEmpty(plainText))
			return "";
		try {  
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.reset();  
            messageDigest.update(plainText.getBytes());  

            byte[] resultByte = messageDigest.digest();     //摘要结果数组

            String result = "";

            for (byte tmp : resultByte) {  
                // Masking with 0xff maps a signed byte to 0..255, so byte -1 becomes "ff" rather
                // than "ffffffff".
                String value = Integer.toHexString(tmp & 0x000000ff);  
                // Single-digit values are zero-padded, for example 0x0a gives "a" and then "0a".
                // This keeps the digest at 32 hex characters.
                if (value.length() == 1) {  
                	value = "0" + value;  
                }  
                result = result + value;  
            }
            return result.toUpperCase(Locale.getDefault());
        } catch (NoSuchAlgorithmException e) {  
            e.printStackTrace();  
            return "";
        }  
    }  
    
    /**
     * For example, user "123" gives "123:" plus 32 hex characters, Base64-encoded. An empty uuid
     * makes getMd5 return "", so only "123:" is encoded.
     */
    public static String getAccessToken(String p_userName,String uuid){
    	try{
	    	return getBase64(p_userName+":"+getMd5(uuid));
    	}
    	catch(Exception ex){
    		return "";
    	}
    	
    }   
}
