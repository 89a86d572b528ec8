package com.melmerio.emvcb;

/**
 * Confirms the AID before selection. It returns 0 to confirm or -4 to cancel.
 */
public interface IAppConfirmBeforeSelect {
	public static final int EMVCBF_INDEX = 13;
	
	/**
	 * 应用选择前系统显示确认
	 * @param Aid
	 * @param aidLen
	 * @return = 0 确认
	 *         = -4 取消
	 */
	public int onAppConfirmBeforeSelect(byte[] Aid, int aidLen);
}
