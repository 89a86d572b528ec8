/*
 * Talks to serial peripherals such as a PIN pad with framed commands. MakeRs232SendPack builds
 * STX, a 2-byte length, a 2-byte BCD function id, the data, an XOR byte and ETX. Rs232Write sends
 * that frame, and Rs232Read collects bytes until a frame with a good checksum and a matching id
 * arrives. SigPadCommand uses a shorter frame with a one-byte command and does its own send and
 * receive. All traffic goes through SendDatas and RecvDatas, which use an IRs232Oper registered
 * with setRs232Oper, or UartOper when none is set. RecvDatas hands out bytes from a shared static
 * chunk buffer, and SendDatas empties that buffer, so every send discards unread bytes from the
 * previous exchange.
 */
package com.melmerio.trans.api;

import android.util.Log;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

/**
 * <p>
 * <b>类功能描述</b>：
 * 实现PinPad等串口设备通讯，</p>
 */
public class ExComm {
	/**
	 * Once registered, this replaces UartOper for all sends and receives. portRecvs must return a
	 * positive count when it delivers bytes.
	 */
	public interface IRs232Oper {
		public int portRecvs(byte[] buf, int len);
		public int portSends(byte[] data, int len);
	}
	/**
	 * Function ids are sent as 2-byte BCD and compared with the id in each reply. The numbering
	 * has gaps, and 255 in a reply makes Rs232Read return 1.
	 */
	public static final int PICCOPENEX_API = 0;
	public static final int PICCCLOSEEX_API = 1;
	public static final int PICCCHECKEX_API = 2;
	public static final int PICCISOCOMMANDEX_API = 3;
	public static final int PICCREMOVEEX_API = 4;
	public static final int ICCDETECTEX_API = 5;
	public static final int ICCINITEX_API = 	6;
	public static final int ICCPOWEROFFEX_API = 	7;
	public static final int ICCISOCOMMANDEX_API = 	8;
	public static final int SCRCLSEX_API = 	9;
	public static final int SCRCLRLINEEX_API =	10;
	public static final int SCRGRAYEC_API = 	11;
	public static final int SCRBACKLIGHTEX_API = 	12;
	public static final int SCRFONTSETEX_API = 13;
	public static final int SCRDISPEX_API =      14;
	public static final int PPGETPWDEX_API =    	15;
	public static final int PPGETEXPRESSEX_API =  	16;
	public static final int PPWRITEMKEYEX_API =    	17;
	public static final int PPWRITEWKEYEX_API =    	18;
	public static final int PPMACEX_API =	        	19;
	public static final int PPWRITEICBCKEYEX_API =   	20;
	public static final int PPDESEX_API =   	21;
	public static final int PPSAVEPINPADSNEX_API = 	22;
	public static final int PPREADPINPADSNEX_API = 	23;
	public static final int QPBOCSALEEX_API =			24;
	public static final int QPBOCBALANCEEX_API = 		25;
	public static final int QPBOCDETAILEX_API = 		26;
	public static final int PLAYSOUNDEX_API = 		27;
	public static final int PPWRITEMKEYMODE = 			28;
	public static final int FILERENAMEEX_API =       29;
	public static final int FILEREADEX_API =         30;
	public static final int FILEWRITEEX_API =        31;
	public static final int FILEGETSIZEEX_API =      32;
	public static final int FILEDELEX_API =          33;
	public static final int FILESAVEWHOLEFILEEX_API =34;

	public static final int PPPOWERON_API = 35;       //上电                        
	public static final int PPPOWEROFF_API = 36;       //下电                        
	public static final int PPGETVERSION_API = 37;       //读取密码键盘固件版本号                        
	public static final int SM2INITEX = 38;       //sm2初始化                        
	public static final int SM3EX = 39;       //sm3                        
	public static final int SM2VERIFYEX = 40;       //sm2 verify                        
	public static final int SPADCAL_0xE0 = 42;       //0xE0                        
	public static final int PPWRITEKEY_API = 43;       //写密钥                        
	public static final int PPGETSCANFEX_API = 44;       //外设扫码                        
	public static final int PPGETTERMINFOREX_API = 45;       //getInfo                        

