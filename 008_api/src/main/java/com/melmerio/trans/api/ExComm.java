/*
 * Builds and exchanges framed commands over a serial port, and reads the replies back byte by
 * byte. The main frame is STX, a two-byte length, a two-byte function ID encoded by LongToBcd_Api,
 * the payload, an XOR byte and ETX. MakeRs232SendPack builds it, Rs232Write sends it, and
 * Rs232Read waits for a reply with the same function ID. SigPadCommand uses its own frame with a
 * one-byte command. All I/O goes through the IRs232Oper installed by setRs232Oper when one is set,
 * and through UartOper otherwise. RecvDatas and SendDatas share one static receive buffer.
 */
package com.melmerio.trans.api;

import android.util.Log;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

public class ExComm {
	/**
	 * Function IDs that MakeRs232SendPack writes into the frame header and that rRs232Read
	 * compares against the ID in the reply.
	 */
	public static final int PICCOPENEX_API = 0x00;
	public static final int PICCCLOSEEX_API = 0x01;
	public static final int PICCCHECKEX_API = 0x02;
	public static final int PICCISOCOMMANDEX_API = 0x03;
	public static final int PICCREMOVEEX_API = 0x04;

	public static final int ICCDETECTEX_API = 0x05;
	public static final int ICCINITEX_API = 0x06;
	public static final int ICCPOWEROFFEX_API = 0x07;
	public static final int ICCISOCOMMANDEX_API = 0x08;

	public static final int SCRCLSEX_API = 0x09;
	public static final int SCRCLRLINEEX_API = 0x0A;
	public static final int SCRGRAYEC_API = 0x0B;
	public static final int SCRBACKLIGHTEX_API = 0x0C;
	public static final int SCRFONTSETEX_API = 0x0D;
	public static final int SCRDISPEX_API = 0x0E;

	public static final int PPGETPWDEX_API = 0X0F;
	public static final int PPGETEXPRESSEX_API = 0X10;
	public static final int PPWRITEMKEYEX_API = 0X11;
	public static final int PPWRITEWKEYEX_API = 0X12;
	public static final int PPMACEX_API = 0X13;
	public static final int PPWRITEICBCKEYEX_API = 0X14;
	public static final int PPDESEX_API = 0X15;
	public static final int PPSAVEPINPADSNEX_API = 0X16;
	public static final int PPREADPINPADSNEX_API = 0X17;

	public static final int QPBOCSALEEX_API = 0x18;
	public static final int QPBOCBALANCEEX_API = 0x19;
	public static final int QPBOCDETAILEX_API = 0x1A;

	public static final int PLAYSOUNDEX_API = 0X1B;
	public static final int PPWRITEMKEYMODE = 0X1C;
	
	public static final int FILERENAMEEX_API = 0X1D;
	public static final int FILEREADEX_API = 0X1E;
	public static final int FILEWRITEEX_API = 0X1F;
	public static final int FILEGETSIZEEX_API = 0X20;
	public static final int FILEDELEX_API = 0X21;
	public static final int FILESAVEWHOLEFILEEX_API = 0X22;
	public static final int PPPOWERON_API = 0X23;
	public static final int PPPOWEROFF_API = 0X24;
	public static final int PPGETVERSION_API = 0X25;
    
    public static final int SM2INITEX				=	0X26;
    public static final int SM3EX                    = 0X27;
    public static final int SM2VERIFYEX              = 0X28;
    public static final int SPADCAL_0xE0              = 0x2A;

    public static final int PPWRITEKEY_API = 0X2B;
    public static final int PPGETSCANFEX_API = 0X2C;
    public static final int PPGETTERMINFOREX_API = 0X2D;
    public static final int SYSCONFIGEX_API = 0X2E;
    public static final int APPUPDATEEX_API = 0X2F;
    
    public static final int LEDLIGHTONEX_API = 0X31;
    public static final int LEDLIGHTOFFEX_API = 0X32;
    public static final int SETBAUDEEX_API = 0X33;
    
