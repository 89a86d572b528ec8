/*
 * Supplies the date and time; when it is not registered, CEmvGetDateTime reads the system clock.
 */
package com.melmerio.emvcb;

public interface IGetDateTime {
	public static final int EMVCBF_INDEX = 3;
	
	/**
	 * 获取日期和时间
	 * @param dateTime
	 */
	public int onGetDateTime(byte[] dateTime);
}
