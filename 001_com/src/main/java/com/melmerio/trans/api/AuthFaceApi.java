/*
 * Static wrappers over the face-authentication handler taken from the SdkApi singleton: starting
 * and stopping detection, reading firmware info, and reading or writing the parameter Bundle.
 * FaceStartDetect_Api wraps a local OnFaceDetectListener in an IFaceDetecResult.Stub whose five
 * callbacks each forward to the matching listener method. Detection results therefore flow from
 * the service, through the stub, back to the caller's listener. Each RemoteException is caught and
 * printed; getters then return null and void calls return normally. Nested interfaces hold the tip
 * codes, the error codes, and a private set of default detection settings.
 */
package com.melmerio.trans.api;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IFaceDetecResult;
import com.melmerio.appsdk.client.SdkApi;

public class AuthFaceApi {

	public static void FaceStartDetect_Api(Bundle Param, final OnFaceDetectListener listener) {
		final OnFaceDetectListener tmpListener = listener;
		// With a null listener the method returns at once and no detection starts; the caller gets
		// no error for this.
		if (tmpListener == null) return ;
		try {
			// When the service is remote, these stub methods run on a binder thread, so a listener
			// that updates views must post to the main thread.
			SdkApi.getInstance().getAuthFaceHandler().FaceStartDetect_Api(Param, new IFaceDetecResult.Stub() {

				@Override
				public void onTip(int code) throws RemoteException {
					tmpListener.onTip(code);
				}

				@Override
				public void onSuccess(Bundle result) throws RemoteException {
					tmpListener.onSuccess(result);
				}

				@Override
				public void onShowFrame(RectF rect, int prew_width, int prew_height) throws RemoteException {
					tmpListener.onShowFrame(rect, prew_width, prew_height);
				}

				@Override
				public void onPreview(byte[] nv21, int width, int height) throws RemoteException {
					// The NV21 preview buffer is passed on as received, together with its width
					// and height.
					tmpListener.onPreview(nv21, width, height);

				}

				@Override
				public void onError(int code) throws RemoteException {
					tmpListener.onError(code);
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Failures are only printed, so the caller cannot tell whether detection actually stopped.
	 */
	public static void FaceStopDetect_Api() {
		try {
			SdkApi.getInstance().getAuthFaceHandler().FaceStopDetect_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the service's Bundle as given, or null when the remote call throws.
	 */
	public static Bundle FaceGetFirmwareInfo_Api() {
		try {
			return SdkApi.getInstance().getAuthFaceHandler().FaceGetFirmwareInfo_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static Bundle FaceGetParam_Api() {
		try {
			return SdkApi.getInstance().getAuthFaceHandler().FaceGetParam_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * The Bundle is forwarded unchanged; a failed remote call leaves the caller with no
	 * indication.
	 */
	public static void FaceSetParam_Api(Bundle FacePram) {
		try {
			SdkApi.getInstance().getAuthFaceHandler().FaceSetParam_Api(FacePram);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tip codes run from 0 to 19: face missing, pose, blur and lighting checks, the seven occluded
	 * regions, six distance and position hints, and the liveness check.
	 */
	public interface Tip{
		static final int no_face = 0;
		static final int yaw_nopass = 1;
		static final int roll_nopass = 2;
		static final int pitch_nopass = 3;

		static final int blur_nopass = 4;
		static final int illum_nopass = 5;

		static final int leftEye = 6;
		static final int righEye = 7;
		static final int nose = 8;
		static final int mouth = 9;
		static final int leftCheek = 10;
		static final int rightCheek = 11;
		static final int chin = 12;

		static final int too_near = 13;
		static final int too_far = 14;
		static final int too_right = 15;
		static final int too_left = 16;
		static final int too_down = 17;
		static final int too_up = 18;
		static final int live_nopass = 19;
	}
	/**
	 * Private constants for detection direction, minimum face size, quality thresholds per face
	 * region, liveness scores, mirroring, and frame sizes of 640 by 480 for the RGB, NIR and depth
	 * streams.
	 */
	private interface AuthBundleParams{
		public final static boolean rgbRevert = false;
		public final static Boolean isNirOrDepth = true;
		public final static int videoDirection = 0;
		public final static int detectDirection = 0;
		public final static String trackType = "max";
		public final static int minimumFace = 60;

		// Quality control
		public  final static float blur = 0.5f;
		public  final static int illumination = 40;
		public  final static float gesture = 15.0f;
		public  final static float pitch = 20.0f;
		public  final static float roll = 20.0f;
		public  final static float yaw = 20.0f;
		public  final static float occlusion = 0.6f;
		public  final static float leftEye = 0.6f;
		public  final static float rightEye = 0.6f;
		public  final static float nose = 0.7f;
		public  final static float mouth = 0.7f;
		public  final static float leftCheek = 0.8f;
		public  final static float rightCheek = 0.8f;
		public  final static float chinContour = 0.6f;
		public  final static float completeness = 1.0f;
		public  final static int threshold = 80;
		public  final static int activeModel = 1;
		public  final static Boolean qualityControl = false;
		public  final static float rgbLiveScore = 0.9f;
		public  final static float nirLiveScore = 0.9f;
		public  final static float depthLiveScore = 0.9f;
		public  final static int mirrorRGB = 0;
		public  final static int mirrorNIR = 0;
		public  final static Boolean attribute =false;
		public  final static int rgbAndNirWidth = 640;
		public  final static int rgbAndNirHeight = 480;
		public  final static int depthWidth = 640;
		public  final static int depthHeight = 480;
	}


	/**
	 * Error codes start at 2, so 0 and 1 are not used by this set.
	 */
	public interface Error{
		static final int ERR_SERVICE_BIND_FAILED = 2;
		static final int ERR_NO_LICENSE = 3;
		static final int ERR_NOT_SUPPORT = 4;
		static final int ERR_CAMARA_OPEN_FAILED = 5;

		static final int ERR_DETECT = 6;
		static final int ERR_IN_DETECT = 7;
	}

	// ========================================================Listener========================================
	public interface OnFaceDetectListener {
		/**
		 * Receives the result Bundle from the service through the stub; the other methods carry
		 * error codes, tip codes, the face rectangle with the preview size, and raw NV21 frames.
		 */
		public void onSuccess(Bundle Param);
		public void onError(int errorCode);
		public void onTip(int code);
		public void onShowFrame(RectF rct, int width, int height);
		public void onPreview(byte[] nv21, int width , int height);
	}
}