	public static final int SYSCONFIGEX_API = 46;       //配置参数                        
	public static final int APPUPDATEEX_API = 47;       //程序更新                        
	public static final int LEDLIGHTONEX_API = 49;       //点亮灯                        
	public static final int LEDLIGHTOFFEX_API = 50;       //熄灯                        
	public static final int SETBAUDEEX_API = 51;       //设置波特率                        
	public static final int PPPREGETPWD_API = 53;
	public static final int SCANOPENEX_API = 54;       //扫码器初始化                        
	public static final int SCANGETDATAEX_API =55;       //读扫码数据                        
	public static final int SCANCLOSEEX_API = 56;       //关闭扫码模块                        
	public static final int SCRDISPSETEX_API =  58;
	public static final int SCRFRAMESETCOLOR_API = 59;
	public static final int ERRORCMD_API = (255);  // 错误命令
	
	/**
	 * rRs232Read returns RS232WRITEFAIL when a checksum fails and RS232READFAIL when the payload
	 * does not fit the caller's buffer.
	 */
	public static final int RS232WRITEFAIL = ((int)(0xFF));
	public static final int RS232READFAIL = ((int)(0xFE));

	/**
	 * Frame overhead is 7 bytes: STX 1 + length 2 + id 2 + XOR 1 + ETX 1. SOH_LEN is the STX byte
	 * left out of the XOR.
	 */
	public static final int NOUSEDATALEN = 7;
	public static final int MAXSENDRECVLEN = 600;
	public static final int SOH_LEN = 1;
	
	/**
	 * <br><b>功能描述</b>：
	 * 产生待发送的命令,给PinPad等串口设备执行,
	 * @param [i]FuncId    命令ID
	 * @param [i,o]agv   数据首地址, 组好的包也存放于此
	 * @param [i]agvAndOutDatalen  数据长度
	 * @return	组包后的长度, agv为null时返回0
	 * @see Rs232Read
	 * @par 示例            
	 * @code 
	 * 		
	 * @endcode
	 */
	public static int MakeRs232SendPack(int FuncId,byte[]agv,int agvAndOutDatalen)
	{
		// The frame is built in a scratch buffer and copied back over agv, so agv must hold
		// agvAndOutDatalen + 7 bytes, and the data can be at most 2097 bytes.
		byte p[] = new byte[2104];
		int pLen = 0;
		ByteUtils.memset(p,(byte)0,C.sizeof(p));
		
		if(agv==null)return 0;
		
		p[pLen++] = 0x02;  //STX
		// The length field counts the id, the data and the XOR byte: 5 data bytes give 5+1+2 = 8
		// (0x00 0x08), for a 12-byte frame.
		p[pLen++] = (byte)((agvAndOutDatalen+SOH_LEN+2)/256);
		p[pLen++] = (byte)((agvAndOutDatalen+SOH_LEN+2)%256);
		
		byte[]temp = new byte[2];
		// For example, FuncId 15 is encoded as 0x00 0x15.
		MathsApi.LongToBcd_Api(temp, (long)FuncId, 2);
		ByteUtils.memcpy(p, pLen, temp, 0, 2);
		pLen+=2;
		
		ByteUtils.memcpy(p, pLen, agv, 0, agvAndOutDatalen);
		pLen+=agvAndOutDatalen;
		
		// The XOR covers everything after STX up to the last data byte. Here pLen still points at
		// the XOR slot, so pLen-1 bytes are covered.
		p[pLen] = (byte) MathsApi.XorCalc_Api(p, SOH_LEN,pLen-SOH_LEN); //计算异或校验
		pLen++;
		p[pLen++] = 0x03;  //ETX
		
		ByteUtils.memcpy(agv,p,pLen);
		return pLen;
	}
	
	/**
	 * <br><b>功能描述</b>：
	 * 将有效数据传给终端,
	 * @param [i]SendBuf   数据首址
	 * @param [i]SendLen  发送长度
	 * @return	发送结果
	 * @see Rs232Read
	 * @par 示例            
	 * @code 
	 * 		
	 * @endcode
	 */
	public static int Rs232Write(byte[]SendBuf,int SendLen){
		// 238 means a null buffer. 1 means a frame longer than the 2104-byte size used by the pack
		// and read buffers.
		if(SendBuf ==null)
			return 238;
		if(SendLen>2104)return 1;
		return SendDatas(SendBuf, SendLen);
	}
	    
