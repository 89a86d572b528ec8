package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/** Modem dial settings of CommParaStruc; nothing reads a field of it yet. Laid out in the order of its fields, 4 bytes for an int. */
public class DialSet implements StructInterface {

	@Override
	public int size() {
		return 0;
	}

	@Override
	public byte[] toBytes() {
		byte[] buf = new byte[size()];
		return buf;
	}

	@Override
	public void toBean(byte[] data) {
	}
}
