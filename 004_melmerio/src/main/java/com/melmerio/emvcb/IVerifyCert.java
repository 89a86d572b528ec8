/*
 * Certificate-verification callback at slot index 7; per its comment, an implementation returns -1
 * when verification fails.
 */
package com.melmerio.emvcb;

public interface IVerifyCert {

	public static final int EMVCBF_INDEX = 7;
	
	/*****************************************************
	*  Description ：T_WAIT_VRFY_CERTIFICATE_PROC
	*  @return 返回值：-1 验证失败
	******************************************************/
	public int  onVerifyCert();
}
