/*
 * Frames, sends and receives command packets for a serially attached peripheral, with a separate
 * framing for the signature pad. A caller builds a request with MakeRs232SendPack, sends it with
 * Rs232Write, then waits for the matching reply with Rs232Read, passing the same function id;
 * SigPadCommand sends and receives in one call. All byte traffic goes through SendDatas and
 * RecvDatas, which use an installed IRs232Oper when one is set and UartOper otherwise. RecvDatas
 * keeps unread bytes in static fields that SendDatas clears, so that buffer is shared by every
 * caller of this class.
 */
package com.melmerio.trans.api;

import android.util.Log;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

public class ExComm 
{
    /**
     * Function ids sent as FuncId by MakeRs232SendPack and expected back by Rs232Read; the two PIN
     * entry ids and SPADCAL_0xE0 also make the reader poll the keypad while waiting.
     */
    public static final int PICCOPENEX_API               	    		    = 0x00;           // 非接触读卡器激活扩展
    public static final int PICCCLOSEEX_API                	            	= 0x01;     		//非接触读卡器下电扩展
    public static final int PICCCHECKEX_API             	                = 0x02;          	//非接触读卡器寻卡扩展
	public static final int PICCISOCOMMANDEX_API	                    	= 0x03;
	public static final int PICCREMOVEEX_API	                      		= 0x04;
	public static final int ICCDETECTEX_API                      			= 0x05;           //接触式IC卡卡座检测扩展
	public static final int ICCINITEX_API                            		= 0x06;           //接触式IC卡复位扩展
	public static final int ICCPOWEROFFEX_API                   	  		= 0x07;           //接触式IC卡下电扩展
	public static final int ICCISOCOMMANDEX_API           		    		= 0x08;          //接触式IC卡指令扩展
	public static final int SCRCLSEX_API                           			= 0x09;           //清屏扩展
	public static final int SCRCLRLINEEX_API                      			= 0x0A;           // 清当前行扩展
	public static final int SCRGRAYEC_API                        			= 0x0B;           // 灰度级设置扩展
	public static final int SCRBACKLIGHTEX_API                      		= 0x0C;           //设置背光扩展
	public static final int SCRFONTSETEX_API                       			= 0x0D;           // 字体设置扩展
	public static final int SCRDISPEX_API                          			= 0x0E;          //显示扩展
	public static final int PPGETPWDEX_API                         			= 0x0F;           // 读加密PIN的密文扩展
	public static final int PPGETEXPRESSEX_API                 	   			= 0x10;           //区域输PIN扩展
	public static final int PPWRITEMKEYEX_API                       		= 0x11;           //主密钥写入扩展
	public static final int PPWRITEWKEYEX_API                      			= 0x12;           //工作密钥写入扩展
	public static final int PPMACEX_API                            			= 0x13;           //生成MAC扩展
	public static final int PPWRITEICBCKEYEX_API                   	 		= 0x14;           // 非接触IC卡密钥输入扩展
	public static final int PPDESEX_API                           		 	= 0x15;          //DES加密运算扩展
	public static final int PPSAVEPINPADSNEX_API                     		= 0x16;           //保存PINPAD设备唯一ID扩展
	public static final int PPREADPINPADSNEX_API	                    	= 0x17;           //读PINPAD设备唯一ID扩展
	public static final int QPBOCSALEEX_API			                    	= 0x18;           //qPBOC联机交易扩展
	public static final int QPBOCBALANCEEX_API                   	    	= 0x19;           //qPBOC余额查询扩展
	public static final int QPBOCDETAILEX_API                      			= 0x1A;           //qPBOC圈存交易扩展
	public static final int PLAYSOUNDEX_API                         		= 0x1B;           //播放声音扩展
	public static final int PPWRITEMKEYMODE                         		= 0x1C;           //主密钥强制扩展
	public static final int FILERENAMEEX_API                       			= 0x1D;           //文件重命名扩展
	public static final int FILEREADEX_API                         			= 0x1E;           //文件读扩展
	public static final int FILEWRITEEX_API                        			= 0x1F;          //文件写扩展
	public static final int FILEGETSIZEEX_API                      			= 0x20;           //文件获取长度扩展
	public static final int FILEDELEX_API                          			= 0x21;           //文件删除扩展
	public static final int FILESAVEWHOLEFILEEX_API           		    	= 0x22;           //文件整体存储扩展
	public static final int PPPOWERON_API					               		= 0x23;           //安全密码键盘上电
	public static final int PPPOWEROFF_API					               	= 0x24;           //安全密码键盘下电
	public static final int PPGETVERSION_API				              		= 0x25;           //获取安全密码键盘固件版本
	public static final int SM2INITEX			                      		= 0x26;           //初始化椭圆曲线扩展
	public static final int SM3EX				                       		= 0x27;           // SM3扩展（可多次接口调用）
	public static final int SM2VERIFYEX			                      		= 0x28;           // SM2验证数据扩展
	public static final int SPADCAL_0xE0			                  		= 0x2A;                   //扫码头校准扩展
	public static final int PPWRITEKEY_API			                  		= 0x2B;           //密码键盘写入主密钥扩展
	public static final int PPGETSCANFEX_API			              		= 0x2C;           //扫描扩展
	public static final int PPGETTERMINFOREX_API			          		= 0x2D;           //机器信息获取扩展
	public static final int SYSCONFIGEX_API			                  		= 0x2E;           //设备配置扩展
	public static final int APPUPDATEEX_API			                  		= 0x2F;           //设备应用程序更新扩展
	public static final int LEDLIGHTONEX_API			              		= 0x31;           //打开LED扩展
	public static final int LEDLIGHTOFFEX_API			              		= 0x32;           //关闭LED扩展
	public static final int SETBAUDEEX_API			                  		= 0x33;                    //设置波特率扩展
	public static final int PPPREGETPWD_API			                  		= 0x35;           //密码预验证输入扩展
	public static final int SCANOPENEX_API			                  		= 0x36;                   //扫码器上电扩展
	public static final int SCANGETDATAEX_API			              		= 0x37;                  //扫码器获取数据扩展
	public static final int SCANCLOSEEX_API			                  		= 0x38;      			//扫码器下电扩展
	public static final int SCRDISPSETEX_API			              		= 0x3A;  				//屏显设置扩展
	public static final int SCRFRAMESETCOLOR_API			          		= 0x3B;  				//屏显框线色设置扩展
	
