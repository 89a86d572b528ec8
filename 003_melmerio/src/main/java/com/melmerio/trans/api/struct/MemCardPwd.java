package com.melmerio.trans.api.struct;

/**
 * A memory card's key operation for IcApi.MemIccPwdProc_Api: check the old key, or modify it to
 * the new one.
 */
public class MemCardPwd {
	public int CheckOrModify;
	public byte[] OldPwd;
	public byte[] NewPwd;

	public int getCheckOrModify() {
		return CheckOrModify;
	}

	public byte[] getOldPwd() {
		return OldPwd;
	}

	public byte[] getNewPwd() {
		return NewPwd;
	}
}
