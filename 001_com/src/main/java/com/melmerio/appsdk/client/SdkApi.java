/*
 * SdkApi is a lazily created singleton that binds to a separate Android service, found by action
 * and package, and turns the returned binder into an SdkApiEngine. It then caches one handler per
 * device area fetched from that engine. init stores the context and callback and starts
 * bindSdkService, whose background loop retries the bind every 3 seconds until onServiceConnected
 * sets mConnectFlag or exit sets mUserCancle. onServiceConnected fills the handler fields under
 * syObjectForEngine and then reports success, while onServiceDisconnected clears them, reports
 * failure and rebinds unless the user cancelled. The getters hand out whatever is cached at that
 * moment.
 */
package com.melmerio.appsdk.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.melmerio.appsdk.api.authface.AuthFaceHandler;
import com.melmerio.appsdk.api.cards.At24cXXHandler;
import com.melmerio.appsdk.api.cards.At88scXXHandler;
import com.melmerio.appsdk.api.cards.ContactlessHandler;
import com.melmerio.appsdk.api.cards.DesfireHandler;
import com.melmerio.appsdk.api.cards.ICHandler;
import com.melmerio.appsdk.api.cards.MAGHandler;
import com.melmerio.appsdk.api.cards.PICCHandler;
import com.melmerio.appsdk.api.common.ApnHandler;
import com.melmerio.appsdk.api.common.CommHandler;
import com.melmerio.appsdk.api.devinform.DevinformHandler;
import com.melmerio.appsdk.api.engine.SdkApiEngine;
import com.melmerio.appsdk.api.finger.FingerHandler;
import com.melmerio.appsdk.api.fiscal.FiscalHandler;
import com.melmerio.appsdk.api.hsm.HsmHandler;
import com.melmerio.appsdk.api.lcd.LcdHandler;
import com.melmerio.appsdk.api.numkeyboard.NumKeyBoardHandler;
import com.melmerio.appsdk.api.ped.PedHandler;
import com.melmerio.appsdk.api.printer.PrinterHandler;
import com.melmerio.appsdk.api.rs232.Rs232Handler;
import com.melmerio.appsdk.api.scan.ScanHandler;
import com.melmerio.appsdk.api.sign.SignHandler;
import com.melmerio.appsdk.api.sm.SmHandler;
import com.melmerio.appsdk.api.system.SystemHandler;
import com.melmerio.appsdk.api.taxcontrol.TaxControlHandle;
import com.melmerio.appsdk.api.wifiprobe.WIFIProbeHandler;
import com.melmerio.trans.api.SystemApi;

public class SdkApi {
	private static String TAG = "SdkApi";  
	/**
	 * The single instance, created on the first getInstance call; init and exit write through this
	 * reference.
	 */
	private static SdkApi sdkApi = null;
	private boolean  isConnect = false;
	/**
	 * Set from the binder in onServiceConnected and cleared on disconnect and in exit; init reads
	 * it to decide whether a bind is needed.
	 */
	private SdkApiEngine engine = null;
	private Context mContext = null;
	/**
	 * Lock shared by the two connection callbacks and getEngine, so the engine and handler fields
	 * are replaced together.
	 */
	private Object syObjectForEngine = new Object();
	
	/**
	 * Handler fields stay null until onServiceConnected fetches them, and each one stays null if
	 * its own fetch throws.
	 */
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
	private AuthFaceHandler authFaceHandler = null;
	private NumKeyBoardHandler numkeyboardhandler = null;
    private DesfireHandler desfireHandler = null;


	/**
	 * True only after onServiceConnected has fetched every handler; it ends the retry loop and the
	 * wait in init, and disconnect and exit reset it.
	 */
	private boolean mConnectFlag = false;
	
	/**
	 * The caller's callback gets sdkInitFailed on each retry after the first and on a disconnect,
	 * and sdkInitSuccessed on connect or when init finds an engine already present.
	 */
	private ISdkStatue mSdkStatue = null;
	
	/**
	 * Set by exit and cleared by init; it stops the retry loop and prevents a rebind after a
	 * disconnect.
	 */
	private boolean mUserCancle = false; 
	
	/**
	 * Creates the instance on the first call and returns the same object on every later call.
	 */
	public static SdkApi getInstance(){
		if (sdkApi == null){
			sdkApi = new SdkApi();
		}
		return sdkApi;
	}
	private SdkApi(){
	}
	
