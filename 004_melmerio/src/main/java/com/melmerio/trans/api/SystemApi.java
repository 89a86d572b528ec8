/*
 * Static facade for POS system functions. Most methods forward to the handler returned by
 * SdkApi.getInstance().getSystemHandler(), print any RemoteException and return a fixed fallback
 * value. The rest is local work: BCD clock conversion, 31-bit millisecond timers, recursive
 * directory deletion, version packing, a framed serial-port exchange that stores a PIN pad serial
 * number, and an INI-style environment file under the app path. SystemInit_Api must run first,
 * because it initialises SdkApi and sets GlobalConstants.CurAppDir, which FormatFileSystem_Api
 * depends on. Shared static state includes mContext, the CurAppDir global and the environment-file
 * flag.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IApkInstallResultAIDL;
import com.melmerio.appsdk.api.interfaces.ISystemUpdate;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SystemApi {
	/**
	 * Assigned only through SetBackParamFile_Api; starts as an empty string.
	 */
	private static String BACK_PARAM_FILE = "";
	/**
	 * Section name in the environment file: IsEnvParam_Api looks for it in brackets, and
	 * GetEnv_Api and PutEnv_Api use it as the profile section.
	 */
	private static String POSPARAMCONTENT = "POSPARAMCONTENT";
	/**
	 * Replaced by both SystemInit_Api and SetContext, so it always holds the last context either
	 * one was given.
	 */
	private static Context mContext;
	private static SoundPool soundPool;
	/**
	 * Reported under the key "APICORE_VER" by GetVersion_Api and GetAllVersion_Api.
	 */
	private static final String APICORE_VERSION = "V0000C217110900";
	
	/**
	 * Passes the caller's buffer to the remote handler and returns its result, or -2 if the remote
	 * call throws.
	 */
	public static int getSmartPosID(byte[] buffer){
		int ret = -2;
		try {
			ret = SdkApi.getInstance().getSystemHandler().getSmartPosID(buffer);
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
        return ret;
	}
	
	/**
	 * Returns the remote result, or -2 if the remote call throws RemoteException.
	 */
	public static int setSmartPosID(byte[] data)
	{
		int ret = -2;
		try {
			ret = SdkApi.getInstance().getSystemHandler().setSmartPosID(data);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int ReadAppInfo_Api(int AppNo,byte[] ai){
		return 1;
	}
	public static int RunApp_Api(int AppNo){
		return 1;
	}
	/**
	 * Runs after the public overload has set up SdkApi, the contexts and comms, so the native
	 * SystemInit_jni call comes last. It decodes argr a second time into CurAppDir and always
	 * returns 0.
	 */
	private static int SystemInit_Api(int argc, byte[] argr){
		GlobalConstants.CurAppDir = CommonConvert.BytesToString(argr);
		if (GlobalConstants.CurAppDir != null || !"".equals(GlobalConstants.CurAppDir)) {
			GlobalConstants.CurAppDir = GlobalConstants.CurAppDir.trim();
		}
		JFun.SystemInit_jni(argc, argr);
		return 0;
	} 

	/**
	 * Same as the four-argument overload with no SDK status listener.
	 */
	public static int SystemInit_Api(int argc, byte[] argr, Context context){
		return SystemInit_Api(argc, argr, context, null);
	}
	
	public static int SystemInit_Api(int argc, byte[] argr, Context context, ISdkStatue sdkStatue) {

		// SdkApi is initialised with the application context before anything else, so the remote
		// handler used by every other method can be reached afterwards.
		SdkApi.getInstance().init(context.getApplicationContext(), sdkStatue);
		AppContext.Context = context;
		mContext = context;
		GlobalConstants.CurAppDir = CommonConvert.BytesToString(argr);
		if (GlobalConstants.CurAppDir != null || !"".equals(GlobalConstants.CurAppDir)) {
			GlobalConstants.CurAppDir = GlobalConstants.CurAppDir.trim();
		}
		// A context that also implements EventCallback becomes the global event receiver; any
		// other context leaves AppContext.EventCall unchanged.
		if(context instanceof EventCallback){
			AppContext.EventCall = (EventCallback)context;
		}
		// Wireless comms are initialised before the native init in the private overload.
		CommApi.initWlsComm();
		SetContext(context);
		return SystemInit_Api(argc, argr);
	}
	/**
	 * Returns 238 when either argument is null and 1 when a field is out of range. It also returns
	 * 1 when the remote call throws, because Ret starts at 1. Accepted ranges are year 2000–2049,
	 * month 1–12, day 1–31 (not checked against the month), weekday 0–7, hour 0–23, and minute and
	 * second 0–59. The weekday is checked but not written into the packed time.
	 */
	public static int SetTime_Api(DateUser Dt, TimeUser Tm){
		int Ret = 1;
		// The packed time is 7 BCD bytes: two for the year, then one each for month, day, hour,
		// minute and second. For example, 2024-03-05 14:07:09 becomes 20 24 03 05 14 07 09.
		byte[] bcdtime = new byte[7];
		byte[] bcdtem = new byte[2];
		if(Dt == null || Tm == null)
			return 238;
		if(Dt.getYear()<2000 || Dt.getYear()>2049)
			return 1;
		if(Dt.getMon()>12 || Dt.getMon() <=0)
			return 1;
		if(Dt.getDay()>31 || Dt.getDay() <=0)
			return 1;
		if(Dt.getDow()>7 || Dt.getDow() <0)
			return 1;
		if(Tm.getHour()>23 || Tm.getHour() <0)
			return 1;
		if(Tm.getMin()>59 || Tm.getMin() <0)
			return 1;
		if(Tm.getSec()>59 || Tm.getSec() <0)
			return 1;
		// bcdtem is reused for every field; only the first one or two bytes written for each field
		// are copied, so a stale second byte from the year never reaches bcdtime.
		MathsApi.LongToBcd_Api(bcdtem, Dt.getYear(), 2);//年
		ByteUtils.memcpy(bcdtime, 0, bcdtem, 0, 2);
		MathsApi.LongToBcd_Api(bcdtem, Dt.getMon(), 1);//月
		ByteUtils.memcpy(bcdtime, 2, bcdtem, 0, 1);
		MathsApi.LongToBcd_Api(bcdtem, Dt.getDay(), 1);//日
		ByteUtils.memcpy(bcdtime, 3, bcdtem, 0, 1);
		MathsApi.LongToBcd_Api(bcdtem, Tm.getHour(), 1);//时
		ByteUtils.memcpy(bcdtime, 4, bcdtem, 0, 1);
		MathsApi.LongToBcd_Api(bcdtem, Tm.getMin(), 1);//分
		ByteUtils.memcpy(bcdtime, 5, bcdtem, 0, 1);
		MathsApi.LongToBcd_Api(bcdtem, Tm.getSec(), 1);//秒
		ByteUtils.memcpy(bcdtime, 6, bcdtem, 0, 1);
		String dt = CommonConvert.bcdToASCString(bcdtime);
		try {
			Ret = SdkApi.getInstance().getSystemHandler().SetTime_Api(dt);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return Ret;
	}
	/**
	 * Reads the local device clock through GetSysTime_Api, not the remote service, and decodes the
	 * BCD bytes at the same offsets SetTime_Api packs them. Both arguments must be non-null, and
	 * the method always returns 0.
	 */
	public static int GetTime_Api(DateUser Dt, TimeUser Tm){
		byte[] Tmp = new byte[30];
		GetSysTime_Api(Tmp);
		byte[] temp = new byte[10];
		// A fresh zeroed 10-byte buffer is used for each field, so bytes from the previous field
		// cannot enter the BCD decode.
		ByteUtils.memcpy(temp, ByteUtils.subBytes(Tmp, 0, 2));
		Dt.setYear((short) MathsApi.BcdToLong_Api(temp,2));
		temp = new byte[10];
		ByteUtils.memcpy(temp, ByteUtils.subBytes(Tmp, 2, 1));
		Dt.setMon((byte) MathsApi.BcdToLong_Api(temp,1));
		temp = new byte[10];
		ByteUtils.memcpy(temp, ByteUtils.subBytes(Tmp, 3, 1));
		Dt.setDay((byte) MathsApi.BcdToLong_Api(temp,1));
		temp = new byte[10];
		ByteUtils.memcpy(temp, ByteUtils.subBytes(Tmp, 4, 1));
		Tm.setHour((byte) MathsApi.BcdToLong_Api(temp,1));
		temp = new byte[10];
		ByteUtils.memcpy(temp, ByteUtils.subBytes(Tmp, 5, 1));
		Tm.setMin((byte) MathsApi.BcdToLong_Api(temp,1));
		temp = new byte[10];
		ByteUtils.memcpy(temp, ByteUtils.subBytes(Tmp, 6, 1));
		Tm.setSec((byte) MathsApi.BcdToLong_Api(temp,1));
		// Byte 7 is the weekday that GetSysTime_Api stores, with 0 for Sunday.
		Dt.setDow(Tmp[7]);
		return 0;
	}

	public static void SetContext(Context context){
		mContext = context;
	}
	/**
	 * A null buffer is ignored. Otherwise the buffer needs at least 8 bytes: bytes 0–6 hold the
	 * BCD date and time, and byte 7 holds the weekday.
	 */
	public static void GetSysTime_Api(byte[] Buf){

		if (null ==  Buf)
			return;

		//取系统时间
		Date d = new Date();
		// The pattern yields 14 digits, for example "20240305140709". These convert to the 7 BCD
		// bytes 20 24 03 05 14 07 09.
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		String date = sf.format(d);
		byte[] temp = CommonConvert.ascStringToBCD(date);
		ByteUtils.memcpy(Buf,temp);
		Calendar cal = Calendar.getInstance();
		int i = cal.get(Calendar.DAY_OF_WEEK);
		// Calendar numbers Sunday as 1 and Saturday as 7, so subtracting 1 stores Sunday as 0 and
		// Saturday as 6.
		Buf[7] = (byte) (i-1);
	}
	/*****************************************************************************************
	 * TimerSet_Api:获取系统时间，以后计算时间间隔用 TimerSet_Api和TimerCheck_Api配合使用，计算时间间隔，运行返回后,TimeId为毫秒的计时ID	      *
	 * TimerCheck_Api:获取系统时间，以后计算时间间隔用 TimerSet_Api和TimerCheck_Api配合使用，计算时间间隔，运行返回后,超时返回1，未超时返回0 *
	 *****************************************************************************************/
	public static int TimerSet_Api()
	{
		// Only the low 31 bits of the millisecond clock are kept, so the returned int is never
		// negative. Pass it to TimerCheck_Api later.
		long TimeId = System.currentTimeMillis();
		return (int)(TimeId&=0x7fffffff);
	}
	/**
	 * Returns 1 once at least ms milliseconds have passed since Timeid and 0 before that. For
	 * example, Timeid 1000 with ms 30000 returns 1 once the masked clock reaches 31000. ms is
	 * masked to 31 bits the same way as the clock.
	 */
	public static int TimerCheck_Api(int Timeid, int ms)
	{
		int CurTime = (int)(System.currentTimeMillis()&0x7fffffff);
		int TimeMS = ms &=0x7fffffff;
		if(CurTime - Timeid >= TimeMS)
			return 1;
		return 0;
	}	

	/**
	 * Remote failures are only printed, so the caller gets no sign that the beep did not happen.
	 */
	public static void Beep_Api(int flag){
		try {
			SdkApi.getInstance().getSystemHandler().Beep_Api(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void stopBeep_api() {
		try {
			SdkApi.getInstance().getSystemHandler().stopBeep_api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	static int mbeepOpen = 0;
	static int mbuzzTimer;
	static int mTimeOut;
	/**
	 * Forwards the mode and delay to the remote handler unchanged; failures are only printed.
	 */
	public static void Beef_Api(int ucMode, int DlyTime){
		try {
			SdkApi.getInstance().getSystemHandler().Beef_Api(ucMode, DlyTime);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static void PlaySound_Api(int SoundNum, int SoundVolume){
	}
	/**
	 * Blocks the calling thread. If interrupted, it prints the exception and returns early, and
	 * Thread.sleep has already cleared the interrupt flag.
	 */
	public static void	Delay_Api(int ms){
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Only Flag 1 is accepted; any other value returns 1. The directory deleted is CurAppDir cut
	 * at its last '/' (character 47). For example, "/data/pos/app" deletes "/data/pos", and
	 * "/data/pos/app/" deletes "/data/pos/app". Returns 0 when everything was removed and -1
	 * otherwise. CurAppDir must already be set by SystemInit_Api and must contain a '/'.
	 */
	public static int FormatFileSystem_Api(int Flag)
	{
		if(Flag != 1)
		{
			//不支持格式化需要指定的FLASH
			return 1;
		}
		boolean i =true;
		int lastIndex = GlobalConstants.CurAppDir.lastIndexOf(47);
		
		String tempCurAppDir = GlobalConstants.CurAppDir.substring(0, lastIndex);
		File file = new File (tempCurAppDir);
		i = deleteDir(file);
		if(i)
		{
			return 0;
		}
		return -1;
	}
	
	/**
	 * Deletes depth-first, so a directory is only removed after its children. A path that does not
	 * exist counts as success. At the first child that fails, it returns false and leaves the
	 * remaining entries and the parent in place.
	 */
	public static boolean deleteDir(File file)
	{   
	    if(!file.exists()) return true;
	    if(file.isDirectory())
	    {
	        String[] children = file.list();
	        for(int i=0;i<children.length;i++)
	        {
	            boolean success = deleteDir(new File(file,children[i]));
	            if(!success)
	            {
	                return false; 
	            }
	        }
	    }
	    
	    return file.delete();     
	}   	
	/**
	 * 获取JAR包版本信息
	 * @param lpOut
	 * @param VersionNum
	 * @return
	 */
	public static int GetVersion_Api(byte[] lpOut, byte[] VersionNum)
	{
		int Posision = 0;
		// Bytes 0–10 receive "APICORE_VER" and bytes 11–19 are left as they were. Byte 20 holds
		// the version length, and the version text starts at byte 21. The 15-character constant
		// gives lpOut[20] = 15 and fills bytes 21–35, so lpOut needs at least 36 bytes.
		ByteUtils.memcpy(lpOut,Posision,CommonConvert.StringToBytes("APICORE_VER"),0,11);
		Posision+= 20;
		byte[] version = CommonConvert.StringToBytes(APICORE_VERSION);
		//长度
		lpOut[Posision] = (byte) ByteUtils.strlen(version);
		Posision++;
		ByteUtils.memcpy(lpOut,Posision,version,0,ByteUtils.strlen(version));
		
		C.int2lArry(VersionNum, 1);
		return 0;
	}
	
	/**
	 * 获取app层版本和底层版本号
	 * @return
	 */
	public static Bundle GetAllVersion_Api(){
		Bundle bundle = new Bundle();
		// The local entry is added first, so an "APICORE_VER" key from the server replaces it in
		// putAll. If the remote call fails, the bundle holds only the local key.
		bundle.putString("APICORE_VER", APICORE_VERSION);
		try {
			Bundle server = SdkApi.getInstance().getSystemHandler().GetAllVersion_Api();
			bundle.putAll(server);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * Returns null when the remote call throws.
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
	
	
	public static int StartJumpSec_Api(){
		return 0;
	}
	public static void StopJumpSec_Api(){
		
	}
	
	/**
	 * Builds the frame 0x02, command, length high byte, length low byte, data, then an XOR check
	 * byte over the command, both length bytes and the data. For example, command 'U' (0x55) with
	 * one data byte 0x00 gives 02 55 00 01 00 54. The frame buffer is 100 bytes, so SndLen can be
	 * at most 95. If the send fails, the port is closed and -1 is returned.
	 */
	private static int DealData(int port,byte cmd_type,byte[] cmd_data,int SndLen)
	{
		
		byte[] tempbuf = new byte[100];
		int j = 0;
		tempbuf[j++] = (byte) 0x02;
		tempbuf[j++] = cmd_type;
		byte edc = cmd_type;
		byte ch = (byte) (SndLen/256);
		tempbuf[j++] = ch;
		edc ^= ch;
		ch = (byte) (SndLen%256);
		edc ^= ch;
		tempbuf[j++] = ch;
		for(int i=0;i<SndLen;i++)
		{
			tempbuf[j++] = cmd_data[i];
			edc ^= cmd_data[i];
		}
		tempbuf[j++] = edc;
		int ret = Rs232Api.PortSends_Api(port, tempbuf, 5+SndLen);
		if(ret != 0)
		{
			Rs232Api.PortClose_Api(port);
			return -1;
		}
			
		return 0;
	}
	/**
	 * Returns -3 for any port other than 0 or 1, and -2 after 30 seconds without finishing. It
	 * returns 123 when GetKey_Api reports key code 123, 0 when the serial number is stored and
	 * acknowledged, and 1 when the length is rejected or the store fails. It returns -1 when a
	 * send fails.
	 */
	public static int DownLoadSn_Api(int port){
		if(port != 0 && port != 1)
			return -3;
        int startTime;
        int ret;
        byte[] RecvBuf;
        Rs232Api.PortOpen_Api(port);
        Rs232Api.PortReset_Api(port);
        Rs232Api.PortSetBaud_Api(port, 115200, 8, 0, 1);
        byte[] SendBuf = new byte[10];
        byte[] SnBuf = new byte[40];
        startTime = TimerSet_Api();
        // Each pass polls the key and then waits on the port with a 100-byte buffer and a timeout
        // value of 100, so the 30-second check is re-evaluated between reads.
        while (true) {
            if (TimerCheck_Api(startTime, 30000) == 1) {
                Rs232Api.PortClose_Api(port);
                return -2;
            }
            if (KeyApi.GetKey_Api() == 123) {
                Rs232Api.PortClose_Api(port);
                return 123;
            }
            RecvBuf = new byte[100];
            ret =  Rs232Api.PortRecv_Api(port, RecvBuf, 100, 100);
            if (ret > 0) {
                switch (RecvBuf[0]) {
                    case 0x02:
                        // A 'T' request is answered with a framed reply carrying the fixed 6-byte
                        // type string; the loop then keeps waiting for the serial number.
                        if (RecvBuf[1] == 'T') {
                            byte[] TerzType = "V32G00".getBytes();
                            ret = DealData(port,(byte) 'T', TerzType, 6);
                            if (ret != 0) {
                                return ret;
                            }
                        } else if (RecvBuf[1] == 'U') {
                            // The length comes as two bytes read as tens and units, so bytes 1 and
                            // 6 give 16. It must fit in SnBuf after the 2-byte prefix (at most 38)
                            // and inside the received buffer after the 4-byte header.
                            int SnBufLen = RecvBuf[2] * 10 + RecvBuf[3];
                            if (SnBufLen < 0 || SnBufLen > SnBuf.length - 2 || SnBufLen > RecvBuf.length - 4) {
                                SendBuf[0] = 0x01;
                                ret = DealData(port,(byte)  'U', SendBuf, 1);
                                if (ret != 0) {
                                    return ret;
                                }
                                return 1;
                            }
                            // The stored record starts with the length as two ASCII digits: a
                            // length of 16 becomes '1','6', followed by the 16 serial bytes.
                            SnBuf[0] = (byte) (SnBufLen / 10 + '0');
                            SnBuf[1] = (byte) (SnBufLen % 10 + '0');
                            ByteUtils.memcpy(SnBuf,2,RecvBuf,4,SnBufLen);
                            ret = PedApi.PEDSavePinPadSn_Api(SnBuf);
                            if (ret == 0) {
                                // The framed 'U' reply carries one status byte: 0x00 when PedApi
                                // accepted the serial number and 0x01 otherwise.
                                SendBuf[0] = 0x00;
                                ret = DealData(port,(byte)  'U', SendBuf, 1);
                                if (ret != 0) {
                                    return ret;
                                }
                                Rs232Api.PortClose_Api(port);
                                return 0;
                            }  
                            else {
                                SendBuf[0] = 0x01;
                                ret = DealData(port,(byte)  'U', SendBuf, 1);
                                if (ret != 0) {
                                    return ret;
                                }
                                Rs232Api.PortClose_Api(port);
                                return 1;
                            }
                               
                        }
                        break;
                    // A lone 0x51 byte is answered with a single raw 0x52 byte rather than a
                    // framed reply, and the loop continues.
                    case 0x51:
                        SendBuf[0] = 0x52;
                        ret = Rs232Api.PortSends_Api(port, SendBuf, 1);
                        if (ret != 0) {
                            Rs232Api.PortClose_Api(port);
                            return -1;
                        }
                        break;
                }
            
        }
    }
	}
	public static boolean DownLoadSn_Api(){
		return false;
	}

	/*****************************************************************************************
	 * ClearEnvParam_Api//清空环境变量
	 * IsEnvParam_Api//判断当前是否是环境变量
	 * GetEnv_Api//读环境变量
	 * PutEnv_Api//写环境变量
	 *****************************************************************************************/
	private static int G_IsUseEnvParam = 1;
	private static final String EnvName		= "param.env";
	private static final String EnvNameBk		= "paramBk.env";
	/**
	 * Removes param.env from the app path, so the next IsEnvParam_Api returns false and GetEnv_Api
	 * finds no entries.
	 */
	public static void ClearEnvParam_Api(){
		String FileName = FileApi.getAppPath()+File.separator + EnvName;
		FileApi.DelFile_Api(FileName);
	}
	/**
	 * Resets the flag GetEnv_Api checks. It then reads the whole of param.env and decodes it as
	 * GBK. It returns true only if the text contains "[POSPARAMCONTENT]"; an empty file or a
	 * failed decode gives false.
	 */
	public static boolean IsEnvParam_Api(){
		G_IsUseEnvParam = 1;
		int FileLen;
		String FileName = FileApi.getAppPath()+File.separator + EnvName;
		FileLen = FileApi.GetFileSize_Api(FileName);
		if(FileLen == 0)
			return false;
		byte[] Buf = new byte[FileLen];
		byte[] Length = new byte[4];
		C.int2lArry(Length, FileLen);
		FileApi.ReadFile_Api(FileName, Buf, 0, Length);
		String ReadBuf;
		try {
			ReadBuf = new String(Buf,"GBK");
			if(ReadBuf.indexOf("["+POSPARAMCONTENT+"]") == -1)
				return false;
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	/**
	 * Reports whether the entry passes validation: 1 for pass, with the value copied into szValue,
	 * 0 for fail, missing, empty name or null arguments. With bit 0 of flag set, the value's
	 * byte length must not exceed bufsize. Otherwise it is read as a number and must lie within
	 * Min to Max inclusive.
	 */
	public static int GetEnv_Api(String szName,byte[] szValue, int flag, int bufsize, int Min, int Max){
		if(szName == null || szValue == null)
			return 0;
		if(G_IsUseEnvParam == 0)
			return 0;
		if(szName.length() == 0)
			return 0;
		// A separator is added only when the app path lacks a trailing '/', which avoids a double
		// slash before the file name.
		String FileName = FileApi.getAppPath();
		if (!FileName.endsWith("/"))
			FileName = FileName +File.separator;
		FileName = FileName + EnvName;
		byte[] lpReturnedString = new byte[1024];
		//这里需要将lpReturnedString数组里面数据清空，因为GetPrivateProfileString_Api里面并没有给lpReturnedString初始化为0值，将导致返回值最大长度超时的问题
		ByteUtils.memset(lpReturnedString,0,lpReturnedString.length);
		// The default is an empty string, so a missing key leaves the zeroed buffer empty and the
		// strlen check below returns 0.
		FileApi.GetPrivateProfileString_Api(POSPARAMCONTENT, szName, "", lpReturnedString, FileName);
		if(ByteUtils.strlen(lpReturnedString) == 0)
			return 0;
		
		String buf;
		try {
			buf = new String(lpReturnedString,"GBK");
			buf = buf.trim();
			int indexd = buf.indexOf("/*");
			if(indexd != -1){
				buf = buf.substring(0,indexd);
				buf = buf.trim();
			}
			else {
				indexd = buf.indexOf("//");
				if(indexd != -1){
					buf = buf.substring(0,indexd);
					buf = buf.trim();
				}
			}
			byte[] ValueTemp = buf.getBytes("GBK");
			// With bit 0 set, bufsize counts GBK bytes, not characters, and the copy into szValue
			// is done by ByteUtils.strcpy, so szValue must be large enough to hold the value.
			if((flag & 0x01 )!= 0){
				if(ByteUtils.strlen(ValueTemp) > bufsize)
					return 0;
				else {
					ByteUtils.strcpy(szValue, ValueTemp);
					return 1;
				}
			}
			else {
				// The numeric path parses the text with AscToLong_Api against both bounds. With
				// Min 1 and Max 60, "30" is copied and returns 1, while "75" returns 0.
				if(MathsApi.AscToLong_Api(ValueTemp, ByteUtils.strlen(ValueTemp)) < Min){
					return 0;
				}
				else if(MathsApi.AscToLong_Api(ValueTemp, ByteUtils.strlen(ValueTemp)) > Max){
					return 0;
				}
				else {
					ByteUtils.strcpy(szValue, ValueTemp);
					return 1;
				}
			}
		} catch (Exception e) {
			return 0;
		}
	}
	/**
	 * Returns 1 for a null name or negative length, 2 for a null value, 3 when "RECOVERENV" finds
	 * no non-empty backup, and 0 otherwise. Ordinary writes go to paramBk.env, which GetEnv_Api
	 * does not read. Calling with the name "RECOVERENV" deletes param.env and renames the backup
	 * into its place, making the batched writes visible.
	 */
	public static int PutEnv_Api(String szEvnName,String szEvnValue, int EnvVaulueLen){
		if(szEvnName == null || EnvVaulueLen < 0)
			return 1;
		if(szEvnValue == null)
			return 2;
		String path = FileApi.getAppPath();
		if (!path.endsWith("/"))
			path = path +File.separator;
		String FileName = path + EnvName;
		String FileNameBk = path + EnvNameBk;
		if(szEvnName.contentEquals("RECOVERENV")){
			int EnvLen = FileApi.GetFileSize_Api(FileNameBk);
			if(EnvLen <= 0)
				return 3;
			FileApi.DelFile_Api(FileName);
			FileApi.ReNameFile_Api(FileNameBk, FileName);
			return 0;
		}
		String EvnName = null;
		try {
			// A name longer than 20 GBK bytes is cut to its first 20 characters, not bytes.
			if(ByteUtils.strlen(szEvnName.getBytes("GBK")) > 20)
				EvnName = szEvnName.substring(0, 20);
			else {
				EvnName = String.valueOf(szEvnName);
			}
		} catch (Exception e) {
			EvnName = String.valueOf(szEvnName);
		}
			// The value keeps at most 120 characters. A length up to 120 that exceeds the value's
			// length makes substring throw.
			if(EnvVaulueLen > 120)
				EnvVaulueLen = 120;
			String EvnValue = szEvnValue.substring(0,EnvVaulueLen);
		FileApi.WritePrivateProfileString_Api(POSPARAMCONTENT, EvnName, EvnValue, FileNameBk);
		return 0;
	}
	public static int SetBackParamFile_Api(String fileName){
		BACK_PARAM_FILE = fileName;
		return 0;
	}
	public static String ReadPosSn(){
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().ReadPosSn();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * First runs PedApi.PEDSnMacOnly_Api with scratch buffers and returns null if that fails.
	 * Otherwise it returns "000014" + "04" + the serial from ReadPosSn, so "ABC" becomes
	 * "00001404ABC". It returns null if the serial cannot be read.
	 */
	public static String ReadPosTUSN(){
		int ret = PedApi.PEDSnMacOnly_Api(new byte[16], 16, new byte[8], 2);
		if(ret != 0)
			return null;
		String snbuf = ReadPosSn();
		if(snbuf == null)
			return null;
		StringBuffer sb = new StringBuffer();
		byte[] Sn = new byte[20];
        sb.append("000014").append("04");
        sb.append(snbuf);
		return sb.toString();
	}
	
	public static byte[] GetPciRand(int Len){
		Len = (Len + 7) / 8 * 8;
		for(int i = 0; i < Len/8; i++){
		}
		return null;
	}
	
	
	public static TCpoint GetTouchPoint(Context conte){
		TCpoint tc = null;
		return tc;
	}
	public static void ClearTouchPoint(Context conte){
	}

	/**
	 * Module ids passed to CheckModuleStatue_Api; the three constants after this list are its
	 * status results.
	 */
	public static final int MODULE_PRINTER = 1;/*打印机模块*/
	public static final int MODULE_MSCR = 2;/*刷卡头模块*/
	public static final int MODULE_PINPAD = 3;/*键盘头模块*/
	public static final int MODULE_RFCARD = 4;/*非接触卡模块*/
	public static final int MODULE_ICCARD = 5;/*接触卡模块*/
	public static final int MODULE_BUZZER = 6;/*蜂鸣器模块*/
	public static final int MODULE_PSAM = 7;/*PSAM模块*/
	public static final int MODULE_BACKSRC = 8;/*后边屏背光模块*/
	public static final int MODULE_SCREEN = 9;/*后边屏模块*/
	public static final int MODULE_MIC = 10;/*Mic模块*/
	public static final int MODULE_SDCARD = 11;/*SDCARD模块*/
	public static final int MODULE_USB = 12;/*USB模块*/
	public static final int MODULE_3G = 13;/*3G模块*/
	public static final int MODULE_WIFI = 14;/*WIFI模块*/
	public static final int MODULE_ETHERNET = 15;/*ETHERNET模块*/
	public static final int MODULE_COM = 16;/*串口模块*/
	public static final int MODULE_HDMI = 17; /*HDMI模块*/ 
	public static final int MODULE_CAMERA = 18; /*camera模块*/ 
	public static final int MODULE_OS = 19; /*Android系统版本*/ 
	public static final int MODULE_STORAGE = 20; /*存储器状态*/
	public static final int MODULE_POWERON = 21; /*开机模块*/
	public static final int MODULE_POWEROFF = 22; /*关机模块*/
	public static final int MODULE_HIBERNATE = 23; /*休眠状态*/
	public static final int MODULE_WAKEUP = 24; /*唤醒*/
	
	public static final int MODULE_STATUS_NORMAL = 0;/*设备状态正常*/
	public static final int MODULE_STATUS_ERROR = 1;/*设备状态不正常*/
	public static final int MODULE_NOT_SUPPORT = -1;/*设备不支持*/
	
	public static final String SYS_SN = "sn";/*机身号*/
	public static final String SYS_TERMTYPE = "termType";/*机器型号*/
	public static final String SYS_MANUFACTURER = "manufacturer";/*机器制造商*/
	public static final String SYS_OTAVERSION = "otaVersion";/*OTA版本号*/
	public static final String SYS_IMEI = "IMEI";/*IMEI*/
	public static final String SYS_IMSI = "IMSI";/*IMSI*/
	public static final String SYS_ICCID = "ICCID";/*ICCID*/
	public static final String SYS_MANUFACTURENAME = "ManufactureName";/*ManufactureName*/
	public static final String SYS_MODEL = "model";/*厂商提供的具体机器型号*/
	public static final String SYS_BANKNAME = "bankName";/*银行名称*/
	public static final String SYS_ANDROID_OSVERSION = "androidOsVersion";/*Android操作系统版本号*/
	public static final String SYS_ANDROID_KERNELVERSION = "androidKernelVersion";/*Android内核版本号*/
	public static final String SYS_FIRMWARE = "firmware";/*固件版本*/
	public static final String SYS_HARDWARE = "hardware";/*硬件版本*/
	public static final String HARD_PRINTER= "printer";/*PRINTER*/
	public static final String HARD_MODEM= "modem";/*MODEM*/
	public static final String HARD_LAN= "lan";/*LAN*/
	public static final String HARD_GPRS= "gprs";/*GPRS*/
	public static final String HARD_CDMA= "cdma";/*CDMA*/
	public static final String HARD_WIFI= "wifi";/*WIFI*/
	public static final String HARD_PICC= "picc";/*PICC*/
	public static final String HARD_IC= "ic";/*IC*/
	public static final String HARD_MAG= "mag";/*MAG*/
	public static final String HARD_WCDMA= "wcdma";/*WCDMA*/
	public static final String HARD_BTH= "bth";/*BTH*/
	public static final String HARD_GM= "gm";/*GM*/
	public static final String HARD_BEEP= "beep";/*BEEP*/
	public static final String HARD_LED= "led";/*LED*/
	public static final String HARD_LOCATION= "location";/*LOCATION*/
	public static final String BASE_BOARD_ACTION= "com.melmerio.system.base.state";/*基板使用*/
	public static final String APKINSTALL_RESULT_ACTION= "com.melmerio.system.apkinstall.result";


	/**
	 * Returns -1 when the remote call throws, the same value as MODULE_NOT_SUPPORT, so a caller
	 * cannot tell a failed call from an unsupported module.
	 */
	public static int CheckModuleStatue_Api(int moduleId){
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().CheckModuleStatue_Api(moduleId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static String getRootCertName_Api() {
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getRootCertName_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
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
	 * Returns null when the remote call throws; the same holds for the other Intent-returning
	 * method below.
	 */
	public static Intent getSysHWMaintainIntent() {
		Intent Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getSysHWMaintainIntent();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static Intent getSysgHWDetectionIntent() {
		Intent Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getSysgHWDetectionIntent();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static String getSysOTAVerison_Api() {
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getSysOTAVerison_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	public static String getImei(Context context){
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getImei();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static Bundle getSystemInform_Api(Context context){
		Bundle bundle = null;
		try {
			bundle = SdkApi.getInstance().getSystemHandler().getSystemInform_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	public static Bundle getModuleSupport_Api(Context context){
		Bundle bundle = null;
		try {
			bundle = SdkApi.getInstance().getSystemHandler().getModuleSupport_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	/**
	 * Wraps systemOper in an AIDL stub. The callback runs on a binder thread and passes on the
	 * path given to this method together with the service's result. A null systemOper just drops
	 * the result. Returns 1 if the remote call throws.
	 */
	public static int updateSystem_Api(Context context,final String filePaths, final ISystemOper systemOper){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().updateSystem_Api(filePaths, new ISystemUpdate.Stub(){

				@Override
				public void updateAndroidResult(String filePath, int result)
						throws RemoteException {
					if(systemOper != null)
						systemOper.updateAndroidResult(filePaths, result);
				}
				
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static String getHardwareVersion(){
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getHardwareVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static String getAndroidKernelVersion(){
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getAndroidKernelVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static String getROMVersion(){
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getROMVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static String getFirmwareVersion(){
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getFirmwareVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static String getCSN(){
		String Ret = null;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().getCSN();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static boolean setSystemFunction(Bundle bundle){
		boolean Ret = false;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().setSystemFunction(bundle);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
    public static int GetHandPinPadVer( byte[] Ver ){
    	return 1;
    }
    /**
     * Returns 1 when the remote call throws.
     */
    public static int IsHandleOnBase_Api(){
    	int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getSystemHandler().IsHandleOnBase_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
    }

	public static void SetBaseBroadcast_Api(boolean open) {
		try {
			SdkApi.getInstance().getSystemHandler().SetBaseBroadcast_Api(open);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Receives results from silentInstallApk_Api; it is called on a binder thread.
	 */
	public interface IAppInstallResult{
		void onInstallFinished(String apkName, int returnCode, String msg);
	}
	/**
	 * 静默安装APK，安装结果通过result回调
	 * @param filePath apk文件路径
	 * @param packageName 安装的apk包名
	 * @param result 安装结果回调，可为null
	 */
	public static void silentInstallApk_Api(String filePath, String packageName, final IAppInstallResult result) {
		// A null result is allowed and simply drops the outcome. If the remote call throws, no
		// callback is ever made.
		try {
			SdkApi.getInstance().getSystemHandler().silentInstallApk_Api(filePath, packageName, new IApkInstallResultAIDL.Stub() {
				@Override
				public void onInstallFinished(String packageName, int returnCode, String msg) throws RemoteException {
					if(result != null){
						result.onInstallFinished(packageName, returnCode, msg);
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Shuts down the SdkApi instance that SystemInit_Api initialised.
	 */
	public static void SystemExit_Api() {
		SdkApi.getInstance().exit();
	}
}
