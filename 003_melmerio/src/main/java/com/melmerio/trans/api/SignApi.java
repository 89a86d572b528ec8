/*
 * Forwards handwritten-signature calls to the sign handler obtained from SdkApi. Each wrapper
 * catches RemoteException, prints it and falls back to a default: null data, a null bitmap, length
 * 0, or 0 from startSign_Api. Because of this, a caller cannot tell a failed remote call apart
 * from an empty result.
 */
package com.melmerio.trans.api;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.sign.IStartSignListenner;

/**
 * 手写签名模块
 */
public class SignApi {
	private static final String TAG = "SignApi";
	
	/**
	 * 手写签名模块:获取签名数据
	 * @return 签名数据
	 */
	public static byte[] getSignatureCompressData_Api() {
		try {
			return SdkApi.getInstance().getSignHandler().getSignatureCompressData();
		} catch (RemoteException e) {
			e.printStackTrace();
			// Callers must handle null when the remote call fails.
			return null;
		}
	}
	
	/**
	 * 手写签名模块:获取签名BITMAP图片
	 */
	public static Bitmap getSignBmp_Api() {
		Bitmap bitmap = null;
		try {
			bitmap = SdkApi.getInstance().getSignHandler().getSignBmp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * 手写签名模块:获取签名的长度
	 */
	public static int getSignatureLength_Api() {
		try {
			return SdkApi.getInstance().getSignHandler().getSignatureLength();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// A failed call also yields 0, the same as an empty signature.
		return 0;
	}
	
	/**
	 * 手写签名模块:开启签名
	 * @param time 签名超时时间
	 * @param signcode 开启签名密码
	 * @param iStartSignListenner 开启签名回调函数
	 * @return 238:signcode为空; 0:其他
	 */
	public static int startSign_Api(int time, String signcode, IStartSignListenner iStartSignListenner) {
		// Only null is rejected; an empty string is passed on to the handler.
		if(null == signcode)
			return 238;
		try {
			SdkApi.getInstance().getSignHandler().startSign(time, signcode, iStartSignListenner);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// 0 is also returned when the remote call threw, so it does not prove the session started.
		return 0;
	}
	
	/**
	 * Passes a null listener, so no start callback is delivered; the return codes are the same as
	 * the three-argument form.
	 */
	public static int startSign_Api(int time, String signcode) {
		int Ret = -1;
		Ret = startSign_Api(time, signcode, null);
		return Ret;
	}
	
	/**
	 * 手写签名模块:停止签名
	 */
	public static void stopSign_Api() {
		try {
			SdkApi.getInstance().getSignHandler().stopSign();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 手写签名模块:设置签名板样式
	 * @param signBoardStyle
	 */
	public static void setSignBoardStyle(int signBoardStyle) {
		try {
			SdkApi.getInstance().getSignHandler().setSignBoardStyle(signBoardStyle);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The count is forwarded unchecked; any range limit lies with the handler.
	 */
	public static void setResignCount(int count) {
		try {
			SdkApi.getInstance().getSignHandler().setResignCount(count);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void isToastConfirm(boolean isToast) {
		try {
			SdkApi.getInstance().getSignHandler().isToastConfirm(isToast);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	
}
