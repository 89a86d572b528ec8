/*
 * Holds a row, a column, a 64-byte text buffer and an attribute. getDatas serialises them into a
 * 67-byte block: one byte each for row and col, then the 64 buffer bytes, then one byte for atr.
 */
package com.melmerio.utils;

public class ShowMulline 
{
	public int row;
	public int col;
	
	public byte[] str = new byte[64];
	public byte[] strs = new byte[64];
	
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
	public byte[] getStr() {
		return str;
	}
	public void setStr(byte[] str) {
		// only data shorter than the buffer is copied in
		if(str.length<64)
		{
			ByteUtils.memcpy(this.strs, 0, str, 0, str.length);
		}
		
		this.str = this.strs;
	}
	public int getAtr() {
		return atr;
	}
	public void setAtr(int atr) {
		this.atr = atr;
	}
	
	public int getSize()
	{
		return 1*2+64*1+1*1;
	}
	public byte[] getDatas()
	{
		byte[] bRet = new byte[1*2+64*1+1*1];
		int iOffset = 0;
		// Only the low 8 bits are kept, so row 300 is written as 44.
		bRet[iOffset++] = (byte) (getRow()&0xFF);
		bRet[iOffset++] = (byte) (getCol()&0xFF);
		
		System.arraycopy(str, 0, bRet, iOffset, 64);
		iOffset+=64;
		bRet[iOffset++] = (byte) (getAtr()&0xFF);
		return bRet;
	}
	

}
