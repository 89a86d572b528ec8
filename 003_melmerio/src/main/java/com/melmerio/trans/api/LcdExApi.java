/*
 * Drives a terminal's screen, LEDs, keypad, beeper and bitmap display. The first group of methods
 * passes its arguments straight to the matching JFun native call. KBMuteEx_Api,
 * WaitEnterAndEscKeyEx_Api, BeefEx_Api and ShowBmpFileEx_Api each pack their arguments into a byte
 * buffer, frame it with ExComm.MakeRs232SendPack under a command code, write it, and read the
 * reply under the same code. A write must succeed before the read is attempted, and the first
 * reply byte is the status.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

public class LcdExApi {
	
	public static void ScrClsEx_Api() {
		JFun.ScrClsEx_jni();
	}
	
	public static void ScrClrLineEx_Api(int startline, int endline) {
		JFun.ScrClrLineEx_jni(startline, endline);
	}
	
	public static void ScrGrayEx_Api(int Mode) {
		JFun.ScrGrayEx_jni(Mode);
	}
	
	public static void ScrBackLightEx_Api(int Time) {
		JFun.ScrBackLightEx_jni(Time);
	}
	
	public static void ScrFontSetEx_Api(int FontSize) {
		JFun.ScrFontSetEx_jni(FontSize);
	}
	
	public static void ScrDispEx_Api(int row, int col, String str, int atr) {
		// The '\0' is appended before conversion so the native side receives a terminated byte
		// string.
		JFun.ScrDispEx_jni(row, col, CommonConvert.StringToBytes(str+'\0'), atr);
	}
	
	public static int LedLightOnEx_Api(int LedNum) {
		return JFun.LedLightOnEx_jni(LedNum);
	}
	
	public static int LedLightOffEx_Api(int LedNum) {
		return JFun.LedLightOffEx_jni(LedNum);
	}
	
	public static int ScrDispSetEx_Api(int Mode, String FileName, String ShowBuf) {
		// Both strings are terminated the same way as in ScrDispEx_Api before crossing into native
		// code.
		return JFun.ScrDispSetEx_jni(Mode, CommonConvert.StringToBytes(FileName+'\0'), CommonConvert.StringToBytes(ShowBuf+'\0'));
	}
	
	public static void ScrFrameSetColorEx_Api(int OutFrmColor, int InFrmColor, int FontColor) {
		JFun.ScrFrameSetColorEx_jni(OutFrmColor, InFrmColor, FontColor);
	}
	
	/*
	 * 屏蔽或者打开键盘消息
	 * @param flag	1屏蔽，0打开
	 * */
	public static void KBMuteEx_Api(int flag) {
		byte[] SendBuf = new byte[32];
		byte[] Recv = new byte[32];
		int SendLen = 0;
		byte[] RecvdLen = new byte[4];
		int ret = 0;
		ByteUtils.memset(SendBuf, (byte) 0, SendBuf.length);
		ByteUtils.memset(Recv, (byte) 0, Recv.length);
		SendLen = 1;
		SendBuf[0] = (byte) flag;
		// The framed packet is built in SendBuf from its first SendLen bytes, and the returned
		// framed length replaces SendLen for the write.
		SendLen = ExComm.MakeRs232SendPack(0x29, SendBuf, SendLen);
		ret = ExComm.Rs232Write(SendBuf, SendLen);
		if (ret != 0) {
			return;
		}
		// The reply is read and then ignored. Both failure paths simply return, so the caller gets
		// no signal that the request failed.
		ret = ExComm.Rs232Read(0x29, Recv, RecvdLen, 2000);
		if (ret != 0) {
			return;
		}
	}
	
	/*
	 * 等待确认键或取消键
	 * @param	TimeOut	等待超时时间
	 * @return 	0=确认	其他=取消
	 * */
	public static int WaitEnterAndEscKeyEx_Api(int TimeOut) {
		byte[] SendBuf = new byte[600];
		byte[] Recv = new byte[600];
		int SendLen = 0;
		byte[] RecvdLen = new byte[4];
		int ret = 0;
		ByteUtils.memset(SendBuf, (byte) 0, SendBuf.length);
		ByteUtils.memset(Recv, (byte) 0, Recv.length);
		// TimeOut becomes the whole 4-byte payload. Its byte order is whatever C.U32ToU8Arr
		// produces.
		C.U32ToU8Arr(SendBuf, TimeOut);
		SendLen = 4;
		SendLen = ExComm.MakeRs232SendPack(0x57, SendBuf, SendLen);
		ret = ExComm.Rs232Write(SendBuf, SendLen);
		if (ret != 0) {
			// 0xff means the write failed and 0xfe means the read failed. A status taken from
			// Recv[0] is a signed byte in -128..127, so it can never equal either value.
			return 0xff;
		}
		// The reply timeout stays at 2000 ms whatever TimeOut is passed.
		ret = ExComm.Rs232Read(0x57, Recv, RecvdLen, 2000);
		if (ret != 0) {
			return 0xfe;
		}
		return Recv[0];
	}
	public static void BeefEx_Api(char ucMode, short DlyTime) {
		byte[] SendBuf = new byte[600];
		byte[] Recv = new byte[600];
		int SendLen = 0;
		byte[] RecvdLen = new byte[4];
		int ret = 0;
		ByteUtils.memset(SendBuf, (byte) 0, SendBuf.length);
		ByteUtils.memset(Recv, (byte) 0, Recv.length);
		SendBuf[0] = (byte) ucMode;
		SendLen += 1;
		byte[] temp = new byte[4];
		ByteUtils.memset(temp, (byte) 0, temp.length);
		C.U16ToU8Arr(temp, DlyTime);
		ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
		// The payload is one mode byte plus a two-byte delay, 3 bytes in all, even though four
		// bytes of temp were copied.
		SendLen += 2;
		SendLen = ExComm.MakeRs232SendPack(0x4A, SendBuf, SendLen);
		ret = ExComm.Rs232Write(SendBuf, SendLen);
		if (ret != 0) {
			return;
		}
		// The read timeout grows with the delay. For example, DlyTime 300 waits up to 500 + 300 =
		// 800 ms.
		ret = ExComm.Rs232Read(0x4A, Recv, RecvdLen, 500 + DlyTime);
		if (ret != 0) {
			return;
		}
	}
	
	/*
	 * 显示一个Bmp文件
	 * @ xPos, yPos	位置，由屏幕左上角开始计算
	 * return
	 * @ xPos, yPos	超过边界返回失败
	 * */
	public static int ShowBmpFileEx_Api(String FileName, int xPos, int yPos) {
		byte[] SendBuf = new byte[600];
		byte[] Recv = new byte[600];
		int SendLen = 0;
		byte[] RecvdLen = new byte[4];
		int ret = 0;
		ByteUtils.memset(SendBuf, (byte) 0, SendBuf.length);
		ByteUtils.memset(Recv, (byte) 0, Recv.length);
		byte[] temp = new byte[4];
		ByteUtils.memset(temp, (byte) 0, temp.length);
		C.U32ToU8Arr(temp, xPos);
		ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
		SendLen += 4;
		ByteUtils.memset(temp, (byte) 0, temp.length);
		C.U32ToU8Arr(temp, yPos);
		ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
		SendLen += 4;
		// The payload is laid out as x (4 bytes), y (4 bytes), a one-byte name length, then the
		// name bytes. For example, "a.bmp" gives 4 + 4 + 1 + 5 = 14 bytes.
		SendBuf[SendLen] = (byte) FileName.length();
		SendLen++;
		ByteUtils.memcpy(SendBuf, SendLen, FileName.getBytes(), 0, FileName.getBytes().length);
		SendLen += FileName.length();
		SendLen = ExComm.MakeRs232SendPack(0x4E, SendBuf, SendLen);
		ret = ExComm.Rs232Write(SendBuf, SendLen);
		if (ret != 0) {
			return 0xff;
		}
		// Bitmap display gets a 10000 ms reply timeout, longer than the other commands here.
		ret = ExComm.Rs232Read(0x4E, Recv, RecvdLen, 10000);
		if (ret != 0) {
			return 0xfe;
		}
		return Recv[0];
	}
}
