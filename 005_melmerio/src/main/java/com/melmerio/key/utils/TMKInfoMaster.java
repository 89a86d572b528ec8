/*
 * Fixed 28-byte record for one key entry. getByteArray writes key type, index and length at
 * offsets 0 to 2, one reserved byte at offset 3 and the 24-byte key at offsets 4 to 27.
 * setByteArray reads the same layout back into the fields.
 */
package com.melmerio.key.utils;

public class TMKInfoMaster extends TMKInfo {
	public static final int MAX_KEY_LEN = 24;
	public static final int MAX_RESERVED_LEN = 1;
	/**
	 * The record length is three single-byte fields plus the reserved and key lengths: 3 + 1 + 24
	 * = 28.
	 */
	public static final int DATA_LEN = 28;
	private byte keyType;
	private byte keyIndex = 0;
	private byte keyLen;
	private byte[] reserved = new byte[1];
	private byte[] key = new byte[MAX_KEY_LEN];
	public byte[] getByteArray(){
		int len = 0;
		byte [] data = new byte[DATA_LEN];
		data[len++] = keyType;
		data[len++] = keyIndex;
		data[len++] = keyLen;
		System.arraycopy(reserved, 0, data, len, MAX_RESERVED_LEN);
		len += MAX_RESERVED_LEN;
		System.arraycopy(key, 0, data, len, MAX_KEY_LEN);
		len += MAX_KEY_LEN;
		return data;
	}
	public boolean setByteArray(byte [] data){
		int len = 0;
		// Any length other than exactly 28 is rejected, and the fields stay unchanged.
		if (data.length!=DATA_LEN){
			return false;
		}
		keyType = data[len++];
		keyIndex = data[len++];
		keyLen = data[len++];
		System.arraycopy(data, len, reserved, 0, MAX_RESERVED_LEN);
		len += MAX_RESERVED_LEN;
		System.arraycopy(data, len, key, 0, MAX_KEY_LEN);
		len += MAX_KEY_LEN;
		return true;
	}
	public byte getKeyType() {
		return keyType;
	}
	public void setKeyType(byte keyType) {
		this.keyType = keyType;
	}
	public byte getKeyIndex() {
		return keyIndex;
	}
	public void setKeyIndex(byte keyIndex) {
		this.keyIndex = keyIndex;
	}
	public byte getKeyLen() {
		return keyLen;
	}
	public void setKeyLen(byte keyLen) {
		this.keyLen = keyLen;
	}
	public byte[] getReserved() {
		return reserved;
	}
	public void setReserved(byte[] reserved) {
		System.arraycopy(reserved, 0, this.reserved, 0, reserved.length);
	}
	public byte[] getKey() {
		return key;
	}
	/**
	 * Copies key.length bytes into the fixed 24-byte buffer. A shorter key leaves the trailing
	 * bytes as they were, and a key longer than 24 bytes throws ArrayIndexOutOfBoundsException.
	 */
	public void setKey(byte[] key) {
		System.arraycopy(key, 0, this.key, 0, key.length);
	}

}
