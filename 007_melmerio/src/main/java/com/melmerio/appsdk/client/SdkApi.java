/*
 * Keeps one process-wide client for a remote SDK service: it binds to the service by action and
 * package, and once connected it caches the engine interface and the handler objects the engine
 * hands out. Binding runs on a background thread that retries every three seconds until a
 * connection arrives or exit is called. A dropped connection clears the cache and starts the
 * retries again. Callers run init first and then read handlers through the getters, which return
 * null until onServiceConnected has run, and the optional ISdkStatue callback reports success or
 * failure.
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

import com.melmerio.appsdk.api.cards.At24cXXHandler;
import com.melmerio.appsdk.api.cards.At88scXXHandler;
import com.melmerio.appsdk.api.cards.ContactlessHandler;
import com.melmerio.appsdk.api.cards.ICHandler;
import com.melmerio.appsdk.api.cards.MAGHandler;
import com.melmerio.appsdk.api.cards.PICCHandler;
import com.melmerio.appsdk.api.common.ApnHandler;
import com.melmerio.appsdk.api.common.CommHandler;
import com.melmerio.appsdk.api.devinform.DevinformHandler;
import com.melmerio.appsdk.api.engine.SdkApiEngine;
import com.melmerio.appsdk.api.hsm.HsmHandler;
import com.melmerio.appsdk.api.lcd.LcdHandler;
import com.melmerio.appsdk.api.ped.PedHandler;
import com.melmerio.appsdk.api.printer.PrinterHandler;
import com.melmerio.appsdk.api.rs232.Rs232Handler;
import com.melmerio.appsdk.api.scan.ScanHandler;
import com.melmerio.appsdk.api.sign.SignHandler;
import com.melmerio.appsdk.api.sm.SmHandler;
import com.melmerio.appsdk.api.system.SystemHandler;
import com.melmerio.appsdk.api.taxcontrol.TaxControlHandle;
import com.melmerio.trans.api.SystemApi;

public class SdkApi {
	private static String TAG = "SdkApi";
	private static SdkApi sdkApi = null;
	private boolean isConnect = false;
	private SdkApiEngine engine = null;
	private Context mContext = null;
	/**
	 * Lock shared by getEngine and both ServiceConnection callbacks, so the engine and handler
	 * fields are replaced or cleared as one group.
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
	private HsmHandler hsmHandler = null;
	private SignHandler signHandler = null;
	private TaxControlHandle taxControlHandle = null;
	private At88scXXHandler at88scXXHandler = null;
	private At24cXXHandler at24cXXHandler = null;
	private ApnHandler apnHandler = null;
	private ContactlessHandler contactlessHandler = null;
	private SmHandler smHandler = null;	

	/**
	 * Set true only by onServiceConnected and cleared by onServiceDisconnected and exit. The retry
	 * loop and the blocking wait in init both poll it.
	 */
	private boolean mConnectFlag = false;
	private ISdkStatue mSdkStatue = null;
	/**
	 * Set by exit and cleared by init. It stops the retry loop and the automatic rebind after a
	 * disconnect.
	 */
	private boolean mUserCancle = false;
	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static SdkApi getInstance() {
		if (sdkApi == null) {
			sdkApi = new SdkApi();
		}
		return sdkApi;
	}

	private SdkApi() {

	}
	
	private void bindSdkService()
	{
		// Returns at once when already connected or when init has not yet supplied a context, so a
		// call while connected starts no new thread.
		if(mConnectFlag == true || mContext == null)   
		{
			return;
		}
		Log.i(TAG, "bindSdkService begin");
		new Thread(new Runnable() {				
			@Override
			public void run() {
				int times = 0;
				// Loops until onServiceConnected sets the connected flag or exit sets the cancel
				// flag; both flags are written from other threads.
				while(mConnectFlag == false && mUserCancle == false){
					// The first pass only binds. Each later pass means the previous three-second
					// wait ended without a connection, so the callback gets sdkInitFailed once per
					// retry, for example at about 3 s and 6 s if the service never answers.
					if(times > 0)
					{
						if(mSdkStatue != null)
						{
							mSdkStatue.sdkInitFailed();
						}
					}
					times++;
					Log.i(TAG, "bind Timer " + times);
					Intent intent = new Intent();
					intent.setAction("com.melmerio.appsdk.api.service");
					intent.setPackage("com.melmerio.appsdk.api");
					try {
						if(mContext != null)
						{
							// An exception from bindService is only printed, and the loop tries
							// again after the sleep.
							mContext.bindService(intent, connect,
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
		}).start();			
	}
	
	private SdkApiEngine getEngine()
	{
		// Reading under the same lock as the connection callbacks yields either the engine from
		// the latest connect or null, and a null engine is logged.
		synchronized (syObjectForEngine) {
			if(engine == null)
			{
				Log.e(TAG, "engine is null");
			}
			
			return engine;
		}
	}

	/**
	 * Stores the context and callback. It starts binding if no engine is cached, and otherwise
	 * reports success straight away.
	 */
	public void init(Context context,ISdkStatue sdkStatue) 
	{
		mUserCancle = false;
		sdkApi.mContext = context;
		mSdkStatue = sdkStatue;
		
		if (sdkApi.engine == null) 
		{
			sdkApi.bindSdkService();
			if(mSdkStatue == null && Looper.myLooper() != Looper.getMainLooper())
			{
				//阻塞等待初始化成功，注意必须在非UI线程中调用下面函数
				int times = 0;
				// Polls every 100 ms and stops once times exceeds 30, so the wait lasts about 31
				// polls, roughly 3.1 seconds. Leaving the loop does not mean the service is
				// connected, and the handlers may still be null. With a callback this wait is
				// skipped, init returns at once, and the result arrives through sdkInitSuccessed
				// or sdkInitFailed.
				while(mConnectFlag == false)
				{
					SystemApi.Delay_Api(100);
					times ++;					
					if(times > 30)
					{
						break;
					}
					Log.d(TAG, "Wait Server Connect " + times);
				}
			}		
		}
		else
		{
			if(mSdkStatue != null)
			{
				mSdkStatue.sdkInitSuccessed();
			}
		}
		Log.d(TAG, "wait end");
	}
	
	public void exit() {
		// The cancel flag is set before unbinding so that neither the retry loop nor a later
		// disconnect callback binds again. Only the engine and the connected flag are cleared
		// here; the cached handler fields keep their values.
		mUserCancle = true;
		if (mContext != null) {
			mContext.unbindService(connect);
		}
		sdkApi.engine = null;
		mConnectFlag = false;
	}

	/**
	 * Each getter returns the handler cached at connect time, or null before the first connection
	 * and after a disconnect.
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

	public HsmHandler getHsmHandler() {
		return hsmHandler;
	}

	public SignHandler getSignHandler() {
		return signHandler;
	}
	
	public TaxControlHandle getTaxControlHandle() {
		return taxControlHandle;
	}
	
	public At88scXXHandler getAt88scXXHandler () {
		return at88scXXHandler;
	}

	public At24cXXHandler getAt24cXXHandler () {
		return at24cXXHandler;
	}

	public ApnHandler getApnHandler () {
		return apnHandler;
	}
	
	public ContactlessHandler getContactlessHandler () {
		return contactlessHandler;
	}
	public SmHandler getSmHandler()
	{
		return smHandler;
	}
	
	private ServiceConnection connect = new ServiceConnection() {
		// Clears the engine and every cached handler under the lock, reports failure, and then
		// restarts the retry loop unless exit was called.
		public void onServiceDisconnected(ComponentName name) {
			Log.e(TAG, "ServiceDisconnected");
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
				mConnectFlag = false;		
			}
			if(mSdkStatue != null)
			{
				mSdkStatue.sdkInitFailed();
			}
			if(!mUserCancle)
			{
				bindSdkService();
			}
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(TAG, "ServiceConnected");
			synchronized (syObjectForEngine) {
				// asInterface wraps the binder in the engine interface, and each get call below is
				// a remote call into the service.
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
					hsmHandler = engine.getHsmHandler();
					signHandler = engine.getSignHandler();
					taxControlHandle = engine.getTaxControlHandle();
					at88scXXHandler = engine.getAt88scXXHandler();
					at24cXXHandler = engine.getAt24cXXHandler();
					apnHandler = engine.getApnHandler();
					contactlessHandler = engine.getContactlessHandler();
					smHandler = engine.getSmHandler();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				// Setting the flag ends both the retry loop and the blocking wait in init.
				mConnectFlag = true;
			}
			// The callback runs outside the lock, on the main thread that delivers
			// ServiceConnection callbacks.
			if(mSdkStatue != null)
			{
				mSdkStatue.sdkInitSuccessed();
			}
		}
	};
	
	
}
