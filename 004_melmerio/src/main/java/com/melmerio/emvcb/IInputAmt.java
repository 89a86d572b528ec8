package com.melmerio.emvcb;

/**
 * Entry of the amount and the cashback at the start of a transaction. Returns 0 to confirm or -4
 * to cancel.
 */
public interface IInputAmt {
	public static final int EMVCBF_INDEX = 5;
	
	/**
	 * 终端在交易开始时调用回调函数，输入金额和返现金额
	 * @param AuthAmt： 授权金额(输入金额)大小端顺序程序自己定义
	 * @param CashBackAmt： 返现金额大小端顺序程序自己定义
	 * @return = 0 确认 
	 *         = -4 取消
	 */
	public int onInputAmt(byte[] AuthAmt,byte[] CashBackAmt);
}
