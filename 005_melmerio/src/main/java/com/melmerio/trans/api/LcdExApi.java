/*
 * Passes screen and LED requests straight to JFun's native methods and returns their results
 * unchanged. Each String argument gets "\0" appended before CommonConvert.StringToBytes, so the
 * native side receives a zero-terminated byte buffer.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.CommonConvert;

public class LcdExApi {
	
	public static void ScrClsEx_Api()
	{
		JFun.ScrClsEx_jni();
	}
	
	public static void ScrClrLineEx_Api(int startline, int endline)
	{
		JFun.ScrClrLineEx_jni(startline, endline);
	}
	
	public static void ScrGrayEx_Api(int Mode)
	{
		JFun.ScrGrayEx_jni(Mode);
	}
	
	public static void ScrBackLightEx_Api(int Time)
	{
		JFun.ScrBackLightEx_jni(Time);
	}
	
	public static void ScrFontSetEx_Api(int FontSize)
	{
		JFun.ScrFontSetEx_jni(FontSize);
	}
	
	public static void ScrDispEx_Api(int row, int col, String str, int atr)
	{
		// With "AB" the buffer holds the bytes for A, B and a terminating 0.
		JFun.ScrDispEx_jni(row,col,CommonConvert.StringToBytes(str+"\0"),atr);
	}
	
	public static int LedLightOnEx_Api(int LedNum)
	{
		return JFun.LedLightOnEx_jni(LedNum);
	}
	
	public static int LedLightOffEx_Api(int LedNum)
	{
		return JFun.LedLightOffEx_jni(LedNum);
	}
	
	public static int ScrDispSetEx_Api(int Mode, String FileName, String ShowBuf)
	{
		// FileName and ShowBuf are terminated separately, so each reaches the native call as its
		// own zero-ended buffer.
		return JFun.ScrDispSetEx_jni(Mode, CommonConvert.StringToBytes(FileName+"\0"), CommonConvert.StringToBytes(ShowBuf+"\0"));
	}
	
	public static void ScrFrameSetColorEx_Api(int OutFrmColor, int InFrmColor, int FontColor)
	{
		JFun.ScrFrameSetColorEx_jni(OutFrmColor, InFrmColor, FontColor);
	}
	

}
