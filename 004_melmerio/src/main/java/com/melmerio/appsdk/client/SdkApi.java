/*
 * Keeps one process-wide client that binds to a remote service by action and package and hands out
 * the device handler objects that service returns. init() stores the context and listener and
 * starts a background thread that retries bindService every 3 seconds until the ServiceConnection
 * marks the link as up. The connection callbacks fill or clear the engine, every handler and the
 * connected flag under one lock, then report success or failure to the listener. After a
 * disconnect, binding starts again unless exit() was called first. The getters return whatever
 * handler is current, which is null before the first connection.
 */
package com.melmerio.appsdk.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.melmerio.appsdk.api.cards.ICHandler;
import com.melmerio.appsdk.api.cards.MAGHandler;
import com.melmerio.appsdk.api.cards.PICCHandler;
import com.melmerio.appsdk.api.common.CommHandler;
import com.melmerio.appsdk.api.devinform.DevinformHandler;
import com.melmerio.appsdk.api.engine.SdkApiEngine;
import com.melmerio.appsdk.api.lcd.LcdHandler;
import com.melmerio.appsdk.api.ped.PedHandler;
import com.melmerio.appsdk.api.printer.PrinterHandler;
import com.melmerio.appsdk.api.rs232.Rs232Handler;
import com.melmerio.appsdk.api.scan.ScanHandler;
import com.melmerio.appsdk.api.system.SystemHandler;
import com.melmerio.trans.api.SystemApi;

public class SdkApi {
	private static String TAG = "SdkApi";
	private static SdkApi sdkApi = null;

	private boolean isConnect = false;

	private SdkApiEngine engine = null;
	private Context mContext = null;
	/**
	 * Lock shared by both connection callbacks, getEngine() and exit(), guarding the engine, the
	 * handler fields and mConnectFlag.
	 */
	private Object syObjectForEngine = new Object();

	private MAGHandler magHandler = null;
	private PICCHandler piccHandler = null;
	private ICHandler icHandler = null;
	private CommHandler commHandler = null;
	private DevinformHandler devinforHandler = null;
	private LcdHandler lcdHandler = null;
	private PedHandler pedHandler = null;
	private PrinterHandler printHandler = null;
	private Rs232Handler rs232Handler = null;
	private SystemHandler systemHandler = null;
	private ScanHandler scanHandler = null;

	public static SdkApi getInstance() {
		if (sdkApi == null) {
			sdkApi = new SdkApi();
		}

		return sdkApi;
	}

	private SdkApi() {
	}

	/**
	 * Set true only in onServiceConnected and cleared by a disconnect or exit(); it ends both the
	 * retry loop and the synchronous wait in init().
	 */
	private boolean mConnectFlag = false;

