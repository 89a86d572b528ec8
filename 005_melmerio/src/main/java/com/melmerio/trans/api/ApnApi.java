/*
 * Manages mobile data access points (APNs) in two ways: it broadcasts JSON requests to a
 * system-side receiver to add, search and delete them, and it updates the telephony carriers table
 * directly through a ContentResolver. Every member goes through one static Context set by ApnOpen,
 * so ApnOpen must run before any other call. Adding fills in a missing country code and network
 * code from the SIM operator string and encodes the auth type as a digit. Searching is the only
 * round trip: getGprsAPNId clears two static flags, broadcasts a query, registers MessageReceiver
 * for the reply and polls the flags until the receiver sets them or five seconds pass. Methods
 * report 0 for success and 1 for failure, except the search, which returns a boolean.
 */
package com.melmerio.trans.api;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.melmerio.trans.api.struct.ApnInfo;
import com.melmerio.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ApnApi
{
	/**
	 * Set by AddApn_Api from the SIM operator and used there for the mcc/mnc fallback and the
	 * numeric field; getGprsAPNId's parameter of the same name shadows it.
	 */
	static String iNumericSTR;
    /**
     * Stays null until ApnOpen stores a context, so a call made before that fails on first use of
     * it.
     */
    static Context content=null;
    private static boolean flag=false;
    public static Uri ApnUri = Uri.parse("content://telephony/carriers");//接入点（APN）表
    public static Uri MainApnUri=Uri.parse("content://telephony/carriers/preferapn");//首选接入点
    public static Object selectObject = new Object();
    
    public static String getSIMInfo()
	{
		// Returns the SIM operator code, the country digits followed by the network digits, which
		// AddApn_Api splits.
		TelephonyManager iPhoneManager = (TelephonyManager) content
		.getSystemService(Context.TELEPHONY_SERVICE);
        return iPhoneManager.getSimOperator();
	}
    /**
     * Non-static inner class, so it can only be created through an ApnApi instance; it passes the
     * search reply to getGprsAPNId through the static isHave and isRecvReceiver fields.
     */
    public class MessageReceiver extends BroadcastReceiver
    {
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if(intent.getAction().equals("com.android.action.SEARCH_APN_RESULT"))
			{
				// A missing extra counts as not found.
				boolean flag = intent.getBooleanExtra("is_apn_exist", false);
				isHave = flag;
				isRecvReceiver = true;
			}
		}
    }
    public MessageReceiver mMessageReceiver = new MessageReceiver();
 /*************************************ApnOpen************************************
    Function:		打开Apn设置
 ***********************************************************************************/
    public static int ApnOpen(Context act)
    {
    	// Only keeps the context; nothing is opened or registered here.
    	content = act;
    	return 0;
    }
