package com.melmerio.trans.api.struct;

import java.util.Arrays;

import com.melmerio.base.interfaces.StructInterface;

/**
 * The EMV kernel's parameters in the native library's layout. No field of it is read by the code,
 * so it keeps the raw image: SIZE bytes, zeros in a new object, filled by toBean (cut or padded to
 * SIZE). The layout is the native kernel's and is written down nowhere in the project, so SIZE is
 * this build's assumption.
 */
public class EmvParam implements StructInterface {
	/** The image's length: this build's assumption (the native layout is not in the project). */
	public static final int SIZE = 512;

	private byte[] image = new byte[SIZE];

	@Override
	public int size() {
		return SIZE;
	}

	@Override
	public byte[] toBytes() {
		return image.clone();
	}

	@Override
	public void toBean(byte[] data) {
		image = Arrays.copyOf(data, SIZE);
	}
}
