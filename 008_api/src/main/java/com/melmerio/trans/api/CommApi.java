/*
 * Static communications layer for a terminal that picks a transport (mobile data as GPRS or CDMA,
 * Wi-Fi, Ethernet or Bluetooth RFCOMM) from the shared settings in StructConstants.G_CommPara,
 * brings that link up, opens a TCP or SSL socket and sends and receives messages over it. Callers
 * run InitComm_Api first, then CommCheck_Api to dial and connect, then CommTxd_Api and
 * CommRxd_Api, and CommClose_Api to tear down. All connection state is held in static fields
 * (sockets, streams, system managers, the current server address and server index), so every
 * caller works on the same single connection. In mode 0 a 2-byte big-endian length prefix is added
 * on send and stripped on receive; mode 1 passes raw bytes. The remaining methods forward APN and
 * Ethernet requests to the SDK comm handler and store and select certificate files for SSL.
 */
package com.melmerio.trans.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.melmerio.appsdk.api.interfaces.IAPNOperSer;
import com.melmerio.appsdk.api.interfaces.IEthernetOperSer;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.trans.api.constants.StructConstants;
import com.melmerio.trans.api.struct.CommParaStruc;
import com.melmerio.trans.ssl.SSLconnect;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.UUID;

public class CommApi {
	/**
	 * TCP or SSL socket and its streams, set by Wls_TcpConnect and shared by the send, receive and
	 * close paths for GPRS, CDMA, Wi-Fi and LAN.
	 */
	private static Socket socket = null;
	private static OutputStream out = null;
	private static InputStream in = null;
	
	public static int G_WLSIsCheckFlag = 0;
	
	/**
	 * Service UUID passed to createRfcommSocketToServiceRecord when Wls_BlueConnect opens the
	 * Bluetooth link.
	 */
	private final static UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * Bluetooth socket and streams; the streams are fetched from bluesocket in Wls_BluetoothSend,
	 * so a receive only has a stream after at least one send.
	 */
	private static BluetoothSocket bluesocket = null;
	private static OutputStream blueout = null;
	private static InputStream bluein = null;
	/**
	 * Assigned by Wls_CheckNetLink, Wls_Dial and CommClose_Api; Wls_BlueConnect returns 1 while it
	 * is still null.
	 */
	private static BluetoothAdapter mBluetoothAdapter = null;
	
	public static CommParaStruc G_CommParam = new CommParaStruc();
	public static short g_datLen = 0;
	/**
	 * Carriers table queried by getGprsAPNId, filtered on the apn column.
	 */
	public static Uri ApnUri = Uri.parse("content://telephony/carriers");
	public static Uri MainApnUri = Uri
			.parse("content://telephony/carriers/preferapn");
	/**
	 * System services fetched from AppContext.Context; Wls_CheckNetLink and ApnEnabled use
	 * cmanager without a null check, so InitComm_Api must run first.
	 */
	private static WifiManager wifimanager = null;
	private static ConnectivityManager cmanager = null;
	private static TelephonyManager telephonyManager = null;
	/**
	 * Cached subscriber ID and telephony manager for getOperator; CommModuleInit_Api and
	 * CommParamSet_Api set both to null so the next getOperator call reads them again.
	 */
	private static String IMSI = null;

	/**
	 * Transport codes compared against G_CommPara.getCurCommMode() to pick the link, connect, send
	 * and receive path.
	 */
	public static final int MODEM = 0x00;//:MODEM
	public static final int CDMA = 0x01;//:CDMA
	public static final int GPRS = 0x02;//:GPRS
	public static final int LAN = 0x03;//:以太网
	public static final int PPP = 0x04;//:PPP
	public static final int COM = 0x05;//:串口
	public static final int FSK = 0x06;//:无线
	public static final int WIFI = 0x07;//:WIFI
	public static final int BLUETOOTH = 0x08;//:BLUETOOTH

	/**
	 * Compared with G_CommPara.UseSSL; when equal, Wls_TcpConnect opens the socket through
	 * SSLconnect with certInfo, and Wls_TcpRecv skips its available() check.
	 */
	public static final int SSL = 0x01;//:启用SSL
	
	/**
	 * Certificate source handed to SSLconnect on each new SSL connection; set directly by
	 * setSSLcert or replaced by SslSelCerts_Api.
	 */
	public static CertInfo certInfo = null;
	
