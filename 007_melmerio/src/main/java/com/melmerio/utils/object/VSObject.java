/*
 * Base for named fields that report a byte size and convert to and from bytes.
 */
package com.melmerio.utils.object;

public abstract class VSObject {
	String mName;
	public VSObject(String name){
		mName = name;
	}
	public String getName(){
		String temp = mName;
		return temp;
	}
	public abstract byte[] toBytes();
	public abstract int size();
	public abstract void toBean(byte[] buf);
}
