/*
 * Reports a fixed application version for TMS as a 32-byte field, with spaces filling the bytes
 * after the version digits.
 */
package com.melmerio.trans.api;

import com.melmerio.utils.ByteUtils;

/**
 * TMS操作方法
 *
 */
public class TmsFunc 
{
	public static int GetAppVerForTMS_Api(byte[] verBuf)
	{
		byte[] ver = new byte[32];
		ByteUtils.memcpy(ver, "00001001000000".getBytes());
		ByteUtils.memset(ver, ByteUtils.strlen(ver), ' ',32-ByteUtils.strlen(ver));
		ByteUtils.memcpy(verBuf, ver);
		return 0;
	}
}
