/*
 * Application-selection callback at slot index 1; it gets an option code, a byte buffer and that
 * buffer's used length.
 */
package com.melmerio.emvcb;

public interface IWaitAppSelect {

	public final static int EMVCBF_INDEX = 1;
	
	/*****************************************************
	*  Description ：等待应用选择
	******************************************************/
	 public int onWaitAppSel(int iOpt, byte[] bBuf, int iLen);
	 
}
