/*
 * Exposes a remote numeric keypad through the handler that the SdkApi singleton supplies. The two
 * listener setters make no remote call at all when given null. Otherwise each registers an AIDL
 * stub that forwards every callback unchanged to the local listener. A pay request is wrapped in a
 * local NumKeyPayRequest adapter, and each of its methods is a new remote call that converts
 * RemoteException into a printed trace. Open, close, reset, text display and signal updates pass
 * their arguments straight to the handler and swallow RemoteException.
 */
package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.INumKeyBoardCheckAIDL;
import com.melmerio.appsdk.api.interfaces.INumKeyBoardListener;
import com.melmerio.appsdk.api.interfaces.INumKeyPayRequest;
import com.melmerio.appsdk.client.SdkApi;

public class NumKeyboardApi {

	/**
	 * Receives every keypad event that the registered stub forwards, including pay requests
	 * already wrapped as local adapters.
	 */
	public interface NumKeyListener {
		void onAvailable();
		void onRelease();
		void onPayRequest(NumKeyPayRequest request);
		void onKeyDown(int keyCode, String keyEvent);
		void onKeyUp(int keyCode, String keyEvent);
		void onException(String errorMessage);
		void onDisplayUpdate(String amount);
	}

	public interface NumKeyCheckListener {
		void onAttach();
	}

	/**
	 * This local view of a remote pay request lets listener code avoid handling RemoteException
	 * itself.
	 */
	public interface NumKeyPayRequest {
		double getAmount();
		void displayTransResult(boolean status);
	}

	public static void NumKeySetCheckListener_Api(final NumKeyCheckListener listener) {
		final NumKeyCheckListener tmpListener = listener;
		// No remote call is made for a null listener.
		if (tmpListener == null)
			return;
		try {
			SdkApi.getInstance().getNumKeyBoardHandler().NumKeySetCheckListener_Api(new INumKeyBoardCheckAIDL.Stub() {
				@Override
				public void onAttach() throws RemoteException {
						// The forwarding calls need no null check because the listener was checked
						// before the stub was built.
						tmpListener.onAttach();
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void NumKeySetKeyboardListener_Api(final NumKeyListener listener) {
		final NumKeyListener tmpListener = listener;
		if (tmpListener == null)
			return;
		try {
			SdkApi.getInstance().getNumKeyBoardHandler().NumKeySetKeyboardListener_Api(new INumKeyBoardListener.Stub() {
				@Override
				public void onAvailable() throws RemoteException {
						tmpListener.onAvailable();
				}

				@Override
				public void onRelease() throws RemoteException {
						tmpListener.onRelease();
				}

				@Override
				public void onPayRequest(final INumKeyPayRequest request) throws RemoteException {
					// A null remote request reaches the listener as null rather than as an
					// adapter, so onPayRequest must accept null.
					if(request == null) {
						tmpListener.onPayRequest(null);
						return;
					}
					NumKeyPayRequest tmpNumKeyPayRequest = new NumKeyPayRequest() {
						@Override
						public double getAmount() {
							try {
								return request.getAmount();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
							// Zero is returned when the remote call fails, which looks the same as
							// a real zero amount.
							return 0;
						}

						public void displayTransResult(boolean status) {
							try {
								// Failure here is only printed, so the listener cannot tell
								// whether the result was shown.
								request.displayTransResult(status);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					};
					tmpListener.onPayRequest(tmpNumKeyPayRequest);
				}

				@Override
				public void onKeyUp(int keyCode, String keyEvent) throws RemoteException {
						tmpListener.onKeyUp(keyCode, keyEvent);
				}

				@Override
				public void onKeyDown(int keyCode, String keyEvent) throws RemoteException {
						tmpListener.onKeyDown(keyCode, keyEvent);
				}

				@Override
				public void onException(String errorMessage) throws RemoteException {
						tmpListener.onException(errorMessage);
				}

				@Override
				public void onDisplayUpdate(String amount) throws RemoteException {
						tmpListener.onDisplayUpdate(amount);
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Bundle is passed through unchanged, and its keys are interpreted by the remote handler.
	 */
	public static void NumKeyOpen_Api(Bundle args) {
		try {
			SdkApi.getInstance().getNumKeyBoardHandler().NumKeyOpen_Api(args);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void NumKeyClose_Api() {
		try {
			SdkApi.getInstance().getNumKeyBoardHandler().NumKeyClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static boolean NumKeyUpdateKeyboardSignal_Api(int wifiStrength, int gprsStrength) {
		boolean Ret = false;
		try {
			// Returns false when the remote call fails as well as when the handler reports false.
			Ret = (SdkApi.getInstance().getNumKeyBoardHandler().NumKeyUpdateKeyboardSignal_Api(wifiStrength, gprsStrength));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static void NumKeyDisplayText_Api(String msg){
		try {
			SdkApi.getInstance().getNumKeyBoardHandler().NumKeyDisplayText_Api(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any RemoteException is printed and the reset request is otherwise dropped.
	 */
	public static void NumKeyReset_Api() {
		try {
			SdkApi.getInstance().getNumKeyBoardHandler().NumKeyReset_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
