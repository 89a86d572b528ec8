package standin;

import android.graphics.Bitmap;

import com.melmerio.sign.IStartSignListenner;

/** Stand-in for the terminal SDK service's SignHandler (a host program, not rebuilt): plain answers. The signature
 * drawn on the board is what a test hands in (signature, bitmap); the board's request (time, sign code,
 * listener) and settings are kept. */
public class SignHandlerStandIn extends com.melmerio.appsdk.api.sign.SignHandler.Stub {
	public byte[] signature;
	public Bitmap bitmap;
	public boolean signing;
	public int time;
	public String signCode;
	public IStartSignListenner listener;
	public int style;
	public int resignCount;
	public boolean toastConfirm;

	@Override
	public byte[] getSignatureCompressData() {
		return signature;
	}

	@Override
	public int getSignatureLength() {
		return signature == null ? 0 : signature.length;
	}

	@Override
	public Bitmap getSignBmp() {
		return bitmap;
	}

	@Override
	public void isToastConfirm(boolean arg0) {
		toastConfirm = arg0;
	}

	@Override
	public void setResignCount(int arg0) {
		resignCount = arg0;
	}

	@Override
	public void setSignBoardStyle(int arg0) {
		style = arg0;
	}

	@Override
	public void startSign(int arg0, String arg1, IStartSignListenner arg2) {
		signing = true;
		time = arg0;
		signCode = arg1;
		listener = arg2;
	}

	@Override
	public void stopSign() {
		signing = false;
	}
}
