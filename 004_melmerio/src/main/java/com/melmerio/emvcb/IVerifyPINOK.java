/*
 * Callback at slot index 8 for the verify-PIN-OK step; it takes no arguments and returns nothing.
 */
package com.melmerio.emvcb;

public interface IVerifyPINOK {

	public static final int EMVCBF_INDEX = 8;

	/*****************************************************
	*  Description ：T_WAIT_VERIFY_PIN_OK_PROC
	******************************************************/
	public void onVerifyPINOK();
}
