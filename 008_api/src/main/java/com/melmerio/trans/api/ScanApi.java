/*
 * Bridges the SDK's barcode scanner to a blocking, poll-based interface. ScanOpen_Api stores the
 * caller's callback, resets the shared status and registers one fixed Binder stub with the scan
 * handler. That stub forwards every event to the caller's callback and records the outcome in the
 * static SCANS_STATUS and SCANS_DATA. ScanGetData_Api then sleeps in 50 ms steps until the status
 * leaves SCANS_NORMAL and maps it to a return code. ScanOpen_Api must come first. Otherwise
 * nothing registered can change the status, and the polling loop never ends.
 */
package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.melmerio.appsdk.api.interfaces.IScanResult;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.utils.ByteUtils;

public class ScanApi {
	public static final String TAG = "ScanApi";
	public static final String BDL_SCAN_TOOLS = "scan_tools";
	public static final String BDL_SCAN_TIMEOUTS = "scan_timeouts";
	public static final String BDL_SCAN_FlASH = "scan_flash";
	public static final String BDL_SCAN_BUZZER = "scan_buzzer";
	public static final String BDL_SCAN_VIBRATE = "scan_vibrate";
	public static final String BDL_SCAN_CAMERA_FORE = "scan_camera_fore";
	public static final String BDL_SCAN_LAYOUT_TYPES = "scan_layout_type";
	public static final String BDL_SCAN_LAYOUT_TITLE = "scan_layout_title";
	public static final String BDL_SCAN_LAYOUT_ESCBTN_TEXT = "scan_layout_escbtn_text";
	public static final String BDL_SCAN_LAYOUT_ESCBTN_POSIT = "scan_layout_escbtn_posit";
	public static final String BDL_SCAN_WIDTH = "scan_width";
	public static final String BDL_SCAN_HEIGHT = "scan_height";
	public static final String BDL_SCAN_LAYOUT_SUBTEXT = "scan_subtext";
	public static final String BDL_SCAN_TOGGLE_ON = "scan_toggle_no";
	public static final String BDL_SCAN_MODE = "scan_mode";
	public static final String BDL_SCAN_ONESHOT = "scan_oneshot";
	public static final String BDL_SCAN_CANINPUT = "can_input_barcode";
	public static final String BDL_SCAN_DIALOGTITLE = "title_text";
	
	public static final String BDL_SCAN_MULTTIME = "scan_multime";
	
	public static final String BDL_SCAN_TIME_INTERVAL = "scan_time_interval";
	
	public static final String BDL_SCAN_CUSTOM_TITLEBAR_COLOR = "scan_custom_title_bgcolor";
	public static final String BDL_SCAN_CUSTOM_TITLE_SIZE = "scan_custom_title_size";
	public static final String BDL_SCAN_CUSTOM_TITLE_COLOR = "scan_custom_title_color";
	public static final String BDL_SCAN_CUSTOM_TITLE_FONT = "scan_custom_title_font";
	public static final String BDL_SCAN_CUSTOM_SUM = "scan_custom_sum";
	public static final String BDL_SCAN_CUSTOM_SUM_SIZE = "scan_custom_sum_size";
	
	public static final String BDL_SCAN_CUSTOM_SUM_COLOR = "scan_custom_sum_color";
	
	public static final String BDL_SCAN_CUSTOM_SUM_FONT = "scan_custom_sum_font";
	
	public static final String BDL_SCAN_CUSTOM_WARM_SIZE = "scan_custom_warm_size";
	public static final String BDL_SCAN_CUSTOM_WARM_COLOR = "scan_custom_warm_color";
	
	public static final String BDL_SCAN_CUSTOM_WARM_FONT = "scan_custom_warm_font";
	
	public static final String BDL_SCAN_CUSTOM_BTNTEXT = "scan_custom_btntext";
	public static final String BDL_SCAN_CUSTOM_BTNTEXT_SIZE = "scan_custom_btntext_size";
	public static final String BDL_SCAN_CUSTOM_BTNTEXT_COLOR = "scan_custom_btntext_color";
	
