/*
 * Controls a magnetic card reader over the ExComm request/reply link. Each method frames a command
 * code with ExComm.MakeRs232SendPack, writes it, and waits up to 2000 ms for the reply under the
 * same code. A failed write gives 255 and a failed read gives 254; otherwise the first reply byte
 * is the status. MagReadEx_Api also copies length-prefixed track data to the caller, and
 * MagGetTradCodeEx_Api returns -1 without contacting the device.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ByteUtils;

public class MagCardExApi {

	/**
	 * Size of both the send and the receive buffer in the methods that use it.
	 */
	private static final int MAXSENDRECVLEN = 2048;
	/**
	 * 刷卡模块打开
	 * @return 0 成功， 其它失败
	 */
	public static int MagOpenEx_Api(){
		byte[]			SendBuf = new byte[MAXSENDRECVLEN];
		byte[]	RecvBuf = new byte[MAXSENDRECVLEN];
		int				SendLen = 0;
		// SendLen is 0, so the packet carries only command code 90 and no payload.
		SendLen = ExComm.MakeRs232SendPack(90, SendBuf, SendLen);
		int ret = ExComm.Rs232Write(SendBuf, SendLen);
		if(ret != 0){
            return 255;
		}
		byte[] RecvdLen = new byte[4];
		ret = ExComm.Rs232Read(90, RecvBuf, RecvdLen, 2000);
		if(ret != 0){
            return 254;
		}
		// The status byte is sign-extended, so it falls in -128..127 and cannot be mistaken for
		// 255 or 254.
		return (RecvBuf[0]);
	}
	/**
	 * 刷卡模块关闭
	 * @return 0 成功， 其它失败
	 */
	public static int MagCloseEx_Api(){
		byte[]	SendBuf = new byte[MAXSENDRECVLEN];
		byte[]	recvBuf = new byte[MAXSENDRECVLEN];
		int		SendLen = 0;
		SendLen = ExComm.MakeRs232SendPack(91, SendBuf, SendLen);
		int ret = ExComm.Rs232Write(SendBuf, SendLen);
		if(ret != 0){
            return 255;
		}
		byte[] RecvdLen = new byte[4];
		ret = ExComm.Rs232Read(91, recvBuf, RecvdLen, 2000);
		if(ret != 0){
            return 254;
		}
		return (recvBuf[0]);
	}
	/**
	 * 复位刷卡模块
	 * @return 无
	 */
	public static void MagResetEx_Api(){
		byte[]				SendBuf = new byte[MAXSENDRECVLEN];
		byte[]	RecvBuf = new byte[MAXSENDRECVLEN];
		int					SendLen = 0;
		SendLen = ExComm.MakeRs232SendPack(92, SendBuf, SendLen);
		int ret = ExComm.Rs232Write(SendBuf, SendLen);
		if(ret != 0){
            return ;
		}
		byte[] RecvdLen = new byte[4];
		ret = ExComm.Rs232Read(92, RecvBuf, RecvdLen, 2000);
		if(ret != 0){
            return ;
		}
	}
	/**
	 * 检测是否刷卡
	 * @return	0	成功
	 * 			其它 失败
	 */
	public static int MagSwipedEx_Api(){
		byte[] SendBuf = new byte[MAXSENDRECVLEN];
		byte[] RecvBuf = new byte[MAXSENDRECVLEN];
		int SendLen = 0;
		SendLen = ExComm.MakeRs232SendPack(93, SendBuf, SendLen);
		int ret = ExComm.Rs232Write(SendBuf, SendLen);
		if(ret != 0){
            return 255;
		}
		byte[] RecvdLen = new byte[4];
		ret = ExComm.Rs232Read(93, RecvBuf, RecvdLen, 2000);
		if(ret != 0){
            return 254;
		}
		return (RecvBuf[0]);
	}
	/**
	 * 读取磁道信息
	 * @param rbuf	获取到的磁道信息
	 * 				（
	 * 					0:磁道1 信息	（'%'开头，'?'结尾的数据）
	 * 					1:磁道2 信息	（';'开整，'?'结尾的数据）
	 * 					2:磁道3 信息
	 * 					3:需要过滤的个数
	 * 					4-19 需要过滤的字符
	 * 				）
	 * @param rlen	获取到的信息长度
	 * @return	0 成功
	 * 			其它失败
	 */
	public static int MagReadEx_Api(byte[] rbuf, byte[] rlen){
		byte[] SendBuf = new byte[MAXSENDRECVLEN];
		byte[] RecvBuf = new byte[MAXSENDRECVLEN];
		int SendLen = 0;
		SendLen = ExComm.MakeRs232SendPack(94, SendBuf, SendLen);
		int ret = ExComm.Rs232Write(SendBuf, SendLen);
		if(ret != 0){
            return 255;
		}
		byte[] RecvdLen = new byte[4];
		ret = ExComm.Rs232Read(94, RecvBuf, RecvdLen, 2000);
		if(ret != 0){
            return 254;
		}
		if(RecvBuf[0] == '1'){
			// When the status is the character '1', bytes 1 and 2 hold a big-endian length. For
			// example, 0x01 and 0x2C give 1 * 256 + 44 = 300.
			int TemLen = (RecvBuf[1] & 0xff) * 256 + (RecvBuf[2] & 0xff);
			// The length must fit both the bytes after the 3-byte header and the caller's rbuf
			// before anything is copied. If not, the method reports 254, the same code as a failed
			// read.
			if(TemLen > RecvBuf.length - 3 || TemLen > rbuf.length){
				return 254;
			}
			C.short2lArry(rlen, (short)TemLen);
			System.arraycopy(RecvBuf, 3, rbuf, 0, TemLen);
		}
		// Data is copied only for status '1', and that status is returned as 49, not 0.
		return RecvBuf[0];
	}
	/**
	 * 设置磁卡是否校验LRC
	 * @param enable true校验	false 不校验
	 * @return	0成功	其它失败
	 */
	public static int MagSetCheckLrcEx_Api(boolean enable){
		byte[] SendBuf = new byte[600];
		byte[] Recv = new byte[600];
		int SendLen = 0;
		byte[] RecvdLen = new byte[4];
		int ret = 0;
		ByteUtils.memset(SendBuf, (byte) 0, SendBuf.length);
		ByteUtils.memset(Recv, (byte) 0, Recv.length);
		SendLen = 1;
		// true sends 0 and false sends 1 as the single payload byte.
		if(enable){
			SendBuf[0] = 0;
		}else{
			SendBuf[0] = 1;
		}
		SendLen = ExComm.MakeRs232SendPack(0x5F, SendBuf, SendLen);
		ret = ExComm.Rs232Write(SendBuf, SendLen);
		if(ret != 0){
            return 255;
		}
		ret = ExComm.Rs232Read(0x5F, Recv, RecvdLen, 2000);
		if(ret != 0){
            return 254;
		}
		return Recv[0];
	}
	
	public static int MagGetTradCodeEx_Api(int tradNo){
		// Returns -1 for every tradNo without sending anything.
		return -1;
	}
	
}
