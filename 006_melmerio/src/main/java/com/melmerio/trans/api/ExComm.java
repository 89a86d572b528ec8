/*
 * Frames, sends and receives commands for an external device over a serial link reached through a
 * pluggable IRs232Oper port. Callers build a packet with MakeRs232SendPack (STX, two length bytes,
 * two-byte BCD function ID, data, XOR check byte, ETX), send it with Rs232Write and collect the
 * reply with Rs232Read, which scans for a matching frame and copies out its data part.
 * SigPadCommand sends and receives its own frame that carries the command and a one-byte length.
 * All traffic passes through SendDatas and RecvDatas, which share a static receive buffer and read
 * offset; setRs232Oper must be called first or both return -1.
 */
package com.melmerio.trans.api;

import android.util.Log;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

public class ExComm {
	/**
	 * Function IDs; MakeRs232SendPack writes one as BCD into the frame's ID field, and rRs232Read
	 * compares the reply's decoded ID with it to accept a frame.
	 */
	public final static int PICCOPENEX_API					= 0x00;	
	public final static int PICCCLOSEEX_API					= 0x01;	
	public final static int PICCCHECKEX_API					= 0x02;	
	public final static int PICCISOCOMMANDEX_API			= 0x03;	
	public final static int PICCREMOVEEX_API				= 0x04;	
	
	public final static int ICCDETECTEX_API					= 0x05;	
	public final static int ICCINITEX_API					= 0x06;	
	public final static int ICCPOWEROFFEX_API				= 0x07;	
	public final static int ICCISOCOMMANDEX_API				= 0x08;	

	public final static int SCRCLSEX_API					= 0X09;  
	public final static int SCRCLRLINEEX_API				= 0X0A;  
	public final static int SCRGRAYEC_API					= 0X0B;  
	public final static int SCRBACKLIGHTEX_API				= 0X0C;  
	public final static int SCRFONTSETEX_API				= 0X0D;  
	public final static int SCRDISPEX_API					= 0X0E;  

	/**
	 * PPGETPWDEX_API and PPGETEXPRESSEX_API make rRs232Read poll the keypad while waiting and send
	 * a cancel string when key 123 or 29 is pressed.
	 */
	public final static int PPGETPWDEX_API					= 0X0F;		
	public final static int PPGETEXPRESSEX_API				= 0X10;		
	public final static int PPWRITEMKEYEX_API				= 0X11;		
	public final static int PPWRITEWKEYEX_API				= 0X12;		 
	public final static int PPMACEX_API						= 0X13;		
	public final static int PPWRITEICBCKEYEX_API			= 0X14;		
	public final static int PPDESEX_API						= 0X15;		 
	public final static int PPSAVEPINPADSNEX_API			= 0X16;		
	public final static int PPREADPINPADSNEX_API			= 0X17;		
	 
	public final static int QPBOCSALEEX_API					= 0X18;		 
	public final static int QPBOCBALANCEEX_API				= 0X19;		 
	public final static int QPBOCDETAILEX_API				= 0X1A;		

	public final static int PLAYSOUNDEX_API					= 0X1B;		 //播放声音
	public final static int PPWRITEMKEYMODE					= 0X1C;		 //加密模式
	
	public final static int FILERENAMEEX_API				= 0X1D;		 //文件重命名
	public final static int FILEREADEX_API					= 0X1E;		 //文件读取
	public final static int FILEWRITEEX_API					= 0X1F;		 //文件写入
	public final static int FILEGETSIZEEX_API				= 0X20;		 //文件查看大小
	public final static int FILEDELEX_API					= 0X21;		 //文件删除
	public final static int FILESAVEWHOLEFILEEX_API			= 0X22;	     //保存整个文件
	public final static int PPPOWERON_API					= 0x23; //上电
	public final static int PPPOWEROFF_API					= 0x24; //下电
	public final static int PPGETVERSION_API				= 0x25; //获取键盘MCU版本
	public final static int SM2INITEX                       = 0X26; //加载SM2
	public final static int SM3EX                           = 0X27; //SM3
	public final static int SM2VERIFYEX                     = 0X28; //SM2验签
	public final static int KBMUTE_API                      = 0x29; //按键静音开关
	/**
	 * While rRs232Read waits on this ID, key 123 sends the string "QQQ" to the device.
	 */
	public final static int SPADCAL_0xE0                    = 0X2A; //签批板调用cal事件sdk返回此操作
	