	public static final String BDL_SCAN_CUSTOM_BTNTEXT_FONT = "scan_custom_btntext_font";
	public static final String BDL_SCAN_CUSTOM_BUTTON_SHOW = "scan_custom_button_show";
	public static final String BDL_SCAN_CUSTOM_TARGET_ACTIVITY = "scan_custom_target_activity";
	private static boolean mOpenFlag = false;
	/**
	 * The caller's listener. ScanOpen_Api sets it and ScanClose_Api clears it. The stub forwards
	 * each event only while it is non-null.
	 */
	private static IScanResult mScanCallback = null;
	/**
	 * Declared volatile so the polling loop sees writes made by the stub's callbacks, which Binder
	 * delivers on its own threads.
	 */
	public static volatile int SCANS_STATUS = 0x00;
	public static String SCANS_DATA = null;
	public static int SCANS_NORMAL  = 0x00;
	public static int SCANS_DONE  = 0x01;
	public static int SCANS_CANCEL  = 0x02;
	public static int SCANS_ERROR  = 0x03;
	public static int SCANS_TIMEROUT  = 0x04;
	private static IScanResult.Stub theScanResult = new IScanResult.Stub() {

		@Override
		public void onScanSuccessed(String code) throws RemoteException {
			Log.d(TAG,"onScanSuccessed  code="+code);
			if(mScanCallback!=null)
				mScanCallback.onScanSuccessed(code);
			// The data is stored before the volatile status write. A thread that reads SCANS_DONE
			// through SCANS_STATUS is therefore guaranteed to see this code too.
			SCANS_DATA = code;
			SCANS_STATUS = SCANS_DONE;
			
		}

		@Override
		public void onScanFailed(int errCode, String errMsg)
				throws RemoteException {
			Log.d(TAG,"errCode="+errCode+",errMsg="+errMsg);
			if(mScanCallback!=null)
				mScanCallback.onScanFailed(errCode,errMsg);
			// The raw errCode is stored as the status. Only values equal to SCANS_TIMEROUT or
			// SCANS_CANCEL get mapped results in ScanGetData_Api; any other non-zero value is
			// returned as is without copying data. An errCode of 0 keeps ScanGetData_Api polling.
			SCANS_STATUS = errCode;
		}

		@Override
		public void onButtonClick(String msg) throws RemoteException {
			if(mScanCallback!=null)
				mScanCallback.onButtonClick(msg);
			
		}
	};
	public static int ScanOpen_Api( Bundle bundle,IScanResult scanCallback ) {
		int ret = 1;
		// The callback and status are set before the remote open. This way an event arriving
		// during the open is delivered, and is not wiped by a later reset.
		mScanCallback = scanCallback;
		SCANS_STATUS = SCANS_NORMAL;
		try {
			 // ret keeps 1 if the remote call throws.
			 ret = SdkApi.getInstance().getScanHandler().ScanOpen_Api
					( bundle, theScanResult );
			 
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static int ScanClose_Api() {
		int ret = 1;
		// Clearing the callback stops any further stub events from reaching the old listener.
		// Resetting the status makes a later ScanGetData_Api wait again.
		mScanCallback = null;
		SCANS_STATUS = SCANS_NORMAL;
		try {
			ret = SdkApi.getInstance().getScanHandler().ScanClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * This method has no timeout of its own. It blocks until a stub callback writes a non-zero
	 * status, so a zero errCode from onScanFailed keeps it waiting.
	 */
	public static int ScanGetData_Api( byte[] barCodeOut ) {
		int ret = 0;
		while ( SCANS_STATUS == SCANS_NORMAL) {
			SystemApi.Delay_Api(50);
		}
		// The status is not reset here. Repeated calls return the same result until ScanOpen_Api
		// or ScanClose_Api resets it.
		if ( SCANS_STATUS == SCANS_DONE){
			ret = 0;
			ByteUtils.strcpy(barCodeOut, SCANS_DATA);
		}else if( SCANS_STATUS == SCANS_TIMEROUT){
			// The status is mapped to a return code. For example, status 4 gives -1, status 2
			// gives 123, and an errCode of 7 is returned as 7 with barCodeOut left as it was.
			ret = -1;
		}else if( SCANS_STATUS == SCANS_CANCEL){
			ret = 123;
		}else{
			ret = SCANS_STATUS;
		}
		return ret;
	}


}
