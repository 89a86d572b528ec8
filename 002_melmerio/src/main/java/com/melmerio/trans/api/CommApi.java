/*
 * Moves framed or raw bytes over one TCP connection (plain or SSL) or one Bluetooth RFCOMM link,
 * choosing the channel from the current mode in StructConstants.G_CommPara. InitComm_Api must run
 * first, because the system service lookups here go through the Context it stores in AppContext.
 * Callers then poll CommCheck_Api, which checks the network through Wls_CheckNetLink and brings it
 * up through Wls_Dial when it is down. Once the network is up, it connects to the primary or
 * backup address picked by G_TelSel. CommTxd_Api and CommRxd_Api use the shared static sockets and
 * streams, and CommClose_Api closes them. The remaining methods forward APN and Ethernet requests
 * to the SDK service and store SSL certificate files under SSL_CERT_FOLDER.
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

/**
 * 通讯模块接口
 */
public class CommApi {
	
	/**
	 * Certificate source handed to SSLconnect when Wls_TcpConnect opens an SSL socket; a subclass
	 * must supply the CA stream, while the client stream, key and CA password default to null.
	 */
	public static abstract class CertInfo {  
        /** 获取客户证书流，用于认证，返回null则表示单向认证*/  
        public InputStream getClientInputStream() {  
            return null;  
        }  
  
        /** 获取客户密钥,用于认证，返回null则表示单向认证*/  
        public String getClientKey() {  
            return null;  
        }  
  
        public String getCAPassword() {  
            return null;  
        }  
  
        /** 获取CA证书流*/  
        public abstract InputStream getCAInputStream();  
  
    }  

    /**
     * TCP state shared by Wls_TcpConnect, Wls_TcpSend, Wls_TcpRecv, Wls_Dial and CommClose_Api; in
     * and out get streams only when Wls_TcpConnect opens a new socket.
     */
    private static Socket socket = null;      // 连接的底层
    private static OutputStream out = null;   // 输出数据流
    private static InputStream in = null;   	  // 读输入流
	
	public static int G_WLSIsCheckFlag = 0;
	
	/**
	 * 蓝牙通讯
	 */
	// UUID
	private final static UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	// socket
	private static BluetoothSocket bluesocket = null;
	// outputstream
	private static OutputStream blueout = null;
	// inputstream
	private static InputStream bluein = null;
	/**
	 * 蓝牙通讯
	 * 本地适配器
	 */
	private static BluetoothAdapter mBluetoothAdapter = null; 
	
 	public static CommParaStruc G_CommParam = new CommParaStruc(); 
 	public static short g_datLen = 0;
 
 	/**
 	 * Provider table queried by getGprsAPNId to find an APN row by its apn column.
 	 */
 	public static Uri ApnUri = Uri.parse("content://telephony/carriers");
    public static Uri MainApnUri = Uri.parse("content://telephony/carriers/preferapn");
    /**
     * Cached system services; initWlsComm fills wifimanager and cmanager, and CommCheck, Wls_Dial,
     * isWifi and isLan create them lazily where they check for null.
     */
    private static WifiManager wifimanager = null; 
    private static ConnectivityManager cmanager = null; 
    /**
     * getOperator caches telephonyManager and IMSI, and CommModuleInit_Api and CommParamSet_Api
     * clear both, so the subscriber ID is read again on the next automatic mode choice.
     */
    private static TelephonyManager telephonyManager = null;
	private static String IMSI = null;
	
	// 通讯模式  
	public static final int MODEM		= 0;
	/**
	 * Values compared with G_CommPara.getCurCommMode(); MODEM and FSK have no transport in this
	 * class, so their send, receive and check paths only return status codes.
	 */
	public static final int CDMA		= 1;
	public static final int GPRS		= 2;
	public static final int LAN			= 3;
	public static final int PPP			= 4;
	public static final int COM			= 5;				// 串口通讯
	public static final int FSK			= 6;				// 无通讯
	public static final int WIFI		= 7;				// Wifi通讯
	public static final int BLUETOOTH	= 8;				// 蓝牙通讯
	/**
	 * Compared with G_CommPara.UseSSL, never with the mode, so sharing the value 1 with CDMA has
	 * no effect.
	 */
	public static final int SSL			= 1;
	public static CertInfo  certInfo = null;
	/**
	 * Address last chosen by CommCheck, copied from the configuration as byte strings and turned
	 * into text by Wls_TcpConnect; CommGetCurIpPort_Api hands it back to callers.
	 */
	public static byte[] CurIp = new byte[16];
	public static byte[] CurPort = new byte[6];	
	// 主备通道
	// 0 主通道
	// 1 备用通道
	public static int G_TelSel = 0;
	/**
	 * Only CommCheck_Api sets this, to 1 in automatic mode, and no code here clears it; while it
	 * is 1, GPRS and CDMA paths leave Wi-Fi switched on.
	 */
	private static int g_isAutoCommType = 0;
	
	/**
	 * Must be called before any other method, because every service lookup reads
	 * AppContext.Context.
	 */
	public static void InitComm_Api(Context context)
	{
		AppContext.Context = context;
		initWlsComm();		
	}
	
	/**
	 * Caches the managers that Wls_CheckNetLink, ApnEnabled and the Wi-Fi branch of Wls_Dial read
	 * without a null check.
	 */
	public static void initWlsComm() {
		wifimanager =(WifiManager) AppContext.Context.getSystemService(Context.WIFI_SERVICE);//获得WifiManager对象 
        cmanager = (ConnectivityManager) AppContext.Context.getSystemService(Context.CONNECTIVITY_SERVICE); 
	}

	public static void SendModemCfgEx() {
	
	}
	/**
	 * 通讯准备（空实现）
	 */
	public static void PreDial_Api() {
		
	}
	
    /**
     * 初始化通信模块，清除缓存的运营商信息
     * @return         始终返回0
     */
	public static int CommModuleInit_Api(CommParaStruc G_CommPara) {
		telephonyManager = null;	
		IMSI = null;
		return 0;
	}
	
	/**
	 * 通讯参数设置，清除缓存的运营商信息
	 * @param G_CommPara CommParaStruc
	 */
	public static void CommParamSet_Api(CommParaStruc G_CommPara) {			
		telephonyManager = null;	
		IMSI = null;
	}
	
	/**
	 * 开始通信
	 * @return 始终返回0
	 */
	public static int CommStart_Api() {
		return 0;
	}
	
