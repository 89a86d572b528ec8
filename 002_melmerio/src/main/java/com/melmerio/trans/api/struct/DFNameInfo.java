/*
 * Carries one DF name record in fixed-size byte buffers: a 3-byte AID, a 16-byte DFName whose
 * meaningful length is kept in LenOfDFName, a 2-byte FID and 2 reserved bytes, reachable as public
 * fields or through getters and setters.
 */
package com.melmerio.trans.api.struct;

public class DFNameInfo {
	public byte[]  AID = new byte[3];
	public byte[]  DFName = new byte[16];
	public byte[]  FID = new byte[2];                     /* 文件ID                             */ 
	public byte   LenOfDFName = 0;                    /* DF Name的有效长度                  */  
	public byte[]  RFU = new byte[2];                     /* 保留                               */
	
	public byte[] getAID() {
		return AID;
	}
	public void setAID(byte[] aID) {
		AID = aID;
	}
	public byte[] getDFName() {
		return DFName;
	}
	/**
	 * Stores the given reference as is, so the caller's array is shared and its length is not
	 * checked against 16.
	 */
	public void setDFName(byte[] dFName) {
		DFName = dFName;
	}
	public byte[] getFID() {
		return FID;
	}
	public void setFID(byte[] fID) {
		FID = fID;
	}
	public byte getLenOfDFName() {
		return LenOfDFName;
	}
	public void setLenOfDFName(byte lenOfDFName) {
		LenOfDFName = lenOfDFName;
	}
	public byte[] getRFU() {
		return RFU;
	}
	public void setRFU(byte[] rFU) {
		RFU = rFU;
	}
}
