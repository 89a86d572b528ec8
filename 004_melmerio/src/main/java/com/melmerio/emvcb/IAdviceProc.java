/*
 * A hook with no arguments and no result, called by CEmvAdviceProc when registered.
 */
package com.melmerio.emvcb;

public interface IAdviceProc {
	public static final int EMVCBF_INDEX = 6;
	/**
	 * 发送冲正报文
	 */
	public void onAdviceProc( );
}
