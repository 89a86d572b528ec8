/*
 * Static facade for POS terminal system functions. Most methods make one call on the remote
 * handler from SdkApi.getInstance().getSystemHandler() and turn a RemoteException into a fixed
 * fallback value; the group at the end wraps it in a RuntimeException instead. SystemInit_Api sets
 * up the shared state the rest reads: the SDK binding, the Context in mContext and
 * GlobalConstants.CurAppDir, which the logging, file-format and traffic-statistics code later
 * depend on. The logic kept locally covers BCD date and time packing, millisecond timers, a serial
 * protocol that receives a PIN pad serial number, an INI-style environment file read and written
 * through FileApi, and per-app network usage built from NetworkStatsManager and PackageManager.
 */
package com.melmerio.trans.api;

import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.melmerio.appsdk.api.interfaces.IApkInstallResultAIDL;
import com.melmerio.appsdk.api.interfaces.IApkUnInstallResultAIDL;
import com.melmerio.appsdk.api.interfaces.ISystemUpdate;
import com.melmerio.appsdk.api.struct.AidlTrafficStats;
import com.melmerio.appsdk.client.ISdkStatue;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.base.interfaces.EventCallback;
import com.melmerio.base.interfaces.ISystemOper;
import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.trans.api.struct.DateUser;
import com.melmerio.trans.api.struct.TCpoint;
import com.melmerio.trans.api.struct.TimeUser;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.TrafficInfos;

import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
	* 系统管理 */
public class SystemApi { 
	
	private static SoundPool soundPool;
	/**
	 * Set by SystemInit_Api and SetContext. getTotalDataTraffic_Api, getAllAppDataTraffic_Api,
	 * getInternetTrafficInfos and the usage-permission helpers dereference it, so one of those
	 * setters has to run first.
	 */
	private static Context mContext;
	/**
	 * GetVersion_Api writes this value into its output. GetAllVersion_Api puts the same literal
	 * under "APICORE_VER", so the two must be changed together.
	 */
	private static final String APICORE_VERSION = "V0000C221120300";
	
	/**
	 * 接口名称:	getSmartPosID<br>
	 * 接口说明:<br>
	 * 获取终端序列号
	 * @param buffer[out]--终端序列号
	 * @return 成功:0
	 * 		失败:其它值
	 */
	public static int getSmartPosID(byte[] buffer){
		return getSmartPosID_Api(buffer);
	}
	
