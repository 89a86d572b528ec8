package com.melmerio.emvcb;

/**
 * Account choice callback. It returns 0 to confirm or -4 to cancel.
 */
public interface IAccountTypeSelect {
	public static final int EMVCBF_INDEX = 16;
	
	/**
	 * 选择账户类型
	 * @param accTypeNameList：账户类型名称列表accTypeNameList[10]，每个名称的最大长度为50
	 * @param num：账户个数
	 * @param selItemNo：选择第几个账户(0：默认选择)
	 * @return：= 0:Confirm
	 *           = -4:Cancel
	 */
	public int onAccountTypeSelect(
			byte[][] accTypeNameList, int num, byte[] selItemNo);
}
