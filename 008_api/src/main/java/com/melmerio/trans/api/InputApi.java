/*
 * Shows an input box on the LCD, waits for a key, and copies the confirmed text into a
 * length-prefixed byte buffer. The mode bits choose the box style and the checks used. It keeps
 * asking until the input passes those checks or a key other than confirm ends the wait.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.constants.Config;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

public class InputApi {
	
	/**
	 * Expects outBuf to hold at least Max+2 bytes: one length byte, up to Max data bytes and a
	 * trailing zero.
	 */
	public static int GetScanfEx_Api(
			int mode, 
			int Min, 
			int Max, 
			byte[] outBuf, 
			int TimeOut,
			int StartRow,
			int EndRow,
			int howstr,
			int defMode,
			boolean linesFlag)
	{
		// Returns 1 when the arguments don't fit; for example, Max 20 with a 21-byte outBuf is
		// rejected before anything is drawn.
		if(StartRow > EndRow || Min > Max || outBuf.length < Max+2)//outBuf[0] 表示长度 后面数据从outBuf[1]开始放输入
		{
			return 1;
		}
		// The three bits are tested in this order, so a later match wins: mode 0x48 sets defMode
		// to 64, not 8.
		if((mode & 8) > 0)
		{
			defMode = 8;
		}
		if((mode & 0x80) > 0)
		{
			defMode = 128;
		}
		if((mode & 0x40) > 0)
		{
			defMode = 64;
		}
		// A mode of 0 only waits for a single key and draws no box.
		if(mode == 0)
		{
			int Ret = KeyApi.WaitKey_Api(TimeOut);
			return Ret;
		}
		String Input = null;
		byte[] EditBuf = new byte[128];
		int EditLen = 0;
		int ret = 0;
		while(true)
		{
			if(StartRow < 0)
			{
				StartRow = 0;
			}
			// A defMode that matches none of these styles draws no box, but the key wait still
			// happens.
			if(defMode == 1)
			{
				Log.writeLog("=============DrawRect_Api==============");
				LcdApi.DrawRect_Api(StartRow, 0, 300, Config.textBoxHeight, Max, Min, Config.NUMBER_STYLE, 8,linesFlag);
			}else if(defMode == 128)
			{
				LcdApi.DrawRect_Api(StartRow, 0, 300, Config.textBoxHeight, Max, Min, Config.PASS_STYLE, 8,linesFlag);
			}else if(defMode == 8)
			{
				LcdApi.DrawRect_Api(StartRow, 0, 300, Config.textBoxHeight, Max, Min, Config.TEXT_STYLE, 8,linesFlag);
			}
			else if(defMode == Config.IP_STYLE)
			{
				LcdApi.DrawRect_Api(StartRow, 0, 320, Config.textBoxHeight, Max, Min, Config.IP_STYLE, 8,linesFlag);
			}
			else if((defMode == Config.AMT_STYLE)||(defMode == 64))
			{
				LcdApi.DrawRect_Api(StartRow, 0, 320, Config.textBoxHeight, Max, Min, Config.AMT_STYLE, 8,linesFlag);
			}
			
			// 125 = confirm key
			ret = KeyApi.WaitKey_Api(TimeOut);
			// Any key code other than confirm (125) from WaitKey_Api is returned unchanged and
			// leaves outBuf untouched.
			if(ret != 125)
			{
				return ret;
			}
			
			Input = AppContext.EventCall.getLastTextBoxValue();
			int strLen = Input.length();
			EditBuf = CommonConvert.StringToBytes(Input);
			EditLen = ByteUtils.strlen(EditBuf);
			// Text too long for outBuf draws the box again and waits again, without returning.
			if(EditLen + 2 > outBuf.length)
			{
				continue;
			}
			// outBuf is filled before the checks below, so a rejected attempt still overwrites it.
			// For example, "1234" is stored as 4 followed by its four bytes and then 0.
			outBuf[0]=(byte) EditLen;
			ByteUtils.memcpy(outBuf, 1, EditBuf, 0, EditLen);
			outBuf[EditLen + 1]=0;
			// For track input with Min 0 and Max 37, lengths 1 to 3 and above 37 are rejected,
			// while an empty entry or 4 to 37 bytes are accepted.
			if((mode & 0x8000) > 0)//检查磁道
			{
				if((Min == 0&&EditLen < 4&&(EditLen != 0)) || ((EditLen > Max) || (EditLen < Min)) || EditLen > Max)
				{
					continue;
				}
				return ret;
				
			}else
			{
				if(mode == Config.IP_STYLE)
				{
					String[] info = Input.split("\\.");
					if(info.length < 4)
					{
						continue;
					}
				}else if((strLen<Min)||(strLen>Max))
				{
					continue;
				}
				
			}
			break;

		}
		return ret;
	}

	/**
	 * Same flow as the overload above, except that the box is always drawn with linesFlag false
	 * and StartRow is held to the range 0 to 3.
	 */
	public static int GetScanfEx_Api(
			int mode, 
			int Min, 
			int Max, 
			byte[] outBuf, 
			int TimeOut,
			int StartRow,
			int EndRow,
			int howstr,
			int defMode)
	{
		if(StartRow > EndRow || Min > Max || outBuf.length < Max+2)//outBuf[0] 表示长度 后面数据从outBuf[1]开始放输入
		{
			return 1;
		}
		if((mode & 8) > 0)
		{
			defMode = 8;
		}
		if((mode & 0x80) > 0)
		{
			defMode = 128;
		}
		if((mode & 0x40) > 0)
		{
			defMode = 64;
		}
		if(mode == 0)
		{
			int Ret = KeyApi.WaitKey_Api(TimeOut);
			return Ret;
		}
		String Input = null;
		byte[] EditBuf = new byte[128];
		int EditLen = 0;
		int ret = 0;
		while(true)
		{
			// A start row outside 0 to 3 is reset to 0; for example, a StartRow of 5 draws the box
			// on row 0.
			if(StartRow > 3||StartRow < 0)
			{
				StartRow = 0;
			}
			if(defMode == 1)
			{
				LcdApi.DrawRect_Api(StartRow, 0, 300, Config.textBoxHeight, Max, Min, Config.NUMBER_STYLE, 8,false);
			}else if(defMode == 128)
			{
				LcdApi.DrawRect_Api(StartRow, 0, 300, Config.textBoxHeight, Max, Min, Config.PASS_STYLE, 8,false);
			}else if(defMode == 8)
			{
				LcdApi.DrawRect_Api(StartRow, 0, 300, Config.textBoxHeight, Max, Min, Config.TEXT_STYLE, 8,false);
			}
			else if(defMode == Config.IP_STYLE)
			{
				LcdApi.DrawRect_Api(StartRow, 0, 320, Config.textBoxHeight, Max, Min, Config.IP_STYLE, 8,false);
			}
			else if((defMode == Config.AMT_STYLE)||(defMode == 64))
			{
				LcdApi.DrawRect_Api(StartRow, 0, 320, Config.textBoxHeight, Max, Min, Config.AMT_STYLE, 8,false);
			}
			
			// 125 = confirm key
			ret = KeyApi.WaitKey_Api(TimeOut);
			if(ret != 125)
			{
				return ret;
			}
			
			Input = AppContext.EventCall.getLastTextBoxValue();
			EditBuf = CommonConvert.StringToBytes(Input);
			
			int strLen = Input.length();
			EditLen = ByteUtils.strlen(EditBuf);
			if(EditLen + 2 > outBuf.length)
			{
				continue;
			}
			outBuf[0]=(byte) EditLen;
			ByteUtils.memcpy(outBuf, 1, EditBuf, 0, EditLen);
			outBuf[EditLen + 1]=0;
			if((mode & 0x8000) > 0)//检查磁道
			{
				if((Min == 0&&EditLen < 4&&(EditLen != 0)) || ((EditLen > Max) || (EditLen < Min)) || EditLen > Max)
				{
					continue;
				}
				return ret;
				
			}else
			{
				if(mode == Config.IP_STYLE)
				{
					String[] info = Input.split("\\.");
					if(info.length < 4)
					{
						continue;
					}
				}else if((strLen<Min)||(strLen>Max))
				{
					continue;
				}
			}
			break;

		}
		return ret;
	}
	
}
