package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.melmerio.appsdk.api.interfaces.IScanResult;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.utils.ByteUtils;

/**
 * 
 * 因为扫描涉及到界面，所以我们在扫描开启的过程中，直接启用一个扫描界面，然后我们封装为一个 同步的接口，
 * 所以我们其它的界面都要等待我们扫描界面退出后，才能进行运算或者显示新的界面。
 * 
 * @brief 实现二维码扫描
 * <p>此模块提供二维码的扫描能力
 * 
 */
public class ScanApi {
	public static final String TAG = "ScanApi";
	/**
	 * @brief 二维码扫描选项字段
	 * <p> 
	 * 二维码扫描选项，调用方法：<br>
	 * Bundle bdl = new Bundle();<br>
	 * String[] tools = new String[]{"Custom 1"};<br>
	 * bdl.putInt(BDL_SCAN_TIMEOUTS, 30*1000); //设置扫描界面超时为30秒  如果为0，则不退出<br>
	 * <p> 
	 * 支持如下字段设置<br>
	 * BDL_SCAN_TOOLS 	表示扫描界面上加按钮<br>
	 * BDL_SCAN_TIMEOUTS 扫描的超时设置  0表示不超时<br>
	 * BDL_SCAN_LAYOUT_TYPES 扫描的界面的样式<br> 
	 * BDL_SCAN_LAYOUT_TITLE	扫描界面标题<br>
	 * BDL_SCAN_LAYOUT_ESCBTN_TEXT   取消键上面的文本，这个键一般是取消扫描，退出扫描界面用到的<br>
	 * BDL_SCAN_LAYOUT_ESCBTN_POSIT  取消键的显示位置<br>
	 * 
	 */
	public static final String BDL_SCAN_TOOLS = "scan_tools";
	public static final String BDL_SCAN_TIMEOUTS = "scan_timeouts";
	public static final String BDL_SCAN_LAYOUT_TYPES = "scan_layout_type";
	public static final String BDL_SCAN_LAYOUT_TITLE = "scan_layout_title"; 
	public static final String BDL_SCAN_LAYOUT_ESCBTN_TEXT = "scan_layout_escbtn_text";
	public static final String BDL_SCAN_LAYOUT_ESCBTN_POSIT = "scan_layout_escbtn_posit";
	public static final String BDL_SCAN_WIDTH = "scan_width";
	public static final String BDL_SCAN_HEIGHT = "scan_height";
	public static final String BDL_SCAN_LAYOUT_SUBTEXT = "scan_subtext";

	private static boolean mOpenFlag = false;

	private static IScanResult mScanCallback = null;
	
	public static volatile int SCANS_STATUS = 0;
	public static volatile String SCANS_DATA = null;
	public static int SCANS_NORMAL = 0;
	public static int SCANS_DONE = 1;
	public static int SCANS_CANCEL = 2;
	public static int SCANS_ERROR = 3;
	public static int SCANS_TIMEROUT = 4;
	
	/**
	 * The status and data fields are written on the binder thread and polled in ScanGetData_Api.
	 * They are volatile, so the polling thread sees the update.
	 */
	private static IScanResult.Stub theScanResult = new IScanResult.Stub() {
		@Override
		public void onScanSuccessed(String code) throws RemoteException {

			Log.d(TAG, "onScanSuccessed  code=" + code);

			if (mScanCallback != null) {
				mScanCallback.onScanSuccessed(code);
			}
			// The data is set before the status, so a poller that sees DONE reads this scan's code.
			SCANS_DATA = code;
			SCANS_STATUS = SCANS_DONE;
		}

		@Override
		public void onScanFailed(int errCode, String errMsg) throws RemoteException {

			Log.d(TAG, "errCode=" + errCode + ",errMsg=" + errMsg);

			if (mScanCallback != null) {
				mScanCallback.onScanFailed(errCode, errMsg);
			}
			// The raw error code becomes the status. An errCode of 0 equals SCANS_NORMAL, which
			// keeps ScanGetData_Api waiting.
			SCANS_STATUS = errCode;
		}
	};


	/**
	 * 扫描模块打开
	 * 
	 * @param[in] bdl
	 * @param[in] callback
	 */
	public static int ScanOpen_Api(Bundle bdl, IScanResult callback) {

		int ret = 1;
		mScanCallback = callback;
		// The status is reset before the remote open, so a result from a previous scan cannot end
		// the new wait early.
		SCANS_STATUS = SCANS_NORMAL;
		try {
			ret = SdkApi.getInstance().getScanHandler().ScanOpen_Api(bdl, theScanResult);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 扫描模块关闭
	 */
	public static int ScanClose_Api() {
		int ret = 1;
		mScanCallback = null;
		SCANS_STATUS = SCANS_NORMAL;
		try {
			ret = SdkApi.getInstance().getScanHandler().ScanClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int ScanGetData_Api(byte[] BarCodeOut) {
		int iRet = 0;

		// wait until the scan callback reports a result
		while (SCANS_STATUS==SCANS_NORMAL) 
		{
			SystemApi.Delay_Api(50);
		}
		
		if (SCANS_STATUS == SCANS_DONE)
		{
			iRet = 0;
			ByteUtils.strcpy(BarCodeOut, SCANS_DATA);
		} else if (SCANS_STATUS == SCANS_TIMEROUT) {
			iRet = -1;
		}else if (SCANS_STATUS == SCANS_CANCEL) {
			// A cancel is reported as 123.
			iRet = 123;
		} else {
			iRet = SCANS_STATUS;
		}
		return iRet;
	}
}
