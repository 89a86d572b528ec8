package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/**
 * The EMV kernel's parameters in the native library's layout. No field of it is read by the code,
 * so it keeps the raw image as the kernel hands it over: size() is the length of that image.
 */
public class EmvParam implements StructInterface {
	public byte[] image = new byte[0];

	@Override
	public int size() {
		return image.length;
	}

	@Override
	public byte[] toBytes() {
		return image.clone();
	}

	@Override
	public void toBean(byte[] data) {
		image = data.clone();
	}
}
