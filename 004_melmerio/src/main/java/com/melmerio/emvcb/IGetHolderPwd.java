/*
 * PIN entry callback; CEmvGetHolderPwd returns its result unchanged, or -55 when it is not
 * registered.
 */
package com.melmerio.emvcb;

public interface IGetHolderPwd {
	public static final int EMVCBF_INDEX = 9;
	
	public int onGetHolderPwd(int tryFlag, int remainCnt, byte[] plainPin);
}
