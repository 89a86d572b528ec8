package com.melmerio.emvcb;

public interface IReferProc {

	/**
	 * Index that identifies this callback; it must differ from every other callback's
	 * EMVCBF_INDEX.
	 */
	public static final int EMVCBF_INDEX = 10;
	
	/*****************************************************
	*  Description ：当卡片返回ARQC或者TC时，进行后续处理
	*  @return 返回值：
	*  	0-不做后续处理<br>
	*	1-当卡片返回ARQC时，不做二次交易；当卡片返回TC时，做二次交易
	*	2-清空交易栈状态，做二次交易
	******************************************************/
	public int onReferProc();

}