	/**
	 * One probe step for CommCheck_Api. When Wls_CheckNetLink reports the network ready, it
	 * connects for the current mode and returns 0 on success, or 8 on failure or an unsupported
	 * mode. When the network is not ready, it starts Wls_Dial and returns 6 so the caller keeps
	 * polling; the caller does all the timing.
	 */
	public static int CommCheck(int CheckTimeOutS){
    	int Ret = 0;
    	int CheckDialRet = 0;
        byte[] Buf = new byte[100];
        
    	Ret = Wls_CheckNetLink();
        if (Ret == 0)
        {
        	if (StructConstants.G_CommPara.getCurCommMode()==GPRS)
        	{
        		if(null==wifimanager){
        			wifimanager =(WifiManager) AppContext.Context.getSystemService(Context.WIFI_SERVICE);//获得WifiManager对象
            	}
        		// 非自动切换模式时关闭WIFI
        		if (g_isAutoCommType != 1)
        		{
	            	wifimanager.setWifiEnabled(false);
        		}
        		
        		// G_TelSel 0 picks the first configured address and any other value picks the
        		// second; CommCheck_Api flips it after a failed connect, so with G_TelSel 1 a GPRS
        		// check uses getGprsIp2 and getGprsPort2.
        		if (G_TelSel == 0)
        		{
        			ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.gprsSet.getGprsIp1());
        			ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.gprsSet.getGprsPort1());
        		}
        		else
        		{
        			ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.gprsSet.getGprsIp2());
        			ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.gprsSet.getGprsPort2());
        		}
    	    	
    			// Wls_TcpConnect keeps a socket that is still open, so a new CurIp only takes
    			// effect once the old socket has been closed.
    			Ret = Wls_TcpConnect(CurIp,CurPort);
        	}
        	else if (StructConstants.G_CommPara.getCurCommMode()==CDMA)
        	{
        		if(null==wifimanager){
        			wifimanager =(WifiManager) AppContext.Context.getSystemService(Context.WIFI_SERVICE);//获得WifiManager对象
            	}
        		// 非自动切换模式时关闭WIFI
        		if (g_isAutoCommType != 1)
        		{
	            	wifimanager.setWifiEnabled(false);        			
        		}

        		if (G_TelSel == 0)
        		{
        			ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.cdmaSet.getCdmaIp1());
        			ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.cdmaSet.getCdmaPort1());
        		}
        		else
        		{
        			ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.cdmaSet.getCdmaIp2());
        			ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.cdmaSet.getCdmaPort2());
        		}
    	    	
    			Ret = Wls_TcpConnect(CurIp,CurPort);
        		
        	}
        	else if ((StructConstants.G_CommPara.getCurCommMode()==WIFI) || (StructConstants.G_CommPara.getCurCommMode()==LAN))
           	{
           		if (G_TelSel == 0)
        		{
        			ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.netSet.getNetServerIp());
        			ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.netSet.getNetServerPort());
        		}
        		else
        		{
        			ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.netSet.getNetServer2Ip());
        			ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.netSet.getNetServer2Port());
        		}
        		
           		Ret = Wls_TcpConnect(CurIp,CurPort);
           	}
        	else if (StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH)
           	{
        		// Relies on the adapter that Wls_CheckNetLink has just stored in
        		// mBluetoothAdapter; without it, Wls_BlueConnect returns 1.
        		Ret = Wls_BlueConnect();
           	}
        	else
           	{
				return 8; 
           	}
        	
        	if (Ret == 0)
            {
            	return 0;
            }

        	return 8;    	    	
        }
        else
        {   
        	// The dial result is discarded: the 6 below only tells CommCheck_Api to check again,
        	// and the next pass sees whether the network came up.
        	if (StructConstants.G_CommPara.getCurCommMode()==GPRS){
        		Ret = Wls_Dial(StructConstants.G_CommPara.gprsSet.getGprsApn1());
        	}else{
            	if (StructConstants.G_CommPara.getCurCommMode()==CDMA){
            		Ret = Wls_Dial(StructConstants.G_CommPara.ExParam);
            	}
            	else
            		Ret = Wls_Dial(null);
        	}

        	// 网络未就绪，已尝试拨号
        	return 6;
        }

    }
	
	/**
	 * 关闭通信：TCP类通道关闭套接字，蓝牙通道关闭蓝牙连接
	 */
	public static void CommClose_Api(){        
		// In MODEM mode with link type 0, this class never opens a socket, so there is nothing to
		// close.
		if (StructConstants.G_CommPara.getCurCommMode() == MODEM && StructConstants.G_CommPara.getHdlcSet().getLinkType() == 0 )
        {
            return;
        }
        
        if ((StructConstants.G_CommPara.getCurCommMode() == GPRS) || (StructConstants.G_CommPara.getCurCommMode() == CDMA) ||
        		(StructConstants.G_CommPara.getCurCommMode() == WIFI) || (StructConstants.G_CommPara.getCurCommMode() == LAN) ) 
        {
        	// 断开TCP
            try {
	            // Closing input, output, then the socket and nulling each field makes the next
	            // Wls_TcpConnect open a fresh connection.
	            if(null != in){
	            	in.close();
	            	in = null;
	            }
	            
	            if(null != out){
	            	out.close();
	            	out = null;
	            }
	            
	            if(null != socket)
	            {
	            	socket.close();
	            	socket = null;
	            }
            } catch (Exception e) {
                Log.writeLog(e);
                e.printStackTrace();
            }

            // For mobile modes with connectMode 1, mobile data is switched off through ApnEnabled,
            // which waits up to 30 seconds for the link to drop.
            if ((StructConstants.G_CommPara.getCurCommMode() == GPRS) || (StructConstants.G_CommPara.getCurCommMode() == CDMA)) 
            {
            	// PPP模式下关闭移动网络
            	if (StructConstants.G_CommPara.netCdmaGprsSet.connectMode == 1)
            		ApnEnabled(false, 30);
            }
        }
        
        if (StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH)
        {
        	try {
	            if(null != bluein){
	            	bluein.close();
	            	bluein = null;
	            }
	            
	            if(null != blueout){
	            	blueout.close();
	            	blueout = null;
	            }
	            
	            if(null != bluesocket)
	            {
	            	bluesocket.close();
	            	bluesocket = null;
	            }
            } catch (Exception e) {
                Log.writeLog(e);
                e.printStackTrace();
            }
            // With the same connectMode the Bluetooth adapter itself is disabled, so the next
            // check finds it off and Wls_Dial has to enable it again.
            if (StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH && StructConstants.G_CommPara.netCdmaGprsSet.connectMode == 1) 
            {
		    	mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	            mBluetoothAdapter.disable();
            }        	
        }
	}

	/**
	 * 发送数据	将数据通过通信口发送出去
	 * @param SendBuffer 发送数据区
	 * @param SendLen    数据长度
	 * @param Mode       传输模式， 0带两字节长度头	1不带头
	 * @return 成功返回0，参数错误返回254/252，发送失败返回255
	 */
	public static int CommTxd_Api(byte[] SendBuffer, int SendLen, int Mode)
	{
		int OffSet=0;
		int SendLenTemp = SendLen;
		int Ret=0;
		int SendTimer=0;	
		
		if (SendLen <= 0)
			return 254;
		
		if (SendBuffer.length < SendLen)
			return 254;
		
		if (Mode != 0 && Mode != 1)
			return 252;
		
		if(StructConstants.G_CommPara.getCurCommMode() == MODEM && StructConstants.G_CommPara.getHdlcSet().getLinkType() == 0)
		{
			return 255;
		}
		
		if (StructConstants.G_CommPara.getCurCommMode()==GPRS || StructConstants.G_CommPara.getCurCommMode()==CDMA || 
				StructConstants.G_CommPara.getCurCommMode()==WIFI || StructConstants.G_CommPara.getCurCommMode()==LAN){
			// In Mode 0 the helper adds the two-byte length, so SendLen 300 puts 302 bytes on the
			// wire, starting 0x01 0x2C.
			Ret = Wls_TcpSend(SendBuffer,SendLenTemp,Mode);
		}
		else if (StructConstants.G_CommPara.getCurCommMode()==BLUETOOTH){
			Ret = Wls_BluetoothSend(SendBuffer,SendLenTemp,Mode);
		}
		else if (StructConstants.G_CommPara.getCurCommMode()==FSK){
			// 无通讯，不发送
		}
		else
			return 255;
				
		if (Ret == 0){
			return 0;
		}
			
		return 255;			
	}

	/**
	 * 接收数据	将数据从通信口接收到
	 * @param RevBuff      接收缓存
	 * @param RevLen       收到数据长度
	 * @param Mode         传输模式， 0带两字节长度头	1不带头
	 * @param RxdIsEsc     非0时允许按取消键退出
	 * @param RxdTimeOutMs 接收数据超时(毫秒)
	 * @return 成功返回0，超时返回255，按键取消返回123
	 */
	public static int CommRxd_Api(byte[] RevBuff, byte[] RevLen, int Mode, int RxdIsEsc, int RxdTimeOutMs){
		byte[] RBuf = new byte[5000];
		int RLen = 0;
		int msgLen = 0;
		int PackLen = 0;
		int Ret=0;
		int i=0;
		int NeedCheckTime = 0;
		
		if (Mode!= 0 && Mode != 1){
			return 252;
		}
		
		int TimeId = SystemApi.TimerSet_Api();
		// 清除标志位，防止超时出错
		RxdTimeOutMs &=0x7fffffff;
		// With 1000 ms or less the loop makes one read attempt only: on the second pass the i
		// check returns 255.
		if (RxdTimeOutMs <= 1000)
			NeedCheckTime = 0;
		else
			NeedCheckTime = 1;
		
		while(true){
			if (RxdIsEsc != 0)
			{
				// 123为取消键
				if (KeyApi.GetKey_Api()==123)
				{
					return 123; 
				}
			}
			
			if (NeedCheckTime == 1)
			{
				if (1==SystemApi.TimerCheck_Api(TimeId, RxdTimeOutMs))
					return 255;
			}
			else if (i != 0)
			{
				return 255;
			}
			
			i++;
						
			if (StructConstants.G_CommPara.getCurCommMode()==GPRS || StructConstants.G_CommPara.getCurCommMode()==CDMA || 
					StructConstants.G_CommPara.getCurCommMode()==WIFI || StructConstants.G_CommPara.getCurCommMode()==LAN){
				// mode =1不带头
				if (Mode == 1)
				{
 					// Wls_TcpRecv returns at once on plain TCP when nothing is buffered, so this
 					// loop keeps polling until data arrives or the timer fires.
 					Ret = Wls_TcpRecv(RevBuff,RevLen,1000);
					RLen = CommonConvert.bytesToInt(RevLen);
					if (Ret == 0 && RLen != 0){
						return 0;
					}
				}
				else
				{
					// 多接收两字节长度头
					int tempLen = CommonConvert.bytesToInt(RevLen);
					tempLen += 2;
					byte[] tempRevLen = CommonConvert.intToBytes(tempLen);
					ByteUtils.memcpy(RevLen, tempRevLen);
					// RevLen is raised by two so the header fits in the request; on later passes
					// it holds the previous chunk length, so each follow-up read asks for that
					// length plus two.
					Ret = Wls_TcpRecv(RBuf,RevLen,1000);
					RLen = CommonConvert.bytesToInt(RevLen);
					if (Ret == 0 && RLen != 0){
						if (PackLen == 0){
							// A first chunk shorter than two bytes cannot hold the header and ends
							// the receive with 255.
							if (RLen < 2)
								return 255;
							RLen = RLen - 2;
							// 第一次收到数据，由长度头确定真实长度
							String PackLenHex = CommonConvert.bytes2HexString(ByteUtils.subBytes(RBuf, 0, 2));
							// The header bytes are turned into hex text and parsed in base 16,
							// which reads them big-endian: bytes 0x01 0x2C give 012C, so PackLen
							// is 300.
							PackLen = Integer.parseInt(PackLenHex, 16);
							
							ByteUtils.memcpy(RevBuff, ByteUtils.subBytes(RBuf, 2), RLen);
							// Shifting the payload to the start of RBuf lets the copy below append
							// every chunk from offset 0, with msgLen as the write position in
							// RevBuff.
							ByteUtils.memcpy(RBuf, 0, RBuf, 2, RLen);
						}
					
						ByteUtils.memcpy(RevBuff, msgLen, RBuf, 0, RLen);
						msgLen += RLen;
						// Example: PackLen 300 and chunks carrying 202 and 100 payload bytes give
						// msgLen 202 and another pass, then 302, which ends the loop and reports
						// 302.
						if(msgLen < PackLen){
							continue;
						}
						else{
							ByteUtils.memcpy(RevLen,CommonConvert.intToBytes(msgLen));
							return 0;
						}
					}
					// 主机断开连接
					if (Ret == 1)
						return 255;
				}
			}
			else if (StructConstants.G_CommPara.getCurCommMode()==BLUETOOTH){
				
				// mode =1不带头
				if (Mode == 1)
				{
					Ret = Wls_BluetoothRecv(RevBuff,RevLen,1000);
					RLen = CommonConvert.bytesToInt(RevLen);
					if (Ret == 0 && RLen != 0){
						return 0;
					}
				}
				else
				{
					// RevLen is passed unchanged, since Wls_BluetoothRecv reads whatever is
					// buffered regardless of the request.
					Ret = Wls_BluetoothRecv(RBuf,RevLen,1000);
					RLen = CommonConvert.bytesToInt(RevLen);
					if (Ret == 0 && RLen != 0){
						if (PackLen == 0){
							if (RLen < 2)
								return 255;
							RLen = RLen - 2;
							
							// 由两字节长度头确定真实长度
							String PackLenHex = CommonConvert.bytes2HexString(ByteUtils.subBytes(RBuf, 0, 2));
							// 十六进制数转化十进制
							PackLen = Integer.parseInt(PackLenHex, 16);
							
							
							ByteUtils.memcpy(RevBuff, ByteUtils.subBytes(RBuf, 2), RLen);
							ByteUtils.memcpy(RBuf, 0, RBuf, 2, RLen);
						}
					
						ByteUtils.memcpy(RevBuff, msgLen, RBuf, 0, RLen);
						msgLen += RLen;
						if(msgLen < PackLen){
							continue;
						}
						else{
							ByteUtils.memcpy(RevLen,CommonConvert.intToBytes(msgLen));
							return 0;
						}
					}
				}
			}
			else if (StructConstants.G_CommPara.getCurCommMode()==MODEM){
				// Nothing is received in MODEM mode: Ret is fixed at 255, so only the timer or the
				// single-attempt rule ends the loop, with 255.
				Ret = 255;
				if (Ret == 0){
					return 0;
				}
			}
			else if (StructConstants.G_CommPara.getCurCommMode()==FSK){
				// FSK reports success at once and leaves RevBuff and RevLen untouched.
				return 0;
			}
			else 
				return 8;				
		}
	}
	
	// 发送数据
	// mode =0 带数据长度头
	private static int Wls_TcpSend(byte[] SendBuffer, int Send_Len, int Mode)  {
        byte[] SendByte;
        ByteBuffer bytebuffer = null;

        
        try {
            // 将长度加至数据头部
            if(Mode == 0){
                SendByte = new byte[Send_Len + 2];
                ByteUtils.memcpy(SendByte, 2, SendBuffer, 0, Send_Len);
                // The header is big-endian: 300 gives 0x01 then 0x2C. Above 65535 the cast keeps
                // only the low 8 bits of Send_Len / 256.
                SendByte[0] = (byte) (Send_Len / 256);
                SendByte[1] = (byte) (Send_Len % 256);
 
            } else{
            	SendByte = new byte[Send_Len];
                ByteUtils.memcpy(SendByte, 0, SendBuffer, 0, Send_Len);
            }
            out.write(SendByte);
            out.flush();
            
        } catch (Exception e) {
            Log.writeLog(e);
            
            try {
            	if(out != null){
            		out.close();
            	}
 
            	socket.close();
            }
            catch (Exception ex) {
            	Log.writeLog(ex);
            }
            return 255;
        }
        return 0;
    }
	
	// 接收数据
	private static int Wls_TcpRecv(byte[] RevBuff,byte[] RevLen,int TimeOut)  {
		int len = 0;
		int before = 0;
		ByteBuffer bytebuffer = null;
        byte[] recvBuff;
        
        int RLen = CommonConvert.bytesToInt(RevLen);
        if(RLen ==0){
        	RLen = 1024;  //默认接收1024
        }
                
        recvBuff = new byte[5000];
        try
        {
        	// The timeout bounds the blocking read on the SSL path; a read that times out throws
        	// and comes back as 255.
        	socket.setSoTimeout(TimeOut);
        	// 非SSL连接时只读取当前可用的数据
        	if (StructConstants.G_CommPara.UseSSL != SSL)
        	{
        		// Plain TCP never blocks: with nothing buffered it returns 255 at once, and the
        		// read is capped at what is buffered, so 40 available against 1024 requested reads
        		// 40.
        		before = in.available();
  	            if (before <= 0)
  	            {
  	            	ByteUtils.memcpy(RevLen,CommonConvert.intToBytes(0));
                    return 255;
  	            }
  	            if (RLen > before)
  	            	RLen = before;
        	}

        	// recvBuff holds 5000 bytes; a larger request throws and is reported as 255.
        	len = in.read(recvBuff, 0, RLen);
        	if (len == -1)
            {                     
                Log.writeLog("主机断开连接");
              	
              	ByteUtils.memcpy(RevLen,CommonConvert.intToBytes(0));
                return 1;
            }

        	ByteUtils.memcpy(RevBuff, 0, recvBuff, 0, len);
        	ByteUtils.memcpy(RevLen, 0, CommonConvert.intToBytes(len), 0, 4);
        	
        }
        catch(Exception e)
        {
        	Log.writeLog(e);
        	ByteUtils.memcpy(RevLen,CommonConvert.intToBytes(0));
            return 255;
            
        }
       
        return 0;        
    }
	
	/**
	 * Opens a connection only when none is open; otherwise it returns 0 and keeps the current one.
	 * A bad address, an unparsable port, a refused connection or an SSL setup error returns 1. The
	 * SSL path uses certInfo as set by setSSLcert or SslSelCerts_Api at the moment of connecting.
	 */
	private static int Wls_TcpConnect(byte[] ipbuf,byte[] portbuf) {
		try {
			String ip = CommonConvert.BytesToString(ipbuf);
			String port = CommonConvert.BytesToString(portbuf);
			if( socket == null || socket.isClosed() )
			{
				if (StructConstants.G_CommPara.UseSSL == SSL)
            	{          		          	
					SSLconnect conn = new SSLconnect(certInfo);
					socket = conn.connect(ip.trim(), Integer.parseInt(port.trim()));
            	}
            	else
            	{
		            socket = new Socket(ip.trim(),Integer.parseInt(port.trim()));
            	}
				
				// Read timeout used until Wls_TcpRecv sets its own.
				socket.setSoTimeout(10000);

                   
				in = socket.getInputStream();
				out = socket.getOutputStream();
			}
		} catch (Exception e) {
			Log.writeLog(e);
	        return 1;
			
		}
		
		return 0;
    }
	
	private static int Wls_CheckTcpLink() {
		
		if(null == socket) return 1;
		
		if(socket.isClosed()) return 1;
	
		return 0;
	}
	
	/**
	 * Returns 0 when the network for the current mode is usable and 1 otherwise. Mobile and
	 * Ethernet only need to be available, Wi-Fi must be connected, and Bluetooth needs the default
	 * adapter enabled; any other mode counts as down. The Bluetooth branch also stores the adapter
	 * that Wls_BlueConnect relies on.
	 */
	private static int Wls_CheckNetLink() {
		NetworkInfo info; 
		
		if (StructConstants.G_CommPara.getCurCommMode()==GPRS || StructConstants.G_CommPara.getCurCommMode()==CDMA){
			try {
				info = cmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					if(info == null) return 1;
					if(!info.isAvailable()) return 1;
					return 0;
			} catch (Exception e) {
				Log.writeLog(e);
				return 1;
			}
		}
		else if (StructConstants.G_CommPara.getCurCommMode() == WIFI) {
			try {
	            NetworkInfo mWifi = cmanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
	            if(mWifi == null)
	            	return 1;
	            if (!mWifi.isConnected()) 
	            	return 1;
	            
	            
				return 0;
			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
				return 1;
			}
		}
		else if (StructConstants.G_CommPara.getCurCommMode() ==LAN) {
	    	info = cmanager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);  
	    	if(info == null)
	    		return 1;
            if (!info.isAvailable()) 
            	return 1;
            
        	return 0;
	    }
		else if (StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH) {
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (!mBluetoothAdapter.isEnabled()) 
				return 1;
			
        	return 0;
		}
		else 
		{
			return 1;
		}
	}
	
	
	/**
	 * Brings up the link for the current mode and returns 0 when it is up or being brought up, 1
	 * on failure. For mobile modes it returns 0 at once if already connected; otherwise it selects
	 * ApnName through ApnApi and switches mobile data on, waiting up to 30 seconds. Wi-Fi is
	 * switched on without waiting. For Bluetooth it asks the user to enable the adapter and also
	 * enables it directly.
	 */
	private static int Wls_Dial(byte[] ApnName) {
		
		if (StructConstants.G_CommPara.getCurCommMode()==GPRS || StructConstants.G_CommPara.getCurCommMode()==CDMA){
        	if(null==wifimanager){
    			wifimanager =(WifiManager) AppContext.Context.getSystemService(Context.WIFI_SERVICE);//获得WifiManager对象
        	}
        	// 非自动切换模式时关闭WIFI
        	if (g_isAutoCommType != 1)
            {
            	wifimanager.setWifiEnabled(false);
        	}

			try {
				// An open socket is closed first so the next connect uses the new link; the field
				// is nulled only when close throws, and Wls_TcpConnect treats a closed socket like
				// a missing one.
				if(null != socket )
				{
					try {
						socket.close();
					} catch (IOException e) {
						Log.writeLog(e);
						socket = null;
					}
				}
				
				NetworkInfo info;
				info = cmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if(info == null)
					return 1;
				// If mobile data is already connected, the APN is left unchanged.
				if(info.isConnected()) 
					return 0;

				ApnApi.ApnOpen(AppContext.Context);			
				// CommCheck passes gprsApn1 as the APN name for GPRS and ExParam for CDMA.
				ApnApi.SelectedApn_Api(CommonConvert.BytesToString(ApnName).trim());			
				ApnApi.ApnClose();
				
				if (ApnEnabled(true,30) == 0)
				{
					return 0;
				}
				
            	return 1;
			} 
			catch (Exception e) 
			{
				try 
				{
					// The one-second pause before returning 1 spaces out the retries that
					// CommCheck_Api drives.
					Thread.sleep(1000);
				} 
				catch (InterruptedException e1) 
				{
					e1.printStackTrace();
				}
				
				Log.writeLog(e);

				return 1;
			}
		}			
		else if (StructConstants.G_CommPara.getCurCommMode() == WIFI) {
			// 直接使用上次配置好的WIFI
			if (null != socket)
			{
				try {
					socket.close();
				} catch (IOException e) {
					Log.writeLog(e);
					socket = null;
				}
			}
		
			wifimanager.setWifiEnabled(true);
			return 0;
		} 
		else if (StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH) {
			try {
				
				if (null != bluesocket)
				{
					try {
						bluesocket.close();
					} catch (IOException e) {
						Log.writeLog(e);
						bluesocket = null;
					}
				}
				
            	mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			    if(!mBluetoothAdapter.isEnabled()){
			      Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			      AppContext.Context.startActivity(enableIntent);
			      mBluetoothAdapter.enable();
			    }
			      
			    return 0;
			    
			} catch (Exception e) {
				Log.writeLog(e);
				return 1;
			}
		}
		else return 1;
	}

	/**
	 * Switches mobile data through the setMobileDataEnabled method of ConnectivityManager, found
	 * by reflection, then polls the mobile NetworkInfo without sleeping. When enabling it waits
	 * for available and connected; when disabling it waits for either to be false. Returns 0 on a
	 * match and 8 when CheckTimeOutS seconds pass (30 gives a 30000 ms timer). Returns 1 when a
	 * method is missing, the call is refused or anything else throws.
	 */
	public static int ApnEnabled(boolean flag, int CheckTimeOutS) {      
        Object[] arg = null; 
        Class ownerClass = cmanager.getClass();
        Class[] argsClass = null;
        if (arg != null) {
            argsClass = new Class[1];
            argsClass[0] = arg.getClass();
        }
        
        try {  
			if (!flag)
			{
				// Only the disable path shows the closing-connection screen.
				LcdApi.ScrCls_Api();
				LcdApi.DrawProgressBar_Api(0, 0, 8, 0);
				LcdApi.ScrDisp_Api(1, 0, "关闭连接...", 8);
			}
			
        	// argsClass is still null, so getMobileDataEnabled is looked up with no parameters; if
        	// it is absent, the lookup throws and the method returns 1 before anything changes.
        	Method method2 = ownerClass.getMethod("getMobileDataEnabled", argsClass);
        	
        	argsClass = new Class[1];
            argsClass[0] = boolean.class;
        	Method method = ownerClass.getMethod("setMobileDataEnabled", argsClass);
        	method.invoke(cmanager, flag);
        	
        	int TimeId = SystemApi.TimerSet_Api();
			do {
				NetworkInfo  info = cmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (flag) {
					// 等待手机网络连上
					if (info.isAvailable() && info.isConnected()) return 0;
				} else {					
					// 等待手机网络断开
					if (!info.isAvailable() || !info.isConnected()) return 0;
				}
			} while (1 != SystemApi.TimerCheck_Api(TimeId,CheckTimeOutS*1000));
			
			return 8;

        } catch (Exception e) {
        	Log.writeLog(e);
            return 1;
        }
    } 
	
	/**
	 * Same as the two-argument form with isAutoCommType 0, so the configured mode is kept.
	 */
	public static int CommCheck_Api(int CheckTimeOutS)
	{
		return CommCheck_Api(CheckTimeOutS, 0);
	}
	
	/**
	 * 检测通信连接状态，失败时切换主备通道再试一次
	 * @param CheckTimeOutS  检测超时(秒)，小于等于1时只检测一次
	 * @param isAutoCommType 为1时自动选择通讯方式
	 * @return 成功返回0，超时或失败返回8，按键取消返回123
	 */
	public static int CommCheck_Api(int CheckTimeOutS,int isAutoCommType){  
		int ret = 0;
		if (isAutoCommType == 1)
		{
			g_isAutoCommType = isAutoCommType;
			setCurComm();
		}
		{
			int NeedCheckTime = 0;
			int TimeId = SystemApi.TimerSet_Api();
			CheckTimeOutS &=0x7fffffff;
			// 小于1秒只判断一次
			if (CheckTimeOutS <= 1)
			{
				// 不用判断超时时间
				NeedCheckTime = 0;
			}
			else
			{
				NeedCheckTime = 1;
			}
			
			boolean changeIpFlag = false;
			
			while (true)
			{
				// 如果按退出键，则超时退出
				if (NeedCheckTime == 1)
				{
					// 123为取消键
					if (KeyApi.GetKey_Api()==123)
					{
						return 123; 
					}
					else if(1==SystemApi.TimerCheck_Api(TimeId, CheckTimeOutS*1000))
					{
						return 8;
					}
				}
				
				if (StructConstants.G_CommPara.getCurCommMode() == MODEM)
				{
					ret = 255; 
					if (NeedCheckTime == 0)
					{
						// 不用延时等待
						break;
					}
					
					if (ret != 6)
					{
						break;
					}
				}
				else if (StructConstants.G_CommPara.getCurCommMode()==GPRS || StructConstants.G_CommPara.getCurCommMode()==CDMA || 
						StructConstants.G_CommPara.getCurCommMode()==WIFI || StructConstants.G_CommPara.getCurCommMode()==LAN ||
						StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH)
				{
					ret = CommCheck(CheckTimeOutS);
					if (NeedCheckTime == 0)
					{
						// 不用延时等待，直接退出
						break;
					}
					
					if (ret == 0)
					{
						// linkCheck成功
						break;
					}
					else if (ret == 6)
					{
						// 已发起拨号，继续检测
					}
					else if (ret != 0)
					{
						// Example: G_TelSel 0, the primary connect fails with 8, G_TelSel becomes
						// 1 and the next pass tries the backup; if that also fails, 8 is returned.
						// G_TelSel is not restored, so later checks start from the backup.
						if (changeIpFlag)
						{
							// 如果切换过一次IP还未成功，则退出
							ret = 8; 
							break;
						}
						else
						{
							// 此次切换IP再次尝试
							G_TelSel++;
							G_TelSel %=2;
							
							changeIpFlag = true;
						}
					}
				}
				else
				{
					ret = 8; 
					break; 
				}
			}
		
		return ret;
		}
	}
	
	/**
	 * Returns, as text, the _id of the first carriers row whose apn column equals ApnName; no
	 * match, a null cursor or any exception gives null.
	 */
	public static String getGprsAPNId(String ApnName)
	{
    	int ApnId = 0;
    	String endPoint = null;

    	String[] projection = { "_id,name,apn,type,current,user,password" };
    	try {
    		Cursor cr = AppContext.Context.getContentResolver().query(ApnUri, projection, "apn = ? ", 
    				new String[]{ApnName}, null);
    		
    		if( (cr!=null)  && cr.moveToNext())
    		{
    			endPoint = cr.getString(cr.getColumnIndex("_id"));
    			cr.close();
    		}
    		else
    		{
    			if (cr != null)
    				cr.close();
    			return null;
    		}
    	}
    	catch (Exception e) {
    		Log.writeLog(e);
    		return null;
		}
    		
		 return endPoint;		
	}
	
	/**
	 * Connects an RFCOMM socket, using MY_UUID as the service record, to the last device met while
	 * iterating the bonded set. Returns 0 at once when a socket already exists. Returns 1 when no
	 * adapter was stored, nothing is bonded or the blocking connect fails; on a failed connect the
	 * field is cleared so the next check retries. Wls_BluetoothSend takes the streams, not this
	 * method.
	 */
	public static int Wls_BlueConnect() {
		try {
			if(mBluetoothAdapter == null) return 1;
			if (bluesocket != null) return 0;
			Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
			
			String address = "";
			String addressName = "";
			if (pairedDevices.size() > 0) {                  
			    // 取最后一个已配对设备
			    for (BluetoothDevice dev : pairedDevices) {                  
			    	address = dev.getAddress();
			    	addressName = dev.getName();
			    }
			}else
			{
				return 1;
			}
			
			BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
			
			bluesocket = device.createRfcommSocketToServiceRecord(MY_UUID);
			bluesocket.connect();
			return 0;					
		} catch (Exception e) {
			Log.writeLog(e);
			bluesocket = null;
			return 1;
			
		}
	}
	
	/**
	 * Frames the data like Wls_TcpSend, then takes both streams from bluesocket before writing.
	 * Because bluein gets a stream only here, Wls_BluetoothRecv can read only after a send on the
	 * current socket. On failure the socket is closed and nulled, so the next Wls_BlueConnect
	 * opens a new one.
	 */
	public static int Wls_BluetoothSend(byte[] SendBuffer, int Send_Len, int Mode) {
		try {
			byte[] SendByte;

			// 将长度加至数据头部
            if(Mode == 0){
                SendByte = new byte[Send_Len + 2];
                ByteUtils.memcpy(SendByte, 2, SendBuffer, 0, Send_Len);
                SendByte[0] = (byte) (Send_Len / 256);
                SendByte[1] = (byte) (Send_Len % 256);
 
            } else{
            	SendByte = new byte[Send_Len];
                ByteUtils.memcpy(SendByte, 0, SendBuffer, 0, Send_Len);
            }

			bluein = bluesocket.getInputStream();
			blueout = bluesocket.getOutputStream();

			blueout.write(SendByte);
			blueout.flush();
			
			return 0;
			
		} catch (Exception e) {
			Log.writeLog(e);
			try {
				blueout.close();
				
				bluesocket.close();
				bluesocket = null;
           }
           catch (Exception ex) {
           	Log.writeLog(ex);
           	bluesocket = null;
           	return 255;
           }
			
			return 255;
		}
	}
	
	/**
	 * Returns 255 without waiting when nothing is buffered, and 255 for any Throwable, including a
	 * bluein not yet set by a send. TimeOut is not read, so timing comes only from the caller's
	 * loop. On 255, RevLen keeps its previous value.
	 */
	public static int Wls_BluetoothRecv(byte[] RevBuff,
			byte[] RevLen,int TimeOut)  {
		try{
			int len = 0;
			int before = 0;
	        
	        int RLen = CommonConvert.bytesToInt(RevLen);
	        if(RLen ==0){
	        	RLen = 1024;  //默认接收1024
	        }                

	        byte[] recvBuff = new byte[2050];
	        
	        before = bluein.available();
	        if (before <= 0)
	            {
	            	return 255;
	            }
	           // The read size is whatever is available, and the requested length is ignored.
	           // recvBuff holds 2050 bytes, so a larger burst is read over several calls.
	           RLen = Math.min(before, recvBuff.length);

	        	len = bluein.read(recvBuff, 0, RLen);

	        	ByteUtils.memcpy(RevBuff, 0, recvBuff, 0, len);
	        	ByteUtils.memcpy(RevLen, 0, CommonConvert.intToBytes(len), 0, 4);
	        	
	    } catch (Throwable e) {
			e.printStackTrace();
			Log.writeLog(e);
			return 255;
		}

		return 0;
	}

	/**
	 * Forwards to addApn_Api; neither method uses the Context.
	 */
	public static void addApn(Context context, ContentValues values, IAPNOper oper)
	{
		addApn_Api(context, values, oper);
	}
	
	/**
	 * Sends the APN values to the SDK comm service and wraps oper in an IAPNOperSer.Stub, so the
	 * service's result comes back through setDefaultAPNResult; with a null oper the result is
	 * dropped. A RemoteException is only printed, so the caller gets no failure signal.
	 */
	public static void addApn_Api(Context context, ContentValues values, final IAPNOper oper)
	{
		try {
			SdkApi.getInstance().getCommHandler().addApn(values, new IAPNOperSer.Stub() {
				
				@Override
				public void setDefaultAPNResult(boolean result) throws RemoteException {
					if (oper != null)
						oper.setDefaultAPNResult(result);
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Forwards to openGPRS_Api, which passes the flag to the SDK comm service; a RemoteException
	 * is printed and otherwise ignored.
	 */
	public static void openGPRS(Context context, boolean oper)
	{
		openGPRS_Api(context, oper);
	}
	
	public static void openGPRS_Api(Context context, boolean oper)
	{
		try {
			SdkApi.getInstance().getCommHandler().openGPRS(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each Ethernet method forwards to its _Api form. That form hands oper, plus the address, DNS,
	 * gateway and prefix strings for a static setup, to the SDK comm service and only prints a
	 * RemoteException.
	 */
	public static void EthernetOpen(Context context, IEthernetOperSer oper)
	{
		EthernetOpen_Api(context, oper);
	}
	
	public static void EthernetOpen_Api(Context context, IEthernetOperSer oper)
	{
		try {
			SdkApi.getInstance().getCommHandler().EthernetOpen(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public static void EthernetClose(Context context, IEthernetOperSer oper)
	{
		EthernetClose_Api(context, oper);
	}
	
	public static void EthernetClose_Api(Context context, IEthernetOperSer oper)
	{
		try {
			SdkApi.getInstance().getCommHandler().EthernetClose(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public static void EthernetGetIpConfig(Context context, IEthernetOperSer oper)
	{
		EthernetGetIpConfig_Api(context, oper);
	}
	
	public static void EthernetGetIpConfig_Api(Context context, IEthernetOperSer oper)
	{
		try {
			SdkApi.getInstance().getCommHandler().EthernetGetIpConfig(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public static void EthernetSaveDhcpConfig(Context context, IEthernetOperSer oper)
	{
		EthernetSaveDhcpConfig_Api(context, oper);
	}
	
	public static void EthernetSaveDhcpConfig_Api(Context context, IEthernetOperSer oper)
	{
		try {
			SdkApi.getInstance().getCommHandler().EthernetSaveDhcpConfig(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public static void EthernetSaveStaticConfig(Context context, IEthernetOperSer oper, String mIpaddr, String mDns, String mGw, String mprefix)
	{
		EthernetSaveStaticConfig_Api(context, oper, mIpaddr, mDns, mGw, mprefix);
	}
	
	public static void EthernetSaveStaticConfig_Api(Context context, IEthernetOperSer oper, String mIpaddr, String mDns, String mGw, String mprefix)
	{
		try {
			SdkApi.getInstance().getCommHandler().EthernetSaveStaticConfig(oper, mIpaddr, mDns, mGw, mprefix);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Caller-side callback for addApn_Api, invoked from the binder stub with the service's result.
	 */
	public interface IAPNOper
	{
		public void setDefaultAPNResult(boolean result);
	}

	/**
	 * Read only when Wls_TcpConnect opens a new SSL socket, so an open connection keeps the
	 * certificates it started with.
	 */
	public static void setSSLcert(CertInfo cert)
	{
		certInfo = cert;
	}
	
	public static void SslGetVer_Api(byte[]verBuf)
	{
		
	}
	
    /**
     * Certificate files are stored here as s<index>.<label>; index 3 with LOCAL_CERT_ROOT becomes
     * security/s3.1 under GlobalConstants.CurAppDir.
     */
    public static String SSL_CERT_FOLDER = GlobalConstants.CurAppDir + "security";
    
    public static int g_CertLabel = 0;
    public static int g_CertIndx = 0;
    
    /**
     * Bit flags: SslSelCerts_Api tests them with &, so a label of 3 selects both the root and sub
     * files.
     */
    public static int LOCAL_CERT_ROOT = 0x0001;
    public static int LOCAL_CERT_SUB = 0x0002;
    public static int LOCAL_CRL = 0x0100;
    /**
     * Replaces the stored certificate for the index and label: it deletes the old file first,
     * writes BufLen bytes of CertBuf from offset 0, and returns the write result.
     */
    public static int SslSaveCertBuf_Api(int CertIndex,int CertLabel,byte[]CertBuf,int BufLen)
    {
    	String path = SSL_CERT_FOLDER + "/";
    	if (CertLabel == LOCAL_CERT_ROOT)
    	{
    		path += "s"+CertIndex+"."+LOCAL_CERT_ROOT;
    	}
    	if (CertLabel == LOCAL_CERT_SUB)
    	{
    		path += "s"+CertIndex+"."+LOCAL_CERT_SUB;
    	}
    	FileApi.DelFile_Api(path); 
    	int ret = FileApi.WriteFile_Api(path, CertBuf, 0, BufLen);
    	return ret;
    }
    
    /**
     * Returns 2 unless every requested file has a non-zero size. Otherwise it records the index
     * and label and installs a CertInfo for later SSL connects. Only the root file is opened as
     * the CA stream; the sub file is only checked. The path is built from g_CertIndx when the
     * stream is requested, so a later call changes which file the next connect reads.
     */
    public static int SslSelCerts_Api(int CertIndx,int CertLabelS)
    {

    	String path = SSL_CERT_FOLDER + "/";
    	if ((CertLabelS&LOCAL_CERT_ROOT)!=0)
    	{
    		String newpath = path + "s"+CertIndx+"."+LOCAL_CERT_ROOT;
    		if (FileApi.GetFileSize_Api(newpath) == 0)
    		{
    			return 2;
    		}
    	}
    	
    	if ((CertLabelS&LOCAL_CERT_SUB)!=0)
    	{
    		String newpath = path + "s"+CertIndx+"."+LOCAL_CERT_SUB;
    		if (FileApi.GetFileSize_Api(newpath) == 0)
    		{
    			return 2;
    		}
    	}
    	
    	g_CertLabel = CertLabelS;
    	g_CertIndx = CertIndx;
    	CommApi.setSSLcert(new CommApi.CertInfo() {
    		@Override
    		public InputStream getCAInputStream() {
    			try
    			{
    				String path = SSL_CERT_FOLDER + "/";
    				path += "s"+g_CertIndx+"."+LOCAL_CERT_ROOT;
    				File file = new File(path);
    				// A missing file gives a null CA stream, not an exception.
    				if (!file.exists()) {
    					return null;
    				}
    				InputStream cerInput = new FileInputStream(file);
    				return cerInput; 
    			}
    			catch(Exception e)
    			{
    				Log.writeLog(e);
    				e.printStackTrace();
    				return null;
    			}
    		}});
    	return 0;
    }
    
    /**
     * Copies the address chosen by the last CommCheck, so it follows G_TelSel only after a check
     * has run.
     */
    public static void CommGetCurIpPort_Api(byte[]ipBuf,byte[] portBuf)
    {
    	ByteUtils.memcpy(ipBuf, CurIp);
    	ByteUtils.memcpy(portBuf, CurPort);
    }
    
	/**
	 * Sets the mode from the active network: Wi-Fi first, then Ethernet, otherwise the mode
	 * getOperator derives from the SIM. Any exception falls back to WIFI.
	 */
	public static void  setCurComm(){
		try{
			if(isWifi()) /* wifi网络*/
			{
				StructConstants.G_CommPara.setCurCommMode(WIFI);
			}else if ( isLan()) {
				StructConstants.G_CommPara.setCurCommMode(LAN);
			}else{
				StructConstants.G_CommPara.setCurCommMode(getOperator());  /*移动手机网络*/
			}
		 }catch (Exception e) {
			Log.writeLog(e);
			StructConstants.G_CommPara.setCurCommMode(WIFI);
		 }
	  }
	/**
	 * 检测WIFI网络连接
	 * @return true连接，false未连接
	 */
	 private static boolean isWifi(){
	   if(null == cmanager){
			  cmanager = (ConnectivityManager) AppContext.Context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		   }
		 // Only the active network counts, so a Wi-Fi link that is connected but not the default
		 // network gives false.
		 NetworkInfo activeNetInfo = cmanager.getActiveNetworkInfo();
		  if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)
		  {
		    return true;
		  }
		  return false;
	 }
	 
	 /**
	  * 检测以太网连接
	  * @return  true连接，false未连接
	  */
	 private static boolean isLan(){
		   if(cmanager == null){
				  cmanager = (ConnectivityManager) AppContext.Context.getSystemService(Context.CONNECTIVITY_SERVICE); 
			   }
			 NetworkInfo activeNetInfo = cmanager.getActiveNetworkInfo();
			  if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET)
			  {
			    return true;
			  }
			  return false;
		 }
	 
	 /**
	  * 根据SIM卡运营商选择通讯方式
	  * @return 移动、联通返回GPRS，电信返回CDMA，未知返回WIFI
	  */
	   private static int getOperator()
	   {
			if(null == telephonyManager){
				telephonyManager = (TelephonyManager) AppContext.Context.getSystemService(Context.TELEPHONY_SERVICE);
			}
			if (IMSI == null) {
				IMSI = telephonyManager.getSubscriberId();
			}
			Log.writeLog("IMSI = " + IMSI);
			// Without a readable subscriber ID the result is 7, the WIFI code, the same as for a
			// prefix not listed below.
			if (null == IMSI) return 7;
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46004")|| IMSI.startsWith("46007")) {
				/* 中国移动 */
				return GPRS;
			} else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
				/* 中国联通 */
				return GPRS;
			} else if (IMSI.startsWith("46003") || IMSI.startsWith("46005") || IMSI.startsWith("46011")) {
				/* 中国电信 */
				return CDMA;
			} else/* 未知 */
				return 7;
	    }
}
