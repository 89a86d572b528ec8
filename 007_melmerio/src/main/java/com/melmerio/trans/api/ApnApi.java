/*
 * Static facade over the APN handler returned by SdkApi.getInstance(). Each call forwards to the
 * handler method of the same name and turns a RemoteException into a fixed return value instead of
 * throwing. Writers copy the fields of this package's ApnInfo into the appsdk ApnInfo before
 * sending. Readers copy the appsdk struct back field by field, including apnId, which the writers
 * do not send. No state is kept here, and each call fetches the handler afresh, so calls may come
 * in any order, while the two deprecated methods never reach the service.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.ApnInfo;

import java.util.ArrayList;
import java.util.List;

public class ApnApi {
	
	private static final String TAG="ApnApi";

	/**
	 * @param act
	 * Return 0:success  1:failed
	 */
	public static int ApnOpen(Context act)
	{
		// Delegates to the no-argument overload and ignores its result, so this always returns 0.
		ApnOpen();
		return 0;
	}
	
	public static int ApnOpen()
	{
		// The RemoteException is printed and swallowed, and 0 is returned on both paths.
		try {
			SdkApi.getInstance().getApnHandler().ApnOpen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * @return 0:success  1:failed
	 */
	@Deprecated
	public static int ApnClose()
	{
		// No service call is made; this always reports 0.
		return 0;
	}
	
	/**
	 * No longer supported.
	 * @return always null
	 */
	@Deprecated
	public static String getSIMInfo()
	{
		return null;
	}
	
	/**
	 * @param apnInfo ApnInfo
	 * @return 0:success  1:failed
	 */
	public static int AddApn_Api(ApnInfo apnInfo)
	{
		// Builds the service-side struct one field at a time; apnId is not among the copied
		// fields.
		com.melmerio.appsdk.api.struct.ApnInfo mApnInfo=new com.melmerio.appsdk.api.struct.ApnInfo();
				mApnInfo.name=apnInfo.name;
				mApnInfo.apn=apnInfo.apn;
				mApnInfo.mcc=apnInfo.mcc;
				mApnInfo.mnc=apnInfo.mnc;
				mApnInfo.proxy=apnInfo.proxy;
				mApnInfo.port=apnInfo.port;
				mApnInfo.MMSProxy=apnInfo.MMSProxy;
				mApnInfo.MMSPort=apnInfo.MMSPort;
				mApnInfo.userName=apnInfo.userName;
				mApnInfo.server=apnInfo.server;
				mApnInfo.password=apnInfo.password;
				mApnInfo.MMSC=apnInfo.MMSC;
				mApnInfo.authType=apnInfo.authType;
				mApnInfo.protocol=apnInfo.protocol;
				mApnInfo.roamingProtocol=apnInfo.roamingProtocol;
				mApnInfo.type=apnInfo.type;
				mApnInfo.bearer=apnInfo.bearer;
				mApnInfo.MVNOType=apnInfo.MVNOType;
				mApnInfo.MVNOMatchData=apnInfo.MVNOMatchData;
		// A RemoteException maps to 1, the documented failure code; otherwise the service's code
		// is passed through unchanged.
		int ret=0;
		try {
			ret = SdkApi.getInstance().getApnHandler().AddApn_Api(mApnInfo);
		} catch (RemoteException e1) {
			e1.printStackTrace();
			return 1;
		}
		return ret;
	}
	
	/**
	 * @param ApnName Apn name
	 * @param iNumericSTR	Numerc of the APN
	 * @return
	 * <ul>true are existing loc block</ul> 
	 * <ul>false does not exist</ul> 
	 */
	public boolean getGprsAPNId(String ApnName, String iNumericSTR)  {
		// This is an instance method, unlike the rest of the class, so callers need an ApnApi
		// object; a RemoteException yields false, the same value as "does not exist".
		boolean ret = false;
		try {
			ret = SdkApi.getInstance().getApnHandler().getGprsAPNId(ApnName, iNumericSTR);
		} catch (RemoteException e1) {
			e1.printStackTrace();
			return false;
		}
		return ret;
	}
	
	/**
	 * @param ApnId Apn id
	 * @param apnInfo ApnInfo
	 * @return 0:success 1:failed
	 */
	public static int updateGprsAPN(String ApnId,ApnInfo apnInfo) {
		int ret=0;
		// Same field copy as AddApn_Api; the entry to update is chosen by ApnId, not by any id
		// inside apnInfo.
		com.melmerio.appsdk.api.struct.ApnInfo mApnInfo=new com.melmerio.appsdk.api.struct.ApnInfo();
		mApnInfo.name=apnInfo.name;
		mApnInfo.apn=apnInfo.apn;
		mApnInfo.mcc=apnInfo.mcc;
		mApnInfo.mnc=apnInfo.mnc;
		mApnInfo.proxy=apnInfo.proxy;
		mApnInfo.port=apnInfo.port;
		mApnInfo.MMSProxy=apnInfo.MMSProxy;
		mApnInfo.MMSPort=apnInfo.MMSPort;
		mApnInfo.userName=apnInfo.userName;
		mApnInfo.server=apnInfo.server;
		mApnInfo.password=apnInfo.password;
		mApnInfo.MMSC=apnInfo.MMSC;
		mApnInfo.authType=apnInfo.authType;
		mApnInfo.protocol=apnInfo.protocol;
		mApnInfo.roamingProtocol=apnInfo.roamingProtocol;
		mApnInfo.type=apnInfo.type;
		mApnInfo.bearer=apnInfo.bearer;
		mApnInfo.MVNOType=apnInfo.MVNOType;
		mApnInfo.MVNOMatchData=apnInfo.MVNOMatchData;
		try {
			ret = SdkApi.getInstance().getApnHandler().updateGprsAPN(ApnId,mApnInfo);
		} catch (RemoteException e1) {
			e1.printStackTrace();
			return 1;
		}
		return ret;
	}
	
	/**
	 * @param ApnName APN Name
	 * @return >=0:APN ID  <0:error
	 */
	public static int SelectedApn_Api(String ApnName) {
		int ret=0;
		try {
			// The service's value is returned as is; a RemoteException gives 1.
			ret = SdkApi.getInstance().getApnHandler().SelectedApn_Api(ApnName);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 1;
		}
		return ret;
	}
	
	/**
	 * @param apnname apn name
	 * @param numeric reserve
	 * @return 0:success
	 */
	public static int DeleteApn(String apnname, String numeric) {
		// This overload calls the handler's DeleteApn and returns an int code, 1 on
		// RemoteException, while DeleteApn(int) calls DeleteApn_Api and returns a boolean.
		try {
			int ret = SdkApi.getInstance().getApnHandler().DeleteApn(apnname, numeric);
			return ret;
		} catch (RemoteException e) {
			e.printStackTrace();
			return 1;
		}
	}
	
	/**
	 * Delete the APN
	 * @param apnId APN Id
	 * @return
	 * <ul>true are existing not exist</ul>
	 * <ul>false does not exist</ul>
	 */
	public static boolean DeleteApn(int apnId) {
		boolean ret=false;
		try {
			ret = SdkApi.getInstance().getApnHandler().DeleteApn_Api(apnId);
		} catch (RemoteException e) {
			e.printStackTrace();
			// false here covers both a RemoteException and a false reply from the service.
			return false;
		}
		return ret;
	}
	
	/**
	 * @param id APN Id
	 * @return >=0:APN ID  <0:error
	 */
	public static int setDefaultApn(int id) {
		int ret=0;
		try {
			// The service's value is passed through; a RemoteException gives 1.
			ret = SdkApi.getInstance().getApnHandler().setDefaultApn(id);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 1;
		}
		return ret;
	}
	
	/**
	 * Get the default APN set by the program
	 * @return return apnInfo
	 */
	public static ApnInfo getPreferApn_Api() {
		com.melmerio.appsdk.api.struct.ApnInfo aidlApnInfo=null;
		ApnInfo apiApnInfo=null;
		try {
			// A RemoteException and a null reply both end in null, so callers must check for null
			// before use.
			aidlApnInfo = SdkApi.getInstance().getApnHandler().getPreferApn_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
		apiApnInfo=new ApnInfo();
		if(aidlApnInfo==null)
			return null;
		// apnId is copied on this read path, so callers see the id that the write methods leave
		// out.
		apiApnInfo.apnId=aidlApnInfo.apnId;
		apiApnInfo.name=aidlApnInfo.name;
		apiApnInfo.apn=aidlApnInfo.apn;
		apiApnInfo.mcc=aidlApnInfo.mcc;
		apiApnInfo.mnc=aidlApnInfo.mnc;
		apiApnInfo.proxy=aidlApnInfo.proxy;
		apiApnInfo.port=aidlApnInfo.port;
		apiApnInfo.MMSProxy=aidlApnInfo.MMSProxy;
		apiApnInfo.MMSPort=aidlApnInfo.MMSPort;
		apiApnInfo.userName=aidlApnInfo.userName;
		apiApnInfo.server=aidlApnInfo.server;
		apiApnInfo.password=aidlApnInfo.password;
		apiApnInfo.MMSC=aidlApnInfo.MMSC;
		apiApnInfo.authType=aidlApnInfo.authType;
		apiApnInfo.protocol=aidlApnInfo.protocol;
		apiApnInfo.roamingProtocol=aidlApnInfo.roamingProtocol;
		apiApnInfo.type=aidlApnInfo.type;
		apiApnInfo.bearer=aidlApnInfo.bearer;
		apiApnInfo.MVNOType=aidlApnInfo.MVNOType;
		apiApnInfo.MVNOMatchData=aidlApnInfo.MVNOMatchData;
		return apiApnInfo;
	}
	
	/**
	 * Get all APN
	 * @return return apnInfo list
	 */
	public static List<ApnInfo> getAllApnList()
	{
		List<com.melmerio.appsdk.api.struct.ApnInfo> aidlApnList=null;
		List<ApnInfo> apiApnList = null;
		ApnInfo apiApnInfo;
		try {
			aidlApnList = SdkApi.getInstance().getApnHandler().getAllApnList();
			// A null list and an empty list from the service both return null rather than an empty
			// list.
			if(aidlApnList==null||aidlApnList.size()<=0)
				return null;
			apiApnList = new ArrayList<ApnInfo>();
			// Converts entries in order, so a service list of 3 entries yields a new ArrayList of
			// 3 ApnInfo objects at the same indexes.
			for (int i = 0; i < aidlApnList.size(); i++) {
				// A new ApnInfo per element keeps the list entries separate objects.
				apiApnInfo=new ApnInfo();
				apiApnInfo.apnId=aidlApnList.get(i).apnId;
				apiApnInfo.name=aidlApnList.get(i).name;
				apiApnInfo.apn=aidlApnList.get(i).apn;
				apiApnInfo.mcc=aidlApnList.get(i).mcc;
				apiApnInfo.mnc=aidlApnList.get(i).mnc;
				apiApnInfo.proxy=aidlApnList.get(i).proxy;
				apiApnInfo.port=aidlApnList.get(i).port;
				apiApnInfo.MMSProxy=aidlApnList.get(i).MMSProxy;
				apiApnInfo.MMSPort=aidlApnList.get(i).MMSPort;
				apiApnInfo.userName=aidlApnList.get(i).userName;
				apiApnInfo.server=aidlApnList.get(i).server;
				apiApnInfo.password=aidlApnList.get(i).password;
				apiApnInfo.MMSC=aidlApnList.get(i).MMSC;
				apiApnInfo.authType=aidlApnList.get(i).authType;
				apiApnInfo.protocol=aidlApnList.get(i).protocol;
				apiApnInfo.roamingProtocol=aidlApnList.get(i).roamingProtocol;
				apiApnInfo.type=aidlApnList.get(i).type;
				apiApnInfo.bearer=aidlApnList.get(i).bearer;
				apiApnInfo.MVNOType=aidlApnList.get(i).MVNOType;
				apiApnInfo.MVNOMatchData=aidlApnList.get(i).MVNOMatchData;
				apiApnList.add(apiApnInfo);
			}
		} catch (RemoteException e) {
			// A RemoteException discards any entries already converted and returns null.
			e.printStackTrace();
			return null;
		}
		return apiApnList;
	}

}
