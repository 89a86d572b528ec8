package standin;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.INumKeyBoardCheckAIDL;
import com.melmerio.appsdk.api.interfaces.INumKeyBoardListener;
import com.melmerio.appsdk.api.interfaces.INumKeyPayRequest;

/**
 * Stand-in for the terminal SDK service's NumKeyBoardHandler (a host program, not rebuilt), which
 * drives the external numeric keyboard: plain answers. It keeps what it was given (the open
 * parameters, the text shown, the signal levels), hands the shown text back to the keyboard
 * listener, and calls the listeners it was handed with the keys and pay requests a test gives it.
 */
public class NumKeyBoardHandlerStandIn extends com.melmerio.appsdk.api.numkeyboard.NumKeyBoardHandler.Stub {
	public Bundle param;
	public boolean open;
	public String text;
	public int wifi;
	public int gprs;
	/** The result the app showed for the last pay request, null before any. */
	public Boolean transResult;
	public INumKeyBoardListener listener;
	public INumKeyBoardCheckAIDL checkListener;

	@Override
	public void NumKeyClose_Api() {
		open = false;
	}

	@Override
	public void NumKeyDisplayText_Api(String msg) throws RemoteException {
		text = msg;
		if (listener != null) {
			listener.onDisplayUpdate(msg);
		}
	}

	@Override
	public void NumKeyOpen_Api(android.os.Bundle param) {
		this.param = param;
		open = true;
	}

	@Override
	public void NumKeyReset_Api() {
		text = null;
	}

	@Override
	public void NumKeySetCheckListener_Api(com.melmerio.appsdk.api.interfaces.INumKeyBoardCheckAIDL listener) {
		checkListener = listener;
	}

	@Override
	public void NumKeySetKeyboardListener_Api(com.melmerio.appsdk.api.interfaces.INumKeyBoardListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean NumKeyUpdateKeyboardSignal_Api(int wifi, int gprs) {
		this.wifi = wifi;
		this.gprs = gprs;
		return true;
	}

	/** A key pressed and released on the keyboard, as the test gives it. */
	public void pressKey(int keyCode, String des) throws RemoteException {
		listener.onKeyDown(keyCode, des);
		listener.onKeyUp(keyCode, des);
	}

	/** A pay request for the amount the test gives; the result the app shows is kept in transResult. */
	public void payRequest(final double amount) throws RemoteException {
		listener.onPayRequest(new INumKeyPayRequest.Stub() {
			@Override
			public void displayTransResult(boolean result) {
				transResult = result;
			}

			@Override
			public double getAmount() {
				return amount;
			}
		});
	}

	/** The keyboard asks for the app's transaction state. */
	public void attach() throws RemoteException {
		checkListener.onAttach();
	}
}