	/**
	 * 初始化模块配置
	 * @param context 应用上下文
	 */
	public static void InitComm_Api(Context context) {
		// The context is stored before initWlsComm runs, because that method and all later manager
		// lookups read AppContext.Context.
		AppContext.Context = context;
		initWlsComm();
	}
	public static void initWlsComm(){
		wifimanager = (WifiManager) AppContext.Context
				.getSystemService(Context.WIFI_SERVICE);
		cmanager = (ConnectivityManager) AppContext.Context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	/**
	 * 发送无线模块参数配置
	 * @param void
	 * 
	 * @return 无
	 */
	public static void SendModemCfgEx() {
		return;
	}
	/**
	 * 模块预拨号
	 * @param 无
	 * @return 无
	 */
	public static void PreDial_Api() {
	}
	
	/**
	 * 模块初始化
	 * @param G_CommPara 通讯参数结构
	 * @return 错误码
	 */
	public static int CommModuleInit_Api(CommParaStruc G_CommPara) {
		// Only clears the cached telephony manager and subscriber ID, so the next automatic mode
		// choice reads the SIM again; the parameter struct is not read.
		telephonyManager = null;
		IMSI = null;
		return 0;
	}
	/**
	 * 模块通讯参数配置
	 * @param G_CommPara 通讯参数结构
	 * @return 无
	 */
	public static void CommParamSet_Api(CommParaStruc G_CommPara) {
		telephonyManager = null;
		IMSI = null;
		return;
	}
	/**
	 * 启动通讯前检查链路状态
	 * @param 无
	 * @return 通讯链路状态
	 */
	public static int CommStart_Api() {
		return 0;
	}
	/**
	 * 模块检查连接状态,必要时进行模块连接操作
	 * @param CheckTimeOutS 以S为单位的超时参数,如果是0,表示检查一次.
	 * 
	 * @return 通讯链路状态
	 */
	public static int CommCheck(int CheckTimeOutS) {
		// Returns 0 when the link is up and the connect succeeds, 8 when the connect fails or the
		// mode has no connect path, and 6 when the link was down and a dial was started, which
		// tells CommCheck_Api to check again.
		int Ret = 0;
		int CheckDialRet = 0;
		byte[] Buf = new byte[100];

		// Link up means the server address is chosen and connected; link down means a dial is
		// started instead, and the connect is left for a later call.
		Ret = Wls_CheckNetLink();
		if (Ret == 0) {
			if (StructConstants.G_CommPara.getCurCommMode() == GPRS) {
				if (wifimanager == null)
					wifimanager = (WifiManager) AppContext.Context
							.getSystemService(Context.WIFI_SERVICE);
				// In automatic mode (g_isAutoCommType 1) Wi-Fi stays on, since setCurComm may have
				// picked mobile data only because Wi-Fi was not the active network.
				if(g_isAutoCommType!=1)
					wifimanager.setWifiEnabled(false);
				// G_TelSel picks the first server (0) or the second (1); CommCheck_Api flips it
				// after a failed connect. The chosen address is copied into CurIp and CurPort so
				// CommGetCurIpPort_Api can report it.
				if (G_TelSel == 0) {
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.gprsSet.getGprsIp1());		
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.gprsSet.getGprsPort1());		
				}else{
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.gprsSet.getGprsIp2());		
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.gprsSet.getGprsPort2());		
				}
				Ret = Wls_TcpConnect(CurIp,CurPort);
			} else if (StructConstants.G_CommPara.getCurCommMode() == CDMA) {
				if (wifimanager == null)
					wifimanager = (WifiManager) AppContext.Context
							.getSystemService(Context.WIFI_SERVICE);
				if(g_isAutoCommType!=1)
					wifimanager.setWifiEnabled(false);
				if (G_TelSel == 0) {
					ByteUtils.memcpy(CurIp,StructConstants.G_CommPara.cdmaSet.getCdmaIp1());
					ByteUtils.memcpy(CurPort,StructConstants.G_CommPara.cdmaSet.getCdmaPort1());
				}else{
					ByteUtils.memcpy(CurIp,StructConstants.G_CommPara.cdmaSet.getCdmaIp2());
					ByteUtils.memcpy(CurPort,StructConstants.G_CommPara.cdmaSet.getCdmaPort2());
				}
				Ret = Wls_TcpConnect(CurIp,CurPort);
			} else if (StructConstants.G_CommPara.getCurCommMode() == WIFI || StructConstants.G_CommPara.getCurCommMode() == LAN) {
				if (G_TelSel == 0) {
					ByteUtils.memcpy(CurIp,StructConstants.G_CommPara.netSet.getNetServerIp());
					ByteUtils.memcpy(CurPort,StructConstants.G_CommPara.netSet.getNetServerPort());
				}else{
					ByteUtils.memcpy(CurIp,StructConstants.G_CommPara.netSet.getNetServer2Ip());
					ByteUtils.memcpy(CurPort,StructConstants.G_CommPara.netSet.getNetServer2Port());
				}
				Ret = Wls_TcpConnect(CurIp,CurPort);
			}  else if (StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH) {
				Ret = Wls_BlueConnect();
			}  else {
				return 8;
			}
			if (Ret == 0)
				return 0;
			return 8;
		}

		if (StructConstants.G_CommPara.getCurCommMode() == GPRS) {
			// GPRS dials with the first configured APN and CDMA with ExParam; any other mode
			// passes null, which Wls_Dial only dereferences on the mobile path.
			Ret = Wls_Dial(StructConstants.G_CommPara.gprsSet.getGprsApn1());
		} else if (StructConstants.G_CommPara.getCurCommMode() == CDMA) {
			Ret = Wls_Dial(StructConstants.G_CommPara.ExParam);
		} else {
			Ret = Wls_Dial(null);
		}

		// The dial result is not passed on: 6 is returned in every case so the caller polls again
		// until the link reports up.
		return 6;
	}
	/**************
	 * 模块关闭
	 ************/
	public static void CommClose_Api() {
		// On MODEM with link type 0 there is no socket to close, so nothing is done.
		if (StructConstants.G_CommPara.getCurCommMode() == MODEM)
			if (StructConstants.G_CommPara.getHdlcSet().getLinkType() == 0) {
				return;
			}// Direct Mode Return；

		if (StructConstants.G_CommPara.getCurCommMode() == GPRS
				|| StructConstants.G_CommPara.getCurCommMode() == CDMA || StructConstants.G_CommPara.getCurCommMode() == WIFI || StructConstants.G_CommPara.getCurCommMode() == LAN) {
			try {
				if (in != null) {
					// Each stream and the socket are set to null after closing so Wls_TcpConnect
					// later opens a fresh socket rather than reusing this one.
					in.close();
					in = null;
				}
				if (out != null) {
					out.close();
					out = null;
				}
				if (socket != null) {
					socket.close();
					socket = null;
				}
			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
			}
			// With connectMode 1 the mobile data connection itself is also switched off, waiting
			// up to 30 seconds for it to drop.
			if(StructConstants.G_CommPara.getCurCommMode() == GPRS || StructConstants.G_CommPara.getCurCommMode() == CDMA){
				if(StructConstants.G_CommPara.netCdmaGprsSet.connectMode == 1)
					ApnEnabled(false,30);
			}
		} else if (StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH) {
			try {
				if (bluein != null) {
					bluein.close();
					bluein = null;
				}
				if (blueout != null) {
					blueout.close();
					blueout = null;
				}
				if (bluesocket != null) {
					bluesocket.close();
					bluesocket = null;
				}
			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
			}
			if(StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH){
				// With connectMode 1 the Bluetooth adapter is turned off as well as the socket.
				if(StructConstants.G_CommPara.netCdmaGprsSet.connectMode == 1){
					mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					mBluetoothAdapter.disable();
				}
			}
		}
	}
	/**************
	 * 模块发送
	 * @param SendBuffer 发送数据缓冲区
	 * @param SendLen 发送数据长度
	 * @param Mode 0:带2字节数据域长度 1:不带数据域长度
	 * @return 错误代码
	 ***************/
	public static int CommTxd_Api(byte[] SendBuffer, int SendLen, int Mode){
		// Returns 254 for a length outside 1 to 2048 or longer than the buffer, 252 for a mode
		// other than 0 or 1, 0xff for MODEM link type 0, and 255 for any failed send or
		// unsupported mode. For example, SendLen 300 in mode 0 goes out as 302 bytes.
		byte[] SendBufTemp=new byte[2048];
		int OffSet = 0;
		int SendLenTemp = SendLen;
		int Ret = 0;
		int SendTimer = 0;

		if (SendLen > 2048 || SendLen<=0)
			return 254;
		if (SendBuffer.length < SendLen)
			return 254;
		if (Mode != 0x00 && Mode != 0x01)
			return 252;

		ByteUtils.memcpy(SendBufTemp,SendBuffer, SendLen);
		if (StructConstants.G_CommPara.getCurCommMode() == MODEM)
		{
			if (StructConstants.G_CommPara.getHdlcSet().getLinkType() == 0) // Direct Mode
				return 0xff;
		} 

		if (StructConstants.G_CommPara.getCurCommMode() == GPRS || StructConstants.G_CommPara.getCurCommMode() == CDMA || StructConstants.G_CommPara.getCurCommMode() == WIFI 
				 || StructConstants.G_CommPara.getCurCommMode() == LAN) {
			Ret = Wls_TcpSend(SendBuffer, SendLenTemp, Mode);
		} else if (StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH) {
			Ret = Wls_BluetoothSend(SendBuffer, SendLenTemp, Mode);
		} else if (StructConstants.G_CommPara.getCurCommMode() == FSK) {

		} else {
			return 255;
		}

		if (Ret == 0)
			return 0;

		return 255;

	}
	/*****
	 * 模块接收
	 * @param RevBuff 接收数据存放缓冲区
	 * @param RevLen 输出接收数据长度
	 * @param Mode 模式 0:带2字节数据域长度 1:不带数据域长度
	 * @param RxdIsEsc 是否允许退出, 1:允许
	 * @param RxdTimeOutMs 超时参数(ms)
	 * @return 错误代码
	 *******/
	public static int CommRxd_Api(byte[] RevBuff, byte[] RevLen, int Mode, int RxdIsEsc, int RxdTimeOutMs){
		// Returns 0 with the data in RevBuff and its length in RevLen, 255 on timeout or when the
		// peer closes, 123 when escape is allowed and that key is read, 252 for a bad mode and 8
		// for a mode with no receive path. RBuf holds raw chunks before the length prefix is
		// stripped.
		byte[] RBuf = new byte[5000];
		int RLen = 0;
		int msgLen = 0;
		int i = 0;
		int PackLen = 0;
		int Ret = 0;
		int NeedCheckTime = 0;

		if (Mode != 0x00 && Mode != 0x01)
			return 252;

		int TimeId = SystemApi.TimerSet_Api();
		// Clearing the sign bit turns a negative timeout into a large positive one, for example -1
		// becomes 0x7fffffff ms.
		RxdTimeOutMs = (RxdTimeOutMs & 0x7fffffff);
		// A timeout of 1000 ms or less allows exactly one receive pass, because i is non-zero on
		// the second pass. Longer timeouts loop until the SystemApi timer expires, each pass
		// waiting up to about 1000 ms in the read.
		if (RxdTimeOutMs <= 1000)
			NeedCheckTime = 0;
		else
			NeedCheckTime = 1;
		while (true) {
			// The key is read only when RxdIsEsc is non-zero, so with escape disabled no keypress
			// is consumed.
			if (RxdIsEsc == 0 || KeyApi.GetKey_Api() != 123) {
				if (NeedCheckTime == 1) {
					if (1 == SystemApi.TimerCheck_Api(TimeId, RxdTimeOutMs)) {
						return 255;
					}
				} else {
					if (i != 0)
						return 255;
				}
				i++;
			} else {
				return 123;
			}
			if (StructConstants.G_CommPara.getCurCommMode() == GPRS || StructConstants.G_CommPara.getCurCommMode() == CDMA
					|| StructConstants.G_CommPara.getCurCommMode() == WIFI || StructConstants.G_CommPara.getCurCommMode() == LAN) {
				if (Mode == 1) {
					// In raw mode the first non-empty read is returned as is, with no check that a
					// full message arrived.
					Ret = Wls_TcpRecv(RevBuff, RevLen, 1000);
					RLen = CommonConvert.bytesToInt(RevLen);
					if (Ret != 0 || RLen == 0) {
						continue;
					}else{
						return 0;
					}
				} else {
					// RevLen is both input (bytes wanted) and output (bytes read); here the
					// request is the current RevLen value plus 2 for the prefix, for example 100
					// becomes 102.
					int tempLen = CommonConvert.bytesToInt(RevLen) + 2;
					byte[] tempRevLen = CommonConvert.intToBytes(tempLen);
					ByteUtils.memcpy(RevLen, tempRevLen);
					Ret = Wls_TcpRecv(RBuf, RevLen, 1000);
					RLen = CommonConvert.bytesToInt(RevLen);
					if (Ret == 0 && RLen != 0) {
						// On the first chunk the two leading bytes give the message length as hex
						// text parsed in base 16, so 0x01 0x2C gives 300. They are then dropped
						// and the rest shifted down to RBuf[0].
						if (PackLen == 0) {
							if (RLen < 2) {
								return 255;
							}
							RLen = RLen - 2;
							String PackLenHex = CommonConvert.bytes2HexString(ByteUtils
									.subBytes(RBuf, 0, 2));
							PackLen = Integer.parseInt(PackLenHex, 16);
							ByteUtils.memcpy(RevBuff, ByteUtils.subBytes(RBuf, 2), RLen);
							ByteUtils.memcpy(RBuf, 0, RBuf, 2, RLen);
						}
						// Each chunk is appended at msgLen, and the loop keeps reading until at
						// least PackLen bytes (the prefix not counted) are gathered; RevLen then
						// reports the total.
						ByteUtils.memcpy(RevBuff, msgLen, RBuf, 0, RLen);
						msgLen += RLen;
						if (msgLen < PackLen) {
							continue;
						} else {
							ByteUtils.memcpy(RevLen, CommonConvert.intToBytes(msgLen));
							return 0;
						}
					} else if (Ret == 1) {
						return 255;
					}
				}
			} else if (StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH) {
				if(Mode==1){
					Ret = Wls_BluetoothRecv(RevBuff,RevLen,1000);
					RLen=CommonConvert.bytesToInt(RevLen);
					if(Ret==0 && RLen!=0){
						return 0;
					}
				}else{
					Ret = Wls_BluetoothRecv(RBuf,RevLen,1000);
					RLen=CommonConvert.bytesToInt(RevLen);
					if(Ret==0 && RLen!=0){
						if (PackLen == 0) {
							if (RLen < 2) {
								return 255;
							}
							RLen = RLen - 2;
							String PackLenHex = CommonConvert.bytes2HexString(ByteUtils
									.subBytes(RBuf, 0, 2));
							PackLen = Integer.parseInt(PackLenHex, 16);
							ByteUtils.memcpy(RevBuff, ByteUtils.subBytes(RBuf, 2), RLen);
							ByteUtils.memcpy(RBuf, 0, RBuf, 2, RLen);
						}
						ByteUtils.memcpy(RevBuff, msgLen, RBuf, 0, RLen);
						msgLen += RLen;
						if (msgLen < PackLen) {
							continue;
						} else {
							ByteUtils.memcpy(RevLen, CommonConvert.intToBytes(msgLen));
							return 0;
						}
					}else{
						continue;
					}
				}
			} else if (StructConstants.G_CommPara.getCurCommMode() == MODEM) {
				// MODEM receive is not done here: Ret is forced to 255, so the loop only ends by
				// timeout or escape.
				Ret = 255;
				if (Ret == 0)
					return 0;
				continue;
			} else if (StructConstants.G_CommPara.getCurCommMode() == FSK) {
				return 0;
			} else {
				return 8;
			}
		}
	}
	
	private static int Wls_TcpSend(byte[] SendBuffer, int Send_Len,int Mode){
    	ByteBuffer bytebuffer = null;
    	byte[] SendByte = null;
    	try {
    		// Mode 0 puts the length in front as two big-endian bytes, for example 300 becomes
    		// 0x01 0x2C followed by the 300 data bytes.
    		if(Mode==0){
	    		SendByte = new byte[Send_Len+2];
	    		ByteUtils.memcpy(SendByte, 2, SendBuffer, 0, Send_Len);
	    		SendByte[0] = (byte) (Send_Len / 256);
	    		SendByte[1] = (byte) (Send_Len % 256);
    		}else{
    			SendByte = new byte[Send_Len];
	    		ByteUtils.memcpy(SendByte, 0, SendBuffer, 0, Send_Len);
    		}
    		out.write(SendByte);
    		out.flush();
    		return 0;
		} catch (Exception e) {
			Log.writeLog(e);
			try {
				// After a write failure the output stream and socket are closed but the fields are
				// kept; Wls_TcpConnect sees the closed socket and reconnects on the next check.
				if (out != null)
					out.close();
				socket.close();
			} catch (Exception EnDataSock) {
				Log.writeLog(EnDataSock);
			} 
			return 255;
		}
    }
    /**
     * Returns 0 with data in RevBuff and the byte count in RevLen, 255 when nothing is available
     * or an exception occurs, and 1 when the peer closed the stream. RevLen is always rewritten,
     * to 0 on failure.
     */
    private static int Wls_TcpRecv(byte[] RevBuff, byte[] RevLen, int TimeOut){//受信確認子関数
    	ByteBuffer bytebuffer = null;
    	int len = 0;
    	int RLen=CommonConvert.bytesToInt(RevLen);
    	// A request of 0 bytes means read up to 1024.
    	if(RLen == 0) RLen = 1024;
    	byte[] recvBuff = new byte[5000];
		try {
			// The socket timeout limits how long a blocking read waits, here the 1000 ms passed by
			// CommRxd_Api.
			socket.setSoTimeout(TimeOut);
			if(StructConstants.G_CommPara.UseSSL!=CommApi.SSL){
				// Without SSL the read is limited to what available() reports, so it does not
				// block. Zero available returns at once with length 0, and CommRxd_Api tries again
				// on its next pass.
				int before = in.available();
				if (before <= 0){
	    			ByteUtils.memcpy(RevLen, CommonConvert.intToBytes(0));
	    			return 255;
	    		}
				if (RLen > before)
					RLen = before;
			}
			len = in.read(recvBuff, 0, RLen);
			if (len == -1){  
				Log.writeLog("主机断开连接");  
				ByteUtils.memcpy(RevLen, CommonConvert.intToBytes(0));
				return 1; 
			}
			ByteUtils.memcpy(RevBuff, 0, recvBuff, 0, len);
			ByteUtils.memcpy(RevLen, 0, CommonConvert.intToBytes(len), 0, 4);
			return 0;
		} catch (Exception e) {
			Log.writeLog(e);
			ByteUtils.memcpy(RevLen, CommonConvert.intToBytes(0));
			return 255;
		}
    }
    
    /**
     * Returns 0 when connected or already connected and 1 on any failure. An open socket is reused
     * as is, whatever ip and port are passed in.
     */
    private static int Wls_TcpConnect(byte[] ipbuf,byte[] portbuf){
    	try{
			String ip = CommonConvert.BytesToString(ipbuf);
			String port = CommonConvert.BytesToString(portbuf);
    		if( socket != null && !socket.isClosed())
    			return 0;
    		if(StructConstants.G_CommPara.UseSSL==CommApi.SSL){
    			SSLconnect conn = new SSLconnect(certInfo);
    			socket = conn.connect(ip.trim(),
    					Integer.parseInt(port.trim()));
    		}else{
    			socket = new Socket(ip.trim(),
						Integer.parseInt(port.trim()));
			}
			// This 10-second read timeout holds until Wls_TcpRecv sets its own per read.
			socket.setSoTimeout(10000);
			in = socket.getInputStream();
			out = socket.getOutputStream();
    	}catch(Exception e){
    		Log.writeLog(e);
    		return 1;
    	}
        return 0;
    }
    
    /**
     * Returns 1 when there is no socket or it is closed, otherwise 0.
     */
    private static int Wls_CheckTcpLink(){
    	if(socket == null)
    		return 1;
    	if(socket.isClosed())
    		return 1;
    	else
    		return 0;
    }
    
    /**
     * Returns 0 when the network of the current mode is usable and 1 otherwise. Mobile and
     * Ethernet need isAvailable, Wi-Fi needs isConnected, and Bluetooth needs an enabled adapter,
     * which also stores the adapter for Wls_BlueConnect.
     */
    private static int Wls_CheckNetLink(){
    	if (StructConstants.G_CommPara.getCurCommMode() == GPRS || StructConstants.G_CommPara.getCurCommMode() == CDMA) {
    		try {
    			NetworkInfo info = cmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    			if (info == null)
    				return 1;
    			if (!info.isAvailable()){
    				return 1;
    			}
    			return 0;
    		} catch (Exception e) {
    			Log.writeLog(e);
    			return 1;
    		}
    	} else if (StructConstants.G_CommPara.getCurCommMode() == WIFI) {
    		try {
    			NetworkInfo mWifi = cmanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    			if (mWifi == null) {
    				return 1;
    			}
    			if (!mWifi.isConnected()) {
    				return 1;
    			}
    			return 0;
    		} catch (Exception e) {
    			Log.writeLog(e);
    			e.printStackTrace();
    			return 1;
    		}
    	} else if (StructConstants.G_CommPara.getCurCommMode() == LAN) {
    		NetworkInfo info = cmanager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
			if (info == null) {
				return 1;
			}
			if (info.isAvailable())
				return 0;
			else
				return 1;
    	}  else if (StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH) {
	        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	        if (!mBluetoothAdapter.isEnabled()) {
	        	return 1;
	        }
	        return 0;
    	} else {
    		return 1;
    	}
    }
    
    /**
     * Brings the mode's link up and returns 0 on success or 1 on failure. For GPRS and CDMA any
     * old socket is closed first, so the next CommCheck opens a new one over the new link.
     */
    private static int Wls_Dial(byte[] ApnName){
    	if (StructConstants.G_CommPara.getCurCommMode() == GPRS || StructConstants.G_CommPara.getCurCommMode() == CDMA) {
    		if(wifimanager == null)
				wifimanager = (WifiManager) AppContext.Context
						.getSystemService(Context.WIFI_SERVICE);
    		if(g_isAutoCommType!=1)
    			wifimanager.setWifiEnabled(false);
    		try{
    			if(socket != null){
	    			try{
	    				socket.close();
	    			}catch(IOException e){
	    				Log.writeLog(e);
	    				socket = null;
	    			}
    			}
				NetworkInfo info = cmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (info == null){
					return 1;
				}
				// An already connected mobile network is kept, and the APN is not changed.
				if (info.isConnected())
					return 0;
				// The APN is selected by its trimmed name between ApnOpen and ApnClose, then
				// mobile data is switched on, waiting up to 30 seconds.
				ApnApi.ApnOpen(AppContext.Context);
				ApnApi.SelectedApn_Api(CommonConvert.BytesToString(ApnName).trim());
				ApnApi.ApnClose();
				if(ApnEnabled(true, 30)!=0){
					return 1;
				}
				return 0;
			}catch(Exception e){
				try {
					// The one-second pause after a failure spaces out repeated dial attempts from
					// the polling loop in CommCheck_Api.
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Log.writeLog(e);
				return 1;
			}
    	} else if (StructConstants.G_CommPara.getCurCommMode() == WIFI) {
    		if(socket != null){
    			try{
    				socket.close();
    			}catch(IOException e){
    				Log.writeLog(e);
    				socket = null;
    			}
			}
    		wifimanager.setWifiEnabled(true);
    	} else if (StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH) {
    		try{
    			if (bluesocket != null){
    				try{
    					bluesocket.close();
    				}catch (IOException e) {
    					Log.writeLog(e);
    					bluesocket = null;
    				}
    			}
        		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // When the adapter is off, the system enable request is shown and enable() is also
                // called directly.
                if (!mBluetoothAdapter.isEnabled()) {
        			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        			AppContext.Context.startActivity(enableIntent);
        			mBluetoothAdapter.enable();
                }
            }catch (Exception e) {
            	Log.writeLog(e);
    			return 1;
    		}
    	} else {
    		return 1;
    	}
    	return 0;
    }
    /**
     * Switches mobile data on or off through the hidden ConnectivityManager methods found by
     * reflection. Returns 0 once the mobile network reaches the wanted state, 8 if CheckTimeOutS
     * seconds pass first, and 1 on any exception, including when the method does not exist.
     */
    public static int ApnEnabled(boolean flag,int CheckTimeOutS) 
	{
		Object arg[] =null; // 方法参数 
		
		Class OwnerClass = cmanager.getClass( ); // 得到类对象  

		Class[] argsClass = null; // 形参类型 
		// arg is always null here, so argsClass stays null and getMobileDataEnabled is looked up
		// with no parameters. It is only looked up, never invoked, but if it is missing the lookup
		// throws and the method returns 1.
		if (arg != null) 
		{ 
		    argsClass = new Class[1]; 
		    argsClass[0] = arg.getClass( ); 
		} 
		
		try
		{
			// Only the switch-off path shows a progress screen.
			if(!flag){
				LcdApi.ScrCls_Api();
				LcdApi.DrawProgressBar_Api(0, 0, 8, 0);
				LcdApi.ScrDisp_Api(1,0, "关闭连接...", 8);
			}
			
			Method getMobileDataEnabledMethod = OwnerClass.getMethod("getMobileDataEnabled",argsClass);
			 
			argsClass = new Class[1]; 
			argsClass[0] = boolean.class;
			
			Method setMobileDataEnabledMethod =   OwnerClass.getMethod("setMobileDataEnabled",argsClass);
			setMobileDataEnabledMethod.invoke(cmanager,flag);
			
			int TimeId = SystemApi.TimerSet_Api();
			do
			{
				// Polls without sleeping. Switching on waits for available and connected;
				// switching off accepts either one being false.
				NetworkInfo info = cmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				
				if(flag == true)
				{
					if(info.isAvailable() && info.isConnected())
						return 0;
				}else{
					if(!info.isAvailable() || !info.isConnected())
						return 0;
				}
			}while(1 != SystemApi.TimerCheck_Api(TimeId, CheckTimeOutS*1000));
			return 8;
		}catch(Exception e){
			Log.writeLog(e);
		    return 1;   				    				
		}
	}
    
    public static int CommCheck_Api(int CheckTimeOutS){
    	return CommCheck_Api(CheckTimeOutS,0); 
    }
    /**
     * Set to 1 by CommCheck_Api in automatic mode and never set back to 0 in this class; while it
     * is 1, the GPRS and CDMA paths leave Wi-Fi on.
     */
    private static int g_isAutoCommType = 0;
    /**
     * Loops CommCheck until connected. Returns 0 on success, 8 on timeout or after both servers
     * fail, and 123 on that key. With isAutoCommType 1 the mode is first chosen from the active
     * network.
     */
    public static int CommCheck_Api(int CheckTimeOutS, int isAutoCommType){
    	int ret = 0;
    	int NeedCheckTime = 0;
    	boolean changeIpFlag = false;
    	if(isAutoCommType == 1){
    		g_isAutoCommType = isAutoCommType;
    		setCurComm();
    	}
    	int TimeId = SystemApi.TimerSet_Api();
    	CheckTimeOutS = (CheckTimeOutS & 0x7fffffff);
		// A timeout of 0 or 1 makes a single pass that returns CommCheck's result directly, even
		// 6; a larger value polls until CheckTimeOutS*1000 ms pass, for example 30 gives 30000 ms.
		if (CheckTimeOutS <= 1)
			NeedCheckTime = 0;
		else
			NeedCheckTime = 1;
		while (true){
			if (NeedCheckTime == 1) {
				if (KeyApi.GetKey_Api() == 123)
					return 123;
				if (1 == SystemApi.TimerCheck_Api(TimeId,CheckTimeOutS*1000)) {
					return 8;
				}	
			}
			if(StructConstants.G_CommPara.getCurCommMode()==MODEM){
				ret = 255;
				if(NeedCheckTime==0)
					return ret;
				if(ret!=6)
					return ret;
				continue;
			}else if(StructConstants.G_CommPara.getCurCommMode()==GPRS || StructConstants.G_CommPara.getCurCommMode()==CDMA 
					|| StructConstants.G_CommPara.getCurCommMode()==WIFI || StructConstants.G_CommPara.getCurCommMode()==LAN
					|| StructConstants.G_CommPara.getCurCommMode()==BLUETOOTH){
				ret = CommCheck(CheckTimeOutS);
				if(NeedCheckTime==0)
					return ret;
				if(ret==0)
					return ret;
				// 6 means a dial was started, so the same server is checked again.
				if(ret==6)
					continue;
				// The first connect failure flips G_TelSel to the other server (0 to 1 or 1 to 0)
				// and tries again; a second failure returns 8. G_TelSel keeps its new value for
				// later calls.
				if(ret!=0 && changeIpFlag)
					return 8;
				G_TelSel++;
				G_TelSel%=2;
				changeIpFlag = true;
			}else{
				return 8;
			}
		}
    }
    
    /** 
     * 查找指定apn的id值。 
     *  
     * @param ApnName apn名称 
     * @return 该apn的id值 
     */  
    public static String getGprsAPNId(String ApnName) {  
        // Returns the _id of the first carriers row whose apn column equals ApnName, or null when
        // none matches or the query fails.
        int ApnId = 0;  
        String[] projection = { "_id,name,apn,type,current,user,password" };  
        try {
        	Cursor cr = AppContext.Context.getContentResolver().query(ApnUri, projection,  
                    "apn = ? ", new String[] { ApnName }, null);  
	        if (cr != null && cr.moveToNext()) {  
	            String id = cr.getString(cr.getColumnIndex("_id"));  
	            cr.close();  
	            return id;  
	        } else {  
	            if (cr != null) {  
	                cr.close();  
	            }  
	            return null;  
	        }
        } catch (Exception e) {
        	Log.writeLog(e);
        	return null;
        }
    }
    
    /**
     * Returns 0 when a Bluetooth socket exists or a new one connects, and 1 otherwise. When
     * several devices are paired, the one reached last while iterating getBondedDevices is used.
     */
    public static int Wls_BlueConnect(){
		try {
			if(mBluetoothAdapter==null){
				return 1;
			}else{
				if(bluesocket==null){
					Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
					String address = "";
					String addressName = "";
					if (pairedDevices.size() > 0) {
						// 取最后一个已配对设备
						for (BluetoothDevice dev : pairedDevices) {
							address = dev.getAddress();
							addressName = dev.getName();
						}
						BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
						
						bluesocket = device.createRfcommSocketToServiceRecord(MY_UUID);
						bluesocket.connect();
					}
					else{
						return 1;
					}
				}
				return 0;
			}
		}catch(Exception e){
			Log.writeLog(e);
			// A failed connect leaves bluesocket null, so the next call tries to connect again.
			bluesocket = null;
			return 1;
		}
    }
    /**
     * Uses the same mode 0 length framing as Wls_TcpSend. The streams are refreshed from
     * bluesocket on each send, which also prepares bluein for Wls_BluetoothRecv.
     */
    public static int Wls_BluetoothSend(byte[] SendBuffer, int Send_Len,int Mode){
    	try{
    		byte[] SendByte = null;
    		if(Mode==0){
	    		SendByte = new byte[Send_Len+2];
	    		ByteUtils.memcpy(SendByte, 2, SendBuffer, 0, Send_Len);
	    		SendByte[0] = (byte) (Send_Len / 256);
	    		SendByte[1] = (byte) (Send_Len % 256);
    		}else{
    			SendByte = new byte[Send_Len];
	    		ByteUtils.memcpy(SendByte, 0, SendBuffer, 0, Send_Len);
    		}
    		bluein = bluesocket.getInputStream();
    		blueout = bluesocket.getOutputStream();
			blueout.write(SendByte);
			blueout.flush();
			return 0;
    	}catch(Exception e){
    		Log.writeLog(e);
    		try {
    			blueout.close();
    			bluesocket.close();
    		}catch(Exception eBlueSock){
    			Log.writeLog(eBlueSock);
    		}
    		// bluesocket is cleared after a failure so Wls_BlueConnect opens a new one on the next
    		// check.
    		bluesocket = null;
    		return 255;
    	}
    }
    /**
     * Returns 0 with the bytes in RevBuff and their count in RevLen, or 255 when nothing is
     * available or anything throws, including a null bluein before any send. Unlike the TCP path,
     * RevLen is left unchanged on failure.
     */
    public static int Wls_BluetoothRecv(byte[] RevBuff, byte[] RevLen, int TimeOut){
    	try{
	    	int len = 0;
	    	int RLen=CommonConvert.bytesToInt(RevLen);
	    	if(RLen == 0) 
	    		RLen = 1024;
	    	byte[] recvBuff = new byte[2050];
	    	int before = bluein.available();
			if (before <= 0){
    			return 255;
    		}
			// The whole available count is read, and the requested length in RevLen is not used;
			// recvBuff holds 2050 bytes, so a larger burst is read over several calls.
			RLen = Math.min(before, recvBuff.length);
			len = bluein.read(recvBuff, 0, RLen);
			ByteUtils.memcpy(RevBuff, 0, recvBuff, 0, len);
			ByteUtils.memcpy(RevLen, 0, CommonConvert.intToBytes(len), 0, 4);
			return 0;
    	}catch (Throwable e) {
    		e.printStackTrace();
			Log.writeLog(e);
			return 255;
		}
    }
    
    
    /**
     * Last server address chosen by CommCheck, held as raw bytes in fixed 16- and 6-byte buffers.
     */
    public static byte[] CurIp = new byte[16];
    public static byte[] CurPort = new byte[6];
    /**
     * Index of the server in use: 0 for the first configured address, 1 for the second.
     */
    public static int G_TelSel = 0;
    /** 
     * 返回当前的TCP/SSL连接IP和端口
     *  *@param ipBuf 返回IP地址
     *  *@param portBuf 返回端口号
     */
    public static void CommGetCurIpPort_Api(byte[] ipBuf,byte[] portBuf){
    	ByteUtils.memcpy(ipBuf, CurIp);
    	ByteUtils.memcpy(portBuf, CurPort);
    }

	public interface IAPNOper {

		void setDefaultAPNResult(boolean isSuccess);
	}

	public static void addApn(Context context, ContentValues values,
			final IAPNOper oper) {

		try {
			// The SDK callback is wrapped so the caller gets the result through the plain IAPNOper
			// interface; a null oper drops the result, and a RemoteException is only printed.
			SdkApi.getInstance().getCommHandler()
					.addApn(values, new IAPNOperSer.Stub() {

						@Override
						public void setDefaultAPNResult(boolean isSuccess)
								throws RemoteException {
							if (oper != null)
								oper.setDefaultAPNResult(isSuccess);
						}
					});
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	public static void openGPRS(Context context, boolean isOpen) {

		try {
			// Forwards the request to the SDK comm handler; a RemoteException is printed and not
			// passed to the caller.
			SdkApi.getInstance().getCommHandler().openGPRS(isOpen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void EthernetOpen(Context context, IEthernetOperSer oper) {

		try {
			SdkApi.getInstance().getCommHandler().EthernetOpen(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void EthernetClose(Context context, IEthernetOperSer oper) {

		try {
			SdkApi.getInstance().getCommHandler().EthernetClose(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void EthernetGetIpConfig(Context context, IEthernetOperSer oper) {

		try {
			SdkApi.getInstance().getCommHandler().EthernetGetIpConfig(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void EthernetSaveDhcpConfig(Context context, IEthernetOperSer oper) {

		try {
			SdkApi.getInstance().getCommHandler().EthernetSaveDhcpConfig(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void EthernetSaveStaticConfig(Context context, IEthernetOperSer oper,String mIpaddr,String mDns,String mGw,String mprefix) {

		try {
			SdkApi.getInstance().getCommHandler().EthernetSaveStaticConfig(oper,mIpaddr,mDns,mGw,	mprefix);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
 
	/**以下为SSL接口  begin */
	public static void setSSLcert(CertInfo cert){
		
		certInfo = cert;
	}
	
	public static void SslGetVer_Api(byte[] verBuf){
		
		return;
	} 
	
	public static String SSL_CERT_FOLDER = GlobalConstants.CurAppDir + "security";
	public static int g_CertLabel = 0;
	public static int g_CertIndx = 0;
	/**
	 * Writes the buffer to SSL_CERT_FOLDER/s<index>.<label> after deleting any old file, for
	 * example index 2 with LOCAL_CERT_ROOT gives ".../s2.1", and returns FileApi's result.
	 */
	public static int SslSaveCertBuf_Api(int CertIndex, int CertLabel, byte[] CertBuf, int BufLen){
		String path = SSL_CERT_FOLDER + "/";
		if(CertLabel  ==LOCAL_CERT_ROOT){
			path = path +"s" + CertIndex + "."+LOCAL_CERT_ROOT;
		}
		if(CertLabel  ==LOCAL_CERT_SUB){
			path = path +"s" + CertIndex + "."+LOCAL_CERT_SUB;
		}
		FileApi.DelFile_Api(path);
		int ret = FileApi.WriteFile_Api(path, CertBuf, 0, BufLen);
		return ret;
	} 
	/**
	 * CertLabelS is a bit mask: each requested certificate file must exist with non-zero size, or
	 * 2 is returned. On success the chosen index is stored and certInfo is replaced.
	 */
	public static int SslSelCerts_Api(int CertIndx, int CertLabelS){/*只支持一组证书，如果建链失败，再通过改变证书索引值来更换*/
		String path = SSL_CERT_FOLDER + "/";
		if((CertLabelS&LOCAL_CERT_ROOT)!=0)
		{
			String newpath = path +"s" + CertIndx + "."+LOCAL_CERT_ROOT;
			if(FileApi.GetFileSize_Api(newpath)==0){
				return 2;
			}
		}
		if((CertLabelS&LOCAL_CERT_SUB)!=0)
		{
			String newpath = path +"s" + CertIndx + "."+LOCAL_CERT_SUB;
			if(FileApi.GetFileSize_Api(newpath)==0){
				return 2;
			}			
		}
		g_CertLabel = CertLabelS;
		g_CertIndx = CertIndx;
		certInfo = new CertInfo(){
			@Override
			public InputStream getCAInputStream() {
				try{
					String path = SSL_CERT_FOLDER + "/";
					path = path +"s" + g_CertIndx + "."+LOCAL_CERT_ROOT;
					File file = new File(path);
					if(!file.exists()){
						return null;
					}
					InputStream cerInput = new FileInputStream(file);
					return cerInput;
				}catch(Exception e){
					Log.writeLog(e);
					e.printStackTrace();
					return null;
				}
			}
		};
		return 0;
	} 
	/**
	 * Label values used both as file name suffixes and as bits in the SslSelCerts_Api mask.
	 */
	public static int LOCAL_CERT_ROOT = 0x01;//:信任的根证书；
	public static int LOCAL_CERT_SUB = 0x02;//:信任的中级证书；
	public static int LOCAL_CRL = 0x0100;
	
	/**
	 * Certificate source for SSLconnect; only the CA stream must be supplied, and the client
	 * certificate, key and password default to null.
	 */
	public static abstract class CertInfo{
		public abstract InputStream getCAInputStream();
		public InputStream getClientInputStream(){
			return null;
		}
		public String getClientKey(){
			return null;
		}
		public  String getCAPassword(){
			return null;
		}
	}

	
	/**
	 * 根据当前活动网络设置通讯方式：WIFI、以太网，否则按SIM卡运营商选择
	 */
	public static void setCurComm(){
		// Wi-Fi is checked before Ethernet, then the SIM decides; any exception falls back to
		// WIFI.
		try{
			if(isWifi()){
				StructConstants.G_CommPara.setCurCommMode(WIFI);
			}else{
				if(isLan()){
					StructConstants.G_CommPara.setCurCommMode(LAN);
				}else{
					StructConstants.G_CommPara.setCurCommMode(getOperator());
				}
			}
		}catch(Exception e){
			Log.writeLog(e);
			StructConstants.G_CommPara.setCurCommMode(WIFI);
		}
	}
	/**
	 * 判断Wifi网络是否开启
	 */
	private static boolean isWifi() {
		if(cmanager==null)
			cmanager = (ConnectivityManager) AppContext.Context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the active network counts, so a connected but inactive Wi-Fi gives false.
		NetworkInfo activeNetInfo = cmanager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}
	/**
	 * 判断以太网是否开启
	 */
	private static boolean isLan() {
		if(cmanager==null)
			cmanager = (ConnectivityManager) AppContext.Context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cmanager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
			return true;
		}
		return false;
	}
    /**
     * Maps the subscriber ID prefix to GPRS or CDMA; a missing ID or an unknown prefix gives WIFI.
     * The telephony manager and ID are cached until CommModuleInit_Api or CommParamSet_Api clears
     * them.
     */
    private static int getOperator(){
        if(telephonyManager==null)
        	telephonyManager = (TelephonyManager) AppContext.Context
    		        .getSystemService(Context.TELEPHONY_SERVICE);
        if(IMSI == null)
        	IMSI = telephonyManager.getSubscriberId();
        Log.writeLog("IMSI = "+IMSI);
        if(IMSI==null)
        	return WIFI;
    	if (IMSI.startsWith("46000") || IMSI.startsWith("46002")
                || IMSI.startsWith("46004")|| IMSI.startsWith("46007")) {    
    	    // 中国移动    
    	    return GPRS;
	    }else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")){   
	    	// 中国联通
	        return GPRS;
	    }else if (IMSI.startsWith("46003") || IMSI.startsWith("46005")|| IMSI.startsWith("46011")){ 
	    	// 中国电信    
	        return CDMA;
	    }
    	return WIFI;
    }
}