	public final static int PPWRITEKEY_API					= 0X2B;
	public final static int PPGETSCANFEX_API				= 0X2C; //获取扫码器信息	
	public final static int PPGETTERMINFOREX_API			= 0X2D; //读取硬件信息	
	public final static int SYSCONFIGEX_API					= 0X2E; //配置	
	public final static int APPUPDATEEX_API					= 0X2F; //应用升级	
	
	public final static int LEDLIGHTONEX_API				= 0X31;
	public final static int LEDLIGHTOFFEX_API				= 0X32;
	public final static int SETBAUDEEX_API					= 0X33; //设置波特率
	public final static int PPPREGETPWD_API					= 0X35;
	public final static int SCANOPENEX_API					= 0X36;
	public final static int SCANGETDATAEX_API				= 0X37;
	public final static int SCANCLOSEEX_API					= 0X38;
	public final static int SCRDISPSETEX_API                = 0X3A;
	public final static int SCRFRAMESETCOLOR_API            = 0X3B;
	
	public final static int PPPEDINIT_API                   = 0X48;
	public final static int SIDCARDCOMMANDEX_API            = 0X49;
	public final static int BEEFEX_API					    = 0X4A;
	
	public final static int SHOWBMPFILEEX_API               = 0X4E;
	public final static int SCRPINPADFACEEX_API             = 0X4F;
	
	public final static int MAGOPENEX_API					= 0X5A;
	public final static int MAGCLOSEEX_API					= 0X5B;
	public final static int MAGRESETEX_API					= 0X5C;
	public final static int MAGSWIPEDEX_API					= 0X5D;

	public final static int PICCISOCOMMANDEX2_API			= 0X56;
	public final static int WAITENTERANDESCEX				= 0X57;
	public final static int PICCRESETEX_API                 = 0X58;
	
	public final static int PICCGETCARDINFOEX_API			= 0X5E;
	
	public final static int MAGREADEX_API					= 0X5E;
	public final static int MAGREADRAWDATAEX_API            = 0X5F;
	public final static int MAGGETTRADCODE_API              = 0X60;

	public final static int ERRORCMD_API                    = 0XFF;

	/**
	 * rRs232Read returns RS232WRITEFAIL when a frame's check byte does not match and RS232READFAIL
	 * when the data part does not fit the caller's buffer; a reply whose ID is 0xFF ends the read
	 * with 1.
	 */
	public final static int RS232WRITEFAIL                  = 0XFF;
	public final static int RS232READFAIL                   = 0XFE;
	
	public static final int MAXSENDRECVLEN                 = 600;

	/**
	 * Framing bytes around the data part: STX, two length bytes, two ID bytes, check byte and ETX,
	 * so a frame of i bytes carries i - 7 data bytes.
	 */
	public static final int NOUSEDATALEN                    = 7;
	/**
	 * Together with the length and ID bytes, puts the data part at offset 5 of a received frame.
	 */
	public static final int SOH_LEN                         = 1;

    public final static int PPDUKTWRITETIK_API              = 0X64; //加载密钥密码	
    public final static int PPGETDUKPTKSN_API               = 0X65; //读取KSN
    public final static int PPDUKPTINCKSN_API               = 0X66; //增加KSN计数
    public final static int PPGETPINDUKPT_API               = 0X67;	//DUKPT PIN加密
    public final static int PPGETMACDUKPT_API               = 0X68;	//DUKPT MAC计算
    public final static int PPDUKPTTDES_API                 = 0X69; //DUKPT密钥对等数据加密
    public final static int WAITANYKEYEX_API                = 0X51;
      