    public static final int PPPREGETPWD_API = 0X35;
    
    public static final int SCANOPENEX_API = 0X36;
    public static final int SCANGETDATAEX_API = 0X37;
    public static final int SCANCLOSEEX_API = 0X38;
    
    public static final int SCRDISPSETEX_API = 0X3A;
    public static final int SCRFRAMESETCOLOR_API	=	0X3B;
	   // ------- 错误功能号------------------
    public static final int ERRORCMD_API = 0XFF;
    
    public static final int RS232WRITEFAIL  =       0xFF;        //向串口写数据失败 
	public static final int RS232READFAIL   =       0xFE;        //从串口读数据失败

	public static final int MAXSENDRECVLEN	=		600;		// 定义密码键盘最大收发数据长度

	/**
	 * The seven framing bytes are STX, two length bytes, two ID bytes, the XOR byte and ETX;
	 * rRs232Read subtracts them from the frame size to get the payload length.
	 */
	public static final int NOUSEDATALEN    =       (1 + 2 + 2 + 1 + 1);//没有用数据的总长度

	public static final int SOH_LEN		=     	1;				// STX

	/**
	 * Returns 0 when agv is null. Otherwise it builds the frame in a 2104-byte scratch array,
	 * copies it back over agv and returns its size. For example, a 10-byte payload gives a length
	 * field of 13 and a 17-byte frame, so agv must have room for agvAndOutDatalen + 7 bytes.
	 */
	public static int MakeRs232SendPack(int FuncId, byte[] agv, int agvAndOutDatalen)
	{
		byte[] p = new byte[2104];
		int pLen = 0;
		byte[] temp=new byte[2];
		ByteUtils.memset(p, 0, C.sizeof(p));
		if (null == agv)
		{
			return 0;
		}
		p[pLen++] = 0x02;
		// Len
		p[pLen++] = (byte) (((agvAndOutDatalen + 1 + 2)) / 256);
		p[pLen++] = (byte) ((agvAndOutDatalen + 1 + 2) % 256);

		MathsApi.LongToBcd_Api(temp, FuncId, 2);
		ByteUtils.memcpy(p, pLen, temp, 0, 2);
		pLen += 2;

		ByteUtils.memcpy(p, pLen, agv, 0, agvAndOutDatalen);
		pLen += agvAndOutDatalen;

		// The XOR runs from index 1 over pLen - 1 bytes, covering the length, the ID and the
		// payload but not STX.
		p[pLen] = (byte) MathsApi.XorCalc_Api(p, 0x01, pLen - 1);
		pLen++;

		p[pLen++] = 0x03;

		ByteUtils.memcpy(agv, p, pLen);
		return pLen;
	}

	/**
	 * Returns 238 for a null buffer and 1 for a frame longer than the 2104-byte limit; otherwise
	 * it returns whatever SendDatas returns.
	 */
	public static int Rs232Write(byte[] SendBuf, int SendLen)
	{
		if ((null == SendBuf))
		{
			return 238;
		}

		else if (SendLen > 2104)
		{
			return 1;
		}

		else
			return SendDatas(SendBuf,SendLen);
				
	}

