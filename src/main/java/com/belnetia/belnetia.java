/*
 * Answers string commands from the script side with string results, acting through the object
 * stored in mContext. CallJavaPlatform splits each command on "||" with splitString. Commands with
 * several fields drive pay and player data. Single words return the device id, an init string, the
 * account or the password. initJni must run first, since it sets mContext and the device id that
 * the command and metadata methods read.
 */
package com.belnetia;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.jx.sdk.pt;

import java.util.Vector;

public class belnetia {
	public static Handler handle = null;
	private static pt mContext = null;
	public static String m_strDeviceId = "0";
	
	
	public static String CallJavaPlatform(String act)
	{
		
		Log.i("====Lua调用Java:"+act, "====Lua调用Java:"+act);
		String arrValue[] = splitString(act,"||");
		// Multi-field commands need at least six fields: "sdkPay||1||2||3||4||5" splits into six
		// and reaches SdkPay, while five fields fall through to "-1".
		if(arrValue.length > 1)
		{
	    	if(arrValue[0].equals("sdkPay")&&arrValue.length>5)
	    	{
	    		mContext.SdkPay(arrValue);
	    	}
	    	else if(arrValue[0].equals("setPlayerExtData")&&arrValue.length>5)
	    	{
	    		mContext.setPlayerExtData(arrValue);
	    	}
		}
		else
		{
	    	// Single-field commands compare the raw act, not arrValue[0], so "||login" (which
	    	// splits to one field) matches nothing and gives "-1".
	    	if(act.equals("getDeviceId"))
	    	{
		    	return m_strDeviceId;
	    	}
	    	else if(act.equals("initSdk"))
	    	{
		    	String sdkId = ""+mContext.getSdkID();
		    	String uwId = ""+Constant.SDK_TYPE;
		    	// With SDK_TYPE 1111 and getSdkID() returning 7, this yields "1111_7_0".
		    	String ret = uwId+"_"+sdkId+"_"+"0";
		    	return ret;
	    	}
	    	else if(act.equals("login"))
	    	{
	    		mContext.SdkLogin();
	    	}
	    	else if(act.equals("Account"))
	    	{
	    		return mContext.getAccount();
	    	}
	    	else if(act.equals("Password"))
	    	{
	    		return mContext.getPassword();
	    	}
	    	
		}
    	return "-1";
	}
	
	/**
	 * 返回当前应用包名
	 */
	public static String getAppPackageName() {
		String packName = "";
		try {
			packName = mContext.getPackageName();
		} catch (Exception e) {
		}
		return packName;
	}
	
	public static String getExternalStorageDirectory() {
		if (isSDCardExist()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			return "/data/data";
		}
	}
	
	public static String getXmlData(String key) {
		String ret = "";
		try {
			ApplicationInfo appInfo = mContext
					.getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				// Bundle.getString yields null when the key is missing or not a string, so callers
				// can get null; an unknown package leaves "".
				ret = appInfo.metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static void initJni(pt context)
	{
		mContext = context;
		TelephonyManager tm = (TelephonyManager)belnetia.mContext.getSystemService(Context.TELEPHONY_SERVICE); 
		// getDeviceId can return null; both null and empty are stored as "0", the same value used
		// before initJni runs.
		m_strDeviceId = tm.getDeviceId();
		if(m_strDeviceId == null || m_strDeviceId.equals(""))
			m_strDeviceId = "0";
	}
	
	 public static String[] splitString(String content, String seperator) {
			String[] returnValue;

			// 传入的是空串, 则直接返回字符串
				if( content.equals(""))
				{
					returnValue = new String[1];
					returnValue[0] = content;
					return returnValue;	
				}

				Vector store = new Vector();

				// 先检查开头是否为分隔符, 是则去掉
				int tmpLength = seperator.length();
				
				// Only one leading separator is dropped: "||||a" becomes "||a", which then splits
				// into "" and "a".
				if (content.length() >= tmpLength && content.substring(0, tmpLength).equals(seperator))
					content = content.substring(tmpLength, content.length());

				int offset = 0;

				// Empty pieces between separators are kept but a trailing empty piece is not, so
				// "a||||b||" gives "a", "", "b". Input of just "||" yields a zero-length array.
				do {
					offset = content.indexOf(seperator);
					if (offset == -1) {
						if (content.length() != 0)
							store.addElement(content);
						break;
					}
					store.addElement(content.substring(0, offset));
					content = content.substring(offset + tmpLength, content.length());
				} while (true);

				int size = store.size();
				
				returnValue = new String[size];
				for (int i = 0; i < size; i++) {
					returnValue[i] = (String) (store.elementAt(i));
				}
				store.removeAllElements();
				return returnValue;			
	}
	
	
	
	
	
	
	public static boolean isSDCardExist() {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return false;
		}
		return true;
	}

	public static native void onCallFunctionToDo(String str);
	
}
