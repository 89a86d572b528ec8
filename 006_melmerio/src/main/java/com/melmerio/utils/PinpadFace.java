/*
 * Holds a row, a column, a 64-byte screen buffer and an attribute. getDatas serialises them into a
 * 76-byte block, the length getSize reports: row and col as 4 little-endian bytes each, then the
 * 64 buffer bytes, then atr as 4 little-endian bytes.
 */
package com.melmerio.utils;

public class PinpadFace
{
	
	
	public int row;
	
	public byte[] ScrBuf = new byte[64];
	public byte[] ScrBufs = new byte[64];
	public int col;
	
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
		// only data shorter than the buffer is copied in
		if(scrBuf.length < 64)
		{
			ByteUtils.memcpy(ScrBufs, 0, scrBuf, 0, scrBuf.length);
		}
		// ScrBuf is pointed at ScrBufs even when nothing was copied, so input of 64 bytes or more
		// leaves the earlier contents in place.
		this.ScrBuf = ScrBufs;
	}
	public int getAtr() {
		return atr;
	}
	public void setAtr(int atr) {
		this.atr = atr;
	}
	
	public int getSize()
	{
		return 8*1+64*1+1*4;
	}
	public byte[] getDatas()
	{
		byte[] bRet = new byte[8*1+64*1+1*4];
		int iOffset = 0;
		// Lowest byte comes first, so row 0x01020304 is written as 04 03 02 01.
		bRet[iOffset++] = (byte) ((getRow()&0xFF)>>0);
		bRet[iOffset++] = (byte) ((getRow()&0xFF00)>>8);
		bRet[iOffset++] = (byte) ((getRow()&0xFF0000)>>16);
		bRet[iOffset++] = (byte) ((getRow()&0xFF000000)>>24);
		
		bRet[iOffset++] = (byte) ((getCol()&0xFF)>>0);
		bRet[iOffset++] = (byte) ((getCol()&0xFF00)>>8);
		bRet[iOffset++] = (byte) ((getCol()&0xFF0000)>>16);
		bRet[iOffset++] = (byte) ((getCol()&0xFF000000)>>24);
		System.arraycopy(ScrBuf, 0, bRet, iOffset, 64);
		iOffset+=64;
		bRet[iOffset++] = (byte) ((getAtr()&0xFF)>>0);
		bRet[iOffset++] = (byte) ((getAtr()&0xFF00)>>8);
		bRet[iOffset++] = (byte) ((getAtr()&0xFF0000)>>16);
		bRet[iOffset++] = (byte) ((getAtr()&0xFF000000)>>24);
		return bRet;
	}
}
