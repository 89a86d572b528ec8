package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.transex.ped.IGetPinResultListenner;

/**
 * Static wrappers over the SDK PED (PIN entry device) handler. Every method returns -1 when a
 * RemoteException is caught.
 */
public class PedApi {

	/** Writes an RSA key into slot keyIndex: the modulus and the exponent, with conf. */
	public static int writeRSAKeyEx_Api(int keyIndex, int modLen, byte[] mod, int expLen, byte[] exp, byte[] conf) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getPedHandler().writeRSAKeyEx_Api(keyIndex, modLen, mod, expLen, exp, conf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/** Runs the RSA key of slot keyIndex over dataIn into dataOut; returns the output length. */
	public static int calcRSAEx_Api(int keyIndex, int dataLen, byte[] dataIn, byte[] dataOut, byte[] conf) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getPedHandler().calcRSAEx_Api(keyIndex, dataLen, dataIn, dataOut, conf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/** Asks for the EMV offline PIN of minLen to maxLen digits within timeout seconds. */
	public static int PEDGetEMVOfflinePin_Api(String prompt, int minLen, int maxLen, int timeout) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getPedHandler().PEDGetEMVOfflinePin_Api(prompt, minLen, maxLen, timeout);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/** Asks for a plain PIN of one of the lengths in pinLens; the listener hears the result. */
	public static int PEDGetExpress_Api(String prompt, byte[] pinLens, int timeout, IGetPinResultListenner listener) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getPedHandler().PEDGetExpress_Api(prompt, pinLens, timeout, listener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static int PEDReadPinPadSn_Api(byte[] sn) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getPedHandler().PEDReadPinPadSn_Api(sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static int PEDSavePinPadSn_Api(byte[] sn) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getPedHandler().PEDSavePinPadSn_Api(sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/** MACs len bytes of data with the PIN pad's serial-number key into mac. */
	public static int PEDSnMacOnly_Api(byte[] data, int len, byte[] mac, int mode) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getPedHandler().PEDSnMacOnly_Api(data, len, mac, mode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
