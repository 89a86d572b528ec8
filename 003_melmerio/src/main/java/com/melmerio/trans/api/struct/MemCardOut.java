package com.melmerio.trans.api.struct;

/**
 * The buffer a memory-card call fills, and how many of its bytes are valid.
 */
public class MemCardOut {
	public byte[] OutBufHex;
	public int OutLen;

	public byte[] getOutBufHex() {
		return OutBufHex;
	}

	public void setOutBufHex(byte[] outBufHex) {
		OutBufHex = outBufHex;
	}

	public int getOutLen() {
		return OutLen;
	}

	public void setOutLen(int outLen) {
		OutLen = outLen;
	}
}