	/**
	 * A reply carrying this id in place of the requested one makes Rs232Read return 1 instead of
	 * waiting for another frame.
	 */
	public static final int ERRORCMD_API                          			= 0xFF;          
    
	public static final int RS232WRITEFAIL                                 = 0xFF;
	public static final int RS232READFAIL                                  = 0xFE;
	public static final int MAXSENDRECVLEN                                 = 600;
	/**
	 * Framing bytes around the payload of a reply: STX, two length bytes, two id bytes, the XOR
	 * byte and ETX; Rs232Read subtracts this from the frame size to get the payload length.
	 */
	public static final int NOUSEDATALEN                                   = 7;   
	/**
	 * Added to 4 to find where the payload starts in a received frame, and to 2 to form the length
	 * field of a sent one.
	 */
	public static final int SOH_LEN                                        = 1;   
	
	/**
	 * Wraps the first agvAndOutDatalen bytes of agv as STX, a two-byte big-endian length equal to
	 * data plus 3, two id bytes made from FuncId, the data, an XOR byte and ETX, then copies the
	 * frame back over agv, so agv must hold at least agvAndOutDatalen + 7 bytes. Returns the frame
	 * length, or 0 when agv is null. Example: 4 data bytes give the length field 0x00 0x07 and a
	 * return of 11.
	 */
	public static int MakeRs232SendPack(int FuncId,byte[] agv,int agvAndOutDatalen)
	{
	    int pLen;
	    // Scratch frame; its size matches the limit Rs232Write enforces.
	    byte[] p = new byte[2104];
	    byte[] temp = new byte[2];    
	    
	    
	    pLen = 0;
	    ByteUtils.memset(p , 0 , C.sizeof(p));
	    if(agv == null)return 0;
	    p[pLen] = 0x02;
	    pLen ++;
	    p[pLen] = (byte) ((agvAndOutDatalen + SOH_LEN + 2)/256);
	    p[pLen+1] = (byte) ((agvAndOutDatalen + SOH_LEN + 2)%256);
	    pLen += 2;
	    MathsApi.LongToBcd_Api(temp , FuncId, 2);
	    ByteUtils.memcpy(p, pLen, temp, 0, 2);
	    pLen += 2;
	    ByteUtils.memcpy(p, pLen, agv, 0, agvAndOutDatalen);
	    pLen += agvAndOutDatalen;
	    // The XOR covers index 1 up to the last data byte (length, id and data), so the receiver
	    // can XOR those bytes plus this one and expect zero.
	    p[pLen] = (byte) (MathsApi.XorCalc_Api(p,1,pLen - 1));
	    pLen ++;
	    p[pLen] = 0x03;
	    pLen ++;
	    ByteUtils.memcpy(agv, p, pLen);
        
	    return pLen;
	}
	
