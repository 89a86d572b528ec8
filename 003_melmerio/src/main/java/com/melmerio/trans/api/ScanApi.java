/*
 * Lets callers run a scan on a remote scan handler reached through SdkApi, and turns its
 * asynchronous callbacks into a status that can be polled. ScanOpen_Api stores the caller's
 * listener, resets the status and hands the shared stub theScanResult to the handler. The stub
 * forwards each event to that listener and records the outcome in the static SCANS_DATA and
 * SCANS_STATUS fields. ScanGetData_Api blocks by polling those fields, so it only returns after
 * ScanOpen_Api has started a scan that later reports success or failure. All state is static, so
 * every caller shares one listener and one status.
 */
package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.melmerio.appsdk.api.interfaces.IScanResult;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.utils.ByteUtils;

public class ScanApi {
	
	public static final String TAG="ScanApi";
	public static final String BDL_SCAN_TOOLS = "scan_tools";     //是否使用手电筒
	public static final String BDL_SCAN_TIMEOUTS = "scan_timeouts"; //扫描超时时间
	public static final String BDL_SCAN_FlASH = "scan_flash";     //手电筒的亮度
	public static final String BDL_SCAN_BUZZER = "scan_buzzer";   //蜂鸣器的频率 
	public static final String BDL_SCAN_VIBRATE = "scan_vibrate";   //震动频率
	public static final String BDL_SCAN_CAMERA_FORE = "scan_camera_fore";   //打开前置摄像头
	public static final String BDL_SCAN_LAYOUT_TYPES = "scan_layout_type"; //设置扫描的标题类型
	public static final String BDL_SCAN_LAYOUT_TITLE = "scan_layout_title"; //设置扫描自定义标题
	public static final String BDL_SCAN_LAYOUT_ESCBTN_TEXT = "scan_layout_escbtn_text";
	public static final String BDL_SCAN_LAYOUT_ESCBTN_POSIT = "scan_layout_escbtn_posit";
	public static final String BDL_SCAN_WIDTH = "scan_width";   //设置扫描的宽度
	public static final String BDL_SCAN_HEIGHT = "scan_height"; //设置扫描的高度
	public static final String BDL_SCAN_LAYOUT_SUBTEXT = "scan_subtext";   //设置提示语
	public static final String BDL_SCAN_TOGGLE_ON = "scan_toggle_no"; // 手电筒默认打开
	public static final String BDL_SCAN_MODE = "scan_mode";        //设置扫描模式
	public static final String BDL_SCAN_ONESHOT = "scan_oneshot";    //单次识别 一般传True
	public static final String BDL_SCAN_CANINPUT = "can_input_barcode"; //是否可以监听输入条码  是否允许连扫功能      一般传false
	public static final String BDL_SCAN_DIALOGTITLE = "title_text"; //返回提示语
	public static final String BDL_SCAN_MULTTIME = "scan_multime"; //扫描次数
	public static final String BDL_SCAN_TIME_INTERVAL = "scan_time_interval"; //时间间隔
	public static final String BDL_SCAN_DETEC = "scan_Detec";
	public static final String BDL_SCAN_MAXTHRESHOLD = "scan_MaxThreshold";
	public static final String BDL_SCAN_RERIOD = "scan_Period";
	public static final String BDL_SCAN_CUSTOM_TITLEBAR_COLOR="scan_custom_title_bgcolor";//自定义标题栏颜色
	public static final String BDL_SCAN_CUSTOM_TITLE_SIZE = "scan_custom_title_size";//设置标题字体大小
	public static final String BDL_SCAN_CUSTOM_TITLE_COLOR = "scan_custom_title_color";//设置标题字体颜色
	public static final String BDL_SCAN_CUSTOM_TITLE_FONT = "scan_custom_title_font";//设置标题字体类型
	public static final String BDL_SCAN_CUSTOM_SUM = "scan_custom_sum";//设置提示语
	public static final String BDL_SCAN_CUSTOM_SUM_SIZE = "scan_custom_sum_size";//设置提示字体大小
	public static final String BDL_SCAN_CUSTOM_SUM_COLOR= "scan_custom_sum_color";//设置提示语字体颜色
	public static final String BDL_SCAN_CUSTOM_SUM_FONT = "scan_custom_sum_font";//设置提示语字体类型
	public static final String BDL_SCAN_CUSTOM_WARM_SIZE = "scan_custom_warm_size";//设置提示语字体大小
	public static final String BDL_SCAN_CUSTOM_WARM_COLOR ="scan_custom_warm_color";//设置提示语字体颜色
	public static final String BDL_SCAN_CUSTOM_WARM_FONT = "scan_custom_warm_font";//设置提示语字体类型
	public static final String BDL_SCAN_CUSTOM_BTNTEXT = "scan_custom_btntext";//设置显示按钮文字
	public static final String BDL_SCAN_CUSTOM_BTNTEXT_SIZE = "scan_custom_btntext_size";//设置显示按钮文字大小
	public static final String BDL_SCAN_CUSTOM_BTNTEXT_COLOR = "scan_custom_btntext_color";//设置按钮文字颜色
	public static final String BDL_SCAN_CUSTOM_BTNTEXT_FONT = "scan_custom_btntext_font";//设置按钮文字字体;
	public static final String BDL_SCAN_CUSTOM_BUTTON_SHOW = "scan_custom_button_show";//是否显示按钮
	public static final String BDL_SCAN_CUSTOM_TARGET_ACTIVITY = "scan_custom_target_activity";//扫描要跳转的自定界面
	public static final String BDL_SCAN_CODE_MODE = "scan_barcode_mode";//扫描识别码 过滤
	public static final int BDL_SCAN_CODE_ALL = 0; //全部
	public static final int BDL_SCAN_CODE_ONLY_BARCODE = 1;//条形码
	public static final int BDL_SCAN_CODE_ONLY_QRCODE = 2;//二维码
	public static final int BDL_SCAN_CODE_COMMON = 3;
	private static boolean mOpenFlag = false;
	/**
	 * Caller's listener, set by ScanOpen_Api and cleared by ScanClose_Api; while it is null,
	 * events are only recorded in the status fields.
	 */
	private static IScanResult mScanCallback = null;

	
	/**
	 * Written on the binder callback thread and read by the polling loop in ScanGetData_Api;
	 * volatile makes the callback's write visible to that loop.
	 */
	public static volatile int SCANS_STATUS  = 0;
	public static String SCANS_DATA = null;
    /**
     * onScanFailed stores the remote errCode directly, so CANCEL, ERROR and TIMEROUT only match
     * when the handler reports exactly those numbers.
     */
    public static int SCANS_NORMAL  = 0;
    public static int SCANS_DONE  = 1;
    public static int SCANS_CANCEL = 2;
    public static int SCANS_ERROR = 3;
    public static int SCANS_TIMEROUT = 4;