    public final static int SCRSHOWMUILINEEX_API            = 0X6C;
    public final static int SCRBRUSHEX_API                  = 0X6D;
	
	
	/* Builds STX + length + BCD function id + data + BCC + ETX into agv.
	 * return: packet length, 0 when agv is null
	 */
	@SuppressWarnings("unused")
	public static int MakeRs232SendPack( int FuncId, byte[] agv, int agvAndOutDatalen )
	{
		// The packet is built in this scratch buffer and then copied back over agv, so agv must
		// hold agvAndOutDatalen + 7 bytes; Rs232Write's 2104 limit matches this size.
		byte[] p = new byte[2104];
		int pLen = 0;
		byte[] temp = new byte[2];
		
		ByteUtils.memset( p, 0, C.sizeof( p ) );
		if( null == agv ) return 0;
		
		p[pLen++] = (byte) 0x02;
		// The length field counts ID bytes, data and check byte: for 5 data bytes it is 8, and the
		// whole packet is 8 + 4 = 12 bytes.
		p[pLen++] = (byte) ( (agvAndOutDatalen+1+2)/256 );
		p[pLen++] = (byte) ( (agvAndOutDatalen+1+2)%256 );
		
		MathsApi.LongToBcd_Api( temp, FuncId, 2 );
		ByteUtils.memcpy( p, pLen, temp, 0, 2 );
		
		pLen += 2;
		
		ByteUtils.memcpy( p, pLen, agv, 0, agvAndOutDatalen );
		// After the data, the check byte XORs pLen - 1 bytes from index 1, i.e. from the first
		// length byte to the last data byte, leaving out STX; ETX follows it.
		pLen += agvAndOutDatalen;
		
		//bcc comm
		p[pLen] = (byte) MathsApi.XorCalc_Api( p, 1, pLen-1 );
		pLen ++;
		p[pLen] = (byte) 0x03;
		pLen++;
		
		ByteUtils.memcpy( agv, p, pLen ); 
		
		return pLen;
	}
	
	/* param:
	 * SendBuf:发送给接收机的数据
	 * SendLen:发送数据的长度
	 * return:
	 * 238	参数错误
	 * 1	长度超出
	 */
	public static int Rs232Write( byte[] SendBuf, int SendLen )
	{
		
		if (null == SendBuf)  return 238;
		if (SendLen > 2104) return 1;
		
		// Holds the same class lock as Rs232Read, so this write waits while another thread is
		// inside Rs232Read.
		synchronized (ExComm.class) {
			return SendDatas(SendBuf, SendLen);
		}
	}
	
