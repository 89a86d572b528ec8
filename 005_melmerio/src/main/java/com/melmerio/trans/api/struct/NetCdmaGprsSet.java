package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/** How CommApi connects over the mobile networks. Laid out in the order of its fields, 4 bytes for an int. */
public class NetCdmaGprsSet implements StructInterface {
	public int connectMode;

	@Override
	public int size() {
		return 4;
	}

	@Override
	public byte[] toBytes() {
		byte[] buf = new byte[size()];
		int len = 0;
		System.arraycopy(CommonConvert.intToBytes(connectMode), 0, buf, len, 4);
		return buf;
	}

	@Override
	public void toBean(byte[] data) {
		int len = 0;
		byte[] connectModeBytes = new byte[4];
		System.arraycopy(data, len, connectModeBytes, 0, 4);
		connectMode = CommonConvert.bytesToInt(connectModeBytes);
	}
}