	/**
	 * The same stub is registered on every open and forwards to whichever mScanCallback is current
	 * when an event arrives.
	 */
	private static IScanResult.Stub theScanResult = new IScanResult.Stub(){

		@Override
		public void onScanSuccessed(String code) throws RemoteException {
			Log.d(TAG, "onScanSuccessed  code="+code);
			if(mScanCallback != null){
				mScanCallback.onScanSuccessed(code);
			}
	        // Status is set after the data-independent forward; SCANS_DATA is written before
	        // SCANS_STATUS, so a poller that sees DONE reads the current code.
	        SCANS_DATA = code;
	        SCANS_STATUS = SCANS_DONE;
		}

		@Override
		public void onScanFailed(int errCode, String errMsg) throws RemoteException {
			Log.d(TAG, "errCode="+errCode+",errMsg="+errMsg);
			if(mScanCallback != null){
				mScanCallback.onScanFailed(errCode, errMsg);
			}
	        // The raw code drives ScanGetData_Api: for example errCode 4 equals SCANS_TIMEROUT and
	        // yields -1, errCode 2 yields 123, and any other code is returned as is.
	        SCANS_STATUS = errCode;
		}

		@Override
		public void onButtonClick(String btnTxt) throws RemoteException {
			// A button press leaves SCANS_STATUS unchanged, so a pending ScanGetData_Api keeps
			// waiting.
			if(mScanCallback != null){
				mScanCallback.onButtonClick(btnTxt);
			}
		}
	};
	
	/**
	 * 扫描模块:打开扫描头
	 * @param bundle 扫描参数
	 * @param callback 扫描结果回调函数
	 * @return 0:成功;其他,失败
	 */
	public static int ScanOpen_Api(Bundle bundle, IScanResult callback){
		// Starts at 1 so a RemoteException reports failure.
		int ret = 1;
		// The listener and the reset status are set before the remote open, so an event that
		// arrives during the call is neither missed nor overwritten by the reset.
		mScanCallback = callback;
		SCANS_STATUS = SCANS_NORMAL;
		try {
			ret = SdkApi.getInstance().getScanHandler().ScanOpen_Api(bundle,theScanResult);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 扫描模块:关闭扫描头
	 * @return 0:成功;其他,失败 
	 */
	public static int ScanClose_Api(){
		int ret = 1;
		// Clearing first means any event that arrives during or after the close is only recorded,
		// not forwarded.
		mScanCallback = null;
		SCANS_STATUS = SCANS_NORMAL;
		try {
			ret = SdkApi.getInstance().getScanHandler().ScanClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;	}
	
	/**
	 * 扫描模块:获取条码结果
	 * @param barCodeOut 条码结果
	 * @return 0:成功;其他,失败
	 */
	public static int ScanGetData_Api(byte[] barCodeOut){
		int ret = 0;
		// There is no bound of its own here; setting the status back to NORMAL, as ScanClose_Api
		// does, keeps the loop waiting.
		while(SCANS_STATUS == SCANS_NORMAL)
			SystemApi.Delay_Api(50);
		// Any status other than DONE, TIMEROUT or CANCEL is returned as the error code, with
		// barCodeOut untouched.
		if(SCANS_STATUS == SCANS_DONE)
		{
			ret = 0;
			// The status is not reset after the read, so a second call returns the same code at
			// once until the next open or close.
			ByteUtils.strcpy(barCodeOut, SCANS_DATA);
		}
		else if(SCANS_STATUS == SCANS_TIMEROUT)
			ret = -1;
		else if(SCANS_STATUS == SCANS_CANCEL)
			ret = 123;
		else
			ret = SCANS_STATUS;
		return ret;
	}
}
