/*
 * Holds a row, a column, a 64-byte buffer and an attribute value, and getDatas packs them into one
 * fixed 76-byte array.
 */
package com.melmerio.utils;

public class PinpadFace {
	public int row;
	public int col;
	public byte[] ScrBuf = new byte[64];
	public int atr;
	public int getRow() {
		return row;
	}
	public void setRow(int row) {
		this.row = row;
	}
	public int getCol() {
		return col;
	}
	public void setCol(int col) {
		this.col = col;
	}
	public byte[] getScrBuf() {
		return ScrBuf;
	}
	public void setScrBuf(byte[] scrBuf) {
		ScrBuf = scrBuf;
	}
	public int getAtr() {
		return atr;
	}
	public void setAtr(int atr) {
		this.atr = atr;
	}
	public int getSize(){
		// The length is 4 row bytes, 4 col bytes, 64 buffer bytes and 4 atr bytes, matching the
		// array built in getDatas.
		return 76;
	}
	// Serializes row, col (little-endian ints), the 64-byte screen buffer and atr
	public byte[] getDatas(){
		byte[] datas = new byte[76];
		int length = 0;
		// The lowest byte is written first, so row 258 (0x102) becomes 02 01 00 00.
		datas[length++] = (byte) ((row&0xff)>>0);
		datas[length++] = (byte) ((row&0xff00)>>8);
		datas[length++] = (byte) ((row&0xff0000)>>16);
		// The byte cast keeps only bits 24 to 31, so negative values still encode correctly.
		datas[length++] = (byte) ((row&~0xffffff)>>24);
		datas[length++] = (byte) ((col&0xff)>>0);
		datas[length++] = (byte) ((col&0xff00)>>8);
		datas[length++] = (byte) ((col&0xff0000)>>16);
		datas[length++] = (byte) ((col&~0xffffff)>>24);
		// Exactly 64 bytes are copied: a longer ScrBuf is cut off, and a shorter one throws
		// ArrayIndexOutOfBoundsException.
		System.arraycopy(ScrBuf, 0, datas, length,64);
		length+=64;
		datas[length++] = (byte) ((atr&0xff)>>0);
		datas[length++] = (byte) ((atr&0xff00)>>8);
		datas[length++] = (byte) ((atr&0xff0000)>>16);
		datas[length++] = (byte) ((atr&~0xffffff)>>24);
		return datas;
		
	}
	
}