	/**
	 * Returns 0 with the payload copied into RecvBufEnv, -2 on timeout, 255 on a checksum or size
	 * error, and 1 when the reply carries ID 0xff instead of funcId.
	 */
	private static int rRs232Read(int funcId,byte[] RecvBufEnv, byte[] iRecvLen, int TimeOut)
	{
		byte c = 0;
		int i = 0, DataLen = 0, RLen = 0, Key = 0;
		byte Flag = 0;
		int BackId=0;
		byte[] RevBuf = new byte[4208];
		byte[] cOne=new byte[1];
		ByteUtils.memset(RevBuf, 0, C.sizeof(RevBuf));
		if ((null == RecvBufEnv) || (null == iRecvLen))
		{
			return 238;
		}
		// The timer is restarted after every received byte, so TimeOut limits the silence between
		// bytes, not the time for the whole reply.
		int TimeID = SystemApi.TimerSet_Api();
		while (true)
		{
			Flag = 0;
			i = 0;
			ByteUtils.memset(RevBuf, 0, C.sizeof(RevBuf));
			while (true)
			{
				// 密码命令中增加按取消键时，通知密码键盘也退出
				if ((funcId == ExComm.PPGETPWDEX_API)
						|| (funcId == ExComm.PPGETEXPRESSEX_API))
				{
					// ----取键值----
					Key = KeyApi.GetKey_Api();
					// SendDatas also drops any unread buffered bytes, so a reply that is partly
					// buffered can be lost here.
					if ((Key == 0x7B) || (Key == 0x1D))
					{
						SendDatas(
								CommonConvert.StringToBytes("CANCELTOQUIT","GBK"), 12);
					}
				}

				if (funcId == ExComm.SPADCAL_0xE0)
				{
					// ----取键值----
					Key = KeyApi.GetKey_Api();
					if (Key == 0x7B)
					{
						SendDatas(CommonConvert.StringToBytes("QQQ","GBK"), 3);
					}
				}
				// ------检查超时--------
				if(SystemApi.TimerCheck_Api(TimeID, TimeOut)!=0)
					return -2;

				// ----从串口接收一个字节数据----
				RLen = RecvDatas(cOne, 1, 120);
				if (RLen < 1)
				{
					continue;
				}
				TimeID = SystemApi.TimerSet_Api();
				c=cOne[0];
				
				// Flag 0 means the code is waiting for STX; any other byte while waiting is
				// discarded. Flag 1 means a frame is being collected.
				if ((Flag == 0) && (c == 0x02))
				{
					Flag = 1;
					RevBuf[i++] = c;
				}
				else if (Flag == 1)
				{
					// DataLen is taken when the third byte arrives, before index 3 is stored. The
					// frame ends at i == DataLen + 4; for example, DataLen 13 ends at 17 bytes.
					if (i == 3)
					{
						DataLen = C.u8(RevBuf[1]) * 256
								+ C.u8(RevBuf[2]);
					}
					if (i >= RevBuf.length)
					{
						Flag = 0;
						i = 0;
						ByteUtils.memset(RevBuf, 0, C.sizeof(RevBuf));
						continue;
					}
					RevBuf[i++] = c;
					// An 0x03 that arrives before the expected count is stored as ordinary data.
					if ((i > 3) && (c == 0x03))
					{
						if ((DataLen + 4) == i)
						{
							// ----异或校验接收到的数据完全正确性----
							if (MathsApi.XorCalc_Api(RevBuf, 1, i - 2) != 0)
							{
								Log.i("rRs232Read",
										"接收的校验位不对");
								return 255;

							}
							else
							{
								int iAGVLen=0;
								BackId = (int) MathsApi.BcdToLong_Api(
										ByteUtils.subBytes(RevBuf, 3, 2) ,2);
								// A reply for another ID, other than 0xff, is dropped with break.
								// The outer loop then clears the buffer and waits for the next
								// STX.
								if(funcId != BackId)
								{
									Log.i("rRs232Read",
											"返因的ID不对");
									if(BackId == 0xff)
									{
										return 1;
									}
									Log.i("rRs232Read",
											"接收的校验位不对,funId="+funcId+";BackId="+BackId);
									break;
								}
								
								// The payload starts at offset 5 and is i - 7 bytes long; it must
								// fit in RecvBufEnv or the read fails with 255.
								iAGVLen = i - NOUSEDATALEN; // 后面需要发LEn回去的data
								if ((iAGVLen < 0) || (iAGVLen > RecvBufEnv.length))
								{
									return 255;
								}
								
					            Log.i("rRs232Read", "OK,len="+iAGVLen);
								if(iAGVLen!=0)
									ByteUtils.memcpy(RecvBufEnv, 0, RevBuf, 5,
											iAGVLen);
								C.int2lArry( iRecvLen, iAGVLen);

								return 0;
							}
						}
					}
				}
				else
				{
					Flag = 0;
					i = 0;
					ByteUtils.memset(RevBuf, 0, C.sizeof(RevBuf));
				}
					
			}
		}
	}

