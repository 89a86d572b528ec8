/*
 * Keeps one process-wide client that binds to a remote service by action and package name, turns
 * the binder into an SdkApiEngine and copies each handler it offers into a field with a plain
 * getter. Callers take the object from getInstance, then call init with a Context and an optional
 * ISdkStatue; a background thread retries binding every 3 seconds until onServiceConnected sets
 * mConnectFlag. An unexpected disconnect drops the engine, reports sdkInitFailed and restarts
 * binding, while exit stops retries and discards the singleton. The connection callbacks write
 * under syObjectForEngine, but the getters read without that lock.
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

import com.melmerio.appsdk.api.SerialPort.SerialPortHandler;
import com.melmerio.appsdk.api.authface.AuthFaceHandler;
import com.melmerio.appsdk.api.cards.At24cXXHandler;
import com.melmerio.appsdk.api.cards.At88scXXHandler;
import com.melmerio.appsdk.api.cards.ContactlessHandler;
import com.melmerio.appsdk.api.cards.DesfireHandler;
import com.melmerio.appsdk.api.cards.ICHandler;
import com.melmerio.appsdk.api.cards.MAGHandler;
import com.melmerio.appsdk.api.cards.MemCardHandler;
import com.melmerio.appsdk.api.cards.PICCHandler;
import com.melmerio.appsdk.api.common.ApnHandler;
import com.melmerio.appsdk.api.common.CommHandler;
import com.melmerio.appsdk.api.devinform.DevinformHandler;
import com.melmerio.appsdk.api.engine.SdkApiEngine;
import com.melmerio.appsdk.api.finger.FingerHandler;
import com.melmerio.appsdk.api.fiscal.FiscalHandler;
import com.melmerio.appsdk.api.hsm.HsmHandler;
import com.melmerio.appsdk.api.lcd.LcdHandler;
import com.melmerio.appsdk.api.location.LocationHandler;
import com.melmerio.appsdk.api.numkeyboard.NumKeyBoardHandler;
import com.melmerio.appsdk.api.ped.PedHandler;
import com.melmerio.appsdk.api.printer.PrinterHandler;
import com.melmerio.appsdk.api.rs232.Rs232Handler;
import com.melmerio.appsdk.api.scan.ScanHandler;
import com.melmerio.appsdk.api.sign.SignHandler;
import com.melmerio.appsdk.api.sm.SmHandler;
import com.melmerio.appsdk.api.system.SystemHandler;
import com.melmerio.appsdk.api.taxcontrol.TaxControlHandle;
import com.melmerio.appsdk.api.upt.UptHandler;
import com.melmerio.appsdk.api.wifiprobe.WIFIProbeHandler;
import com.melmerio.trans.api.SystemApi;

public class SdkApi {
	private static String TAG = "SdkApi";
	/**
	 * Static singleton, created lazily by getInstance and set back to null by exit, so the next
	 * getInstance builds a fresh object.
	 */
	private static SdkApi sdkApi = null;
	private boolean isConnect = false;
	private SdkApiEngine engine = null;
	private Context mContext = null;
	/**
	 * Held while onServiceConnected and onServiceDisconnected rewrite engine and the handler
	 * fields, and by getEngine for its null check.
	 */
	private final Object syObjectForEngine = new Object();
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
	private HsmHandler hsmHandler = null;
	private SignHandler signHandler = null;
	private TaxControlHandle taxControlHandle = null;
	private At88scXXHandler at88scXXHandler = null;
	private At24cXXHandler at24cXXHandler = null;
	private ApnHandler apnHandler = null;
	private ContactlessHandler contactlessHandler = null;
	private SmHandler smHandler = null;
	private WIFIProbeHandler wifiProbeHandler = null;
	private FingerHandler fingerHandler = null;
	private FiscalHandler fiscalHandler = null;
	private LocationHandler locationHandler = null;
	private AuthFaceHandler authFaceHandler = null;
	private NumKeyBoardHandler numkeyboardhandler = null;
	private DesfireHandler desfireHandler = null;
	private MemCardHandler memCardHandler = null;
	private SerialPortHandler serialPortHandler = null;
	private UptHandler uptHandler = null;

	/**
	 * Set true only at the end of onServiceConnected, after every handler fetch has been tried,
	 * and false on disconnect or exit; getInstance, init and the bind thread poll it.
	 */
	private boolean mConnectFlag = false;
	/**
	 * Optional status callback from init; when null, the bind thread never gives up and the
	 * success and failure reports are skipped.
	 */
	private ISdkStatue mSdkStatue = null;
	/**
	 * Set by exit and cleared by init; while true the bind thread stops and a disconnect does not
	 * start a new bind.
	 */
	private boolean mUserCancle = false;

	/**
	 * Static flag holding the last bind outcome: the boolean from bindService, then true on
	 * connect or false on failure, though those two updates happen only when a callback is set.
	 */
	public static boolean isServicesBinded = false;

	/**
	 * The first call only creates the instance; later calls wait briefly for the connection but
	 * return the instance whether or not it has connected, so its handler getters may still return
	 * null.
	 */
	public static SdkApi getInstance() {
		if (sdkApi != null) {
			int i = 0;
			while (!sdkApi.mConnectFlag) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The count passes 10 after the eleventh 100 ms sleep, so the wait is capped near
				// 1.1 s.
				if (++i > 10){
					break;
				}
			}
		} else {
			sdkApi = new SdkApi();
		}
		return sdkApi;
	}

	private SdkApi() {
		super();
	}

	/**
	 * Starts a retry loop on a new thread; does nothing when already connected or before init has
	 * supplied a Context.
	 */
	private void bindSdkService() {
		if (!this.mConnectFlag && this.mContext != null) {
			Log.i(TAG, "bindSdkService begin");
			new Thread(new Runnable() {
				@Override
				public void run() {
					int i = 0;
					while (true) {
						// Checked at the top of each pass, so a connection or exit ends the loop
						// before the next bind attempt.
						if (mConnectFlag || mUserCancle) {
							return;
						}
						// With a callback, binds are attempted at 0, 3, 6 and 9 s (i becomes 1 to
						// 4), and the pass at about 12 s sees i = 4 and reports failure; without a
						// callback the loop keeps retrying.
						if (i > 3 && mSdkStatue != null) {
							mSdkStatue.sdkInitFailed();
							isServicesBinded = false;
							return;
						}
						i++;
						Log.i(TAG, "bind Timer " + i);
						Intent serviceIntent = new Intent();
						// 通过 action 和包名绑定 SDK 服务
						serviceIntent.setAction("com.melmerio.appsdk.api.service");
						serviceIntent.setPackage("com.melmerio.appsdk.api");
						try {
							if (mContext != null) {
								// BIND_AUTO_CREATE starts the service if needed; the same connect
								// object is passed on every attempt, so any successful bind lands
								// in onServiceConnected.
								boolean b = mContext.bindService(serviceIntent, connect, Context.BIND_AUTO_CREATE);
								// True only means the system accepted the request; the actual
								// connection is signalled later through mConnectFlag.
								isServicesBinded = b;
								Log.i(TAG, "bindService：" + b);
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
			}).start();
		}
	}

	/**
	 * Receives the connection events for the binds made by bindSdkService; Android delivers these
	 * callbacks on the main thread.
	 */
	private ServiceConnection connect = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
			Log.e(TAG, "ServiceDisconnected");
			// Clears the engine and handler references under the lock so a later connect rebuilds
			// them as a set, and resets mConnectFlag so pollers wait again.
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
				hsmHandler = null;
				signHandler = null;
				taxControlHandle = null;
				at88scXXHandler = null;
				at24cXXHandler = null;
				apnHandler = null;
				contactlessHandler = null;
				smHandler = null;
				wifiProbeHandler = null;
				fingerHandler = null;
				fiscalHandler = null;
				locationHandler = null;
				authFaceHandler = null;
				numkeyboardhandler = null;
				desfireHandler = null;
				memCardHandler = null;

				mConnectFlag = false;
			}
			// The callback hears sdkInitFailed even when an established connection drops.
			if (mSdkStatue != null) {
				mSdkStatue.sdkInitFailed();
				isServicesBinded = false;
			}

			// mConnectFlag was just cleared, so bindSdkService starts a new retry thread unless
			// exit has set mUserCancle.
			if (!mUserCancle) {
				bindSdkService();
			}
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(TAG, "ServiceConnected");
			synchronized (syObjectForEngine) {
				// Turns the binder into the engine proxy from which every handler below is
				// fetched.
				engine = SdkApiEngine.Stub.asInterface(service);
				// Each fetch has its own try, so one that throws leaves only that handler null, is
				// logged, and the rest still load.
				try {
					magHandler = engine.getMagHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("magHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					piccHandler = engine.getPiccHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("piccHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					icHandler = engine.getIcHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("icHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					commHandler = engine.getCommHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("commHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					devinforHandler = engine.getDevinformHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("devinforHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					lcdHandler = engine.getLcdHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("lcdHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					pedHandler = engine.getPedHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("pedHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					printHandler = engine.getPrinterHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("printHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					rs232Handler = engine.getRs232Handler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("rs232Handler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					systemHandler = engine.getSystemHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("systemHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					scanHandler = engine.getScanHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("scanHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					hsmHandler = engine.getHsmHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("hsmHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					signHandler = engine.getSignHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("signHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					taxControlHandle = engine.getTaxControlHandle();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("taxControlHandle Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					at88scXXHandler = engine.getAt88scXXHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("at88scXXHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					at24cXXHandler = engine.getAt24cXXHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("at24cXXHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					apnHandler = engine.getApnHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("apnHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}

				try {
					contactlessHandler = engine.getContactlessHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("contactlessHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					smHandler = engine.getSmHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("smHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}

				try {
					wifiProbeHandler = engine.getWifiProbeHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("wifiProbeHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}

				try {
					fingerHandler = engine.getFingerHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("fingerHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}

				try {
					fiscalHandler = engine.getFiscalHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("fiscalHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}

				try {
					locationHandler = engine.getLocationHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("locationHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					authFaceHandler = engine.getAuthFaceHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("authFaceHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					numkeyboardhandler = engine.getNumKeyBoardHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("numkeyboardhandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					desfireHandler = engine.getDesfireHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("desfireHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					memCardHandler = engine.getMemCardHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("memCardHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					serialPortHandler = engine.getSerialPortHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("serialPortHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				try {
					uptHandler = engine.getUptHandler();
				} catch (Exception e) {
					com.melmerio.utils.Log.writeLog("uptHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}
				// Set last and still under the lock, so a poller that sees true finds every fetch
				// already tried.
				mConnectFlag = true;
			}
			// Runs outside the lock, after the flag is set.
			if (mSdkStatue != null) {
				mSdkStatue.sdkInitSuccessed();
				isServicesBinded = true;
			}
		};
	};

	/**
	 * Logs when the engine is missing; the null check runs under the lock, but the returned value
	 * is read after leaving it.
	 */
	private SdkApiEngine getEngine() {
		synchronized (syObjectForEngine) {
			if (engine == null) {
				Log.e(TAG, "engine is null");
			}
		}
		return engine;
	}

	/**
	 * Must be called on the instance returned by getInstance, because it writes through the static
	 * sdkApi. With a null statue, off the main thread, it blocks for up to about 31 polls of 100 ms waiting for the
	 * connection. With a callback it returns at once, and the outcome is reported through
	 * sdkInitSuccessed or sdkInitFailed.
	 */
	public void init(Context context, ISdkStatue statue) {
		mUserCancle = false;
		sdkApi.mContext = context;
		this.mSdkStatue = statue;
		// An engine already present means a connection exists, so no new bind is started and a
		// callback hears success at once.
		if (sdkApi.engine == null) {
			sdkApi.bindSdkService();
			// The wait is skipped on the main thread because the connection callback runs there,
			// so blocking it would keep mConnectFlag false for the whole wait.
			if (mSdkStatue == null && Looper.myLooper() != Looper.getMainLooper()) {
				int i = 0;
				while (!this.mConnectFlag) {
					SystemApi.Delay_Api(100);
					if (++i > 30) {
						break;
					}
					Log.d(TAG, "Wait Server Connect " + i);
				}
			}
		} else {
			if (mSdkStatue != null) {
				isServicesBinded = true;
				mSdkStatue.sdkInitSuccessed();
			}
		}
		Log.d(TAG, "wait end");
	}

	/**
	 * Sets mUserCancle first so the retry thread and onServiceDisconnected stop rebinding, unbinds
	 * with the same connect object, and clears the static sdkApi so getInstance builds a new
	 * object; the handler fields on this object are left as they were.
	 */
	public void exit() {
		mUserCancle = true;
		if (this.mContext != null) {
			this.mContext.unbindService(connect);
		}
		sdkApi.engine = null;
		mConnectFlag = false;
		sdkApi = null;
	}

	/**
	 * These getters return whatever the connection callback last stored: null before the service
	 * connects, or when that handler's fetch threw.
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
		return commHandler;
	}

	public DevinformHandler getDevinformHandler() {
		return devinforHandler;
	}

	public LcdHandler getLcdHandler() {
		return lcdHandler;
	}

	public PedHandler getPedHandler() {
		return pedHandler;
	}

	public PrinterHandler getPrinterHandler() {
		return printHandler;
	}

	public Rs232Handler getRs232Handler() {
		return rs232Handler;
	}

	public SystemHandler getSystemHandler() {
		return systemHandler;
	}

	public ScanHandler getScanHandler() {
		return scanHandler;
	}

	public HsmHandler getHsmHandler(){return hsmHandler;}

	public SignHandler getSignHandler(){return signHandler;}

	public TaxControlHandle getTaxControlHandle(){return taxControlHandle;}

	public At88scXXHandler getAt88scXXHandler(){return at88scXXHandler;}

	public At24cXXHandler getAt24cXXHandler(){return at24cXXHandler;}

	public ApnHandler getApnHandler(){return apnHandler;}

	public ContactlessHandler getContactlessHandler(){return contactlessHandler;}

	public SmHandler getSmHandler(){return smHandler;}

	public WIFIProbeHandler getWifiProbeHandler(){return wifiProbeHandler;}

	public FingerHandler getFingerHandler(){return fingerHandler;}

	public FiscalHandler getFiscalHandler() {
		return fiscalHandler;
	}

	public LocationHandler getLocationHandler(){return locationHandler;}

	public AuthFaceHandler getAuthFaceHandler(){return authFaceHandler;}
	public NumKeyBoardHandler getNumKeyBoardHandler(){return numkeyboardhandler;}
	public DesfireHandler getDesfireHandler(){return desfireHandler;}

	public MemCardHandler getMemCardHandler() {
		return memCardHandler;
	}
	public SerialPortHandler getSerialPortHandler() { return serialPortHandler; }

	public UptHandler getUptHandler() {
		return uptHandler;
	}
}
