/*
 * Static pass-throughs to the signature handler of the SdkApi singleton, holding no state. Each
 * method catches RemoteException and prints its stack trace. The getters then return null for the
 * compressed data and the bitmap, or 0 for the length. Both startSign_Api overloads return 0
 * whether or not the remote call succeeded.
 */
package com.melmerio.trans.api;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.sign.IStartSignListenner;

/****************************************************************************
 * NAME SignApi.java - 电子签名 DESCRIPTION 电子签名
 * ****************************************************************************/

public class SignApi {
	private final static String TAG = "SignApi";

	/**
	 * 获取电子签名压缩数据
	 * 
	 * @return 压缩数据，失败返回null
	 * 
	 */
	public static byte[] getSignatureCompressData_Api() {
		try {
			return SdkApi.getInstance()
					.getSignHandler().getSignatureCompressData();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取签名Bitmap对象
	 * 
	 * @return 返回值 参考{@link Bitmap}
	 */
	public static Bitmap getSignBmp_Api() {
		// Starts as null, so a RemoteException leaves null as the result.
		Bitmap mBitmap = null;

		try {
			mBitmap = SdkApi.getInstance()
					.getSignHandler().getSignBmp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return mBitmap;
	}

	/**
	 * 获取签名的单笔长度
	 * 
	 * @return 签名长度，失败返回0
	 */
	public static int getSignatureLength_Api() {
		try {
			return SdkApi.getInstance()
					.getSignHandler().getSignatureLength();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// 0 is both the failure value and a possible handler result, so a length of 0 alone does
		// not show whether the call failed.
		return 0;
	}

	/**
	 * 开启签名界面
	 * 
	 * @param time
	 *            设置显示倒计时 秒
	 * @param signcode
	 *            签名码
	 * @param iStartSignListenner
	 *            签名回调监听 {@link IStartSignListenner}
	 * @return 0
	 */
	public static int startSign_Api(int time, String signcode,
			 IStartSignListenner iStartSignListenner) {
		try {
			// The listener is handed on unchanged, including null when this is reached through the
			// two-argument overload.
			SdkApi.getInstance().getSignHandler().startSign(time, signcode,  iStartSignListenner);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Returned after the call whether or not it threw, so this result never reports failure.
		return 0;

	}

	/**
	 * 开启签名界面，不带回调监听
	 * 
	 * @param time
	 * @param signcode
	 * @return 0
	 */
	public static int startSign_Api(int time, String signcode) {
		// Delegates with a null listener; the other overload's result, always 0, is discarded.
		startSign_Api(time, signcode, null);
		return 0;
	}

	/**
	 * 关闭签名
	 */
	public static void stopSign_Api() {
		try {
			SdkApi.getInstance().getSignHandler().stopSign();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 外部设置skin参数
	 * 
	 * @param signBoardStyle
	 *            皮肤
	 */
	public static void setSignBoardStyle(int signBoardStyle) {
		try {
			SdkApi.getInstance().getSignHandler().setSignBoardStyle(signBoardStyle);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 外部设置ResignCount参数
	 * 
	 * @param count
	 *            重签的次数
	 */
	public static void setResignCount(int count) {
		try {
			SdkApi.getInstance().getSignHandler().setResignCount(count);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 外部设置toast参数
	 * 
	 * @param isToast
	 *            是否toast确认
	 */
	public static void isToastConfirm(boolean isToast) {
		try {
			SdkApi.getInstance().getSignHandler().isToastConfirm(isToast);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
