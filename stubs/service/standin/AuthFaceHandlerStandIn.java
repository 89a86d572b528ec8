package standin;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IFaceDetecResult;

/** Stand-in for the terminal SDK service's AuthFaceHandler (a host program, not rebuilt): plain answers. A
 * detection reports to the listener the tips and the camera frame a test hands in (tips, frame), then an error
 * a test hands in (error) or success with the parameters the request carried; the parameters set are kept and given back;
 * the firmware info is the stand-in's own identity. */
public class AuthFaceHandlerStandIn extends com.melmerio.appsdk.api.authface.AuthFaceHandler.Stub {
	public int[] tips = {};
	/** The camera frame (NV21) and its size; null: none. */
	public byte[] frame;
	public int width, height;
	/** An error code to report instead of success; 0: none. */
	public int error;
	public boolean detecting;
	public Bundle params;

	@Override
	public Bundle FaceGetFirmwareInfo_Api() {
		Bundle info = new Bundle();
		info.putString("FIRMWARE_VER", "FACE-STANDIN-1.0");
		return info;
	}

	@Override
	public Bundle FaceGetParam_Api() {
		return params;
	}

	@Override
	public void FaceSetParam_Api(Bundle arg0) {
		params = arg0;
	}

	@Override
	public void FaceStartDetect_Api(Bundle arg0, IFaceDetecResult arg1) throws RemoteException {
		detecting = true;
		for (int tip : tips) {
			arg1.onTip(tip);
		}
		if (frame != null) {
			arg1.onPreview(frame, width, height);
		}
		if (error != 0) {
			arg1.onError(error);
		} else {
			arg1.onSuccess(arg0);
		}
	}

	@Override
	public void FaceStopDetect_Api() {
		detecting = false;
	}
}
