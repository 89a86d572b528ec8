package com.melmerio.emvcb;

/**
 * Debug hook. If not registered the call is skipped and nothing is reported.
 */
public interface IIoCtrl {
	public static final int EMVCBF_INDEX = 4;
	
	/**
	 * Debug Function
	 * @param ioName
	 * @param ioValue
	 */
	public void onIoCtrl(int ioName, byte[] ioValue);
}
