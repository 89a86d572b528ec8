/*
 * Structures that convert to a byte array, report a size, and reload from bytes.
 */
package com.melmerio.base.interfaces;

public interface StructInterface {
	public byte[] toBytes();
	public int size();
	public void toBean(byte[] data);
}
