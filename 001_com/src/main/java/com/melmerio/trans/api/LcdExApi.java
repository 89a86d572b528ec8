/*
 * Drives a secondary display, LEDs, keyboard mute, key waiting and beeping. The screen and LED
 * methods call JFun natives directly, and each string for them is NUL-terminated before being
 * converted to bytes. The keyboard-mute, key-wait and beep methods build a payload, frame it in
 * place with ExComm.MakeRs232SendPack under a command byte, and write it to the serial link. They
 * then read the reply for that same command byte within a timeout, and each returns early if the
 * write or the read reports nonzero.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

public class LcdExApi {

	public LcdExApi()
	{
		super();
	}

	public static void ScrClsEx_Api()
	{
		JFun.ScrClsEx_jni();
	}

	public static void ScrClrLineEx_Api(int startline,int endline)
	{
		JFun.ScrClrLineEx_jni(startline,endline);
	}

	public static void ScrGrayEx_Api(int mode)
	{
		JFun.ScrGrayEx_jni(mode);
	}

	public static void ScrBackLightEx_Api(int power)
	{
		JFun.ScrBackLightEx_jni(power);
	}

	public static void ScrFontSetEx_Api(int font)
	{
		JFun.ScrFontSetEx_jni(font);
	}

	public static void ScrDispEx_Api(int linenum, int mode, String showBuf, int len)
	{
		// The trailing NUL gives native code a C-style terminated string, while len is passed on
		// separately.
		byte [] buf = CommonConvert.StringToBytes(showBuf + "\000");
		JFun.ScrDispEx_jni(linenum, mode, buf, len);
	}

	public static int LedLightOnEx_Api(int lednum)
	{
		return JFun.LedLightOnEx_jni(lednum);
	}

	public static int LedLightOffEx_Api(int lednum)
	{
		return JFun.LedLightOffEx_jni(lednum);
	}

	public static int ScrDispSetEx_Api(int isWritePreTxt, String header, String title)
	{
		// Both strings are NUL-terminated the same way before the native call.
		byte [] headerByte = CommonConvert.StringToBytes(header + "\000");
		byte [] titleByte = CommonConvert.StringToBytes(title + "\000");
		return JFun.ScrDispSetEx_jni(isWritePreTxt, headerByte, titleByte);
	}

	public static void ScrFrameSetColorEx_Api(int OutFrmColor, int InFrmColor, int FontColor)
	{
		JFun.ScrFrameSetColorEx_jni(OutFrmColor, InFrmColor, FontColor);
	}
	
	public static void KBMuteEx_Api(int onoff)
	{
		byte []SendBuf = new byte[32];
		byte []Recv = new byte[32];
		int SendLen = 0;
		byte []RecvdLen = new byte[4];
		ByteUtils.memset(SendBuf, 0, SendBuf.length);
		ByteUtils.memset(Recv, 0, Recv.length);

		// The payload is a single byte carrying the on/off value.
		SendLen = 1;
		SendBuf[0] = (byte) onoff;

		// The packet is built in place in SendBuf, and its returned length becomes the send
		// length.
		SendLen = ExComm.MakeRs232SendPack(0x29, SendBuf, SendLen);
		// A failed write or read simply returns, so the caller gets no indication of failure.
		if (ExComm.Rs232Write(SendBuf, SendLen) != 0)
			return;
		if (ExComm.Rs232Read(0x29, Recv, RecvdLen, 2000) != 0)
			return;
		return ;
	}
	
	public static int WaitEnterAndEscKeyEx_Api(int millsec)
	{
		byte []SendBuf = new byte[512+88];
		byte []Recv = new byte[512+88];
		int SendLen = 0;
		int nLen = 0;
		byte []RecvdLen = new byte[4];
		ByteUtils.memset(SendBuf, 0, SendBuf.length);
		ByteUtils.memset(Recv, 0, Recv.length);

		// The timeout fills the first four payload bytes, in whatever byte order C.U32ToU8Arr
		// uses.
		C.U32ToU8Arr(SendBuf, millsec);
		SendLen = 4;

		SendLen = ExComm.MakeRs232SendPack(0x57, SendBuf, SendLen);
		// The codes 255 and 254 cannot collide with a reply: the reply byte is cast from a signed
		// byte, so a 0xFF reply comes back as -1.
		if (ExComm.Rs232Write(SendBuf, SendLen) != 0)
			return 255;
		if (ExComm.Rs232Read(0x57, Recv, RecvdLen, 2000) != 0)
			return 254;
		nLen = 0;
		// The result is the first byte of the reply payload, sign-extended.
		return (int) Recv[nLen];
	}

	public static void BeefEx_Api(char ucMode, short nTime)
	{
		byte []SendBuf = new byte[512+88];
		byte []Recv = new byte[512+88];
		int SendLen = 0;
		int nLen = 0;
		byte []RecvdLen = new byte[4];
		ByteUtils.memset(SendBuf, 0, SendBuf.length);
		ByteUtils.memset(Recv, 0, Recv.length);
		
		// A char is cast to byte here, so only the low 8 bits of ucMode are sent.
		SendBuf[nLen] = (byte)ucMode;
		nLen += 1;
		// C.U16ToU8Arr writes into a 4-byte scratch array and all four bytes are copied, but nLen
		// advances by 2, so the framed payload is 3 bytes: the mode followed by the two time
		// bytes.
		byte [] temp = new byte[4];
		ByteUtils.memset(temp, 0, temp.length);
		C.U16ToU8Arr(temp, nTime);
		ByteUtils.memcpy(SendBuf, nLen, temp, 0, temp.length);
		nLen += 2;
		
		SendLen = ExComm.MakeRs232SendPack(0x4A, SendBuf, nLen);
		if (ExComm.Rs232Write(SendBuf, SendLen) != 0)
			return ;
		// This reply wait is 50 ms, much shorter than the 2000 ms used by the other serial
		// commands.
		if (ExComm.Rs232Read(0x4A, Recv, RecvdLen, 50) != 0)
			return ;
		return ;
	}
}
