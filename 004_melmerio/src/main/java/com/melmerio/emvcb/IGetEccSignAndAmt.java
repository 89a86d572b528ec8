package com.melmerio.emvcb;

/**
 * Fills the ECC signature, the trade amount and the contactless limit buffers. Returns -55 if not
 * registered.
 */
public interface IGetEccSignAndAmt {
	public static final int EMVCBF_INDEX = 18;
	
	/**
	 * 获取电子现金交易凭据签名，电子现金交易金额和电子现金非接交易限制金额
	 * @param eccSign：电子现金交易凭据签名
	 * @param tradeAmt：电子现金交易金额
	 * @param eccTradeLimit：电子现金非接交易限制金额
	 */
	public int onGetEccSignAndAmt(byte[] eccSign, byte[] tradeAmt,
			byte[] eccTradeLimit);
}