	/**
	 * <br><b>功能描述</b>：
	 * 读取有效的数据长度,
	 * @param [i]FunId    功能ID
	 * @param [o]RecvBufEnv 利用当前传过来的首址,存放接收到的数据
	 * @param [o]iRecvLen 存放接受到的数据长度
	 * @param [i]TimeOut  接收超时时间
	 * @return	0: 成功
	 * @see 	Rs232Write
	 * @par 示例
	 * @code 
	 * 		
	 * @endcode
	 */
	private static int rRs232Read(int funcId,byte[]RecvBufEnv,byte[] iRecvLen,int TimeOut)
	{
	    // Reads one byte per call with a 120 ms poll. The timer restarts on every byte received,
	    // so TimeOut limits the idle gap, not the whole exchange, and running out returns -2. A
	    // rejected or foreign frame restarts the search for STX.
	    byte  c;
	    int i = 0;
	    int DataLen = 0,RLen = 0;
	    byte Flag = 0;
	    byte[]RevBuf = new byte[2104];
	    byte[]cOne=new byte[1];
	    ByteUtils.memset(RevBuf, (byte)0, C.sizeof(RevBuf));
	    if(RecvBufEnv==null || iRecvLen==null)
	    	return 238;
	    int TimeID = SystemApi.TimerSet_Api();
	    while(true)
	    {
	    	Flag = 0;
	        i = 0;
	        ByteUtils.memset(RevBuf, (byte)0, C.sizeof(RevBuf));
	    	while(true)
	        {
	    		// While waiting on function 15 or 16, key code 123 or 29 sends the text
	    		// CANCELTOQUIT to the device. The loop keeps waiting for the device's reply rather
	    		// than returning.
	    		if(funcId == 15|| funcId == 16){
					int Key = KeyApi.GetKey_Api();
					if(Key==123||Key==29){
						String str="CANCELTOQUIT";
						SendDatas(CommonConvert.StringToBytes(str, "GBK"),str.length());
					}
				}
	    		// For function 42, key code 123 sends QQQ and reading continues.
	    		if(funcId == 42){
					int Key = KeyApi.GetKey_Api();
					if(Key==123){
						String str="QQQ";
						SendDatas(CommonConvert.StringToBytes(str, "GBK"),str.length());                      //发给终端的函数
					}
				}
	            if(SystemApi.TimerCheck_Api(TimeID, TimeOut)!=0)
	            {
	            	return -2;
	            }
	            RLen = RecvDatas(cOne,1,120);
	            if(RLen >= 1)
	            {
	            	TimeID = SystemApi.TimerSet_Api();
	            	c = cOne[0];
	                // Bytes before an STX are dropped, and any byte seen while Flag is 0 resets
	                // the buffer.
	                if(Flag == 0 && c == 0x02)
	                {
	                    Flag = 1;
	                    RevBuf[i++] = c;
	                    continue;
	                }
	                else if(Flag == 1)
	                {
	                    // At i == 3, STX and both length bytes are stored, so DataLen is set just
	                    // before the fourth byte is saved.
	                    if(i == 3)
	                    {
	                        DataLen = 256*C.u8(RevBuf[1])+C.u8(RevBuf[2]);
	                    }
	                    // A frame that could not fit the 2104-byte buffer is abandoned. The
	                    // current byte is lost and the search starts again at STX.
	                    if(i >= C.sizeof(RevBuf) || (i >= 3 && DataLen + 4 > C.sizeof(RevBuf)))
	                    {
	                        Flag = 0;
	                        i = 0;
	                        ByteUtils.memset(RevBuf, (byte)0, C.sizeof(RevBuf));
	                        continue;
	                    }
	                    RevBuf[i++] = c;
	                    // The frame is complete once i equals DataLen + 4 and that byte is ETX:
	                    // DataLen 8 gives a 12-byte frame. If ETX is not there, bytes keep coming
	                    // until the size check resets the buffer.
	                    if((i > 3)&&(c == 0x03)&&(DataLen+4==i))
	                    {
	                        // XOR over bytes 1 to i-2, which includes the received checksum, must
	                        // come to zero for an intact frame.
	                        if(MathsApi.XorCalc_Api(RevBuf, SOH_LEN, i-SOH_LEN-1) !=0 )
	                        {
	                            //计算出来的校验码和收到的不相等
	                            Log.i("rRs232Read", "接收的校验位不对");
	                            return RS232WRITEFAIL;
	                        }
	                        // A reply for another id other than 255 is dropped by the break, which
	                        // clears the buffer and keeps waiting under the same timer.
	                        int BackId = (int)MathsApi.BcdToLong_Api(ByteUtils.subBytes(RevBuf,3,2), 2);
	                        if(funcId != BackId)
	                        {
	                        	Log.i("rRs232Read", "返因的ID不对");
	                        	if(BackId==ERRORCMD_API)
	                        		return 1;
	                        	else{
	                        		Log.i("rRs232Read", "接收的校验位不对,funId="+funcId+";BackId="+BackId);
		                        	break;
	                        	}
	                        	
	                        }
	                        else
	                        {
	                            int RecvLen;
	                            // The payload is the frame minus the 7 overhead bytes and starts
	                            // at offset 5. Its length is written to iRecvLen through
	                            // C.int2lArry.
	                            RecvLen = i-NOUSEDATALEN;
	                            Log.i("rRs232Read","OK,len="+RecvLen);
	                            if(RecvLen < 0 || RecvLen > RecvBufEnv.length)
	                            	return RS232READFAIL;
	                            if(RecvLen != 0)
	                            	ByteUtils.memcpy(RecvBufEnv, 0, RevBuf, 5, RecvLen);
	                            C.int2lArry(iRecvLen, RecvLen);
	                            return 0;
	                        }
	                    }
	                }
	                else{
		                Flag = 0;
		                i = 0;
		                ByteUtils.memset(RevBuf, (byte)0, C.sizeof(RevBuf));
	                }
	            }
	        }
	    }
	}

