/*
 * Runs a scan through the SDK scan handler and turns its callback into a blocking result.
 * ScanOpen_Api stores the caller's listener, resets SCANS_STATUS to SCANS_NORMAL and hands the
 * handler the private stub theScanResult. The stub forwards each result to that listener, then
 * writes the volatile static fields SCANS_DATA and SCANS_STATUS, which ScanGetData_Api polls.
 * ScanClose_Api drops the listener and resets the status again.
 */
package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.melmerio.appsdk.api.interfaces.IScanResult;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.utils.ByteUtils;

public class ScanApi {
	
	public  static final String TAG = "ScanApi"; 
	/**
	 * 使用哪个扫码软件 int
	 */
	public static final  String BDL_SCAN_TOOLS = "scan_tools";
	/**
	 * 扫码超时 int
	 */
	public static final  String BDL_SCAN_TIMEOUTS = "scan_timeouts";
	
	/**
	 * 扫码窗口显示类型 int
	 */
	public static final String BDL_SCAN_LAYOUT_TYPES = "scan_layout_type";
	/**
	 * 扫码窗口显示类型 String 调用普通窗口时的标题
	 */
	public static final String BDL_SCAN_LAYOUT_TITLE = "scan_layout_title";
	/**
	 * 扫码窗口显示类型 String 调用普通窗口时的取消按钮
	 */
	public static final String BDL_SCAN_LAYOUT_ESCBTN_TEXT = "scan_layout_escbtn_text";
	/**
	 * 扫码窗口显示类型 int 调用普通窗口时的取消按钮位置
	 */
	public static final String BDL_SCAN_LAYOUT_ESCBTN_POSIT = "scan_layout_escbtn_posit";
	/**
	 * 扫码预览窗口大小宽 int
	 */
	public static final String BDL_SCAN_WIDTH = "scan_width";
	
	/**
	 * 扫码预览窗口大小高 int
	 */
	public static final String BDL_SCAN_HEIGHT = "scan_height";
	/**
	 * 扫码窗口显示的消息 String 调用普通窗口时的Hint
	 */
	public static final String BDL_SCAN_LAYOUT_SUBTEXT = "scan_subtext";
	
	/**
	 * 扫码界面是否可以手动输入二维码
	 */
	public static final String BDL_SCAN_CANINPUT = "can_input_barcode";
	
	public static final String BDL_SCAN_DIALOGTITLE = "title_text";
	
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
	 * 打开扫码软件
	 * 
	 * @param bundle
	 *            :设置参数 可使用BDL_SCAN_TOOLS，BDL_SCAN_TIMEOUTS常量
	 * @param scanCallback
	 *            回调监听 可参考 {@link IScanResult}
	 * @return 返回值
	 */
	public static int ScanOpen_Api(Bundle bundle, IScanResult scanCallback) {
		int ret = 1;
		mScanCallback = scanCallback;
		// Resetting before the remote call clears any earlier outcome, so a later ScanGetData_Api
		// waits for this scan instead of returning the old result at once.
		SCANS_STATUS = SCANS_NORMAL;
		try {
			ret = SdkApi.getInstance().getScanHandler()
					.ScanOpen_Api(bundle,theScanResult);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * 关闭扫码软件
	 * 
	 * @return 返回值
	 */
	public static int ScanClose_Api() {
		int ret = 1;
		mScanCallback = null;
		SCANS_STATUS= SCANS_NORMAL;
		try {
			ret = SdkApi.getInstance().getScanHandler()
					.ScanClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * 等待并获取扫码数据
	 * 
	 * @param barCodeOut
	 *            :返回的扫码数据
	 * @return 0：成功  -1：超时  123：取消
	 */
	public static int ScanGetData_Api(byte[] barCodeOut) {
		int ret = 0;
		// Sleeps in 50 ms steps until a callback moves the status off SCANS_NORMAL; with no scan
		// open nothing changes it, and an onScanFailed with errCode 0 also leaves it waiting.
		while(SCANS_STATUS==SCANS_NORMAL){
			SystemApi.Delay_Api(50);
		}
			// SCANS_DONE gives 0 and copies SCANS_DATA into barCodeOut, SCANS_TIMEROUT (4) gives
			// -1, SCANS_CANCEL (2) gives 123, and any other value, such as errCode 7 from
			// onScanFailed, is returned unchanged.
			if(SCANS_STATUS ==SCANS_DONE){
				ret = 0;
				ByteUtils.strcpy(barCodeOut,SCANS_DATA);
			}else if(SCANS_STATUS ==SCANS_TIMEROUT){
				ret = -1;
			}else if(SCANS_STATUS ==SCANS_CANCEL){
				ret = 123;
			}else{
				ret = SCANS_STATUS;
			}
		return ret;
	}
	/**
	 * The handler always gets this stub, not the caller's listener, so every result updates the
	 * shared fields even when no listener was given.
	 */
	private static IScanResult.Stub theScanResult = new IScanResult.Stub() {

		@Override
		public void onScanSuccessed(String code) throws RemoteException {
			Log.d(TAG, "onScanSuccessed  code="+code);
			// The caller's listener runs before SCANS_DATA is set; the data is assigned before
			// the status says done.
			if (mScanCallback != null)mScanCallback.onScanSuccessed(code);
			SCANS_DATA = code;
			SCANS_STATUS = SCANS_DONE;
		}

		@Override
		public void onScanFailed(int errCode, String errMsg)
				throws RemoteException {
			Log.d(TAG, "errCode="+errCode+",errMsg="+errMsg);

			if (mScanCallback != null)mScanCallback.onScanFailed(errCode, errMsg);
			SCANS_STATUS = errCode;
		}

	};
}