	/**
	 * A pass-through wrapper, so the return codes are those of rRs232Read.
	 */
	public static int Rs232Read(int funcId,byte[] RecvBufEnv, byte[] iRecvLen, int TimeOut)
	{
		int Ret = -3;
		Ret = rRs232Read(funcId,RecvBufEnv, iRecvLen, TimeOut);
		return Ret;
	}
	
	/**
	 * Sends cmd with the ipDatalen bytes of pData, then reads the reply into pData, overwriting
	 * the request. Returns 0 on success, 2 for a 0xB0 reply with 0x00, -1 on overflow or a bad
	 * checksum, and -2 when nothing arrives within TimeOutS * 1000.
	 */
	public static int SigPadCommand(int cmd, byte[] pData, byte[] ipDatalen,int TimeOutS) 
	{
		byte[] command = new byte[64];
		byte CorrectFlag1;
		int i, Len,totallen;
		byte[] oneData=new byte[1];
		int TimerId;
		Len = C.lArry2int(ipDatalen);
		command[0] = 0x02;
		command[1] = 0x00;
		// The single length byte counts cmd, the data and ETX. The 64-byte command array caps Len
		// at 58.
		command[2] = (byte) (Len + 2);
		command[3] = (byte) cmd;
		ByteUtils.memcpy(command, 4, pData, 0, Len);
		command[4 + Len] = 0x03;
		command[5 + Len] = 0x00;
		// The XOR covers bytes 1 through ETX. For Len 3 that is bytes 1 to 7, making a 9-byte
		// frame.
		for (i = 1; i < 5 + Len; i++) {
			command[5 + Len] ^= command[i];
		}
		totallen = 5 + Len + 1;
		Log.i("rRs232Read","sendCommand:totallen="+totallen);
		// The result of the write is not checked; a failed send shows up only as a timeout.
		Rs232Write(command,totallen);
		CorrectFlag1 = 0;
		
		TimerId = SystemApi.TimerSet_Api();
		receive:
		while (true) {
			Len = 0;
			totallen = 0;
			do{
				i=RecvDatas(oneData, 1, 120);
				if (i==1 ) 
				{
					if (Len >= pData.length) {
						return -1;
					}
					pData[Len] = oneData[0];
					// Until the length is known, only an 0x02 at position 0 advances Len, so other
					// bytes keep overwriting pData[0].
					if (totallen == 0) {
						switch (Len) {
						case 0:
							if (oneData[0] == 0x02)
								Len++;
							break;
						case 1:
							Len++;
							break;
						case 2:
							Len++;
							// The total adds STX, the two length bytes and XOR to the length
							// field; a length of 5 gives 9.
							totallen = (C.u8(pData[1])<<8) + C.u8(pData[2]) + 4;
							break;
						}
					} else if (++Len >= totallen) {
						CorrectFlag1 = 0;
						for (i = 1; i < totallen - 1; i++) {
							CorrectFlag1 ^= pData[i];
						}
						Log.i("rRs232Read", "check crc");
						// This reply returns 2 before its checksum is checked.
						if ((pData[3] == (byte) 0xB0) && (pData[4]==0x00)) {
							return 2;
						}
							
						if ((pData[totallen - 2] == (byte) 0x03)
								&& (pData[totallen - 1] == CorrectFlag1)) {
							if(pData[3] == (byte) 0xD1)
							{
								Log.i("rRs232Read", "pData[3] == 0xd1");
								
								// TimerId is not reset, so the time left after skipping a 0xD1
								// frame is what remains of the first timeout.
								continue receive;//防止接收数据错误 返回错误 继续接收数据。
							}
							
							// On success ipDatalen holds the full frame size, from STX to XOR, not
							// the payload size.
							C.int2lArry(ipDatalen, totallen);
							Log.i("rRs232Read", "success:totallen="+totallen);
							return 0;
						} else {
							Log.i("rRs232Read", "接收校验失败");
							return -1;
						}
					}
				}
				// ESC is checked after each receive attempt, even mid-frame. Sending "QQQ" does
				// not end the loop, which keeps reading until a reply or the timeout.
				if (KeyApi.GetKey_Api() == 0x7B)
				{
					Log.i("SigPadCommand", "ESC");
					SendDatas(CommonConvert.StringToBytes("QQQ","GBK"), 3);
				}  
            }while(SystemApi.TimerCheck_Api(TimerId, TimeOutS*1000)==0);
            
            Log.i("SigPadCommand", "手写板无应答");
			return -2;
		}
	}
	
