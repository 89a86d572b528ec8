package com.melmerio.emvcb;

/**
 * Supplies tags the kernel does not know. If not registered, only 9F53 gets a default.
 */
public interface IGetUnknowTLV {
	public static final int EMVCBF_INDEX = 2;
	
	/**
	 * 根据TAG获取TLV
	 * @param Tag
	 * @param dat
	 * @param len
	 */
	public int onGetUnknowTLV(int Tag, byte[] dat, int len);
}