	private void bindSdkService() {
		// With no context there is nothing to bind with, and once connected a new retry thread is
		// not needed.
		if (mConnectFlag || mContext == null) {
			return;
		}
		Log.i(TAG, "bindSdkService begin");
		Thread bindThread = new Thread(new Runnable() {
			@Override
			public void run() {
				int nTimer = 0;
				// retry binding every 3 seconds until connected or cancelled
				while (!mConnectFlag) {
					if (mUserCancle) {
						return;
					}
					// From the second attempt on, each pass reports a failure first: attempt 1
					// runs at 0 s, and if no connection has arrived by about 3 s, sdkInitFailed
					// fires before attempt 2.
					if (nTimer > 0) {
						if (mSdkStatue != null) {
							mSdkStatue.sdkInitFailed();
						}
					}
					nTimer++;
					Log.i(TAG, "bind Timer " + nTimer);
					Intent it = new Intent();
					it.setAction("com.melmerio.appsdk.api.service");
					it.setPackage("com.melmerio.appsdk.api");

					try {
						if (mContext != null) {
							mContext.bindService(it, connect,
									Context.BIND_AUTO_CREATE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
		bindThread.start();
	}

	/**
	 * Connection to the service engine.
	 */
	private ServiceConnection connect = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.e(TAG, "ServiceDisconnected");
			// Clearing everything in one locked block means getEngine() never sees an engine
			// without its flag state.
			synchronized (syObjectForEngine) {
				magHandler = null;
				piccHandler = null;
				icHandler = null;
				engine = null;

				commHandler = null;
				devinforHandler = null;
				lcdHandler = null;
				pedHandler = null;
				printHandler = null;
				rs232Handler = null;
				systemHandler = null;
				scanHandler = null;
				mConnectFlag = false;
			}

			if (mSdkStatue != null) {
				mSdkStatue.sdkInitFailed();
			}
			// Rebinding after an unexpected drop is automatic; exit() sets mUserCancle so a
			// deliberate unbind stays down.
			if (!mUserCancle) {
				bindSdkService();
			}
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(TAG, "ServiceConnected");
			synchronized (syObjectForEngine) {

				// If a RemoteException stops the fetch partway, the handlers not yet fetched keep
				// their previous values, yet the flag still becomes true and success is reported.
				engine = SdkApiEngine.Stub.asInterface(service);
				try {
					magHandler = engine.getMagHandler();
					piccHandler = engine.getPiccHandler();
					icHandler = engine.getIcHandler();

					commHandler = engine.getCommHandler();
					devinforHandler = engine.getDevinformHandler();
					lcdHandler = engine.getLcdHandler();
					pedHandler = engine.getPedHandler();
					printHandler = engine.getPrinterHandler();
					rs232Handler = engine.getRs232Handler();
					systemHandler = engine.getSystemHandler();
					scanHandler = engine.getScanHandler();

				} catch (RemoteException e) {
					e.printStackTrace();
				}
				mConnectFlag = true;
			}

			if (mSdkStatue != null) {
				mSdkStatue.sdkInitSuccessed();
			}
		}

	};

	/**
	 * Only logs a null engine; the caller still gets null back and must check it.
	 */
	private SdkApiEngine getEngine() {
		synchronized (syObjectForEngine) {
			if (engine == null) {
				Log.e(TAG, "engine is null");
			}
		}

		return engine;
	}

	private ISdkStatue mSdkStatue = null;
	private boolean mUserCancle = false;

	/**
	 * Passing a null statue off the main thread makes init synchronous: it polls every 100 ms and
	 * gives up after about 30 polls (roughly 3 seconds), even if still unbound.
	 */
	public void init(Context ctx, ISdkStatue statue) {
		// Writes through the static instance, which is this object because the private constructor
		// leaves getInstance() as the only source.
		sdkApi.mContext = ctx;
		mSdkStatue = statue;
		mUserCancle = false;
		// With an engine already present nothing rebinds; only the context and listener are
		// replaced.
		if (sdkApi.engine == null) {
			sdkApi.bindSdkService();
			if (mSdkStatue == null && Looper.myLooper() != Looper.getMainLooper()) {// 同步接口
				// The wait ends silently on timeout, so a synchronous caller must check the
				// handlers for null afterwards.
				int timerflag = 0;
				while (!mConnectFlag) {
					SystemApi.Delay_Api(100);
					timerflag++;
					if (timerflag > 30) {
						break;
					}
					Log.d(TAG, "Wait Server Connect " + timerflag);
				}
			}
		}
		Log.d(TAG, "wait end");
	}

	/**
	 * mUserCancle is reset by the next init(), which then binds again.
	 */
	public void exit() {
		// Set before unbinding so the retry thread and the disconnect callback stop trying to
		// bind.
		mUserCancle = true;
		if (mContext != null) {
			mContext.unbindService(connect);
		}
		// Dropping the engine lets the next init() bind again; the handlers are replaced then.
		synchronized (syObjectForEngine) {
			engine = null;
			mConnectFlag = false;
		}
	}

	/**
	 * Each getter returns the handler from the latest connection, read without the lock; it is
	 * null until onServiceConnected first runs and again after onServiceDisconnected.
	 */
	public ICHandler getIcHandler() {
		return icHandler;
	}

	public PICCHandler getPiccHandler() {
		return piccHandler;
	}

	public MAGHandler getMagHandler() {
		return magHandler;
	}

	public CommHandler getCommHandler() {
		return this.commHandler;

	}

	public DevinformHandler getDevinformHandler() {
		return this.devinforHandler;

	}

	public LcdHandler getLcdHandler() {
		return this.lcdHandler;

	}

	public PedHandler getPedHandler() {
		return this.pedHandler;

	}

	public PrinterHandler getPrinterHandler() {
		return this.printHandler;

	}

	public Rs232Handler getRs232Handler() {
		return this.rs232Handler;

	}

	public SystemHandler getSystemHandler() {
		return this.systemHandler;

	}

	public ScanHandler getScanHandler() {
		return this.scanHandler;

	}



}
