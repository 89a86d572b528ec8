package com.melmerio.emvcb;

public interface IUpdateQPbocExData {

	/**
	 * Index that identifies this callback; keep it distinct from the other callbacks' indexes.
	 */
	public static final int EMVCBF_INDEX = 15;

	/*****************************************************
	 *  Description ：PBOC从卡（无密码验证CVM）处理更新应用数据。一般情况不需要。
	 *  @return 默认 无
	 ******************************************************/
	public int onUpdateQPbocExData();
}
