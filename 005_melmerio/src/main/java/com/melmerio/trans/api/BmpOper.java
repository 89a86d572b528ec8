/*
 * Thin wrappers that pass image byte buffers straight to native JFun routines, one turning a 240
 * bitmap into an 80 bitmap and one reducing colours; each returns the native call's int result
 * unchanged.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;

public class BmpOper
{
	 /*************************************BmpTurn240To80**************************************
	    Function:		图片功能
	    Input:			Src :240 bmp  Dest :80 bmp
	 *****************************************************************************************/
	public static int BmpTurn240To80(byte[] Src, byte[] Dest)
	{
		return JFun.BmpTurn240To80_jni(Src, Dest);
	}
	 /*************************************ImageLower_Api**************************************
	    Function:		图片功能图片减色
	 *****************************************************************************************/
	public static int ImageLower_Api(byte[] Src, byte[] Dest)
	{
		return JFun.ImageLower_jni(Src, Dest);
	}

}
