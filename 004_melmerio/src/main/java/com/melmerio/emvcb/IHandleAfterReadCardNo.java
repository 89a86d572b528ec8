/*
 * Receives the card number string; when it is not registered, CEmvHandleAfterReadCardNo logs and
 * returns -55.
 */
package com.melmerio.emvcb;

public interface IHandleAfterReadCardNo {
	public static final int EMVCBF_INDEX = 22;
	
	/**
	 * 读卡号后处理
	 * @param cardNo：pan卡号，不包含右对齐F，且为ASCII码 如 “1111181316”
	 */
	public int onHandleAfterReadCardNo(String cardNo);
}