	private void bindSdkService(){
		// Without a context there is nothing to bind with, and once connected a second loop is not
		// needed.
		if (mConnectFlag || mContext == null){//已经连接就退出
			return;
		}
        Log.i(TAG, "bindSdkService begin");
        // The retry loop runs on its own thread, so init returns without waiting for the service
        // unless it chooses to block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int cnt = 0;
                while (!mConnectFlag && !mUserCancle){
                	// The first pass reports nothing; each later pass means 3 seconds passed
                	// without a connection. For example, a connect at 7 s is preceded by passes at
                	// 0, 3 and 6 s, so sdkInitFailed fires twice.
                	if ((cnt > 0) && (mSdkStatue != null)){
                		mSdkStatue.sdkInitFailed();
                	}
                	cnt++;
                	Log.i(TAG,"bind Timer " + cnt);
            		// The intent names both action and package, making it explicit, as bindService
            		// requires on current Android.
            		Intent intent = new Intent();
            		intent.setAction("com.melmerio.appsdk.api.service");
            		intent.setPackage("com.melmerio.appsdk.api");
            		try{
            			if (mContext != null){
	            			// BIND_AUTO_CREATE starts the service if it is not running; the same
	            			// connect object is passed each time so exit can unbind it.
	            			mContext.bindService(intent, connect, Context.BIND_AUTO_CREATE);
            			}
            		}catch(Exception e){
            			e.printStackTrace();
            		}
            		try {
            			// Gap between bind attempts, and also the delay before the loop rechecks
            			// mConnectFlag.
            			Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
            	}
            }
        }).start();
	}
	
	//获取接口
	private SdkApiEngine getEngine(){
		// Returns the current engine, which may be null, and logs when it is; the lock only covers
		// the check.
		synchronized(syObjectForEngine) {
			if (engine==null) {
				Log.e(TAG,"engine is null");
			}
		}
		return engine;
	}
	 	
	/*******************************************************************************************/
	/* @brief : 系统初始化
	 * @param context 上下文
	 * @param sdkStatue 回调，状态
	 * @return 
	/********************************************************************************************/		
	public void init(Context context,ISdkStatue sdkStatue) {
		// Cleared first so an earlier exit does not stop the new retry loop or block rebinding.
		mUserCancle = false;
        sdkApi.mContext = context;
        mSdkStatue = sdkStatue;
        
        int cnt;
		//防止客户未连接  先启动service进行连接
		if (sdkApi.engine == null){
			// With no engine yet, binding starts; the connection result arrives later through
			// connect.
			sdkApi.bindSdkService();
			// Blocks only when there is no callback and the caller is off the main thread.
			// ServiceConnection callbacks are delivered on the main thread, so waiting there would
			// hold up the very callback being waited for.
			if(mSdkStatue == null && Looper.myLooper() != Looper.getMainLooper()){//如果回调为空 则等待连接成功  否则由回调通知
				cnt = 0;
	            // Polls every 100 ms and breaks once cnt passes 30, which is about 3.1 s. It
	            // returns even if still unconnected, so handlers may still be null afterwards.
	            while (!mConnectFlag) {
	            	SystemApi.Delay_Api(100);
	            	cnt++;
	            	if (cnt > 30){
	            		break;
	            	}
					Log.d(TAG, "Wait Server Connect " + cnt);
				}
			}
		}else{
			// The engine is already bound, so success is reported at once and no new bind starts.
			if(mSdkStatue != null){//如果回调为空 则等待连接成功  否则由回调通知
				mSdkStatue.sdkInitSuccessed();
			}
		}
		Log.d(TAG, "wait end");
	}
	
	/*******************************************************************************************/
	/* @brief : 系统退出接口
	 *  
	 * @return 
	/********************************************************************************************/	
	public void exit() {
		// Set before unbinding so the retry loop stops and no rebind follows.
		mUserCancle = true;
		if ( mContext!=null) {
			mContext.unbindService(connect);
		}
		// Clearing the engine and the flag lets a later init bind again from scratch.
		sdkApi.engine = null;
		mConnectFlag = false;
	}
	
	/**
	 * Each getter returns the cached handler: null before the connection completes, after a
	 * disconnect, or when that handler's fetch failed.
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
	public At88scXXHandler getAt88scXXHandler() {
		return at88scXXHandler;
	}
	public At24cXXHandler getAt24cXXHandler() {
		return at24cXXHandler;
	}
	public ApnHandler getApnHandler() {
		return apnHandler;
	}
	public ContactlessHandler getContactlessHandler() {
		return contactlessHandler;
	}
	public SmHandler getSmHandler() {
		return smHandler;
	}

	public WIFIProbeHandler getWifiProbeHandler() {
		return wifiProbeHandler;
	}
	public FingerHandler getFingerHandler() {
		return fingerHandler;
	}
	public FiscalHandler getFiscalHandler() {
		return fiscalHandler;
	}

	public AuthFaceHandler getAuthFaceHandler() {
		return authFaceHandler;
	}

	public NumKeyBoardHandler getNumKeyBoardHandler() {
		return numkeyboardhandler;
	}
    public DesfireHandler getDesfireHandler(){
        return desfireHandler;
    }

 
	/**
	 * One ServiceConnection object is shared by bindService and unbindService, and the unbind must
	 * use the same object that was bound.
	 */
	private ServiceConnection connect = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.e(TAG, "ServiceDisconnected");
			// Every field is cleared under the lock so no caller sees handlers from a dead engine
			// mixed with a reset flag.
			synchronized(syObjectForEngine) {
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
				authFaceHandler = null;
				numkeyboardhandler = null;
                desfireHandler = null;

				mConnectFlag = false;
			}
			
			// Failure is reported outside the lock, after all fields are cleared.
			if (mSdkStatue != null){
				mSdkStatue.sdkInitFailed();
			}
			if (!mUserCancle){
				//连接断开后再次监听服务   防止服务挂掉  常驻内存
				bindSdkService();
			}
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(TAG, "ServiceConnected");
			// The lock keeps getEngine from seeing the new engine while handler fetching is still
			// under way.
			synchronized(syObjectForEngine) {
				// asInterface wraps the binder as an SdkApiEngine proxy, so each get call below is
				// a call across processes.
				engine = SdkApiEngine.Stub.asInterface(service);
				// Each fetch has its own try block, so one handler that throws stays null while
				// the rest are still fetched.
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
				try{
                    at24cXXHandler = engine.getAt24cXXHandler();
                } catch (Exception e) {
                    com.melmerio.utils.Log.writeLog("at24cXXHandler Exception = " + e.getMessage());
                    e.printStackTrace();
                }
                try{
                    apnHandler = engine.getApnHandler();
                } catch (Exception e) {
                    com.melmerio.utils.Log.writeLog("apnHandler Exception = " + e.getMessage());
                    e.printStackTrace();
                }
                try{
                    contactlessHandler = engine.getContactlessHandler();
                } catch (Exception e) {
                    com.melmerio.utils.Log.writeLog("contactlessHandler Exception = " + e.getMessage());
                    e.printStackTrace();
                }
                try{
                    smHandler = engine.getSmHandler();
                } catch (Exception e) {
                    com.melmerio.utils.Log.writeLog("smHandler Exception = " + e.getMessage());
                    e.printStackTrace();
                }

                try{
                    wifiProbeHandler = engine.getWifiProbeHandler();
                } catch (Exception e) {
                    com.melmerio.utils.Log.writeLog("wifiProbeHandler Exception = " + e.getMessage());
                    e.printStackTrace();
                }
                try{
                    fingerHandler = engine.getFingerHandler();
                }catch(Exception e) {
                    com.melmerio.utils.Log.writeLog("fingerHandler Exception = " + e.getMessage());
                    e.printStackTrace();
                }
                try{
                    fiscalHandler = engine.getFiscalHandler();
                }catch(Exception e){
                    com.melmerio.utils.Log.writeLog("fiscalHandler Exception = "+ e.getMessage());
                    e.printStackTrace();
                }
                try{
                    authFaceHandler = engine.getAuthFaceHandler();
                }catch(Exception e) {
                    com.melmerio.utils.Log.writeLog("authFaceHandler Exception = " + e.getMessage());
                    e.printStackTrace();
                }
                try{
                    numkeyboardhandler = engine.getNumKeyBoardHandler();
                }catch(Exception e){
                    com.melmerio.utils.Log.writeLog("numkeyboardhandler Exception = " + e.getMessage());
                    e.printStackTrace();
                }

                try {
					desfireHandler = engine.getDesfireHandler();
				}catch(Exception e){
					com.melmerio.utils.Log.writeLog("desfireHandler Exception = " + e.getMessage());
					e.printStackTrace();
				}


				// Set last so init's wait and the retry loop end only once every fetch has been
				// attempted.
				mConnectFlag = true;
			}
			// Success is reported after the lock is released, even if some handler fetches failed.
			if (mSdkStatue != null){
				mSdkStatue.sdkInitSuccessed();
			}
		}
	};
	
}
