/*
 * Hook run before GPO; when it is not registered, CEmvHandleBeforeGPO logs and returns -55.
 */
package com.melmerio.emvcb;

public interface IHandleBeforeGPO {
	public static final int EMVCBF_INDEX = 19;
	
	/**
	 * GPO命令前处理
	 */
	public int onHandleBeforeGPO();
}
