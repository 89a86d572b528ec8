/*
 * Static wrappers that pass APN requests to the APN handler taken from the SdkApi singleton:
 * opening, adding, querying, updating, selecting, deleting, setting the default, and reading the
 * preferred APN or the full list. A RemoteException never reaches the caller; each method catches
 * it and returns a fixed fallback instead. Most public names are thin aliases that delegate to a
 * matching *_Api method, which makes the remote call. Writes copy the caller's ApnInfo field by
 * field into a new instance before sending it, and reads copy each object the service returns into
 * a new instance. On failure, int results fall back to 1 (ApnOpen_Api returns 0 in every case),
 * boolean results to false, and objects and lists to null.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.appsdk.api.struct.ApnInfo;

import java.util.ArrayList;
import java.util.List;

public class ApnApi {

	private static final String TAG = "ApnApi";
	/**
	 * The Context argument is ignored, so this behaves exactly like ApnOpen().
	 */
	public static int ApnOpen( Context act) {
		return ApnOpen_Api();
	}
	
	/**
	 * No remote call is made; the method returns 0.
	 */
	@Deprecated
	public static int ApnClose() {
		return 0;
	}
	
	public static int ApnOpen() {

		return ApnOpen_Api();
	}

	/**
	 * Returns 0 whether the remote call succeeds or throws, so its result cannot tell the caller
	 * whether the APN was opened.
	 */
	public static int ApnOpen_Api() {

		try {
			SdkApi.getInstance().getApnHandler().ApnOpen();
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return 0;
	}
	
	
	/*
	 * @Description 插入APN
	 * @param[in]apnInfo 要插入的APN属性
	 * @return 服务返回值，远程调用失败返回1
	 */
	public static int AddApn_Api(ApnInfo apnInfo) {

		// apnId is not copied, so the service receives only the attribute fields from name through
		// MVNOMatchData.
		com.melmerio.appsdk.api.struct.ApnInfo mApnInfo = new com.melmerio.appsdk.api.struct.ApnInfo();
		mApnInfo.name = apnInfo.name;
		mApnInfo.apn = apnInfo.apn;
		mApnInfo.mcc = apnInfo.mcc;
		mApnInfo.mnc = apnInfo.mnc;
		mApnInfo.proxy = apnInfo.proxy;
		mApnInfo.port = apnInfo.port;
		mApnInfo.MMSProxy = apnInfo.MMSProxy;
		mApnInfo.MMSPort = apnInfo.MMSPort;
		mApnInfo.userName = apnInfo.userName;
		mApnInfo.server = apnInfo.server;
		mApnInfo.password = apnInfo.password;
		mApnInfo.MMSC = apnInfo.MMSC;
		mApnInfo.authType = apnInfo.authType;
		mApnInfo.protocol = apnInfo.protocol;
		mApnInfo.roamingProtocol = apnInfo.roamingProtocol;
		mApnInfo.type = apnInfo.type;
		mApnInfo.bearer = apnInfo.bearer;
		mApnInfo.MVNOType = apnInfo.MVNOType;
		mApnInfo.MVNOMatchData = apnInfo.MVNOMatchData;

		int ret = 0;
		try {
			// The service's value is passed through unchanged; 1 is returned only when the remote
			// call throws.
			ret = SdkApi.getInstance().getApnHandler().AddApn_Api(mApnInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 1;
		}
		return ret;
	}
	/**
	 * @Description 根据[ApnName,numeric]查询APN
	 * @param[in]ApnName APN名称
	 * @param[in]iNumericSTR numeric
	 * @return 服务返回值，远程调用失败返回false
	 */
	public boolean getGprsAPNId(String ApnName, String iNumericSTR) {
		// Unlike the other methods here, this and getGprsAPNId_Api are instance methods and need
		// an ApnApi object.
		return getGprsAPNId_Api(ApnName, iNumericSTR);
	}

	public boolean getGprsAPNId_Api(String ApnName, String iNumericSTR) {
		boolean ret = false;
		try {
			// A RemoteException gives false, the same value as a service answer of false.
			ret = SdkApi.getInstance().getApnHandler().getGprsAPNId(ApnName, iNumericSTR);
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		return ret;
	}
	/*
	 * @Description 更新APN数据
	 * @param[in]ApnId 要更新的APN id
	 * @param[in]apnInfo 要更新的APN属性
	 * @return 服务返回值，远程调用失败返回1
	 */
	public static int updateGprsAPN(String ApnId, ApnInfo apnInfo) {

		return updateGprsAPN_Api(ApnId,apnInfo);
	}
	public static int updateGprsAPN_Api(String ApnId, ApnInfo apnInfo) {
		int ret =0;
		// The target record is chosen by ApnId, not by apnInfo.apnId.
		com.melmerio.appsdk.api.struct.ApnInfo mApnInfo = new com.melmerio.appsdk.api.struct.ApnInfo();
		// As in AddApn_Api, apnId is left unset on the copy.
		mApnInfo.name = apnInfo.name;
		mApnInfo.apn = apnInfo.apn;
		mApnInfo.mcc = apnInfo.mcc;
		mApnInfo.mnc = apnInfo.mnc;
		mApnInfo.proxy = apnInfo.proxy;
		mApnInfo.port = apnInfo.port;
		mApnInfo.MMSProxy = apnInfo.MMSProxy;
		mApnInfo.MMSPort = apnInfo.MMSPort;
		mApnInfo.userName = apnInfo.userName;
		mApnInfo.server = apnInfo.server;
		mApnInfo.password = apnInfo.password;
		mApnInfo.MMSC = apnInfo.MMSC;
		mApnInfo.authType = apnInfo.authType;
		mApnInfo.protocol = apnInfo.protocol;
		mApnInfo.roamingProtocol = apnInfo.roamingProtocol;
		mApnInfo.type = apnInfo.type;
		mApnInfo.bearer = apnInfo.bearer;
		mApnInfo.MVNOType = apnInfo.MVNOType;
		mApnInfo.MVNOMatchData = apnInfo.MVNOMatchData;
		try {
			ret = SdkApi.getInstance().getApnHandler().updateGprsAPN(ApnId, mApnInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 1;
		}
		return ret;
	}

	/**
	 * 设置用于上网的APN设置
	 * @param ApnName APN名称
	 * @return 服务返回值，远程调用失败返回1
	 */
	public static int SelectedApn_Api(String ApnName) {

		int ret =0;
		try {
			// Forwards the name as given, with no copy or check, and returns the service code or 1
			// on remote failure.
			ret = SdkApi.getInstance().getApnHandler().SelectedApn_Api(ApnName);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 1;
		}
		return ret;
	}

	/**
	 * 删除已插入APN
	 * @param apnname 参考apn数据库
	 * @param numeric 参考apn数据库
	 * @return 服务返回值，远程调用失败返回1
	 */
	public static int DeleteApn(String apnname, String numeric) {

		// This overload matches by name and numeric and returns an int code; DeleteApn(int)
		// matches by id and returns a boolean.
		return DeleteApn_Api(apnname, numeric);
	}
	public static int DeleteApn_Api(String apnname, String numeric) {
		try {
			int ret = SdkApi.getInstance().getApnHandler().DeleteApn(apnname, numeric);
			return ret;
		} catch (RemoteException e) {
			e.printStackTrace();
			return 1;
		}

	}

	/**
	 * apn_delete
	 * id apn id
	 * return service result, false if the remote call fails
	 */
	public static boolean DeleteApn(int apnId) {

		return DeleteApn_Api(apnId);
	}
	public static boolean DeleteApn_Api(int apnId) {
		boolean ret =false;
		try {
			// A RemoteException becomes false, which looks the same as a service answer of false.
			ret = SdkApi.getInstance().getApnHandler().DeleteApn_Api(apnId);
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		return ret;
	}


	public static int setDefaultApn(int id) {

		return setDefaultApn_Api(id);
	}

	/**
	 * On a RemoteException the catch falls through to the final return, so the caller gets 1.
	 */
	public static int setDefaultApn_Api(int id) {
		try {
			int ret = SdkApi.getInstance().getApnHandler().setDefaultApn(id);
			return ret;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 1;
	}

	public static ApnInfo getPreferApn_Api() {

		ApnInfo apiApnInfo = null;
		try {
			 // The service may return null, which is passed on to the caller as null.
			 com.melmerio.appsdk.api.struct.ApnInfo aidlApnInfo = SdkApi.getInstance().getApnHandler().getPreferApn_Api();
			apiApnInfo = new ApnInfo();
			if (aidlApnInfo == null){
				return null;
			}
				// Unlike the write paths, the read copies apnId as well, so the returned object
				// carries the service's id.
				apiApnInfo.apnId = aidlApnInfo.apnId;
				apiApnInfo.name = aidlApnInfo.name;
				apiApnInfo.apn = aidlApnInfo.apn;
				apiApnInfo.mcc = aidlApnInfo.mcc;
				apiApnInfo.mnc = aidlApnInfo.mnc;
				apiApnInfo.proxy = aidlApnInfo.proxy;
				apiApnInfo.port = aidlApnInfo.port;
				apiApnInfo.MMSProxy = aidlApnInfo.MMSProxy;
				apiApnInfo.MMSPort = aidlApnInfo.MMSPort;
				apiApnInfo.userName = aidlApnInfo.userName;
				apiApnInfo.server = aidlApnInfo.server;
				apiApnInfo.password = aidlApnInfo.password;
				apiApnInfo.MMSC = aidlApnInfo.MMSC;
				apiApnInfo.authType = aidlApnInfo.authType;
				apiApnInfo.protocol = aidlApnInfo.protocol;
				apiApnInfo.roamingProtocol = aidlApnInfo.roamingProtocol;
				apiApnInfo.type = aidlApnInfo.type;
				apiApnInfo.bearer = aidlApnInfo.bearer;
				apiApnInfo.MVNOType = aidlApnInfo.MVNOType;
				apiApnInfo.MVNOMatchData = aidlApnInfo.MVNOMatchData;
				return apiApnInfo;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Reached only when the remote call throws.
		return null;
	}


	public static List<ApnInfo> getAllApnList() {

		return getAllApnList_Api();
	}

	/**
	 * Returns null, never an empty list, when the service returns null or an empty list or the
	 * call fails. Callers must check for null before iterating.
	 */
	public static List<ApnInfo> getAllApnList_Api() {

		List<ApnInfo> apiApnList = null;
		List<com.melmerio.appsdk.api.struct.ApnInfo> aidlApnList = null;
		try {
			aidlApnList = SdkApi.getInstance().getApnHandler().getAllApnList();
			if (aidlApnList != null && aidlApnList.size() > 0){
				apiApnList = new ArrayList<>();
				// Builds one new ApnInfo per element in the service's order; for a list of three,
				// the result has three copies at indices 0, 1 and 2.
				for (int i =0; i < aidlApnList.size(); i++){
					ApnInfo apiApnInfo = new ApnInfo();
					apiApnInfo.apnId = aidlApnList.get(i).apnId;
					apiApnInfo.name = aidlApnList.get(i).name;
					apiApnInfo.apn = aidlApnList.get(i).apn;
					apiApnInfo.mcc = aidlApnList.get(i).mcc;
					apiApnInfo.mnc = aidlApnList.get(i).mnc;
					apiApnInfo.proxy = aidlApnList.get(i).proxy;
					apiApnInfo.port = aidlApnList.get(i).port;
					apiApnInfo.MMSProxy = aidlApnList.get(i).MMSProxy;
					apiApnInfo.MMSPort = aidlApnList.get(i).MMSPort;
					apiApnInfo.userName = aidlApnList.get(i).userName;
					apiApnInfo.server = aidlApnList.get(i).server;
					apiApnInfo.password = aidlApnList.get(i).password;
					apiApnInfo.MMSC = aidlApnList.get(i).MMSC;
					apiApnInfo.authType = aidlApnList.get(i).authType;
					apiApnInfo.protocol = aidlApnList.get(i).protocol;
					apiApnInfo.roamingProtocol = aidlApnList.get(i).roamingProtocol;
					apiApnInfo.type = aidlApnList.get(i).type;
					apiApnInfo.bearer = aidlApnList.get(i).bearer;
					apiApnInfo.MVNOType = aidlApnList.get(i).MVNOType;
					apiApnInfo.MVNOMatchData = aidlApnList.get(i).MVNOMatchData;
					apiApnList.add(apiApnInfo);
				}
				return apiApnList;

			}else {
				return null;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 获取SIM卡相关信息（已废弃，始终返回null）
	 */
	@Deprecated
	public static String getSIMInfo() {
		return null;
	}

}
