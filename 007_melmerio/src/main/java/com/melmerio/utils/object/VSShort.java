/*
 * Named short field converted to and from bytes through CommonConvert; size() reports 4.
 */
package com.melmerio.utils.object;

import com.melmerio.utils.CommonConvert;

public class VSShort extends VSObject {
	short mValue;
	public VSShort(String name){
		super(name);
	}
	public void setValue(short value) {
		mValue = value;
	}
	public short getValue() {
		return mValue;
	}
	@Override
	public byte[] toBytes() {
		byte[] tmp= CommonConvert.shortToBytes(mValue);
		return tmp;
	}
	@Override
	public int size() {
		return 4;
	}
	/**
	 * Null leaves the value unchanged; up to 4 bytes are copied into a zero-filled 4-byte buffer
	 * before bytesToShort reads it.
	 */
	@Override
	public void toBean(byte[] buf) {
		 byte[] tmp = new byte[4];
		 if(buf==null){
			 return;
		}
		 int len =buf.length;
		 if(len>4){
			 len=4;
		 }
		System.arraycopy(buf, 0, tmp, 0, len);
		mValue=CommonConvert.bytesToShort(tmp);
	}
	

}
