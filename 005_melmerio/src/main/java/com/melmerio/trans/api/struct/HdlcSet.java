package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/** HDLC link settings of CommParaStruc. Laid out in the order of its fields, 4 bytes for an int. */
public class HdlcSet implements StructInterface {
	public int LinkType;

	public int getLinkType() {
		return LinkType;
	}

	@Override
	public int size() {
		return 4;
	}

	@Override
	public byte[] toBytes() {
		byte[] buf = new byte[size()];
		int len = 0;
		System.arraycopy(CommonConvert.intToBytes(LinkType), 0, buf, len, 4);
		return buf;
	}

	@Override
	public void toBean(byte[] data) {
		int len = 0;
		byte[] LinkTypeBytes = new byte[4];
		System.arraycopy(data, len, LinkTypeBytes, 0, 4);
		LinkType = CommonConvert.bytesToInt(LinkTypeBytes);
	}
}
