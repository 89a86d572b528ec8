package com.melmerio.emvcb;

/**
 * Shows the card number. It returns 0 to confirm or -4 to cancel.
 */
public interface IDispCardNo {
	public static final int EMVCBF_INDEX = 12;
	
	/**
	 * 显示卡号
	 * @return = 0 确认
	 *         = -4 取消
	 */
	public int onDispCardNo( );
}