	/**
	 * Returns 238 for a null buffer and 1 for more than 2104 bytes; otherwise the count reported
	 * by SendDatas.
	 */
	public static int Rs232Write(byte[] SendBuf,int SendLen)
	{
	    if(SendBuf == null)
	        return 238;
	    
	    if(SendLen > 2104)
	        return 1;
	    
	    return SendDatas(SendBuf, SendLen);
	}
	
	/**
	 * Reads bytes one at a time until a complete frame with the requested id arrives, copies its
	 * payload into RecvBufEnv and its length into iRecvLen via C.int2lArry. Returns 0 on success,
	 * 238 for null buffers, -2 when TimeOut ms pass with no byte, 255 for a bad XOR or a payload
	 * that does not fit, and 1 when the reply id is 0xff.
	 */
	private static int rRs232Read(
		      int funcId,                      //功能号
		      byte[] RecvBufEnv,       //接收缓冲区（不包括SOH，EOT，XOR）
		      byte[] iRecvLen,       //接收缓冲区的长度
		      int TimeOut             //超时 （单位：毫秒）
		      )
	{
	    byte[] RevBuf = new byte[4208];
	    byte[] pRecvBuf = RecvBufEnv;
	    byte[] pRecvLen = iRecvLen;
	    
	    int TimeID;
	    int RLen;
	    int i=0;
	    byte c=0;
	    int DataLen=0;
	    byte[] cOne = new byte[1];
	    byte Flag=0;          //是否已收到包头STX
	    int BackId;
	    int RecvLen;
	    int key;
	    
	    ByteUtils.memset(RevBuf , 0 , C.sizeof(RevBuf));
	    
	    if(pRecvBuf == null || pRecvLen == null)
	        return 238;
	    
	    RecvLen = 0;
	    //初始化定时器号
	    TimeID = 0;
	    //设定定时器时间
	    TimeID=SystemApi.TimerSet_Api();
	    while(true)
	    {
	        Flag=0;
	        i = 0;
	        ByteUtils.memset(RevBuf , 0 , C.sizeof(RevBuf));
	        
	        while(true)
	        {
	          //检查密码键盘上是否有按ESC键
	            if(funcId == PPGETPWDEX_API || funcId == PPGETEXPRESSEX_API)
	            {
	                key = KeyApi.GetKey_Api();
	                if(key == 123 || key == 29)
	                {
	                    SendDatas(CommonConvert.StringToBytes("CANCELTOQUIT","GBK"), 12);
	                }
	            }
	            //检查手写板是否有按ESC键
	            if(funcId == SPADCAL_0xE0)
	            {
	                key = KeyApi.GetKey_Api();
	                if(key == 123)
	                {
	                    SendDatas(CommonConvert.StringToBytes("QQQ", "GBK"), 3);
	                }
	            }
	            if( SystemApi.TimerCheck_Api(TimeID,TimeOut)!=0 )
	                return -2;
	            
	            // Waits at most 120 ms for one byte so the key and timeout checks above run
	            // regularly.
	            RLen = RecvDatas(cOne, 1, 120);
	            if(RLen < 1)
	                continue;
	            
	            //设定定时器时间
	            TimeID=SystemApi.TimerSet_Api();
	            c = cOne[0];
	            // Bytes that arrive before the STX byte 0x02 fall through to the reset at the
	            // bottom and are dropped.
	            if(Flag==0 && c==0x02)
	            {
	                Flag = 1;
	                RevBuf[i++] = c;
	                continue;
	            }
	            
	            if(Flag==1 && i < RevBuf.length)
	            {
	                // When the fourth byte arrives, indices 1 and 2 hold the big-endian length,
	                // which counts the id, data and XOR bytes, so a full frame has DataLen + 4
	                // bytes.
	                if(i==3)
	                {
	                    DataLen = C.u8(RevBuf[1])*256 + C.u8(RevBuf[2]);
	                }
	                RevBuf[i++] = c;
	                // A 0x03 byte ends the frame only at that exact position, so 0x03 inside the
	                // payload is kept as data. Example: DataLen 5 ends the frame at i = 9, leaving
	                // a 2-byte payload.
	                if(i>3 && c==0x03 && DataLen+4==i)
	                {
	                    //判断异或校验位
	                    if(MathsApi.XorCalc_Api(RevBuf, 1, i - 2)!=0)
	                    {
	                        Log.i("rRs232Read", "接收的校验位不对");
	                        return 255;
	                    }
	                    //返因ID不正确
	                    BackId = (int) (MathsApi.BcdToLong_Api(ByteUtils.subBytes(RevBuf, 3, 2), 2));
	                    if(funcId != BackId)
	                    {
	                        Log.i("rRs232Read", "返因的ID不对");
	                        // Any id other than 0xff is taken as an unrelated frame: the break
	                        // drops it and the outer loop clears the buffer and looks for a new
	                        // STX, keeping the timer that the last byte reset.
	                        if(BackId != 0xff)
	                        {
	                            Log.i("rRs232Read", "接收的校验位不对,funId=" + funcId + ";BackId=" + BackId);
	                            //重新接收
	                            break;
	                        }
	                        else
	                            return 1;
	                    }
	                    RecvLen = i - NOUSEDATALEN;
	                    if(RecvLen < 0 || RecvLen > pRecvBuf.length)
	                    {
	                        Log.i("rRs232Read", "len=" + RecvLen);
	                        return 255;
	                    }
	                    Log.i("rRs232Read", "OK,len=" + RecvLen);
	                    if(RecvLen != 0)
	                    {
	                        // The payload starts after STX, the two length bytes and the two id
	                        // bytes.
	                        ByteUtils.memcpy(pRecvBuf,0,RevBuf,SOH_LEN + 4,RecvLen);
	                    }
	                    C.int2lArry(pRecvLen,RecvLen);
	                    return 0;
	                }
	                continue;
	            }
	            
	            // Reached for a byte outside a frame or when RevBuf is full; either way the
	            // partial frame is dropped.
	            i = 0;
	            Flag=0;
	            ByteUtils.memset(RevBuf , 0 , C.sizeof(RevBuf));
	        }
	    }
	     
	}
	
	
	/**
	 * Public entry point with the same arguments and return codes as rRs232Read.
	 */
	public static int Rs232Read(
		      int funcId,                      //功能号
		      byte[] RecvBufEnv,       //接收缓冲区（不包括SOH，EOT，XOR）
		      byte[] iRecvLen,       //接收缓冲区的长度
		      int TimeOut             //超时（单位：毫秒）
		      )
	{
	    int Ret = 0;
	    
	    Ret = rRs232Read(funcId,RecvBufEnv,iRecvLen,TimeOut);

	    return Ret;
	}
	