	/**
	 * 接口名称:	getSmartPosID_Api<br>
	 * 接口说明:<br>
	 * 获取终端序列号
	 * @param buffer[out]--终端序列号
	 * @return 成功:0
	 * 		失败:其它值，服务调用异常时为-2
	 */
	public static int getSmartPosID_Api(byte[] buffer){
		int ret = -2;
		try {
			ret = SdkApi.getInstance().getSystemHandler().getSmartPosID(buffer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 接口名称:	setSmartPosID<br>
	 * 接口说明:<br>
	 * 设置终端序列号
	 * @param data[in]--终端序列号
	 * @return 
	 *      0:设置成功
	 * 		其它:设置失败	
	 */
	public static int setSmartPosID(byte[] data){
		return setSmartPosID_Api(data);
	}
	
	/**
	 * 接口名称:	setSmartPosID_Api<br>
	 * 接口说明:<br>
	 * 设置终端序列号
	 * @param data[in]--终端序列号
	 * @return 
	 *      0:设置成功
	 * 		其它:设置失败，服务调用异常时为-2	
	 */
	public static int setSmartPosID_Api(byte[] data){
		int ret = -2;
		try {
			ret = SdkApi.getInstance().getSystemHandler().setSmartPosID(data);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static int ReadAppInfo_Api(int AppNo, byte[] ai)
	{
		return 1;
	}

	public static int RunApp_Api(int AppNo)
	{
		return 1;
	}

	/**
	 * Re-derives CurAppDir from argr the same way the public overload does, then passes argc and
	 * argr to JFun.SystemInit_jni. It returns 0 in every case and does not look at the native
	 * call.
	 */
	private static int SystemInit_Api(int argc, byte[] argr)
	{
		GlobalConstants.CurAppDir = CommonConvert.BytesToString(argr);
		if ((null != GlobalConstants.CurAppDir) || !("".equals(GlobalConstants.CurAppDir))) {
			//去掉路径前后的空格
			GlobalConstants.CurAppDir = GlobalConstants.CurAppDir.trim();
		}
		// The native init receives the raw argr bytes, not the trimmed CurAppDir string.
		JFun.SystemInit_jni(argc, argr);
		return 0;
	}
	/** 
	 * 接口名称:	SystemInit_Api<br>
	 * 接口说明:<br>
	 * 系统初始化  注: 项目路径最后不要带"/";
	 * @param 	argc[in]--命令参数个数<br>
	 * 			argr[in]--命令参数字符串<br>返回值类型:<br>
	 * 			成功:0<br>
	 * 			失败:other<br>
	 */
	public static int SystemInit_Api(int argc, byte[] argr, Context context)
	{
		return SystemInit_Api(argc, argr, context, null);
	}
	/**
	 * The order of these steps matters. The SDK is bound with the application context, and the
	 * caller's Context is stored in AppContext.Context and mContext. CurAppDir is then parsed from
	 * argr, and a context that implements EventCallback becomes AppContext.EventCall. Wireless
	 * comms are set up next, and SetContext starts file logging with CurAppDir, so CurAppDir has
	 * to be set before that call. The private overload runs last and supplies the return value.
	 * sdkStatue may be null, which is what the three-argument overload passes.
	 */
	public static int SystemInit_Api(int argc, byte[] argr, Context context, ISdkStatue sdkStatue)
	{
		//初始化api
		SdkApi.getInstance().init(context.getApplicationContext(),sdkStatue);
		
		// AppContext.Context keeps the Context exactly as passed, possibly an Activity; only the
		// SDK receives getApplicationContext().
		AppContext.Context=context;
		mContext=context;
		
		//应用路径由argr传入
		GlobalConstants.CurAppDir = CommonConvert.BytesToString(argr);
		if ((null != GlobalConstants.CurAppDir) || !("".equals(GlobalConstants.CurAppDir))) {
			//去掉路径前后的空格
			GlobalConstants.CurAppDir = GlobalConstants.CurAppDir.trim();
		}

		//判断主应用类是否继承于EventCallback
		if(context instanceof EventCallback) {
			//强制转换并赋值给全局的回调接口对象
			AppContext.EventCall = (EventCallback)context;
		}
		//初始化无线通讯
		CommApi.initWlsComm();
		//保存当前上下文
		SetContext(context);
		return SystemInit_Api(argc, argr);
	}
	/**
	 * 
	* @Title: IsServicsBinded    是否绑定服务，如果返回的是false，说明服务已经被意外终止
	* @return boolean    返回类型
	 */
	public static boolean IsServicsBinded(){
		// Reads the static flag kept by SdkApi; SystemExit_Api forces it to false.
		return SdkApi.isServicesBinded;
	}
	/**
	 * 接口名称:	SetTime_Api  
	 * 接口说明:<br>
	 * 设置终端日期时间 ;格式见 DateUser 与 TimeUser
	 * @param	Dt[in]--系统日期<br>
	 * @param	Tm[in]--系统时间<br>
	 * 返回值类型:<br>
	 * 成功:0<br>
	 * 失败:other<br>
	 * 		 	ERROR_SYSTEM_INVALIDPARAM 	0x00EE //参数错误
	 * return 0:成功，1：失败，other 特殊错误值
	 */
	public static int SetTime_Api(DateUser Dt, TimeUser Tm)
	{
		// Ret starts at 1, so a RemoteException from the service reports failure. A null argument
		// returns 0xEE, and any field out of range returns 1.
		int Ret = 1;
		// Seven-byte BCD buffer: two bytes of year, then one byte each for month, day, hour,
		// minute and second. bcdtem is the scratch output for each MathsApi.LongToBcd_Api call.
		byte[] bcdtime = new byte[7];
		byte[] bcdtem = new byte[2];
		if ((Dt == null) || (Tm == null)) {
			return 0xEE;
		}
		
		if ((Dt.getYear() < 2000) || (Dt.getYear() > 2049)) {	// 2000-2049
			return 1;
		}
		if ((Dt.getMon() > 12) || (Dt.getMon() <= 0)) {
			return 1;
		}
		// The day is checked only against 1..31, so a date such as 31 February passes here and is
		// left to the service to handle.
		if ((Dt.getDay() > 31) || (Dt.getDay() <= 0)) {
			return 1;
		}
		// The day of week accepts 0..7 but is only range-checked; it is not part of the packed
		// time sent to the service.
		if ((Dt.getDow() > 7) || (Dt.getDow() < 0)) {
			return 1;
		}
		if ((Tm.getHour() > 23) || (Tm.getHour() < 0)) {
			return 1;
		}
		if ((Tm.getMin() > 59) || (Tm.getMin() < 0)) {
			return 1;
		}
		if ((Tm.getSec() > 59) || (Tm.getSec() < 0)) {
			return 1;
		}
		
		// Each field is packed as BCD at a fixed offset, so 14:07:09 gives the bytes 0x14, 0x07
		// and 0x09 at offsets 4 to 6.
		MathsApi.LongToBcd_Api(bcdtem, Dt.getYear(), 2);
		ByteUtils.memcpy(bcdtime, 0, bcdtem, 0, 2);		
		MathsApi.LongToBcd_Api(bcdtem, Dt.getMon(), 1);
		ByteUtils.memcpy(bcdtime, 2, bcdtem, 0, 1);		
		MathsApi.LongToBcd_Api(bcdtem, Dt.getDay(), 1);
		ByteUtils.memcpy(bcdtime, 3, bcdtem, 0, 1);		
		MathsApi.LongToBcd_Api(bcdtem, Tm.getHour(), 1);
		ByteUtils.memcpy(bcdtime, 4, bcdtem, 0, 1);		
		MathsApi.LongToBcd_Api(bcdtem, Tm.getMin(), 1);
		ByteUtils.memcpy(bcdtime, 5, bcdtem, 0, 1);		
		MathsApi.LongToBcd_Api(bcdtem, Tm.getSec(), 1);
		ByteUtils.memcpy(bcdtime, 6, bcdtem, 0, 1);
		// The service takes a digit string rather than bytes. CommonConvert.bcdToASCString builds
		// it from the seven packed bytes, in year, month, day, hour, minute, second order.
		String dt = CommonConvert.bcdToASCString(bcdtime);
		try {
			Ret = SdkApi.getInstance().getSystemHandler().SetTime_Api(dt);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 接口名称:	GetTime_Api	
	 * 接口说明:<br>
	 * 获取终端日期时间
	 * @param	Dt[out]--系统日期<br>
	 * @param	Tm[out]--系统时间<br>
	 * 返回值类型:<br>
	 * 成功:0<br>
	 * 失败:1<br>
	 */
	public static int GetTime_Api(DateUser Dt, TimeUser Tm)
	{
		// The time is read from the local clock through GetSysTime_Api, not from the service. Tmp
		// has 30 bytes, of which only the first 8 are used.
		byte[] Tmp = new byte[30];
		GetSysTime_Api(Tmp);			//Tmp  年月日时分秒星期共八个字节
		
		if ((Dt == null) || (Tm == null)) {
			return 1;
		}
		// Each field gets a fresh zeroed 10-byte buffer, so BcdToLong_Api sees only the one or two
		// bytes copied in. For example, Tmp bytes 0x20 0x24 decode to the year 2024.
		byte[] temp  = new byte[10];
		ByteUtils.memcpy(temp, ByteUtils.subBytes(Tmp, 0, 2));	
		Dt.setYear ((short) MathsApi.BcdToLong_Api(temp, 2));		
		temp  = new byte[10];
		ByteUtils.memcpy(temp, ByteUtils.subBytes(Tmp, 2, 1));	
		Dt.setMon ((byte) MathsApi.BcdToLong_Api(temp, 1));
		
		temp  = new byte[10];
		ByteUtils.memcpy(temp, ByteUtils.subBytes(Tmp, 3, 1));	
		Dt.setDay((byte) MathsApi.BcdToLong_Api(temp, 1));
		
		temp  = new byte[10];
		ByteUtils.memcpy(temp, ByteUtils.subBytes(Tmp, 4, 1));	
		Tm.setHour((byte) MathsApi.BcdToLong_Api(temp, 1));
		
		temp  = new byte[10];
		ByteUtils.memcpy(temp, ByteUtils.subBytes(Tmp, 5, 1));	
		Tm.setMin((byte) MathsApi.BcdToLong_Api(temp, 1));
		
		temp  = new byte[10];
		ByteUtils.memcpy(temp, ByteUtils.subBytes(Tmp, 6, 1));	
		Tm.setSec((byte) MathsApi.BcdToLong_Api(temp, 1));
		
		// The day of week is copied unchanged from GetSysTime_Api: 0 for Sunday through 6 for
		// Saturday.
		Dt.setDow(Tmp[7]);
		
		return 0;
	}
	
	/**
	* @Title: SetContext
	* @Description: 传递上下文，并初始化文件日志
	* @param Context 上下文
	* @return void    返回类型
	 */
	public static void SetContext(Context Context)
	{
		//设置全局
		mContext = Context;
		
		//初始化全部log打印
		FileSer.initFileLogBroard(mContext, GlobalConstants.CurAppDir);
	}
	/**
	 * Buf must hold at least 8 bytes: bytes 0-6 receive the BCD date and time, and byte 7 the
	 * weekday. A null Buf returns with nothing written. The time is formatted in the default time
	 * zone.
	 */
	public static void GetSysTime_Api(byte Buf[])
	{		
		if(Buf == null){
			return;
		}
		Date d = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		String date = sf.format(d);		//20191231235719
		byte temp[] = CommonConvert.ascStringToBCD(date);	//将时间转成bcd字节流	temp长度固定是七个字节，不足十四位，前面自动补零
		ByteUtils.memcpy(Buf, temp);	//直接将时间bcd字节赋值给Buf,前七个字节为年月日时分秒	
		Calendar cal = Calendar.getInstance();  
		int i = cal.get(Calendar.DAY_OF_WEEK);
		// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 1 gives 0..6, so
		// a Wednesday (4) is stored as 3.
		Buf[7] = (byte) (i-1);			//Buf[7]	为周几
	}

	/**
	 * Returns the low 31 bits of the wall clock in milliseconds as a start mark for
	 * TimerCheck_Api; the mask keeps the int non-negative.
	 */
	public static int TimerSet_Api()
	{
		long TimeId = System.currentTimeMillis();
		return (int)(TimeId&0x7FFFFFFF);
	}

	/**
	 * Returns 1 once at least ms milliseconds have passed since Timeid, otherwise 0. For example,
	 * Timeid 1000 with ms 30000 gives 0 at 30999 and 1 at 31000. ms is masked the same way, so -1
	 * becomes 0x7FFFFFFF.
	 */
	public static int TimerCheck_Api(int Timeid, int ms)
	{
		final int CurTime = (int)(System.currentTimeMillis()&0x7FFFFFFF);
		final int TimeMS = ms&0x7FFFFFFF;
		if ((CurTime-Timeid) >= TimeMS) {
			return 1;
		} else {
			return 0;
		}
	}

	/** 
	 * 接口名称:	Beep_Api
	 * 接口说明:<br>
	 * 控制蜂鸣器
	 * @param	flag   蜂鸣标志<br>
	 * 返回值：
	 * 无	返回值
	 */
	public static void Beep_Api(int flag){
		try {
			SdkApi.getInstance().getSystemHandler().Beep_Api(flag);
			
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 
	* @Title: stopBeep_api    停止响铃
	* @return void    返回类型
	 */
	public static void stopBeep_api() {
		try {
			SdkApi.getInstance().getSystemHandler().stopBeep_api();;
			
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	static int mbeepOpen=0;
	static int mbuzzTimer;
	static int mTimeOut;
	public static void Beef_Api(int ucMode, int DlyTime){
		try {
			SdkApi.getInstance().getSystemHandler().Beef_Api(ucMode, DlyTime);
			
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void PlaySound_Api(int SoundNum, int SoundVolume){
		//空实现
	}
	/** 
	 * 接口名称:	Delay_Api
	 * 接口说明:<br>
	 * 延时毫秒
	 * @param	ms   延时的毫秒<br>
	 * 返回值：	无返回值<br>
	 * 		
	 */
	public static void Delay_Api(int ms)
	{
		try{   
			// An interrupt ends the wait early. The exception is printed and the method returns
			// normally, with no sign that the delay was shorter.
			Thread.sleep(ms);   
		}catch(InterruptedException e){
			e.printStackTrace();   
		}  
	}
	
	/** 
	 * 接口名称:	FormatFileSystem_Api
	 * 接口说明:<br>
	 * 格式化文件系统，用于清除文件系统，在清除所有数据时使用
	 * @param	Flag[in]--  1 格式化文件系统<br>
	 * 返回值类型:<br>
	 * 成功:0<br>
	 * 失败:other<br>
	 */
	public static int FormatFileSystem_Api(int Flag){
		// Only Flag 1 does anything; any other value returns 1 without touching files.
		switch(Flag){
			case 1:
				// The directory removed is the parent of CurAppDir, so "/sdcard/app/work" deletes
				// "/sdcard/app" and everything under it. A trailing "/" shifts the target down one
				// level: "/sdcard/app/work/" deletes "/sdcard/app/work".
				int lastIndex = GlobalConstants.CurAppDir.lastIndexOf('/');
				String tempCurAppDir = GlobalConstants.CurAppDir.substring(0, lastIndex);
				File file = new File(tempCurAppDir);
				if (deleteDir(file))
					return 0;
				else {
					return -1;
				}
		}
		return 1;
	}

	/**
	 * Deletes depth-first: children first, then the file or the now-empty directory itself. A
	 * missing path counts as success. The first entry that cannot be deleted stops the walk and
	 * returns false, leaving the remaining entries in place.
	 */
	public static boolean deleteDir(File file){
		if(!file.exists()) return true;
    if (file.isDirectory()) {
        String[] children = file.list();
        for (int i=0; i<children.length; i++) {
            boolean success = deleteDir(new File(file, children[i]));
            if (!success) {
                return false;
            }
        }
    }
    // 目录此时为空，可以删除
    return file.delete();
	}
	/**
	 * 接口名称:	GetVersion_Api
	 * 接口说明:<br>
	 * 获取api版本
	 * @param    lpOut[out]--版本信息<br>
	 * @param    VersionNum[out]--版本序号
	 * @return 成功:0
	 */
	public static int GetVersion_Api(byte[] lpOut, byte[] VersionNum){
		// lpOut layout: bytes 0-10 hold the tag "APICORE_VER", bytes 11-19 are left untouched,
		// byte 20 holds the version length, and the version text starts at byte 21. The
		// 15-character APICORE_VERSION therefore needs lpOut to have at least 36 bytes.
		int Posision = 0;
		ByteUtils.memcpy(lpOut, Posision, CommonConvert.StringToBytes("APICORE_VER"), 0, 11);
		Posision += 20;
		byte[] version = CommonConvert.StringToBytes(APICORE_VERSION);
		lpOut[Posision] = (byte) ByteUtils.strlen(version);
		Posision++;
		ByteUtils.memcpy(lpOut, Posision, version, 0, ByteUtils.strlen(version));
		// VersionNum is passed to C.int2lArry together with the constant 1. The method returns 0
		// whatever the outcome.
		C.int2lArry(VersionNum, 1);
		return 0;
	}
	/**
	* @Title: GetAllVersion_Api    获取所有版本
	* @return Bundle    返回类型
	 */
	public static Bundle GetAllVersion_Api(){
		// The local key goes in first, so a key with the same name in the service's Bundle,
		// "APICORE_VER" included, replaces it through putAll. On a RemoteException only the local
		// entry is returned.
		Bundle bundle = new Bundle();
		//此为接入版本，对应的是GetVersion_Api中的APICORE_VERSION;
		bundle.putString("APICORE_VER", "V0000C221120300");
		try {
			Bundle server = SdkApi.getInstance().getSystemHandler().GetAllVersion_Api();
			bundle.putAll(server);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	/** 
	 * 接口名称: 	getMachineType_Api
	 * 接口说明: 	机器型号 
	 * @return      机器型号字符串，服务调用异常时为null
	 */
	public static String getMachineType_Api() {
		String machineType = null;
		try {
			machineType = SdkApi.getInstance().getSystemHandler().getMachineType_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return machineType;
	}
	/**
	 * 接口名称:	StartJumpSec_Api
	 * 接口说明:<br>
	 * 未实现，直接返回0
	 * @return 0
	 */
	public static int StartJumpSec_Api(){
		return 0;
	}
	/**
	 * 接口名称:	StopJumpSec_Api
	 * 接口说明:<br>
	 * 未实现
	 */
	public static void StopJumpSec_Api(){
	}
	/**
	 * Builds and sends one frame: STX 0x02, the command byte, the data length as high and low
	 * bytes, the data, and an EDC byte that is the XOR of every byte after STX. For example,
	 * command 0x54 with the 6-byte "V32G00" gives an 11-byte frame with length bytes 0x00 0x06.
	 * tempbuf has 100 bytes, so SndLen can be at most 95.
	 */
	private static int DealData(int port, byte cmd_type, byte[] cmd_data, int SndLen)
	{
		int i = 0;
		int j = 0;
		byte edc;
		byte ch;
		byte []tempbuf = new byte[100];
		int ret;
		j = 0;
		edc = 0;
		tempbuf[j++] = 0x02;		// STX
				
		tempbuf[j++] = (byte) (cmd_type&0xFF);
		edc ^= tempbuf[j-1];		//异或
		
		// 数据域的长度
		ch = (byte) (SndLen/256);
		tempbuf[j++] = ch;
		edc ^= tempbuf[j-1];		//异或
		
		ch = (byte) (SndLen%256);	
		edc ^= ch;		//异或
		tempbuf[j++] = ch;
		
		for (i = 0; i < SndLen; i++)
		{
			tempbuf[j++] = cmd_data[i];
			edc ^= cmd_data[i];		//异或
		}
		tempbuf[j++] = edc;
		// The frame length is 5 + SndLen: STX, command, two length bytes and EDC around the data.
		// When the send fails the port is closed here, so callers that get -1 return without
		// closing it again.
		ret = Rs232Api.PortSends_Api(port, tempbuf, 5+SndLen);
		if(ret!=0){
			Rs232Api.PortClose_Api(port);
			return -1;
		}else{
			return 0;
		}
	}


	/**
	 * Receive loop for downloading a serial number over port 0 or 1; any other port value returns
	 * -3 before anything is opened. Once opened at 115200 baud, the port is polled until one of
	 * these happens: 30 s pass from the start (-2, and incoming traffic does not reset this), key
	 * 123 is pressed (returns 123), a send fails, or an SN frame is handled (0 when
	 * PEDSavePinPadSn_Api accepts it, otherwise 1).
	 */
	public static int DownLoadSn_Api(int port)					//传递参数 1 为发送串口，0 发送USB串口
	{
		if ((port != 0) && (port != 1))
		{
			return -3;
		}
		Rs232Api.PortOpen_Api(port);
		Rs232Api.PortReset_Api(port);
		Rs232Api.PortSetBaud_Api(port, 115200, 8, 0, 1);
		int sendLen = 10;
		int recvLen = 100;
		int ret = -1;
		byte []SendBuf = new byte[sendLen];
		byte []RecvBuf;
		byte []SnBuf = new byte[40];
		int SnBufLen = 0;
		int StartTime = TimerSet_Api();
	
		while (true)
		{
			if (TimerCheck_Api(StartTime, 30000) == 1)
			{
				Rs232Api.PortClose_Api(port);
				return -2;
			}
			
			// 按键123时取消下载
			if(KeyApi.GetKey_Api() == 123){
				Rs232Api.PortClose_Api(port);
				return 123;
			}
			
			RecvBuf = new byte[recvLen];
			// Each poll asks Rs232Api for up to 100 bytes. Zero or negative results loop back to
			// the timeout and key checks.
			ret = Rs232Api.PortRecv_Api(port, RecvBuf, 100, 100);
			if (ret <= 0)
			{				
				continue;
			}
			
			switch (RecvBuf[0])
			{
			// 0x51 is answered with the single byte 0x52, and the loop keeps waiting for a command
			// frame.
			case 0X51:
				SendBuf[0] = 0X52;
				ret = Rs232Api.PortSends_Api(port, SendBuf, 1);
				if(ret!=0){
					Rs232Api.PortClose_Api(port);
					return -1;
				}
				continue;
			// A frame that starts with STX is dispatched on its command byte. 0x54 gets the
			// version reply and 0x55 carries the serial number. Any other command falls through to
			// default and is ignored.
			case 0X02:
				if (RecvBuf[1] == 0X54)
				{
					ret = DealData(port, (byte) 0X54,"V32G00".getBytes(), 6);	//获取版本信息
					if (ret != 0)
					{
						return ret;
					}
					continue;
				}
				else if (RecvBuf[1] == 0X55)
				{
					
					//RecvBuf[2]::::RecvBuf[3]   整个pin_SN长度
					//RecvBuf[4]起为 pin_SN
					SnBufLen = RecvBuf[2] * 10 + RecvBuf[3];
					// The length arrives as two decimal digits in separate bytes, so 0x01 0x06
					// means 16. It is rejected with status 1 if it is negative, larger than the 38
					// bytes SnBuf has left after its two-digit prefix, or longer than RecvBuf can
					// hold after its 4-byte header.
					if (SnBufLen < 0 || SnBufLen > SnBuf.length - 2 || 4 + SnBufLen > RecvBuf.length)
					{
						SendBuf[0] = 1;
						ret = DealData(port, (byte) 0X55, SendBuf, 1);
						if (ret != 0)
						{
							return ret;
						}
						Rs232Api.PortClose_Api(port);
						return 1;
					}
					// SnBuf holds two ASCII length digits followed by the serial number, so a
					// 16-byte SN is saved as "16" plus those 16 bytes.
					SnBuf[0] = (byte)(SnBufLen / 10 + 0X30);
					SnBuf[1] = (byte)(SnBufLen % 10 + 0X30);
					ByteUtils.memcpy(SnBuf, 2, RecvBuf, 4, SnBufLen);
					ret = PedApi.PEDSavePinPadSn_Api(SnBuf);
					// Status byte 0 in the 0x55 reply reports a successful save, 1 a failed one.
					// The port is closed after the reply in both cases.
					if (ret == 0)
					{
						SendBuf[0] = 0;
						ret = DealData(port, (byte) 0X55, SendBuf, 1);
						if (ret != 0)
						{
							return ret;
						}
						Rs232Api.PortClose_Api(port);
						return 0;
					}
					else
					{
						SendBuf[0] = 1;
						ret = DealData(port, (byte) 0X55, SendBuf, 1);
						if (ret != 0)
						{
							return ret;
						}
						Rs232Api.PortClose_Api(port);
						return 1;
					}
				}
			default:
				continue;
			}
		}
	}
	public static boolean DownLoadSn_Api(){
		return false;
	}
	/**
	 * Switch read by GetEnv_Api: a value of 0 makes it return 0 at once. IsEnvParam_Api sets it
	 * back to 1.
	 */
	private static int G_IsUseEnvParam = 1;
	/**
	 * Both files live under FileApi.getAppPath(). GetEnv_Api and IsEnvParam_Api read param.env,
	 * PutEnv_Api writes paramBk.env, and PutEnv_Api("RECOVERENV", ...) replaces param.env with
	 * paramBk.env.
	 */
	private static final String EnvName=("param.env");
	private static final String EnvNameBk=("paramBk.env");
	
	/**
	 * 接口名称:	ClearEnvParam_Api
	 * 接口说明:<br>
	 * 清除环境变量<br>
	 * @return::void<br>
	 */
	public static void ClearEnvParam_Api(){
		String FileName;
		FileName = EnvName;
		FileName = FileApi.getAppPath() + File.separator + FileName;
		// Only param.env is deleted. paramBk.env is kept, so a later RECOVERENV can restore its
		// values.
		FileApi.DelFile_Api(FileName);
		return;
	}

	
	/**
	 * 查看是否配置过环境文件
	 * @return false:配置文件不存在
	 */
	public static boolean IsEnvParam_Api(){
		// Calling this method re-enables GetEnv_Api as a side effect, even when it then returns
		// false.
		G_IsUseEnvParam = 1;
		int FileLen;
		String FileName;
		String PosParamContent = POSPARAMCONTENT;
		FileName = EnvName;
		FileName = FileApi.getAppPath() + File.separator + FileName;
		FileLen = FileApi.GetFileSize_Api(FileName);
		// A size of 0 returns false before any read is attempted.
		if(FileLen == 0){
			return false;
		}
		byte[] Buf = new byte[FileLen];
		byte[] Length = new byte[4];
		// Length is prepared by C.int2lArry from FileLen and passed to ReadFile_Api with offset 0.
		C.int2lArry(Length, FileLen);
		FileApi.ReadFile_Api(FileName, Buf, 0, Length);
		String ByteToString;
		try {
			ByteToString = new String(Buf,"GBK");
		} catch (Exception e) {
			return false;
		}								//环境变量文件释放出来的字节流不要用bcd字节转换，直接是字符串的字节流
		// The test is a plain substring search for the header "[POSPARAMCONTENT]", so a section
		// that exists but is empty still counts as configured.
		if(ByteToString.indexOf("["+PosParamContent+"]") == -1){		//如果环境文件中没有此字段则表示没有配置过环境变量文件
			return false;
		}
		return true;
	}
	/**
	 * Returns 1 only when szName exists in the env file under the POSPARAMCONTENT section and its
	 * value passes the check, and then copies the value into szValue; every other case, including
	 * exceptions, returns 0.
	 */
	public static int GetEnv_Api(String szName, byte[] szValue, int flag, int bufsize, int Min, int Max)
	{
		int i=0;
		int indexd;
		String FileName;
		// Receives the raw value from GetPrivateProfileString_Api. It is zeroed first, so a failed
		// lookup leaves strlen at 0 and the method returns 0.
		byte[] lpReturnedString = new byte[1024];
		
		String ByteToString;
		String PosParamContent;
		PosParamContent = POSPARAMCONTENT;
		
		if ((szName == null) || (szValue == null)) {
			return 0;
		}
		if (G_IsUseEnvParam == 0) { 	// 不采用环境变量。
			return 0;
		}
		
		if (szName.length() == 0) {
			return 0;
		}	

		// A separator is added only when getAppPath() does not already end in "/", then
		// "param.env" is appended. Lookups always use the POSPARAMCONTENT section with "" as the
		// default.
		FileName = FileApi.getAppPath();

		if (!FileName.endsWith("/")) {
				FileName += File.separator;
		}
		FileName += EnvName;

		ByteUtils.memset(lpReturnedString, 0, lpReturnedString.length);
		FileApi.GetPrivateProfileString_Api(PosParamContent, szName, "", lpReturnedString, FileName); //判断是否存在此环境变量名
		
		if (ByteUtils.strlen(lpReturnedString) == 0) {
			return 0;
		}
		
		try {
			// The whole 1024-byte buffer is decoded, trailing zero bytes included. String.trim
			// removes those bytes, because it strips every char up to U+0020 at both ends.
			ByteToString = new String(lpReturnedString,"GBK");
			ByteToString = ByteToString.trim();
			indexd = ByteToString.indexOf("/*");
			if ( indexd != -1) {
				ByteToString = ByteToString.substring(0,indexd);
				ByteToString = ByteToString.trim();
			} else {
				indexd = ByteToString.indexOf("//");
				if ( indexd != -1) {
					ByteToString = ByteToString.substring(0,indexd);
					ByteToString = ByteToString.trim();
				}
			}
			byte[] valueTemp = ByteToString.getBytes("GBK");
			// Bit 0 of flag selects string mode: the value is copied if its byte length does not
			// exceed bufsize, with no numeric check. With the bit clear, MathsApi.AscToLong_Api
			// parses the value and it must lie in Min..Max inclusive. With Min 1 and Max 60, "30"
			// is copied and returns 1, while "75" returns 0.
			if ((flag&1) != 0) {
				if (ByteUtils.strlen(valueTemp) > bufsize)
					return 0;
				else {
					ByteUtils.strcpy(szValue, valueTemp);
					return 1;
				}
			}
			if (MathsApi.AscToLong_Api(valueTemp, ByteUtils.strlen(valueTemp)) < Min) {
				return 0;
			}
			
			if (MathsApi.AscToLong_Api(valueTemp, ByteUtils.strlen(valueTemp)) > Max) {
				return 0;
			} else {
				ByteUtils.strcpy(szValue, valueTemp);
				return 1;
			}
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * 接口名称:	PutEnv_Api
	 * 接口说明:<br>
	 * 设置环境变量参数<br>
	 * @return:: 0：操作成功1：入参错误2:入参NULL3:非法操作<br>
	 */
	public static int PutEnv_Api(String szEvnName, String szEvnValue, int EnvVaulueLen){
		int EnvLen;
		String FileName;
		String FileNameBk;
		String EvnName=null;
		String EvnValue=null;
		String path=null;
		// Writes go to paramBk.env, not param.env. GetEnv_Api therefore sees a new value only
		// after PutEnv_Api("RECOVERENV", ...) has renamed the backup over the main file.
		if ((szEvnName == null) || (EnvVaulueLen < 0)) {
			return 1;
		}

		if (szEvnValue == null) {
			return 2;
		}

		path = FileApi.getAppPath();
		if (!path.endsWith("/")) {
			path += File.separator;
		}
		FileName = path + EnvName;
		FileNameBk = path + EnvNameBk;
		// "RECOVERENV" is a command, not a variable name. If paramBk.env has content, param.env is
		// deleted and the backup is renamed to it; otherwise 3 is returned. A null value still
		// returns 2 here, because that check runs first.
		if (szEvnName.contentEquals("RECOVERENV"))	{
			EnvLen = FileApi.GetFileSize_Api(FileNameBk);
			if (EnvLen <= 0)
				return 3;
			FileApi.DelFile_Api(FileName);
			FileApi.ReNameFile_Api(FileNameBk, FileName);
			return 0;
		}
		try {
			// A name longer than 20 bytes in GBK is cut to its first 20 characters. If the GBK
			// encoding fails, the name is kept whole.
			if (ByteUtils.strlen(szEvnName.getBytes("GBK")) > 20) {
				EvnName = szEvnName.substring(0,20);
			} else {
				EvnName = String.valueOf(szEvnName);
			}
		} catch (Exception e) {
			EvnName = String.valueOf(szEvnName);
		}
		// The stored length is the smallest of EnvVaulueLen, 120 and the value's length. With
		// "abcdef", EnvVaulueLen 200 keeps all 6 characters and 3 keeps "abc"; 0 stores an empty
		// string.
		if (EnvVaulueLen > 120)
		{
			EnvVaulueLen = 120;
		}
		if (EnvVaulueLen > szEvnValue.length())
		{
			EnvVaulueLen = szEvnValue.length();
		}
		EvnValue = szEvnValue.substring(0,EnvVaulueLen);
		FileApi.WritePrivateProfileString_Api(POSPARAMCONTENT, EvnName, EvnValue, FileNameBk);
		return 0;
	}
	
	private static String BACK_PARAM_FILE="";
	/**
	 * Section name shared by IsEnvParam_Api, GetEnv_Api and PutEnv_Api. It is a non-final static,
	 * so changing it redirects all three.
	 */
	private static String POSPARAMCONTENT = "POSPARAMCONTENT";
	/**
	 * 接口名称:	SetBackParamFile_Api
	 * 接口说明:<br>
	 * 设置备份参数文件名<br>
	 * @param	fileName<br>
	 * @return:: 0<br>
	 */
	public static int SetBackParamFile_Api(String fileName){
		BACK_PARAM_FILE = fileName;
		return 0;
	}
	
	/**
	 * 获取保留区的sn号
	 */	
	public static String ReadPosSn(){
		return ReadPosSn_Api();
	}
	/**
	 * Returns null when the service call throws.
	 */
	public static String ReadPosSn_Api(){
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().ReadPosSn();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static String ReadPosTUSN(){
		return ReadPosTUSN_Api();
	}
	/**
	 * The serial is built only after PedApi.PEDSnMacOnly_Api returns 0; any other result gives
	 * null, and the signature it writes is not used afterwards. The result is "000014" + "04" +
	 * the SN from ReadPosSn, so SN "12345678" gives "0000140412345678".
	 */
	public static String ReadPosTUSN_Api(){
		int ret = 0;
		byte[] random_num = new byte[16];
		int len = 16;
		byte[] out_pszSingature = new byte[8];
		ret = PedApi.PEDSnMacOnly_Api(random_num,len,out_pszSingature,2);
		if(ret !=0){
			return null;
		}
		String snbuf = ReadPosSn();
		if(snbuf==null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		byte[] Sn = new byte[20];
		//按POS机出厂时称物理ID的格式进行拼装。
		sb.append("000014").append("04");
		sb.append(snbuf);
		return sb.toString();
	}
	
	public static byte[] GetPciRand(int Len){
		int DataLen = (Len+7)/8*8;						//DataLen根据Len长度向上取整到8的倍数
		int i;
		for (i=0;i<DataLen/8;i++) {
			
		}
		return null;
	}
	
	public static TCpoint GetTouchPoint(Context conte) {
		TCpoint tc = null;
		return tc;
	}
	public static void ClearTouchPoint(Context conte) {
		return;
	}
	/**
	 * Module codes passed to CheckModuleStatue_Api.
	 */
	public static final int MODULE_PRINTER =1;		//热敏打印机
	public static final int MODULE_MSCR =2;			//磁卡读卡器
	public static final int MODULE_PINPAD =3;		//密码键盘
	public static final int MODULE_RFCARD =4;		//IC（感应）卡传感器
	public static final int MODULE_ICCARD =5;		//接触式（SAM）卡传感器
	public static final int MODULE_BUZZER =6;		//蜂鸣器
	public static final int MODULE_PSAM =7;			//PSAM卡座
	public static final int MODULE_BACKSRC =8;		//背光
	public static final int MODULE_SCREEN =9;		//屏幕
	public static final int MODULE_MIC =10;			//麦克风
	public static final int MODULE_SDCARD =11;		//SD卡
	public static final int MODULE_USB =12;			//USB卡
	public static final int MODULE_3G =13;			//3G
	public static final int MODULE_WIFI =14;		//WIFI
	public static final int MODULE_ETHERNET =15;	//ETHERNET
	public static final int MODULE_COM =16;			//COM
	public static final int MODULE_HDMI =17;		//HDMI
	public static final int MODULE_CAMERA =18;		//CAMERA
	public static final int MODULE_OS =19;			//OS
	public static final int MODULE_STORAGE =20;		//STORAGE
	public static final int MODULE_POWERON =21;		//POWER_ON_EVENT
	public static final int MODULE_POWEROFF =22;	//POWER_OFF_EVENT
	public static final int MODULE_HIBERNATE =23;	//HIBERNATE
	public static final int MODULE_WAKEUP =24;		//WAKEUP
	
	/**
	 * Possible results of CheckModuleStatue_Api.
	 */
	public static final int MODULE_STATUS_NORMAL =0;		//模块正常
	public static final int MODULE_STATUS_ERROR =1;		//模块异常
	public static final int MODULE_NOT_SUPPORT =-1;		//模块不支持
	
	/**
	 * 接口名称:CheckModuleStatue_Api    检查指定模块状态
	 * @param moduleId   模块代号，见 MODULE_* 常量
	 * @return int 返回值(0:正常，1：异常， -1：不支持)
	 */
	public static int CheckModuleStatue_Api(int moduleId) {
		// -1 (MODULE_NOT_SUPPORT) is also returned when the service call throws, so a failed call
		// looks the same as an unsupported module.
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().CheckModuleStatue_Api(moduleId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 接口名称:getRootCertName_Api    获取根证书名称
	 * @return String 根证书名称
	 */
	public static String getRootCertName_Api() {
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getRootCertName_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 接口名称:getRootCertVersion_Api    获取根证书版本号
	 * @return String 根证书版本号
	 */
	public static String getRootCertVersion_Api() {
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getRootCertVersion_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 接口名称:getSysHWMaintainIntent_Api()    获取硬件维护页面intent
	 * @return Intent 硬件维护页面intent
	 */
	public static Intent getSysHWMaintainIntent() {
		return getSysHWMaintainIntent_Api();
	}
	public static Intent getSysHWMaintainIntent_Api() {
		Intent Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getSysHWMaintainIntent();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 接口名称:getSysgHWDetectionIntent_Api()    获取硬件检测页面intent
	 * @return Intent 硬件检测页面intent
	 */
	public static Intent getSysgHWDetectionIntent() {
		return getSysgHWDetectionIntent_Api();
	}
	public static Intent getSysgHWDetectionIntent_Api() {
		Intent Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getSysgHWDetectionIntent();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 接口名称:getSysOTAVerison_Api    获取OTA版本号
	 * @return String 返回OTA版本号
	 */
	public static String getSysOTAVerison_Api() {
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getSysOTAVerison_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 
	* @Title: getImei_Api    获取IMEI
	* @param  context   参数
	* @return String    返回IMEI
	 */
	public static String getImei(Context context) {
		return getImei_Api(context);
	}
	/**
	 * The context argument is not used; the IMEI comes from the service.
	 */
	public static String getImei_Api(Context context) {
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getImei();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	public static final String SYS_SN = "sn";	//硬件sn
	public static final String SYS_TERMTYPE = "termType";	//设备类型
	public static final String SYS_MANUFACTURER = "manufacturer";	//生产厂商
	public static final String SYS_OTAVERSION = "otaVersion";	//OTA版本
	public static final String SYS_IMEI = "IMEI";	//IMEI
	public static final String SYS_IMSI = "IMSI";	//IMSI
	public static final String SYS_ICCID = "ICCID";	//ICCID
	public static final String SYS_MANUFACTURENAME = "ManufactureName";	//厂商名称
	public static final String SYS_MODEL = "model";	//型号
	public static final String SYS_BANKNAME = "bankName";	//名称
	public static final String SYS_ANDROID_OSVERSION = "androidOsVersion";	//安卓操作系统版本
	public static final String SYS_ANDROID_KERNELVERSION = "androidKernelVersion";	//安卓内核版本
	public static final String SYS_FIRMWARE = "firmware";	//固件版本
	public static final String SYS_HARDWARE = "hardware";	//硬件版本
	public static final String SYS_VOS = "vos";	//VOS版本
	/**
	 * 获取系统信息
	 * @param context
	 * @return Bundle<br>
	 * 				键见 SYS_* 常量
	 */
	public static Bundle getSystemInform_Api(Context context) {
		
		// Null is returned when the service call throws, so callers must check it before reading
		// any SYS_* key.
		Bundle bundle = null;
		try {
			bundle = SdkApi.getInstance().getSystemHandler().getSystemInform_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	public static final String HARD_PRINTER = "printer";	//打印机
	public static final String HARD_MODEM = "modem";	//modem
	public static final String HARD_LAN = "lan";	//lan
	public static final String HARD_GPRS = "gprs";	//gprs
	public static final String HARD_CDMA = "cdma";	//cdma
	public static final String HARD_WIFI = "wifi";	//wifi
	public static final String HARD_PICC = "picc";	//picc
	public static final String HARD_IC = "ic";	//ic
	public static final String HARD_MAG = "mag";	//mag
	public static final String HARD_WCDMA = "wcdma";	//wcdma
	public static final String HARD_BTH = "bth";	//bth
	public static final String HARD_GM = "gm";	//gm
	public static final String HARD_BEEP = "beep";	//beep
	public static final String HARD_LED = "led";	//led
	public static final String HARD_LOCATION = "location";	//location
	public static final String BASE_BOARD_ACTION = "com.melmerio.system.base.state";
	public static final String APKINSTALL_RESULT_ACTION = "com.melmerio.system.apkinstall.result";
	/**
	 * 获取硬件模块支持信息
	 * @param context
	 * @return Bundle<br>
	 * 				键见 HARD_* 常量
	 */
	public static Bundle getModuleSupport_Api(Context context){
		Bundle bundle = null;
		try {
			bundle = SdkApi.getInstance().getSystemHandler().getModuleSupport_Api();;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	/**
	 * 
	* @Title: updateSystem_Api    update system
	* @return int    返回类型
	 */
	public static int updateSystem_Api(final Context context,final String filePaths,final ISystemOper systemOper) {
		// Ret stays 1 if the service call throws. The Stub forwards each result to systemOper when
		// it is non-null, passing filePaths from this call rather than the filePath the callback
		// received.
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().updateSystem_Api(filePaths, new ISystemUpdate.Stub() {
				@Override
				public void updateAndroidResult(String filePath, int result)
						throws RemoteException {
					if(systemOper!=null){
						systemOper.updateAndroidResult(filePaths, result);
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	* @Title: getHardwareVersion_Api    获取硬件版本
	* @return String    返回类型
	 */
	public static String getHardwareVersion() {
		return getHardwareVersion_Api();
	}
	public static String getHardwareVersion_Api(){
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getHardwareVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * 获取安卓内核版本号
	 */
	public static String getAndroidKernelVersion() {
		return getAndroidKernelVersion_Api();
	}
	public static String getAndroidKernelVersion_Api() {
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getAndroidKernelVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * 
	* @Title: getROMVersion_Api    获取ROM版本信息
	* @return String    返回类型
	 */
	public static String getROMVersion() {
		return getROMVersion_Api();
	}
	public static String getROMVersion_Api() {
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getROMVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static String getFirmwareVersion() {
		return getFirmwareVersion_Api();
	}
	/**
	 * 
	* @Title: getFirmwareVersion_Api    获取VOS固件版本
	* @return String    返回类型
	 */
	public static String getFirmwareVersion_Api() {
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getFirmwareVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * 
	* @Title: getCSN_Api    获取CSN
	* @return String    返回类型
	 */
	public static String getCSN() {
		return getCSN_Api();
	}
	public static String getCSN_Api() {
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getCSN();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 
	* @Title: setSystemFunction_Api        设置系统功能
	* @return boolean    返回类型
	 */
	public static boolean setSystemFunction(Bundle bundle) {
		return setSystemFunction_Api(bundle);
	}
	public static boolean setSystemFunction_Api(Bundle bundle){
		boolean Ret = false;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().setSystemFunction(bundle);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 获取手持密码键盘版本信息
	 * @param Ver 版本信息
	 * @return 1
	 */
	public static int GetHandPinPadVer(byte[] Ver){
		return 1;
	}
	/**
	 * 
	* @Title: IsHandleOnBase_Api    手持机是否放在手持基座上
	* @return int    返回类型
	 */
	public static int IsHandleOnBase_Api(){
		// 1 is the fallback when the service call throws.
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().IsHandleOnBase_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * 接口说明:
	 * 注册/取消注册 pos与手持机开关机广播消息
	 * @param open true:注册,false:取消注册
	 */
	public static void SetBaseBroadcast_Api(boolean open){
		try {
			SdkApi.getInstance().getSystemHandler().SetBaseBroadcast_Api(open);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 仅在 application 关闭后调用。
	 */
	public static void SystemExit_Api(){
		//关闭filelog
		FileSer.exitFileLog();
		//解绑定服务
		SdkApi.getInstance().exit();
		// The flag is forced to false right after unbinding, so IsServicsBinded reports unbound
		// immediately.
		SdkApi.isServicesBinded = false;//后续sdk service 状态
	}
	public static void silentInstallApk_Api(final String filePath, final String pkgName, final IAppInstallResult result) {
		try {
			// The install result arrives later through the Stub and is forwarded to result only
			// when result is non-null.
			SdkApi.getInstance().getSystemHandler().silentInstallApk_Api(filePath, pkgName, new IApkInstallResultAIDL.Stub() {
				@Override
				public void onInstallFinished(String pkg, int returnCode, String msg) throws RemoteException {
					if (result!=null) {
						result.onInstallFinished(pkg, returnCode, msg);
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void silentUnInstallApk_Api(final String pkgName) {
		try {
			// A null callback is passed, so the caller gets no report of the outcome.
			SdkApi.getInstance().getSystemHandler().silentUnInstallApk_Api(pkgName,null);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void silentUnInstallApk_Api(final String pkgName, final IAppUninstallResult result) {
		try {
			// The forwarded package name is pkgName from this call, not the pkg the service
			// reports.
			SdkApi.getInstance().getSystemHandler().silentUnInstallApk_Api(pkgName, new IApkUnInstallResultAIDL.Stub() {
				@Override
				public void onDeleteFinished(String pkg, int returnCode, String msg) throws RemoteException {
					if (result!=null) {
						result.onUnInstallFinished(pkgName, returnCode, msg);
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void SystemReboot_Api(){
		try {
			SdkApi.getInstance().getSystemHandler().SystemReboot_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void SystemPowerOff_Api(){
		try {
			SdkApi.getInstance().getSystemHandler().SystemPowerOff_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	* @Title: getRandom_Api    获取指定长度的随机数
	* @param    length  ：数字个数
	* @return byte[]    返回类型
	 */
	public static byte[] getRandom_Api(int length){
		// Produces length ASCII digits, each 0-9 drawn from SecureRandom; for example, length 4
		// might give the bytes of "7302". A length of 0 or less gives an empty array.
		SecureRandom ra =new SecureRandom(); 
		String random ="";
		for (int i=0;i<length;i++) {
			random+=ra.nextInt(10);
		}
		return random.getBytes();
	}
	public interface IAppInstallResult{
		void onInstallFinished(String pkg, int returnCode, String msg);
	}
	public interface IAppUninstallResult{
		void onUnInstallFinished(String pkg, int returnCode, String msg);
	}
	/**
	 * 
	* @Title: readNvRamFile_Api    read nvram
	* @param offset ：偏移
	* @param buf   ：数据
	* @param len   ；长度
	* @return int    返回类型
	 */
	public static int readNvRamFile_Api(int offset,byte[] buf,int len){
		// The service's own return code passes straight through; -1 appears only when the remote
		// call throws. The SE and flash methods below follow the same pattern.
		try {
			return SdkApi.getInstance().getSystemHandler().readNvRamFile_Api(offset, buf, len);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	
	/**
	 * 
	* @Title: writeNvRamFile_Api    write nvram
	* @param offset ：偏移
	* @param data   ：数据
	* @param len   ；长度
	* @return int    返回类型
	 */	
	public static int writeNvRamFile_Api(int offset,byte[] data,int len){
		try {
			return SdkApi.getInstance().getSystemHandler().writeNvRamFile_Api(offset, data, len);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	
	/**
	 * 
	* @Title: writeFileToSE_Api    将文件保存至SE中
	* @param fileName ：文件名
	* @param data ：数据
	* @param offset ：偏移
	* @param dataLen ：长度
	* @return int    返回类型
	 */
	public static int writeFileToSE_Api(String fileName,byte[] data,int offset,int dataLen) {
		try {
			return SdkApi.getInstance().getSystemHandler().writeFileToSE_Api(fileName, data, offset, dataLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * 
	* @Title: readFileFromSE_Api    从SE中读取指定长度数据
	* @param fileName ：文件名
	* @param dataOut ：输出数据
	* @param offset ：偏移
	* @param dataLen ：长度
	* @return int    返回类型
	 */
	public static int readFileFromSE_Api(String fileName,byte[] dataOut,int offset,int dataLen) {
		try {
			return SdkApi.getInstance().getSystemHandler().readFileFromSE_Api(fileName, dataOut, offset, dataLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * 
	* @Title: deleteFileInSe_Api    删除SE中保存的文件
	* @param fileName ：文件名
	* @return int    返回类型
	 */
	public static int deleteFileInSe_Api(String fileName) {
		try {
			return SdkApi.getInstance().getSystemHandler().deleteFileInSe_Api(fileName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * 
	* @Title: getFileListInSe_Api    获取SE中的文件列表
	* @param fileList ：文件列表
	* @return int    返回类型
	 */
	public static int getFileListInSe_Api(ArrayList<String> fileList) {
		try {
			return SdkApi.getInstance().getSystemHandler().getFileListInSe_Api(fileList);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * 
	* @Title: readFlashData_Api    读取Flash中的数据
	* @param addr ：地址
	* @param buffer ：输出数据
	* @return int    返回类型
	 */
	public static int readFlashData_Api(int addr,byte[] buffer) {
		try {
			return SdkApi.getInstance().getSystemHandler().readFlashData_Api(addr, buffer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * 
	* @Title: writeFlashData_Api    向Flash中写入数据
	* @param addr ：地址
	* @param buffer ：数据
	* @return int    返回类型
	 */
	public static int writeFlashData_Api(int addr,byte[] buffer) {
		try {
			return SdkApi.getInstance().getSystemHandler().writeFlashData_Api(addr, buffer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * 
	* @Title: deleteFlashData_Api    删除Flash中的数据
	* @param addr ：地址
	* @param deleteLen ：删除长度
	* @return int    返回类型
	 */
	public static int deleteFlashData_Api(int addr,int deleteLen) {
		try {
			return SdkApi.getInstance().getSystemHandler().deleteFlashData_Api(addr, deleteLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	/**
	* @Title: setApplicationType_Api    设置应用类型
	* @param    isSpecialType 是否为特殊类型
	* @return void    返回类型
	 */
	public static void setApplicationType_Api(boolean isSpecialType) {
		try {
			SdkApi.getInstance().getSystemHandler().setApplicationType_Api(isSpecialType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	* @Title: setSettingsPWD_Api    设置系统维护菜单的密码
	* @return int    返回类型
	 */
	public static int setSettingsPWD_Api(String pwd) {
		// ret starts at 0, so a RemoteException also yields 0.
		int ret = 0;
		try {
			ret = SdkApi.getInstance().getSystemHandler().setSettingsPWD_Api(pwd);;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 
	* @Title: getSettingsPWD_Api    获取设置系统维护菜单的密码
	* @return String    返回类型
	 */
	public static String getSettingsPWD_Api() {
		// Falls back to an empty string when the call throws.
		String pwd="";
		try {
			pwd = SdkApi.getInstance().getSystemHandler().getSettingsPWD_Api();;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return pwd;
	}
	/**
	 * 
	* @Title: validatePermission    设置是否校验权限
	* @param    checkFlag 是否校验
	* @return void    返回类型
	 */
	public static void validatePermission(boolean checkFlag){
		try {
			SdkApi.getInstance().getSystemHandler().validatePermission(checkFlag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	* @Title: isdeviceEnabled_Api    设备外设是否可用
	* @return boolean    返回类型
	 */
	public static boolean isdeviceEnabled_Api(){
		boolean deviceEnabled = false;
		try {
			deviceEnabled = SdkApi.getInstance().getSystemHandler().isdeviceEnabled_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return deviceEnabled;
		
	}
	
	/**
	 * 
	* @Title: setLauncherApp_Api    设置默认桌面
	* @return boolean    返回类型
	 */
	public static boolean setLauncherApp_Api(String packageName,String activityName) {
		boolean Launcher = false;
		try {
			Launcher = SdkApi.getInstance().getSystemHandler().setLauncherApp_Api(packageName, activityName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Launcher;
	}
	
	/**
	 * 
	* @Title: isForeground_Api    判断APP是否处于前台
	* @param    packageName
	* @return boolean    返回类型
	 */
	public static boolean isForeground_Api(String packageName) {
		boolean isForeground = false;
		try {
			isForeground = SdkApi.getInstance().getSystemHandler().isForeground_Api(packageName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isForeground;
	}
	
	/**
	 * 
	* @Title: switchAppEnable_Api    启用或禁用应用
	* @param    packageName
	* @return boolean    返回类型
	 */
	public static boolean switchAppEnable_Api(String packageName, boolean enable) {
		boolean witchAppEnable = false;
		try {
			witchAppEnable = SdkApi.getInstance().getSystemHandler().switchAppEnable_Api(packageName, enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return witchAppEnable;
	}
	
	/**
	 * 
	* @Title: isDebug_Api    获取调试状态
	* @return boolean    返回类型
	 */
	public static boolean isDebug_Api() {
		boolean isDebug = false;
		try {
			isDebug = SdkApi.getInstance().getSystemHandler().isDebug_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isDebug;
	}
	/**
	 * 
	* @Title: getUndeletableAppList_Api    获取不可删除App列表
	* @return List    返回类型
	 */
	public static List<String> getUndeletableAppList_Api() {
		List<String> undeletableAppList = null;
		try {
			undeletableAppList = SdkApi.getInstance().getSystemHandler().getUndeletableAppList_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return undeletableAppList;
	}
	
	/**
	 * 
	* @Title: switchGPS_Api    开关GPS功能
	* @return boolean    返回类型
	 */
	public static boolean switchGPS_Api(boolean enable) {
		boolean switchGPS = false;
		try {
			switchGPS = SdkApi.getInstance().getSystemHandler().switchGPS_Api(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return switchGPS;
	}
	
	/**
	 * 
	* @Title: setDataEnabled_Api    开关移动数据和WIFI
	* @param    enabled为true打开移动数据和WIFI，为false关闭移动数据和WIFI。
	* @return boolean    返回类型
	 */
	public static boolean setDataEnabled_Api(boolean enabled) {
		boolean setDataEnabled = false;
		try {
			setDataEnabled = SdkApi.getInstance().getSystemHandler().setDataEnabled_Api(enabled);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return setDataEnabled;
	}
	/**
	 * 
	* @Title: getTotalDataTraffic_Api    获取当前网络总流量
	* @param    start 流量的起始时间
	* @param    end 流量的统计截止时间
	* @return long    返回类型
	 */
	public static long getTotalDataTraffic_Api(int netType, long start, long end) {
		//android 6.0  以上需要获取该权限
		if(Build.VERSION.SDK_INT>=23 && hasPermissionToReadNetworkStats() ){
			// Needs mContext from SystemInit_Api or SetContext. netType and the subscriber ID from
			// TelephonyManager select the data, and start and end are epoch milliseconds as
			// NetworkStatsManager expects. The result is received plus sent bytes, so 3000 rx and
			// 1200 tx give 4200. hasPermissionToReadNetworkStats is reached only on API 23+, and
			// it may open the settings screen.
			NetworkStatsManager networkStatsManager =(NetworkStatsManager) mContext.getSystemService(Context.NETWORK_STATS_SERVICE);
			try {
				TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
				String subId = tm.getSubscriberId();
				NetworkStats.Bucket bucket = networkStatsManager.querySummaryForDevice(netType, subId, start, end);
				if (null!=bucket) {
					return bucket.getRxBytes()+bucket.getTxBytes();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// -1 covers every other outcome: an API below 23, missing usage access, a null bucket or a
		// RemoteException.
		return -1;
	}
	/**
	 * 
	* @Title: getAllAppDataTraffic_Api    
	* @param    ID-应用名|流量
	* @return Map<Integer,String>    返回类型
	 */
	public static Map<Integer,String> getAllAppDataTraffic_Api(int netType, long start, long end){
		// Uses the same API-level and usage-access gate as getTotalDataTraffic_Api, and returns
		// null when the gate fails.
		if(Build.VERSION.SDK_INT>=23 && hasPermissionToReadNetworkStats() ){
			try {
				NetworkStatsManager networkStatsManager =(NetworkStatsManager) mContext.getSystemService(Context.NETWORK_STATS_SERVICE);
				TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
				String subId = tm.getSubscriberId();
				List<TrafficInfos> uidlist = getInternetTrafficInfos();
				// Keys are positions in the list from getInternetTrafficInfos, not UIDs. Apps
				// whose query returns null are skipped, so keys can have gaps. Each value is
				// "appname|bytes": an app at index 2 with 1000 bytes received and 500 sent maps to
				// 2 and "name|1500".
				Map<Integer,String> mapAllApp = new HashMap<Integer,String>();
				for(int i=0;i<uidlist.size();i++) {
					NetworkStats networkStats = networkStatsManager.queryDetailsForUid(netType, subId, start, end, uidlist.get(i).getUid());
					if(null!=networkStats) {
						// One Bucket object is reused for every getNextBucket call, and only its
						// running totals are kept.
						NetworkStats.Bucket summaryBucket = new NetworkStats.Bucket();
						long summaryRx = 0;
						long summaryTx = 0;
						while (networkStats.hasNextBucket()) {
							networkStats.getNextBucket(summaryBucket);
							summaryRx += summaryBucket.getRxBytes();
							summaryTx += summaryBucket.getTxBytes();
						}
						long summaryTotal = summaryRx + summaryTx;
						mapAllApp.put(i, uidlist.get(i).getAppname()+"|"+summaryTotal);
					}
				}
				// Any exception, including a SecurityException from the queries, discards the
				// partial map and returns null.
				return mapAllApp;
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 
	* @Title: getTrafficStats_Api    获取系统当前流量统计
	* @param    start 流量的起始时间
	* @param    end 流量的统计截止时间
	* @return AidlTrafficStats    返回类型
	 */
	public static AidlTrafficStats getTrafficStats_Api(String start,String end) {
		// This method catches every Exception, not only RemoteException, and returns null for all
		// of them.
		AidlTrafficStats aidlTrafficStats = null;
		try {
			aidlTrafficStats = SdkApi.getInstance().getSystemHandler().getTrafficStats_Api(start, end);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aidlTrafficStats;
	}
	
	/**
	 * 
	* @Title: switchChargeOnRS232_Api    开关串口充电功能
	* @param    enable 为true打开串口充电功能，为false关闭串口充电功能
	* @return boolean    返回类型
	 */
	public static boolean switchChargeOnRS232_Api(boolean enable) {
		boolean setDataEnabled = false;
		try {
			setDataEnabled = SdkApi.getInstance().getSystemHandler().switchChargeOnRS232_Api(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return setDataEnabled;
	}
	
	/**
	 * 
	* @Title: getAntennaState    获取GPS内置天线状态
	* @return int    返回类型
	 */
	public static int getAntennaState() {
		// Returns 0 when the call throws.
		int ret = 0;
		try {
			ret = SdkApi.getInstance().getSystemHandler().getAntennaState();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 
	* @Title: getAutoTimeState_Api    是否设置了自动同步时间
	* @return boolean    返回类型
	 */
	public static boolean getAutoTimeState_Api() {
		boolean isAuto = false;
		try {
			isAuto = SdkApi.getInstance().getSystemHandler().getAutoTimeState_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isAuto;
	}

	/**
	 * 
	* @Title: setAutoTime_Api    设置时间自动(或者手动)同步
	* @return boolean    返回类型
	 */
	public static boolean setAutoTime_Api(boolean state) {
		boolean isSucceed = false;
		try {
			isSucceed = SdkApi.getInstance().getSystemHandler().setAutoTime_Api(state);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isSucceed;
	}

	/**
	 * 
	* @Title: getAutoTimeZoneState_Api    是否设置了自动同步时区
	* @return boolean    返回类型
	 */
	public static boolean getAutoTimeZoneState_Api() {
		boolean isAuto = false;
		try {
			isAuto = SdkApi.getInstance().getSystemHandler().getAutoTimeZoneState_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isAuto;
	}

	/**
	 * 
	* @Title: setAutoTimeZone_Api    设置是否自动同步时区
	* @return boolean    返回类型
	 */
	public static boolean setAutoTimeZone_Api(boolean state) {
		boolean isSucceed = false;
		try {
			isSucceed = SdkApi.getInstance().getSystemHandler().setAutoTimeZone_Api(state);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isSucceed;
	}

	/**
	 * 
	* @Title: getTimeZone_Api    获取系统时区
	* @return String    返回类型
	 */
	public static String getTimeZone_Api() {
		String timeZone = "";
		try {
			timeZone = SdkApi.getInstance().getSystemHandler().getTimeZone_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return timeZone;
	}

	/**
	 * 
	* @Title: setTimeZone_Api    设置系统时区
	* @return boolean    返回类型
	 */
	public static boolean setTimeZone_Api(String timeZone) {
		boolean isSucceed = false;
		try {
			isSucceed = SdkApi.getInstance().getSystemHandler().setTimeZone_Api(timeZone);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isSucceed;
	}

	/**
	 * 
	* @Title: getNtpServer_Api    获取NTP服务器
	* @return String    返回类型
	 */
	public static String getNtpServer_Api() {
		String timeZone = "";
		try {
			timeZone = SdkApi.getInstance().getSystemHandler().getNtpServer_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return timeZone;
	}

	/**
	 * 
	* @Title: setNtpServer_Api    设置NTP服务器
	* @return boolean    返回类型
	 */
	public static boolean setNtpServer_Api(String ntpServer) {
		boolean isSucceed = false;
		try {
			isSucceed = SdkApi.getInstance().getSystemHandler().setNtpServer_Api(ntpServer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isSucceed;
	}
	
	/**
	 * 
	* @Title: catchMainLog_Api     缓存main应用日志
	* @param pkgName        缓存main日志的应用包名
	* @return boolean    返回类型
	 */
	public static boolean catchMainLog_Api(String pkgName) {
		boolean isSucceed = false;
		try {
			isSucceed = SdkApi.getInstance().getSystemHandler().catchMainLog_Api(pkgName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isSucceed;
	}
	
	/**
	 * 
	* @Title: stopCatch_Api    停止缓存main应用日志
	* @return boolean    返回类型
	 */
	public static boolean stopCatch_Api() {
		boolean isSucceed = false;
		try {
			isSucceed = SdkApi.getInstance().getSystemHandler().stopCatch_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isSucceed;
	}
	
	/**
	 * 
	* @Title: setTrustedBluetoothMAC_Api    设置可信蓝牙的mac地址
	* @return boolean    返回类型
	 */
	public static boolean setTrustedBluetoothMAC_Api(List<String> list) {
		boolean isSucceed = false;
		try {
			// Entries are joined with commas and no trailing comma, so ["AA", "BB"] becomes
			// "AA,BB". An empty list sends "".
			String addr = "";
			if(list.size()>0) {
				for(int i=0;i<list.size();i++) {
					if(i == list.size()-1) {
						addr += list.get(i);
					}else {
						addr += list.get(i)+",";
					}
				}
			}
			isSucceed = SdkApi.getInstance().getSystemHandler().setTrustedBluetoothMAC_Api(addr);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isSucceed;
	}
	
	/**
	 * 
	* @Title: setAdminPassword_Api    设置系统密码
	* @return int    返回类型
	 */
	public static int setAdminPassword_Api(String pwd) {
		// -1 is the fallback when the service call throws. getAdminPassword_Api below falls back
		// to an empty string instead.
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getSystemHandler().setAdminPassword_Api(pwd);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 
	* @Title: getAdminPassword_Api    获取系统密码
	* @return String    返回类型
	 */
	public static String getAdminPassword_Api() {
		String timeZone = "";
		try {
			timeZone = SdkApi.getInstance().getSystemHandler().getAdminPassword_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return timeZone;
	}
	
	/**
	 * 
	* @Title: setSgnCheckEnable_Api    设置应用签名是否验证
	* @return int    返回类型
	 */
	public static int setSgnCheckEnable_Api(boolean enable,String pwd) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getSystemHandler().setSgnCheckEnable_Api(enable,pwd);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	 /**
		 * 
		* @Title: writeRsaKey_Api    存储rsa密钥
		* @return boolean    返回类型
		 */
		public static boolean writeRsaKey_Api(byte[] bytes) {
			boolean isSucceed = false;
			try {
				isSucceed = SdkApi.getInstance().getSystemHandler().writeRsaKey_Api(bytes);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			return isSucceed;
		}
		
		/**
		 * 
		* @Title: readRsaKey_Api    读取rsa密钥
		* @return int    返回类型
		 */
		public static int readRsaKey_Api(byte[] ReadRsaKeyOut) {
			int ret = -1;
			try {
				ret = SdkApi.getInstance().getSystemHandler().readRsaKey_Api(ReadRsaKeyOut);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			return ret;
		}
		
		/**
		 * 
		* @Title: deleteRsakey_Api    删除rsa密钥
		* @return boolean    返回类型
		 */
		public static boolean deleteRsakey_Api() {
			boolean isSucceed = false;
			try {
				isSucceed = SdkApi.getInstance().getSystemHandler().deleteRsakey_Api();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			return isSucceed;
		}
	
	// 查询所有具有网络访问权限的APP名称和图标，并返回一个列表 
    public static List<TrafficInfos> getInternetTrafficInfos(){
    	// Collects every installed package whose requested permissions include
    	// android.permission.INTERNET. GET_PERMISSIONS is what fills requestedPermissions. The
    	// icon and label are loaded for each match, which takes time when many apps are installed.
    	List <TrafficInfos> trafficInfos = new ArrayList<TrafficInfos>();
    	PackageManager pm = mContext.getPackageManager();
		//返回所有的已经安装的APP信息列表
    	List<PackageInfo> installedPackages = pm.getInstalledPackages(      // 获取所有安装了的应用程序
                    PackageManager.GET_UNINSTALLED_PACKAGES |
                    PackageManager.GET_PERMISSIONS);
    	for (PackageInfo info : installedPackages) {
        	// 获取该程序的所有权限
            String[] permissions = info.requestedPermissions;
            if (permissions != null && permissions.length > 0) {
                // The inner loop does not stop at the first match, so a package that lists
                // INTERNET more than once is added once per entry.
                for (String permission : permissions) {
                    if (permission.equals("android.permission.INTERNET")){
                    	ApplicationInfo applicationInfo = info.applicationInfo;
						Drawable icon = applicationInfo.loadIcon(pm);
                    	String  appname = applicationInfo.loadLabel(pm).toString();
                    	String packagename = applicationInfo.packageName;
                    	int uid = applicationInfo.uid;
                        TrafficInfos trafficInfo = new TrafficInfos(icon,appname,packagename,uid);
                        trafficInfos.add(trafficInfo);
                    }
                }
            }
        }
    	return trafficInfos;
    }
    
	  /***** 判断是否有查询网络流量权限 *****/
    private static boolean hasPermissionToReadNetworkStats() {
        // Below Android M the method reports access without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) mContext
                .getSystemService(Context.APP_OPS_SERVICE);
        // Usage-stats access is granted per app through AppOpsManager, not as a runtime
        // permission, so the mode is read for this app's UID and package.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), mContext.getPackageName());
        if (mode == AppOpsManager.MODE_ALLOWED) {
            return true;
        }
        // Each call made without access opens the usage-access settings screen and then returns
        // false at once, without waiting for the user's choice.
        requestReadNetworkStats();
        return false;
    }

    private static void requestReadNetworkStats() {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    
	public static final String PRINT_TOTAL = "printTotal"; 	//打印总长度
	public static final String PRINT_LEAVE = "printLeave"; 	//打印剩余
	public static final String PRINT_STATE = "printState"; 	//打印状态
	public static final String IC_TOTAL = "icTotal"; 	//IC(ICCard、RFCard)次数
	public static final String IC_LEAVE = "icLeave"; 	//ic剩余次数
	public static final String IC_STATE = "icState"; 	//ic状态
	public static final String BATTERY_TOTAL = "batteryTotal";     //电池额定电量
	public static final String BATTERY_LEAVE = "batteryLeave";     //电池剩余电量
	public static final String BATTERY_STATE = "batteryState";     //电池状态
	/**
	 * 
	* @Title: getLifeInform_Api    获取系统寿命信息
	* @return Bundle    返回类型
	 */
	public static Bundle getLifeInform_Api(Context context) {
		// A NullPointerException raised during the call is caught as well, so that case also
		// returns null.
		Bundle bundle = null;
		try {
			bundle = SdkApi.getInstance().getSystemHandler().getLifeInform_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	/**
	 * 
	* @Title: getLastShutdownCause_Api    获取上一次关机的原因
	* @return int    返回类型
	 */
	public static int getLastShutdownCause_Api(){
		int ret = -1;
		try {
			ret =  SdkApi.getInstance().getSystemHandler().getLastShutdownCause_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * 
	* @Title: SetBluetoothEnable_Api    设置蓝牙可用或不可用
	* @return boolean    返回类型
	 */
	public static boolean SetBluetoothEnable_Api(boolean enable){
		boolean Ret = false;
		try {
			Ret =  SdkApi.getInstance().getSystemHandler().SetBluetoothEnable_Api(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * 
	* @Title: SetWifiAddNetworkEnable_Api    设置增加WiFi热点可用或不可用
	* @return boolean    返回类型
	 */
	public static boolean SetWifiAddNetworkEnable_Api(boolean enable){
		boolean Ret = false;
		try {
			Ret =  SdkApi.getInstance().getSystemHandler().SetWifiAddNetworkEnable_Api(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	* @Title: SetAdbEnable_Api    设置ADB调试可用或不可用
	* @return boolean    返回类型
	 */
	public static boolean SetAdbEnable_Api(boolean enable){
		boolean Ret = false;
		try {
			Ret =  SdkApi.getInstance().getSystemHandler().SetAdbEnable_Api(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	public static boolean SetOtgEnable_Api(boolean enable){
		boolean Ret = false;
		try {
			Ret =  SdkApi.getInstance().getSystemHandler().SetOtgEnable_Api(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	public static boolean SetSetScreenOffTimeout_Api(int time){
		boolean Ret = false;
		try {
			Ret =  SdkApi.getInstance().getSystemHandler().SetSetScreenOffTimeout_Api(time);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * From here on, a RemoteException is rethrown inside a RuntimeException rather than mapped to
	 * a fallback value. Callers therefore get an unchecked exception when the service cannot be
	 * reached.
	 */
	public static boolean setResumeRechargeValue(String value) {
		boolean Ret = false;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().setResumeRechargeValue_Api(value);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
		return Ret;
	}
	
	public static String getResumeRechargeValue() {
		String ret = "";
		try {
			ret = SdkApi.getInstance().getSystemHandler().getResumeRechargeValue_Api();
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
		return ret;
	}
	
	public static boolean switchDefaultDataSIM_Api() {
		boolean Ret = false;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().switchDefaultDataSIM_Api();
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
		return Ret;
	}
	
	public static String getDefaultDataSIM_Api() {
		String ret = "";
		try {
			ret = SdkApi.getInstance().getSystemHandler().getDefaultDataSIM_Api();
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
		return ret;
	}
	
	public static List<String> getKeepAliveList_Api() {
		try {
			return SdkApi.getInstance().getSystemHandler().getKeepAliveList_Api();
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static boolean addToKeepAliveList_Api(String pkg) {
		try {
			return SdkApi.getInstance().getSystemHandler().addToKeepAliveList_Api(pkg);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static boolean deleteFromKeepAliveList_Api(String pkg) {
		try {
			return SdkApi.getInstance().getSystemHandler().deleteFromKeepAliveList_Api(pkg);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}
	public static void volumeControl_Api(int volume) {
		try {
			SdkApi.getInstance().getSystemHandler().volumeControl_Api(volume);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}
}