	/* return:
	 * 返回值	0 
	 * -2	超时
	 * 255	校验失败
	 * 1	返回的ID错误
	 * 238	参数错误
	 */
	@SuppressWarnings("unused")
	private static int rRs232Read( int funcId, byte[] RecvBufEnv, byte[] iRecvLen, int TimeOut )
	{
		byte c=0;
		int i=0;
		int DataLen=0;
		int RLen=0;
		byte Flag=0;
		// Assembly buffer for one frame; a frame that grows past its 4208 bytes is dropped and the
		// scan restarts at the next STX.
		byte[] RevBuf = new byte[4208];
		byte[] cOne = new byte[1];
		
		ByteUtils.memset( RevBuf, 0, C.sizeof( RevBuf ) );
		
		if(RecvBufEnv==null||null==iRecvLen) return 238;

		// The timer is restarted at each received byte below, so TimeOut limits the silence
		// between bytes; when it expires the read returns -2.
		int TimeID=SystemApi.TimerSet_Api();
		
AGAIN:
		while( true )
		{
			// Each pass of the outer loop starts a fresh frame search; it is re-entered when a
			// complete frame carries another function's ID.
			Flag=0;
			i=0;
			ByteUtils.memset( RevBuf, 0, C.sizeof( RevBuf ) );
			while( true ) 
			{
				if( funcId == PPGETPWDEX_API || funcId == PPGETEXPRESSEX_API )
				{
					int Key = KeyApi.GetKey_Api();
					
					if( (Key == 123) || ( Key == 29) )
					{
						SendDatas(CommonConvert.StringToBytes("CANCELTOQUIT", "GBK"), 12);
					}
				}
				
				if (funcId == SPADCAL_0xE0)
				{
					int Key = KeyApi.GetKey_Api();
					
					if ((Key == 123) )
					{
						SendDatas(CommonConvert.StringToBytes("QQQ", "GBK"), 3);
					}
				}
				
				int func_ret = SystemApi.TimerCheck_Api( TimeID, TimeOut );
				if( func_ret != 0 )
				{
					return -2;
				}
				
				// Waits up to 120 ms for a single byte before the key and timeout checks run
				// again.
				RLen = RecvDatas( cOne, 1, 120 );
				
				if(RLen>=1)
				{
					TimeID=SystemApi.TimerSet_Api();
					
					c=cOne[0];

					// Flag 0 means searching for STX, and any other byte is dropped by the final
					// else; Flag 1 means collecting a frame.
					if (Flag==0&&c==0x02) 
					{
						Flag=1;
						RevBuf[i++]=c;
					} 
					else if(Flag==1) 
					{
						// When the fourth byte arrives, STX and both length bytes are stored, so
						// the declared length is known; the frame ends when the byte count reaches
						// DataLen + 4.
						if( i == 3 )
						{
							DataLen = C.u8( RevBuf[1] )*256+C.u8( RevBuf[2] );
						}
						
						if( i >= RevBuf.length )
						{
							Flag=0;
							i=0;
							
							ByteUtils.memset( RevBuf, 0, C.sizeof( RevBuf ) );
							continue;
						}
						
						RevBuf[i++]=c;
						
						// Ending needs both ETX and the exact count, so a 0x03 inside the data
						// does not close the frame early; with DataLen 8 the frame ends at the
						// 12th byte.
						if((i>3)&&(c==0x03 )&&(DataLen+4==i))
						{
							Log.e("rRs232Read", "接收到结束符");
							// The XOR over length bytes, ID, data and the received check byte is 0
							// exactly when the check byte matches.
							if(0!=MathsApi.XorCalc_Api(RevBuf, 1, i-2))//bcc comm
							{
								Log.i("rRs232Read", "接收的校验位不对");
								return RS232WRITEFAIL;
							}
							
							// Decodes the two BCD ID bytes at offsets 3 and 4.
							int BackId = (int) MathsApi.BcdToLong_Api( ByteUtils.subBytes( RevBuf, 3, 2 ), 2 );
							if ( funcId != BackId )
							{
								Log.i("rRs232Read", "返因的ID不对");
								// A frame for another ID is dropped and the search continues
								// without restarting the timer; a reply ID of 0xFF ends the read
								// with 1.
								if ( BackId != RS232WRITEFAIL )
								{
									Log.i("rRs232Read", "接收的校验位不对,funId=" + funcId + ";BackId=" + BackId);
									continue AGAIN;
								}
								
								return 1;
							}
							
							// A 12-byte frame gives 5 data bytes copied from offset 5; the count
							// is written to iRecvLen via C.int2lArry, and 0 is valid with nothing
							// copied.
							int RecvLen = i - NOUSEDATALEN;						
							if( RecvLen < 0 || RecvLen > RecvBufEnv.length )
							{
								return RS232READFAIL;
							}
							if( RecvLen != 0 )
							{
								ByteUtils.memcpy( RecvBufEnv, 0, RevBuf, (SOH_LEN+2+2), RecvLen );
							}
							
							C.int2lArry( iRecvLen, RecvLen );	
							return 0;
						}
					} 
					else 
					{
						Flag=0;
						i=0;
						
						ByteUtils.memset( RevBuf, 0, C.sizeof( RevBuf ) );
					}
				}
			}
		}
	}
	
