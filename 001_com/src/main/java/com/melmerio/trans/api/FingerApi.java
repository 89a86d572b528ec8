/*
 * Forwards fingerprint sensor operations to the remote finger handler that the SdkApi singleton
 * supplies, fetching the handler fresh on every call so that no state is kept here. Each call that
 * returns an int starts from -1 and returns the handler's result. If the remote call throws
 * RemoteException, the stack trace is printed and the -1 default is returned instead. Methods that
 * take a listener wrap it in an AIDL stub, which relays each remote callback to the listener only
 * when the listener is non-null. The enrollment wrapper also turns integer failure-stage codes
 * into FType values by ordinal position.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IFingerEntryProcessAIDL;
import com.melmerio.appsdk.api.interfaces.IFingerGrapImgProcessAIDL;
import com.melmerio.appsdk.client.SdkApi;

public class FingerApi {
	/**
	 * The declaration order is part of the protocol: failed codes are mapped through
	 * values()[what], so 0 is GRAB_IMG, 1 is GENERATE_CHAR, 2 is MERGE_CHAR and 3 is STORE_CHAR.
	 * Reordering or inserting constants changes what every incoming code means.
	 */
	public static enum FType {
		GRAB_IMG,	GENERATE_CHAR,	MERGE_CHAR,	STORE_CHAR
	}

	/**
	 * This is the only prompt that the verify and grab wrappers relay: the remote side calls it
	 * when a finger should be placed.
	 */
	public interface IFingerGrapImgProcess {
		public void putFinger();
	}

	/**
	 * Extending the grab interface lets the enrollment stub pass putFinger on to the same listener
	 * as the enrollment-specific events.
	 */
	public interface IFingerEntryProcess extends IFingerGrapImgProcess {

		public void removeFinger();
		public void success(int index);
		public void upImg();
		public void entryFinger(int index);
		public void failed(int index, FType type, int status);
	}

	public static int FingerOpen_Api() {
		// Stays -1 only when the remote call throws, so callers cannot tell that case apart from a
		// handler that itself returns -1.
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerOpen_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int FingerClose_Api() {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int FingerDelete_Api(int fingerIndex) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerDelete_Api(fingerIndex);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int FingerDeleteAll_Api() {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerDeleteAll_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int FingerGetCount_Api() {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerGetCount_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int FingerGetNextEmptyID_Api() {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerGetNextEmptyID_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int FingerCheckIDTemplate_Api(int fingerID) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerCheckIDTemplate_Api(fingerID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int FingerVerify_Api(int fingerID, final IFingerGrapImgProcess listener) {
		int Ret = -1;

		// The listener is captured by the anonymous stub below, which may be invoked later on a
		// binder thread rather than on the caller's thread.
		final IFingerGrapImgProcess listemp = listener;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerVerify_Api(fingerID, new IFingerGrapImgProcessAIDL.Stub() {
				@Override
				public void putFinger() throws RemoteException {
					// The null check lets a caller pass null to run verification without receiving
					// prompts.
					if (listemp != null) {
						listemp.putFinger();
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int FingerVerifyAll_Api(final IFingerGrapImgProcess listener) {
		int Ret = -1;

		final IFingerGrapImgProcess listemp = listener;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerVerifyAll_Api(new IFingerGrapImgProcessAIDL.Stub() {
				@Override
				public void putFinger() throws RemoteException {
					if (listemp != null) {
						listemp.putFinger();
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * The caller's buffer is handed to the remote handler as it is, and the return code is passed
	 * back unchanged.
	 */
	public static int FingerUpImage_Api(byte[] imageData) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerUpImage_Api(imageData);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int FingerGetDevInfo_Api(byte[] devInfo) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerGetDevInfo_Api(devInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int FingerGetDevSN_Api(byte[] sn) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerGetDevSN_Api(sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int FingerGrabImg_Api(int timeOutMs, final IFingerGrapImgProcess listener) {
		int	Ret= -1;

		final IFingerGrapImgProcess	listemp = listener;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerGrabImg_Api(timeOutMs, new IFingerGrapImgProcessAIDL.Stub() {
				@Override
				public void putFinger() throws RemoteException {
					if (listemp != null) {
						listemp.putFinger();
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * The three counts and the timeout go to the remote enrollment routine as given, and progress
	 * comes back through the stub callbacks below.
	 */
	public static int FingerEnterFp_Api(int grabImgTimeOut, int imgNumOnce, int times, final IFingerEntryProcess listener) {
		final IFingerEntryProcess listemp = listener;

		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerEnterFp_Api(grabImgTimeOut, imgNumOnce, times, new IFingerEntryProcessAIDL.Stub() {
				@Override
				public void upImg() throws RemoteException {
					if (listemp != null) {
						listemp.upImg();
					}
				}

				@Override
				public void success(int pageID) throws RemoteException {
					if (listemp != null) {
						listemp.success(pageID);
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
				public void failed(int ix, int what, int status) throws RemoteException {
					if (listemp != null) {
						listemp.failed(ix, FType.values()[what], status);
					}
				}

				@Override
				public void entryFinger(int count) throws RemoteException {
					if (listemp != null) {
						listemp.entryFinger(count);
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int FingerExportChar_Api(int bufferNo, byte[] featureData) {
		int	Ret= -1;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerExportChar_Api(bufferNo, featureData);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * Returns the handler's byte array, or null when the remote call throws.
	 */
	public static byte[] FingerGetBmp_Api(byte[] imageData) {
		byte[]	imagedata = null;
		try {
			imagedata = SdkApi.getInstance().getFingerHandler().FingerGetBmp_Api(imageData);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return imagedata;
	}

	public static boolean FingerIsHas_Api() {
		// False is returned both when the handler reports false and when the remote call fails.
		boolean Ret = false;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerIsHas_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * Nothing is returned, so a failed remote call is visible only in the printed stack trace.
	 */
	public static void FingerClearCache_Api() {
		try {
			SdkApi.getInstance().getFingerHandler().FingerClearCache_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same relay as the verify wrapper above, with an extra ms value passed through to the
	 * handler.
	 */
	public static int FingerVerifySetTimeout_Api(int fingerID, int ms, final IFingerGrapImgProcess listener) {
		int Ret = -1;

		final IFingerGrapImgProcess	listemp = listener;
		try {
			Ret = SdkApi.getInstance().getFingerHandler().FingerVerifySetTimeout_Api(fingerID, ms, new IFingerGrapImgProcessAIDL.Stub() {
				@Override
				public void putFinger() throws RemoteException {
					if (listemp != null) {
						listemp.putFinger();
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
}
