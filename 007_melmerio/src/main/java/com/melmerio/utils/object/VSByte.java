/*
 * Fixed-length byte field whose capacity is set at construction and never changes.
 */
package com.melmerio.utils.object;

public class VSByte extends VSObject {
	byte[] mValue;
	public VSByte(String name,int length){
		super(name);
		if(length<=0){
			length =1;
		}
		mValue = new byte[length];
	}
	public void setValue(byte[] value) {
		this.toBean(value);
	}
	public byte[] getValue() {
		return mValue.clone();
	}
	@Override
	public byte[] toBytes() {
		return mValue.clone();
	}
	@Override
	public int size() {
		return mValue.length;
	}
	/**
	 * Copies at most capacity bytes from index 0, so 3 bytes into a 16-byte field leave its last
	 * 13 unchanged; null changes nothing.
	 */
	@Override
	public void toBean(byte[] buf) {
		if(buf==null){
			return;
		}
		int len =buf.length;
		if(len>mValue.length){
			len=mValue.length;
		}
		System.arraycopy(buf, 0, mValue, 0, len);
	}
	
	

}