/*************************************AddApn_Api************************************
    Function:		服务器返回apn初始化
    Return:			0 成功; 1 失败
 ***********************************************************************************/    
    public static int AddApn_Api(ApnInfo apnInfo)
    {
    	int ret = 0;
    	// Read before the checks, so the static field is refreshed even when the method then
    	// returns 1.
    	iNumericSTR = getSIMInfo();
    	if(apnInfo.name == null || "".equals(apnInfo.name))
    		return 1;
    	if(apnInfo.apn == null || "".equals(apnInfo.apn))
    		return 1;
    	if(iNumericSTR == null || "".equals(iNumericSTR))//手机卡错误
    		return 1;
    	// Example: operator 12345 gives mcc 123 and mnc 45. A string shorter than three characters
    	// makes substring throw outside the try, so the exception reaches the caller. Filled
    	// values are written back into the caller's apnInfo.
    	if(apnInfo.mcc == null || "".equals(apnInfo.mcc))
    		apnInfo.mcc = iNumericSTR.substring(0, 3);//获取mobile country code
    	if(apnInfo.mnc == null || "".equals(apnInfo.mnc))
    		apnInfo.mnc = iNumericSTR.substring(3, iNumericSTR.length());//获取mobile network code
    	ApnApi objApn=new ApnApi();
    	String authtype=apnInfo.authType;
    	// Comparing from the constant side keeps a null authType from throwing; PAP maps to 1,
    	// CHAP to 2, and anything else, null included, to 3.
    	if("PAP".equals(authtype))
    	{authtype = "1";}
    	else if("CHAP".equals(authtype) )
    	{authtype = "2";}
    	else{authtype = "3";}
    	
    	// Any failure while building the JSON or sending is logged and reported as 1.
    	try
    	{
    		Intent intent = new Intent("com.android.action.SET_APN"); 
    		JSONObject jsonObject = new JSONObject();
    		jsonObject.put("apn", apnInfo.apn);
    		jsonObject.put("authtype", authtype);
    		jsonObject.put("current","");
    		jsonObject.put("mmsc", apnInfo.MMSC);
    		jsonObject.put("mmsport", apnInfo.MMSPort);
    		jsonObject.put("mmsproxy", apnInfo.MMSProxy);
    		jsonObject.put("name", apnInfo.name);
    		jsonObject.put("user", apnInfo.userName);
    		jsonObject.put("password", apnInfo.password);
    		jsonObject.put("port", apnInfo.port);
    		jsonObject.put("proxy", apnInfo.proxy);
    		jsonObject.put("server", apnInfo.server);
    		jsonObject.put("mcc", apnInfo.mcc);
    		jsonObject.put("mnc", apnInfo.mnc);
    		jsonObject.put("numeric", iNumericSTR);
    		// The APN is only requested by broadcast, so a return of 0 means the intent was sent,
    		// not that the APN was stored. It carries the password, so only a receiver that may
    		// write APNs gets it.
    		intent.putExtra("apn_data", jsonObject.toString());
    		content.sendBroadcast(intent, android.Manifest.permission.WRITE_APN_SETTINGS);
    		ret = 0;
    	}catch (Throwable e)
    	{
    	    Log.writeLog(e);
    	    ret = 1;
    	}
    	return ret;
    }
   /***************************************getGprsAPNId******************************
    Function:		根据NAME与numeric查询APN是否存在（最多等待5秒）
    Input:			ApnName, iNumericSTR
    Return:			true 存在; false 不存在或超时
 ***********************************************************************************/    
    public boolean getGprsAPNId(String ApnName, String iNumericSTR)
    {
    	// Cleared first so that a reply left over from an earlier search is not taken as this
    	// one's.
    	isHave = false;
    	isRecvReceiver = false;
		Intent intent = new Intent();
		intent.setAction("com.android.action.SEARCH_APN"); 
		intent.putExtra("apn", ApnName);
		intent.putExtra("numeric", iNumericSTR);
		content.sendBroadcast(intent);
		// A fresh receiver is used on each call, listens only for the result action and is
		// unregistered in the finally block however the loop ends.
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.action.SEARCH_APN_RESULT"); 
		content.registerReceiver(mMessageReceiver, filter); 
		try
		{
			long time = System.currentTimeMillis();
			while(true)
			{
				
				long curtime = System.currentTimeMillis();
				// The elapsed time must exceed 5000 ms, so with the 100 ms delay the loop checks
				// about fifty times before giving up, blocking the calling thread for that whole
				// wait.
				if(curtime - time > 5 * 1000)
					return false;
				if(isRecvReceiver)
					return isHave;
				SystemApi.Delay_Api(100);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}finally
		{
			content.unregisterReceiver(mMessageReceiver); 
		}
    }
    /***************************************updateGprsAPN******************************
     Function:		根据apn_id更新APN的信息
     Input:			ApnId, apnInfo
     Return:		0 update success; 1 update failure
  ***********************************************************************************/ 
    public static int updateGprsAPN(String ApnId, ApnInfo apnInfo)
    {
    	    int id = 0;
    	    int ret = 0;
    	    ContentResolver resolver = content.getContentResolver();
    	    ContentValues values = new ContentValues();
    		values.put("name",apnInfo.name);//APN名称
    		values.put("apn",apnInfo.apn);//APN
    		values.put("type","default");//接入点类型
    		values.put("proxy",apnInfo.proxy);//代理
    		values.put("port",apnInfo.port);//代理端口
    		values.put("mmsproxy",apnInfo.MMSProxy);//彩信代理
            values.put("mmsport",apnInfo.MMSPort);//彩信代理端口
    		values.put("user",apnInfo.userName);//用户名
    		values.put("server",apnInfo.server);//服务器
    		values.put("password",apnInfo.password);//密码
            values.put("mmsc",apnInfo.MMSC);//彩信服务器
    		// Uses the same PAP/CHAP mapping as AddApn_Api but stores it as an integer; type is
    		// always set to default.
    		values.put("authtype","PAP".equals(apnInfo.authType) ? 1 : ("CHAP".equals(apnInfo.authType) ? 2 : 3));//身份验证类型
    		Cursor c = null;
    		try
    		{
    		   // Rows are matched on the apn_id column with ApnId as a bound argument; update
    		   // returns the number of rows changed, so an unknown ID yields 0 and the method
    		   // returns 1.
    		   ret = resolver.update(ApnUri, values , "apn_id = ?", new String[] {ApnId});
    		   if(ret > 0)
    			   return 0;
    		   else
    			   return 1;
    		}catch(Exception e)
    		{
    			// Any exception from the resolver is reported as 1, the same as when no row
    			// matches.
    			return 1;
    		}
    }
 
/*****************************************SelectedApn_Api*********************************
    Function:		设置指定的apn
    Input:			ApnName
    Return:			0
 ***********************************************************************************/  
    public static int SelectedApn_Api(String ApnName)
    {
    		// Sends the same search action as getGprsAPNId, but with the name only and no numeric,
    		// and it neither waits for nor reads a reply.
    		Intent intent = new Intent();
    		intent.setAction("com.android.action.SEARCH_APN"); 
    		intent.putExtra("apn", ApnName);
    		content.sendBroadcast(intent);
    		return 0;
    }
    /*************************************************DeleteApn******************************
     Function:	删除APN配置表的内容
     Input:		apnname, numeric
     Return:	0 成功; 1 失败
  ***********************************************************************************/   
    public static int DeleteApn(String apnname, String numeric)
    {
    	try {
			// The APN to remove is identified by name and numeric only; a return of 0 means the
			// broadcast was sent, not that a row was deleted.
			Intent intent = new Intent("com.android.action.DEL_APN"); 
    		JSONObject jsonObject = new JSONObject();
    		jsonObject.put("apn", apnname);
    		jsonObject.put("numeric", numeric);
    		intent.putExtra("apn_data", jsonObject.toString());
    		content.sendBroadcast(intent);
		} catch (JSONException e) {
			e.printStackTrace();
			return 1;
		}
         return 0;
    }
    /*****************************************ApnClose*********************************
        Function:		关闭Apn
     ***********************************************************************************/
    public static int ApnClose()
    {
    	// Does nothing and leaves the stored context in place.
    	return 0;
    }
    private static boolean isHave = false;
    private static boolean isRecvReceiver = false;
}