	/* return:
	 * 返回值	0 
	 * -2	超时
	 * 255	校验失败
	 * 1	返回的ID错误
	 * 238	参数错误
	 */
	public static int Rs232Read( int funcId, byte[] RecvBufEnv, byte[] iRecvLen, int TimeOut )
	{
		int Ret;
		// Holds the class lock for the whole wait, so a concurrent Rs232Write blocks until this
		// read returns or times out.
		synchronized ( ExComm.class ) 
		{ 
			Ret = rRs232Read( funcId, RecvBufEnv, iRecvLen, TimeOut );
		}
		return Ret;
	}

	
	/* return:
	 * 返回值	0 
	 * 2	0xB0 应答
	 * -1	校验失败
	 * -2	超时
	 */
	@SuppressWarnings("unused")
	public static int SigPadCommand( int cmd, byte[] pData, byte[] ipDatalen, int TimeOutS)
	{
		byte[] command = new byte[64];
		int Len;
		
		byte[] oneData = new byte[1];
		byte data;
		int totallen = 0;
		int i = 0;
		int j = 0;
		int TimerId;
		// ipDatalen gives the outgoing data length and on success receives the full reply frame
		// length; pData holds the data to send and is then overwritten by the reply frame.
		Len = C.lArry2int(ipDatalen);
		
		command[0] = 0x02;
		command[1] = 0x00;
		// The length byte is Len + 2 and the frame is Len + 6 bytes, matching the receive rule
		// that a frame is the length field plus 4; the 64-byte buffer allows Len up to 58.
		command[2] = (byte) (Len + 2);
		command[3] = (byte) cmd;
		ByteUtils.memcpy( command, 4, pData, 0, Len );
		command[4+Len] = 0x03;
		command[5+Len] = 0x00;
		// The check byte XORs bytes 1 through ETX; Len 3 gives the 9-byte frame 02 00 05 cmd d d d
		// 03 bcc.
		for(i=1;i<5+Len;i++)
		{
			command[5+Len]^=command[i];
		}
		totallen = Len + 6;
		Log.i("rRs232Read", "sendCommand:totallen="+totallen);
		Rs232Write(command, totallen);
		// Reply assembly restarts from zero; the timer is set only once, so TimeOutS seconds
		// bounds the whole reply, not the gap between bytes.
		totallen = 0;
		TimerId = SystemApi.TimerSet_Api();
		while(true)
		{
			i=RecvDatas( oneData, 1, 120 );
			data=oneData[0];
			
			if(i == 1)
			{
				if(j >= pData.length)
				{
					return -1;
				}
				pData[j] = data;
				
				// Until STX arrives, j stays 0 and each byte lands in pData[0] and is overwritten;
				// at j == 3 the total frame length becomes the length field plus 4.
				if(totallen == 0)
				{
					// wait for STX, then take the two length bytes
					if(j > 0 || data == 0x02)
					{
						j++;
					}
					if(j == 3)
					{
						totallen = (C.u8(pData[1]) << 8) + C.u8(pData[2]);
						totallen+=4;
						if(totallen > pData.length)
						{
							return -1;
						}
					}
				}
				else if(++j >= totallen)
				{
					// Once totallen bytes are stored, the XOR of bytes 1 through totallen - 2 is
					// compared with the last byte.
					data = 0;
					for( i = 1; i < totallen-1; i++)
					{
						data^= pData[i];
					}
					Log.i("rRs232Read", "check crc");
					// A reply with 0xB0 and 0 at byte 4 returns 2 before its check byte is
					// examined.
					if(C.u8(pData[3]) == 0xb0 && pData[4] == 0x00)
					{
						return 2;
					}
					if(pData[totallen-2] == 0x03 && pData[totallen-1] == data)
					{
						// A valid 0xD1 frame is discarded and reception starts over for the next
						// frame.
						if(C.u8(pData[3]) == 0xd1)
						{
							Log.i("rRs232Read", "pData[3] == 0xd1");
							totallen = 0;
							j = 0;
							continue;
						}
						C.int2lArry(ipDatalen, totallen);
						Log.i("rRs232Read", "success:totallen="+totallen);
						return 0;
					}
					Log.i("rRs232Read", "接收校验失败");
					return -1;
				}
				
			}
		
			
			// Checked after every receive attempt, so key 123 can send "QQQ" to the device while
			// waiting.
			if( KeyApi.GetKey_Api( ) == 123 )
            {
            	Log.i("SigPadCommand", "ESC");
            	SendDatas(CommonConvert.StringToBytes("QQQ", "GBK"), 3);
            }
			
			i = SystemApi.TimerCheck_Api(TimerId, TimeOutS*1000);
	        if(i==0 )
	        {
	            continue;
	        }
	        
	        Log.i("SigPadCommand", "手写板无应答");
	        return -2;
		}
	}

