/*
 * Named 4-byte int field, converted to and from bytes through CommonConvert.
 */
package com.melmerio.utils.object;

import com.melmerio.utils.CommonConvert;

public class VSInt extends VSObject {
	int mValue;
	public VSInt(String name){
		super(name);
	}
	public void setValue(int value) {
		mValue = value;
	}
	public int getValue() {
		return mValue;
	}
	@Override
	public byte[] toBytes() {
		byte[] tmp= CommonConvert.intToBytes(mValue);
		return tmp;
	}
	@Override
	public int size() {
		return 4;
	}
	/**
	 * Null leaves the value unchanged; input is cut to 4 bytes or zero-filled at its end, so 2
	 * bytes read as those 2 plus two zeros.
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
		mValue=CommonConvert.bytesToInt(tmp);
	}
	

}
