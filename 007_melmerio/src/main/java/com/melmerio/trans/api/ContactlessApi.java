/*
 * Static pass-through to the contactless handler returned by SdkApi.getInstance(). It covers field
 * open and close, the cardA request, wake-up, anticollision, RATS, pause and deselect calls, the
 * M1 restore, transfer, increment and decrement calls, and reads and writes of the security
 * memory. Every method sets ret to -1 and returns that -1 if the remote call throws
 * RemoteException; otherwise it returns the service's int unchanged. Arguments, arrays included,
 * are handed to the handler as given, and the class holds no state.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

public class ContactlessApi {
	
	

//改变安全内存内容
	public static int writeSecurityMem_Api(int offset,byte[] data,int dataLen) {
		// offset, data and dataLen are not checked here; range and length handling is left to the
		// service.
		int ret=-1;
		try {
			ret = SdkApi.getInstance().getContactlessHandler().writeSecurityMem_Api(offset, data, dataLen);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}
	
	public static int readSecurityMem_Api(int offset,byte[] dataOut,int dataLen) {
		int ret=-1;
		try {
			// dataOut and dataLen are passed on unchanged; nothing here checks that dataOut can
			// hold dataLen bytes.
			ret = SdkApi.getInstance().getContactlessHandler().readSecurityMem_Api(offset, dataOut, dataLen);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}
	
	public static int openField_Api() {
		int ret=-1;
		try {
			ret = SdkApi.getInstance().getContactlessHandler().openField_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}
	
	public static int closeField_Api() {
		int ret=-1;
		try {
			ret = SdkApi.getInstance().getContactlessHandler().closeField_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}
	
	public static int cardAReq_Api(byte[] ATQA) {
		int ret=-1;
		try {
			// The caller's ATQA array goes to the handler as is; -1 means the remote call itself
			// threw.
			ret = SdkApi.getInstance().getContactlessHandler().cardAReq_Api(ATQA);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}
	
	public static int cardAWakeUp_Api(byte[] ATQA) {
		int ret=-1;
		try {
			ret = SdkApi.getInstance().getContactlessHandler().cardAWakeUp_Api(ATQA);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}
	
	public static int cardAAnticollision_Api(byte[] uid, int[] sak) {
		int ret=-1;
		try {
			// uid and sak are passed as given, with no length checks in this method.
			ret = SdkApi.getInstance().getContactlessHandler().cardAAnticollision_Api(uid,sak);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}
	
	public static int cardARats_Api(int mode, byte[] ats) {
		int ret=-1;
		try {
			// mode is forwarded unvalidated along with the caller's ats array.
			ret = SdkApi.getInstance().getContactlessHandler().cardARats_Api(mode,ats);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}

	public static int cardAPause_Api() {
		int ret=-1;
		try {
			ret = SdkApi.getInstance().getContactlessHandler().cardAPause_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}
	
	public static int cardADeselect_Api() {
		int ret=-1;
		try {
			ret = SdkApi.getInstance().getContactlessHandler().cardADeselect_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}

	
	public static int M1Restore_Api(int blockNum) {
		int ret=-1;
		try {
			// blockNum is forwarded without any range check.
			ret = SdkApi.getInstance().getContactlessHandler().M1Restore_Api(blockNum);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}
	
	public static int M1Transfer_Api(int blockNum) {
		int ret=-1;
		try {
			ret = SdkApi.getInstance().getContactlessHandler().M1Transfer_Api(blockNum);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}

	public static int M1Increment_Api(int blockNum, int value) {
		int ret=-1;
		try {
			// value is forwarded as given, with no sign or range check here, in the same way as
			// M1Decrement_Api.
			ret = SdkApi.getInstance().getContactlessHandler().M1Increment_Api(blockNum,value);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}

	public static int M1Decrement_Api(int blockNum, int value) {
		int ret=-1;
		try {
			ret = SdkApi.getInstance().getContactlessHandler().M1Decrement_Api(blockNum,value);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ret;
		}
		return ret;
	}
	


}
