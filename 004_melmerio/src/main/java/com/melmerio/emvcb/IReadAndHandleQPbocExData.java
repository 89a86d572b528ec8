package com.melmerio.emvcb;

/**
 * qpbocExType is 1 for the electronic purse or 2 for combined data authentication. Returns -55 if
 * not registered.
 */
public interface IReadAndHandleQPbocExData {
	public static final int EMVCBF_INDEX = 14;
	
	/**
	 * 读取和处理 qPBOC 附加数据
	 * @param amt：授权金额
	 * @param qpbocExType：qPBOC附加数据类型（1--qPBOC 电子钱包，2--qPBOC 复合数据认证）
	 */
	public int onReadAndHandleQPbocExData(byte[] amt, byte[] qpbocExType);
}