	/**
	 * Sends cmd and the first ipDatalen bytes of pData to the signature pad as 0x02, 0x00, one
	 * length byte (data plus 2), cmd, data, 0x03 and an XOR byte, then reads the reply into pData
	 * and, on success, writes the full reply frame length into ipDatalen. Returns 0 on success, 2
	 * for a reply whose bytes 3 and 4 are 0xb0 and 0x00, -1 for a bad frame or one longer than
	 * pData, and -2 when TimeOutS seconds pass.
	 */
	public static int SigPadCommand(int cmd,byte[] pData,byte[] ipDatalen,int TimeOutS){
                // Fixed at 64 bytes while Len + 6 bytes are written, so Len can be at most 58.
                byte[] command = new byte[64];
				byte[] oneData = new byte[1];
                int totallen = 0;
                int readlen = 0;
                int i = 0;
                byte CRC = 0;
                int Len = C.lArry2int(ipDatalen);
                
                command[0] = 0x02;
                command[1] = 0x00;
                command[2] = (byte) (Len + 2);
                command[3] = (byte) cmd;
                
                ByteUtils.memcpy(command,4,pData,0,Len);
                
                command[4+Len] = 0x03;
                command[5+Len] = 0x00;//crc
                // The XOR covers the length bytes, cmd, data and the 0x03; example: Len 2 gives a
                // length byte of 4 and totallen 8.
                for (i = 1; i < 5+Len; i++) {
                    command[5+Len] ^= command[i];//计算crc校验值
                }
                totallen = 6+Len;
		        Log.i("rRs232Read", "sendCommand:totallen="+totallen);
                Rs232Write(command,totallen);
                
                i = 0;
                totallen = 0;
                
			// Unlike rRs232Read, this timer is set once, so TimeOutS bounds the whole wait for the
			// reply.
			int TimerId = SystemApi.TimerSet_Api();
			while (true) {
				totallen = 0;
				int restoreOne = 0;
                readlen = 0;
                // The reply is assembled in pData itself, replacing the data that was sent.
                do{
					restoreOne = RecvDatas(oneData, 1, 120);
					byte one = oneData[0];
                    if(restoreOne == 1){
                        if(readlen >= pData.length){
                            Log.i("rRs232Read", "接收校验失败");
                            return -1;
                        }
                        // Every byte is first stored at pData[readlen]; until the header is
                        // complete, readlen only advances as the switch below allows, so bytes
                        // ahead of 0x02 keep overwriting pData[0].
                        pData[readlen] = one;
                        if(totallen!=0){
                            readlen += 1;
                            if(readlen >= totallen){
                                //校验接收数据是否正确
                                CRC = 0;
                                // Same XOR range as the request: byte 1 through the 0x03 at
                                // totallen-2.
                                for(i=1;i<totallen-1;i++){
                                    CRC ^= pData[i];
                                }
                                Log.i("rRs232Read", "check crc");
                                //如果接收到的是成功指令
                                if(pData[3] == (byte) 0xb0 && pData[4] == 0x00){
                                    return 2;
                                } else if(pData[totallen-2] == 0x03 && pData[totallen-1] == CRC){
                                    // A valid 0xd1 frame is discarded and reading continues for
                                    // the next frame, still under the same timer.
                                    if(pData[3] == (byte) 0xd1){
                                        Log.i("rRs232Read", "pData[3] == 0xd1");
                                        totallen = 0;
                                        readlen = 0;
                                        continue;
                                    }
                                    C.int2lArry(ipDatalen,totallen);
                                    Log.i("rRs232Read", "success:totallen="+totallen);
                                    return 0;//请求成功
                                }else{
                                    Log.i("rRs232Read", "接收校验失败");
                                    return -1;
                                }
                            }
                        }
                        else{
                            switch (readlen) {
                                case 0:
                                    if(one == 0x02){
                                        readlen += 1;
                                    }
                                    break;
                                case 1:
                                    readlen += 1;
                                    break;
                                case 2:
                                    readlen += 1;
                                    // Total frame size is the 16-bit length plus 4 for 0x02, the
                                    // two length bytes and the XOR byte.
                                    totallen = 4+(C.u8(pData[1])<<8)+C.u8(pData[2]);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    //检查是否有按ESC键
                    int key = KeyApi.GetKey_Api();
                    // Key code 123 sends the text QQQ to the pad outside any frame, and the loop
                    // keeps waiting.
                    if(key == 123){
                        Log.i("SigPadCommand", "ESC");
                        SendDatas(CommonConvert.StringToBytes("QQQ", "GBK"), 3);
                    }
                    if(SystemApi.TimerCheck_Api(TimerId,TimeOutS*1000) != 0){
                        Log.i("SigPadCommand", "手写板无应答");
                        return -2;
                    }
				} while(true);
			}
        }

	//重新打开串口并设置波特率
	public static int PPPortSetBaud(int baud, int databits, int parity,
			int stopbits) {
		// Closes the port before reopening so the new settings apply; UartOper.baude records the
		// rate, and the result is OpenUartPort's.
		int Ret = 0;
        UartOper.CloseUartPort();
        
        UartOper.baude = baud;
        Ret = UartOper.OpenUartPort(baud, databits, stopbits, parity, 0);

		return Ret;

	}
	
	/**
	 * Alternative byte transport; once installed with setRs232Oper, SendDatas and RecvDatas use it
	 * instead of UartOper, and passing null restores UartOper.
	 */
	public static interface IRs232Oper{
		int portRecvs(byte[] buf,int len);
		int portSends(byte[] data,int len);
	}
	private static IRs232Oper mRs232Oper = null;
	
	public static void setRs232Oper(IRs232Oper oper) {
		mRs232Oper = oper;
	}
	
	/**
	 * Bytes from the last portRecvs call; mStartPos marks the next unread byte and mRecvlen the
	 * end of valid data. Only the IRs232Oper path uses them.
	 */
	private static byte[] mRecvBuf = new byte[4096];
	private static int mRecvlen = 0;
	private static int mStartPos = 0;
	/**
	 * Returns up to len bytes, or 0 for a null buffer, a len of 0 or less, or no data within ms.
	 * With an IRs232Oper installed it polls portRecvs only once every buffered byte has been
	 * handed out; example: a poll that returns 10 bytes serves ten one-byte reads with no further
	 * polling.
	 */
	public static int RecvDatas(byte[] buf,int len,int  ms){
		if(buf == null){
			return 0;
		}
		if(len <= 0)
		{
			return 0;
		}
		if(mRs232Oper == null)
		{
			return UartOper.RecvDatas(buf,len,ms);
		}
		int templen = mRecvlen - mStartPos;
		if(templen == 0){
			mRecvlen = 0;
			mStartPos = 0;
			int TimerId = SystemApi.TimerSet_Api();
			int i = 0;
			while(true){
				if(SystemApi.TimerCheck_Api(TimerId, ms) != 0){
					break;
				}
				// Polls without pausing until data arrives or ms expires, taking up to 4096 bytes
				// in one call.
				i = mRs232Oper.portRecvs(mRecvBuf,mRecvBuf.length);
				if(i > 0){
					Log.e("IRs232Oper","portRecvs="+i);
					mRecvlen = i;
					break;
				}
			}
		}
		templen = mRecvlen - mStartPos;
		if(len <= templen){
			templen = len;
		}
		if(templen > 0){
			ByteUtils.memcpy(buf,0,mRecvBuf,mStartPos,templen);
			mStartPos += templen;
		}
		return templen;
	}
	/**
	 * Discards any unread received bytes before sending, so a reply is not mixed with leftovers
	 * from an earlier exchange; this happens on the UartOper path too. Returns the count from the
	 * transport.
	 */
	public static int SendDatas(byte[] data,int len){
		mRecvlen = 0;
		mStartPos = 0;
		if(mRs232Oper == null){
			return UartOper.SendDatas(data, len);
		}
		len = mRs232Oper.portSends(data,len);
		Log.e("IRs232Oper","portSends="+len);
		return len;
	}
}
