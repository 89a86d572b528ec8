package com.melmerio.emvcb;

/**
 * Gives both amounts as 6-byte N12 values. If not registered, the total is a copy of the
 * authorised amount.
 */
public interface IGetAllAmt {
	public static final int EMVCBF_INDEX = 11;
	
	/**
	 * 获取授权金额和交易金额
	 * @param panData：PAN卡号
	 * @param panDataLen：PAN卡号长度
	 * @param authAmt：输出：授权金额，6 bytes ，金额为N12
	 * @param bcdTotalAmt：输出：交易金额，6 bytes ，金额为N12
	 */
	public void onGetAllAmt(byte[] panData, int panDataLen, byte[] authAmt,
			byte[] bcdTotalAmt);
}