	/**
	 * Port operations supplied by the host; null until setRs232Oper, and the port functions below
	 * return -1 while it is null (RecvDatas first returns 0 for a null buffer or non-positive
	 * length).
	 */
	private static IRs232Oper mRs232Oper = null;
	public interface IRs232Oper
	{
		int portSetBaud(int baud, int databits, int parity, int stopbits);
		int portSends(byte[] data, int len);
		int portRecvs(byte[] buf, int len);
	}
	public static void setRs232Oper(IRs232Oper oper)
	{
		mRs232Oper = oper;
	}
	
	public static int PPPortSetBaud(int baud, int databits, int parity, int stopbits)
	{
		return mRs232Oper != null ? mRs232Oper.portSetBaud(baud, databits, parity, stopbits) : -1;
	}

    /**
     * mRecvBuf holds the last chunk read from the port; bytes from mStartPos up to mRecvlen are
     * still unread.
     */
    private static byte[] mRecvBuf = new byte[4096];
    private static int mRecvlen = 0;
    private static int mStartPos = 0;
    public static int RecvDatas(byte[] buf, int len, int ms)
    {
        int templen = len;
        if(null == buf) return 0;
        if( len <= 0) return 0;
        if(mRs232Oper == null) return -1;

        int i = 0;

        templen = mRecvlen - mStartPos;
        // The port is read only when the buffer is empty: portRecvs is polled until it yields
        // bytes or ms elapses, and on timeout 0 is returned.
        if( templen == 0)
        {
            mRecvlen = 0;
            mStartPos = 0;
            
            int TimerId = SystemApi.TimerSet_Api();
            while (true) 
			{
            	if (SystemApi.TimerCheck_Api(TimerId, ms) != 0)
            		break;

	        	i = mRs232Oper.portRecvs(mRecvBuf, mRecvBuf.length);
	        	if( i > 0 )
	        	{
		        	mRecvlen = i;
	                break;
	        	}
			}
        }

        templen = mRecvlen - mStartPos;
        // Copies the smaller of len and the unread count; len 1 with 10 bytes buffered copies 1
        // and advances mStartPos by 1.
        if( len <= templen)
        {
            templen = len;
        }

        if( templen > 0)
        {
            ByteUtils.memcpy(buf, 0, mRecvBuf, mStartPos, templen);
            mStartPos += templen;
        }
        return templen;
    }
    
    public static int SendDatas(byte[] data, int len){
    	// Unread received bytes are dropped before sending, so the next RecvDatas goes back to the
    	// port instead of returning leftover bytes.
    	mRecvlen = 0;
    	mStartPos = 0;
        if(mRs232Oper == null){
            return -1;
        }
        int ret =  mRs232Oper.portSends(data, len);
        return ret;
    }
    
}
