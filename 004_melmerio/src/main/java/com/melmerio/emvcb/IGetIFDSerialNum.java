/*
 * Overrides the IFD serial; without it, CEmvReadSN reads the PIN pad serial.
 */
package com.melmerio.emvcb;

public interface IGetIFDSerialNum {
	public static final int EMVCBF_INDEX = 17;
	
	/**
	 * 获取IFD序列号
	 * @param ifdSn
	 */
	public int onGetIFDSerialNum(byte[] ifdSn);
}