	public static int Rs232Read(int funcId,byte[]RecvBufEnv,byte[] iRecvLen,int TimeOut)
	{
	    int Ret;
	    
	    Ret = rRs232Read(funcId, RecvBufEnv, iRecvLen, TimeOut);
	    return Ret;
	}
	
	/**
	 * The sign-pad frame is STX, 0x00, one length byte Len+2, cmd, the data, ETX and an XOR. pData
	 * supplies the data and also receives the whole reply, and ipDatalen is read for input and
	 * overwritten with the reply length. Len can be at most 58 to fit the 64-byte command.
	 */
	public static int SigPadCommand(int cmd, byte[] pData, byte[] ipDatalen, int TimeOutS){
		byte command[] = new byte[64];
		byte oneData[] = new byte[1];
		int i,Len;
		int totallen = 0;
		int count = 0;
		int TimerId;
		Len = C.lArry2int(ipDatalen);

		command[0] = 0x02;
		command[1] = 0x00;
		command[2] = (byte) (Len+2);
		command[3] = (byte) cmd;
		ByteUtils.memcpy(command, 4, pData, 0, Len);

		command[4+Len] = 0x03;
		command[5+Len] = 0;

		// The XOR runs from byte 1 through ETX: for Len 0 it covers 0x00, 0x02, cmd and 0x03.
		for(i = 1; i < 5+Len; i++){
			command[5+Len] ^= command[i];
		}

		totallen = 6+Len;
		Log.i("rRs232Read", "sendCommand:totallen="+totallen);
		Rs232Write(command,totallen);
		totallen = 0;
		TimerId = SystemApi.TimerSet_Api();

		while (true) {
			int Cc;
			// RecvDatas may return 0 on a timeout and leave an older byte in oneData. Only Cc == 1
			// lets the byte be stored.
			Cc = RecvDatas(oneData,1,120);
			byte c = oneData[0];

			if(Cc == 1){
				if (count >= pData.length) {
					Log.i("rRs232Read", "接收校验失败");
					return -1;
				}
				pData[count] = c;
				if (totallen == 0) {
					// count stays 0 until 0x02 arrives, so earlier bytes are overwritten in
					// pData[0]. After the two length bytes, totallen becomes the 16-bit length +
					// 4.
					switch (count) {
					case 0:
						if (c == 2)
							count++;
						break;
					case 1:
						count++;
						break;
					case 2:
						count++;
						// For example, length bytes 0x00 0x05 give totallen 9.
						totallen = (C.u8(pData[1])<<8) + C.u8(pData[2]) + 4;
						break;
					default:
						break;
					}
				} else {
					++count;
					if (count >= totallen) {
						c = 0;
						for (i = 1; i < totallen - 1; ++i) {
							c ^= pData[i];
						}
						Log.i("rRs232Read", "check crc");
						// A reply with command byte 0xB0 and data byte 0x00 returns 2 before the
						// ETX and checksum are checked.
						if (pData[3] == (byte) 0xB0 && pData[4] == 0x00) {
							return 2;
						}
						else if (pData[totallen - 2] == 0x03
								&& pData[totallen - 1] == c)
						{
							// A valid frame with command byte 0xD1 is thrown away, and parsing
							// starts over for the next frame.
							if(pData[3] == (byte)0xD1){
								Log.i("rRs232Read", "pData[3] == 0xd1");
								count = 0;
								totallen = 0;
								continue;
							}
							else{
								// On success ipDatalen holds the full frame length including
								// header and trailer, unlike Rs232Read, which reports only the
								// payload.
								C.int2lArry(ipDatalen, totallen);
								Log.i("rRs232Read", "success:totallen="+totallen);
								return 0;
							}
						}
						else {
							Log.i("rRs232Read", "接收校验失败");
							return -1;
						}
					}
				}
			}

			int Key = KeyApi.GetKey_Api();
			if(Key==123){
				Log.i("SigPadCommand", "ESC");
				String str="QQQ";
				SendDatas(CommonConvert.StringToBytes(str, "GBK"),str.length());                      //发给终端的函数
			}
			// TimerId is never reset when bytes arrive, so TimeOutS, in seconds, limits the whole
			// wait.
			if (SystemApi.TimerCheck_Api(TimerId, TimeOutS*1000) != 0) {
				Log.i("SigPadCommand", "手写板无应答");
				return -2;
			}
		}		
	}
	
