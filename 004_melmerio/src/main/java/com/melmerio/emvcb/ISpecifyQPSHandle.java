package com.melmerio.emvcb;

public interface ISpecifyQPSHandle {

	/**
	 * Index that identifies this callback; it must not collide with another interface's
	 * EMVCBF_INDEX.
	 */
	public static final int EMVCBF_INDEX = 21;

	/*****************************************************
	 *  Description ：交易终端是否支持qPboc, 芯片卡不预读，直接以qPboc方式处理
	 *  @return 默认 无
	 *  REMARK
	 * 	1.这个接口需要在第一个 EntryQuickChip 方法调用之前设置，<br>
	 * 	接口函数为 DoTransProc_Cont/EntryInputPIN_Cont
	 *  2.QPBOC设备代码中默认会将这个值置为 1
	 ******************************************************/
	public int onSpecifyQPSHandle();

}
