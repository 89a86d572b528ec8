package standin;

import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IFingerEntryProcessAIDL;
import com.melmerio.appsdk.api.interfaces.IFingerGetProcessAIDL;
import com.melmerio.appsdk.api.interfaces.IFingerGrapImgProcessAIDL;

import java.util.Arrays;
import java.util.TreeMap;

/** Stand-in for the terminal SDK service's FingerHandler (a host program, not rebuilt): plain answers. The finger
 * on the sensor is what a test hands in (finger); an enrolment keeps it as the template of its id, so a later
 * verify, count, check or delete finds it; a failure a test hands in (failure: count, stage, code) reaches the
 * listener instead of success. Identity getters answer with the stand-in's own identity. */
public class FingerHandlerStandIn extends com.melmerio.appsdk.api.finger.FingerHandler.Stub {
	/** What lies on the sensor (set by a test); null: no finger. */
	public byte[] finger;
	/** A failure to report instead of a success: {count, stage, code}; null: none. */
	public int[] failure;
	private final TreeMap<Integer, byte[]> templates = new TreeMap<Integer, byte[]>();
	private byte[] image;

	private int grab(IFingerGrapImgProcessAIDL cb) throws RemoteException {
		cb.putFinger();
		image = finger;
		return finger == null ? -1 : 0;
	}

	private int enter(int id, int count, IFingerEntryProcessAIDL cb) throws RemoteException {
		for (int i = 1; i <= count; i++) {
			cb.putFinger();
			cb.entryFinger(i);
			cb.upImg();
			cb.removeFinger();
		}
		if (failure != null) {
			cb.failed(failure[0], failure[1], failure[2]);
			return failure[2];
		}
		templates.put(id, finger);
		cb.success(id);
		return 0;
	}

	private int match(int id) {
		return finger != null && Arrays.equals(templates.get(id), finger) ? 0 : -1;
	}

	private static int fill(byte[] out, byte[] data) {
		if (data == null) {
			return -1;
		}
		System.arraycopy(data, 0, out, 0, Math.min(out.length, data.length));
		return 0;
	}

	@Override
	public int FingerCheckIDTemplate_Api(int arg0) {
		return templates.containsKey(arg0) ? 0 : -1;
	}

	@Override
	public void FingerClearCache_Api() {
		image = null;
	}

	@Override
	public int FingerClose_Api() {
		return 0;
	}

	@Override
	public int FingerDelete_Api(int arg0) {
		return templates.remove(arg0) == null ? -1 : 0;
	}

	@Override
	public int FingerDeleteAll_Api() {
		templates.clear();
		return 0;
	}

	@Override
	public int FingerECharFType_Api(int arg0, byte[] arg1, int arg2) {
		return fill(arg1, image);
	}

	@Override
	public int FingerEnterFp_Api(int arg0, int arg1, int arg2, IFingerEntryProcessAIDL arg3) throws RemoteException {
		return enter(arg0, arg1, arg3);
	}

	@Override
	public int FingerEnterFType_Api(int arg0, int arg1, int arg2, int arg3, IFingerEntryProcessAIDL arg4) throws RemoteException {
		return enter(arg0, arg1, arg4);
	}

	@Override
	public int FingerExportChar_Api(int arg0, byte[] arg1) {
		return fill(arg1, image);
	}

	@Override
	public byte[] FingerGetBmp_Api(byte[] arg0) {
		return image;
	}

	@Override
	public int FingerGetCount_Api() {
		return templates.size();
	}

	@Override
	public int FingerGetDevInfo_Api(byte[] arg0) {
		return fill(arg0, "FINGER-STANDIN-1.0".getBytes());
	}

	@Override
	public int FingerGetDevSN_Api(byte[] arg0) {
		return fill(arg0, "FPSN-STANDIN-0001".getBytes());
	}

	@Override
	public int FingerGetFp_Api(int arg0, int arg1, IFingerGetProcessAIDL arg2) throws RemoteException {
		arg2.putFinger();
		arg2.upImg();
		if (failure != null) {
			arg2.failed(failure[2]);
			return failure[2];
		}
		image = finger;
		arg2.success(finger, finger == null ? 0 : finger.length);
		return 0;
	}

	@Override
	public int FingerGetNextEmptyID_Api() {
		int id = 0;
		while (templates.containsKey(id)) {
			id++;
		}
		return id;
	}

	@Override
	public int FingerGrabImg_Api(int arg0, IFingerGrapImgProcessAIDL arg1) throws RemoteException {
		return grab(arg1);
	}

	@Override
	public boolean FingerIsHas_Api() {
		return true;
	}

	@Override
	public int FingerOpen_Api() {
		return 0;
	}

	@Override
	public int FingerUpImage_Api(byte[] arg0) {
		return fill(arg0, image);
	}

	@Override
	public int FingerVerify_Api(int arg0, IFingerGrapImgProcessAIDL arg1) throws RemoteException {
		arg1.putFinger();
		return match(arg0);
	}

	@Override
	public int FingerVerifyAll_Api(IFingerGrapImgProcessAIDL arg0) throws RemoteException {
		arg0.putFinger();
		for (int id : templates.keySet()) {
			if (match(id) == 0) {
				return id;
			}
		}
		return -1;
	}

	@Override
	public int FingerVerifySetTimeout_Api(int arg0, int arg1, IFingerGrapImgProcessAIDL arg2) throws RemoteException {
		return FingerVerify_Api(arg0, arg2);
	}
}
