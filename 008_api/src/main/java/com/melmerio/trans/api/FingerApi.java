/*
 * Wraps the remote fingerprint service in static calls: each method fetches the finger handler
 * from SdkApi and forwards its arguments. Failures are reported through return values, not
 * exceptions. If the remote call throws RemoteException, the stack trace is printed and the method
 * returns -1, or null for FingerGetBmp_Api. Methods that scan a finger take a local listener. They
 * wrap it in an anonymous AIDL stub, and the stub passes each service callback on to that
 * listener.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IFingerEntryProcessAIDL;
import com.melmerio.appsdk.api.interfaces.IFingerGrapImgProcessAIDL;
import com.melmerio.appsdk.client.SdkApi;

public class FingerApi {
	
	/**
	 * Receives the single putFinger callback that the stubs in FingerVerify_Api,
	 * FingerVerifyAll_Api and FingerGrabImg_Api pass on from the service.
	 */
	public static interface IFingerGrapImgProcess{
		public void putFinger();
	}
	
	/**
	 * Keep this order: failed() maps the service's integer fail type by position, so 0 is GRAB_IMG
	 * and 3 is STORE_CHAR, and reordering would change the mapping.
	 */
	public static enum FType{
		GRAB_IMG,		//采集原始图像
		GENERATE_CHAR,	//生成特征
		MERGE_CHAR,		//合并特征
		STORE_CHAR		//存储模板
	}

	/**
	 * Extends the grab-image listener so the enrollment stub in FingerEnterFp_Api can pass on
	 * putFinger along with the five enrollment callbacks.
	 */
	public static interface IFingerEntryProcess extends IFingerGrapImgProcess{
		public void upImg();
		public void entryFinger(int number);
		public void success(int leftNum);
		public void removeFinger();
		public void failed(int leftNum,FType failType,int errorCode);
	}
	

	public static int FingerOpen_Api(){
		// -1 is returned only when the remote call throws; the same rule holds for each int
		// wrapper below.
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerOpen_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	

	/**
	 * This wrapper has no result, so the caller cannot tell that a RemoteException happened; it is
	 * only printed.
	 */
	public static void FingerInit_Api(int delayTime){
		try {
			SdkApi.getInstance().getFingerHandler().FingerInit_Api(delayTime);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	

	public static int FingerClose_Api(){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	

	public static int FingerDelete_Api(int fingerIndex){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerDelete_Api(fingerIndex);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	

	public static int FingerDeleteAll_Api(){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerDeleteAll_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	

	public static int FingerGetCount_Api(){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerGetCount_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}

	public static int FingerGetNextEmptyID_Api(){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerGetNextEmptyID_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	

	public static int FingerCheckIDTemplate_Api(int fingerID){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerCheckIDTemplate_Api(fingerID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	

	public static int FingerVerify_Api(int fingerID,final IFingerGrapImgProcess listener){
		int Ret = -1;
		final IFingerGrapImgProcess listemp = listener;
		
		try {
			// A new stub is built for each call, and a null listener is allowed: its callbacks are
			// then dropped instead of throwing.
			Ret = SdkApi.getInstance().getFingerHandler().FingerVerify_Api(fingerID, new IFingerGrapImgProcessAIDL.Stub() {
				
				@Override
				public void putFinger() throws RemoteException {
					if(listemp!=null){
						listemp.putFinger();
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	

	public static int FingerVerifyAll_Api(final IFingerGrapImgProcess listener){
		int Ret = -1;
		final IFingerGrapImgProcess listemp = listener;
		
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerVerifyAll_Api(new IFingerGrapImgProcessAIDL.Stub() {
				
				@Override
				public void putFinger() throws RemoteException {
					if(listemp!=null){
						listemp.putFinger();
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	

	public static int FingerUpImage_Api(byte[] imageData){
		int Ret = -1;
		
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerUpImage_Api(imageData);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	

	public static int FingerGetDevInfo_Api(byte[] devInfo){
		int Ret = -1;
		
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerGetDevInfo_Api(devInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	

	public static int FingerGetDevSN_Api(byte[] sn){
		int Ret = -1;
		
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerGetDevSN_Api(sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	

	/**
	 * Passes timeOutMs to the service as given; the value returned is the handler's result.
	 */
	public static int FingerGrabImg_Api(int timeOutMs,final IFingerGrapImgProcess listener){
		int Ret = -1;
		final IFingerGrapImgProcess listemp = listener;
		
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerGrabImg_Api(timeOutMs, new IFingerGrapImgProcessAIDL.Stub() {
				
				@Override
				public void putFinger() throws RemoteException {
					if(listemp!=null){
						listemp.putFinger();
					}
				}
			});
			
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	

	public static int FingerEnterFp_Api(int fingerID,int templateCount,int timeOutMs,final IFingerEntryProcess listener){
		final IFingerEntryProcess listemp = listener;
		int Ret = -1;
		
		try {
			// All six callbacks from the service go through null checks, so enrollment can run
			// without a listener.
			Ret = SdkApi.getInstance().getFingerHandler().FingerEnterFp_Api(fingerID, templateCount, timeOutMs, 
					new IFingerEntryProcessAIDL.Stub() {
				
				@Override
				public void upImg() throws RemoteException {
					if (listemp != null) {
						listemp.upImg();
					}
				}
				
				@Override
				public void success(int leftNum) throws RemoteException {
					if (listemp != null) {
						listemp.success(leftNum);
					}
				}
				
				@Override
				public void removeFinger() throws RemoteException {
					if (listemp != null) {
						listemp.removeFinger();
					}
				}
				
				@Override
				public void putFinger() throws RemoteException {
					if (listemp != null) {
						listemp.putFinger();
					}
				}
				
				@Override
				public void failed(int leftNum, int failType, int errorCode) throws RemoteException {
					if (listemp != null) {
						// The integer failType is used as an index into FType.values(), so 2
						// becomes MERGE_CHAR; a value outside 0 to 3 throws
						// ArrayIndexOutOfBoundsException inside this callback.
						listemp.failed(leftNum, FType.values()[failType], errorCode);
					}
				}
				
				@Override
				public void entryFinger(int number) throws RemoteException {
					if (listemp != null) {
						listemp.entryFinger(number);
					}
				}
			});
			
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}

	public static int FingerExportChar_Api(int slotId,byte[] buf){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerExportChar_Api(slotId, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	
	public static byte[] FingerGetBmp_Api(byte[] imageData){
		// Stays null when the remote call throws, so callers must check for null before using the
		// image.
		byte[] imagedata = null;
		try {
			imagedata = SdkApi.getInstance().getFingerHandler().FingerGetBmp_Api(imageData);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return imagedata;
	}
}