	/**
	 * <br><b>功能描述</b>：
	 *   给PinPad卡串口设置波特率、校验、数据位、停止位,
	 * @param [i]baud   波特率，例如115200，9600，1800
	 * @param [i]databits 数据位,       					
	 * @param [i]parity 校验方法, 0无，1奇校验，2偶校验
	 * @param [i]stopbits 停止位,       					
	 * @return	打开串口的结果
	 * @see Rs232Read
	 * @par 示例
	 * @code 
	 *     PPPortSetBaud(115200, 8, 0, 1);
	 * @endcode
	 */
	public static int PPPortSetBaud( int baud, int databits, int parity, int stopbits){
		// The port is closed and reopened with the new settings. OpenUartPort takes stopbits
		// before parity, which is the reverse of this method's parameter order.
		UartOper.CloseUartPort();
		UartOper.baude = baud;
		int Ret = UartOper.OpenUartPort(baud, databits, stopbits, parity, 0);   // 配置串口硬件串口
		return Ret;
	}
	
	private static IRs232Oper mRs232Oper = null;
	public static void setRs232Oper(IRs232Oper oper){
		mRs232Oper = oper;
	}
	/**
	 * mRecvBuf holds the last chunk from portRecvs. Unread bytes lie from mStartPos up to
	 * mRecvlen.
	 */
	private static byte[] mRecvBuf = new byte[4096];
	private static int mRecvlen = 0;
	private static int mStartPos = 0;
	
	/**
	 * Without an IRs232Oper, the call goes straight to UartOper. Otherwise, when the chunk is used
	 * up, it polls portRecvs until data comes or ms passes, then returns up to len bytes. A
	 * 10-byte chunk therefore serves ten 1-byte reads without polling again, and a timeout returns
	 * 0.
	 */
	public static int RecvDatas(byte[] buf, int len, int ms){
		int i=0;
		int templen = len;
		int TimerId = 0;
		
		if (buf == null)
			return 0;
		if (len <= 0)
			return 0;
		if(mRs232Oper == null)
			return UartOper.RecvDatas(buf, len, ms);
		templen = mRecvlen-mStartPos;
		if(templen == 0){
			mRecvlen = 0;
			mStartPos = 0;
			TimerId = SystemApi.TimerSet_Api();
			while(SystemApi.TimerCheck_Api(TimerId,ms) == 0){
				i = mRs232Oper.portRecvs(mRecvBuf, mRecvBuf.length);
				if(i > 0){
					 Log.e("IRs232Oper", "portRecvs=" +i);
					 mRecvlen = i;
					 break;
				}
			}
		}
		templen = mRecvlen-mStartPos;
		templen = len > templen? templen: len;
		if(templen > 0){
			ByteUtils.memcpy(buf, 0, mRecvBuf, mStartPos, templen);
			mStartPos += templen;
		}
		return templen;
	}
	/**
	 * Resetting the chunk before sending drops bytes left from an earlier exchange, so they are
	 * not read as part of the next reply.
	 */
	public static int SendDatas(byte[] data, int len){
		mRecvlen = 0;
		mStartPos = 0;
		if(mRs232Oper == null)
			return UartOper.SendDatas(data, len);
		
		int ret = mRs232Oper.portSends(data, len);
		 Log.e("IRs232Oper", "portSends=" +ret);		
		return ret;
	}
}