	/**
	 * With an IRs232Oper installed, the call is delegated to it. Otherwise the UART is closed, its
	 * stored baud is updated and the port is reopened with the given settings.
	 */
	public static int PPPortSetBaud(int baud,int databits,int parity,int stopbits)
	{
		if(mRs232Oper!=null)
		{
			return mRs232Oper.portSetBaud(baud,databits,parity,stopbits);
		}
		
		UartOper.CloseUartPort();
		UartOper.baude=baud;
		return UartOper.OpenUartPort(baud, databits, stopbits, parity, 0);
	}
	
	
	/**
	 * When this is non-null, RecvDatas, SendDatas and PPPortSetBaud all use it instead of
	 * UartOper.
	 */
	private static IRs232Oper mRs232Oper = null;
	
	public static void setRs232Oper(IRs232Oper oper)
	{
		mRs232Oper = oper;
	}
	
	
	public interface IRs232Oper
	{
		public int portSetBaud(int baud,int databits,int parity,int stopbits);
		public int portSends(byte[] data,int len);
		public int portRecvs(byte[] buf,int len);
	}
	
	/**
	 * The bytes not yet read are those from mStartPos up to mRecvlen in mRecvBuf.
	 */
	private static byte[]	mRecvBuf = new byte[4096];
	private static int	mRecvlen = 0;
	private static int	mStartPos = 0;
	/**
	 * Returns the number of bytes copied into buf, which is at most len, or 0 on null,
	 * non-positive len or timeout.
	 */
	public static int RecvDatas(byte[] buf,int len,int ms)
	{
		int i = 0;
		if(buf == null)
			return 0;
		if(len <= 0)
			return 0;
		int templen = len;
		if(mRs232Oper==null)
			return UartOper.RecvDatas(buf, len, ms);
		
		templen = mRecvlen - mStartPos;
		if(templen == 0)
		{
			mRecvlen = 0;
			mStartPos = 0;
			int TimerId = SystemApi.TimerSet_Api();
			// When the buffer is empty, portRecvs is polled until it returns data or ms runs out,
			// and each chunk of up to 4096 bytes replaces the buffer. If a chunk of 10 bytes
			// arrives, ten one-byte reads by rRs232Read are served from it before the port is
			// polled again.
			while(SystemApi.TimerCheck_Api(TimerId, ms)==0)
			{
				i = mRs232Oper.portRecvs(mRecvBuf,mRecvBuf.length);
				if(i > 0)
				{
					Log.e("IRs232Oper", "portRecvs="+i);
					mRecvlen = i;
					break;
				}
			}
		}
		
		templen = mRecvlen - mStartPos;
		if(len > templen)
			len = templen;
		
		if(len > 0)
		{
			ByteUtils.memcpy(buf, 0,mRecvBuf, mStartPos, len);
			mStartPos += len;
		}
		return len;
	}

	public static int SendDatas(byte[] data,int len)
	{
		// Unread reply bytes are dropped before each send, so only data fetched from the port
		// after this send is parsed.
		mRecvlen = 0;
		mStartPos = 0;
		if(mRs232Oper==null)
			return UartOper.SendDatas(data, len);
		int ret = mRs232Oper.portSends(data,len);
		Log.e("IRs232Oper", "portSends="+ret);
		return ret;
	}
	
}
