package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/** CDMA settings: the primary and backup servers (IP and port as text). Laid out in the order of its fields, 4 bytes for an int. */
public class CdmaSet implements StructInterface {
	public byte[] CdmaIp1 = new byte[16];
	public byte[] CdmaPort1 = new byte[6];
	public byte[] CdmaIp2 = new byte[16];
	public byte[] CdmaPort2 = new byte[6];

	public byte[] getCdmaIp1() {
		return CdmaIp1;
	}

	public byte[] getCdmaPort1() {
		return CdmaPort1;
	}

	public byte[] getCdmaIp2() {
		return CdmaIp2;
	}

	public byte[] getCdmaPort2() {
		return CdmaPort2;
	}

	@Override
	public int size() {
		return 44;
	}

	@Override
	public byte[] toBytes() {
		byte[] buf = new byte[size()];
		int len = 0;
		System.arraycopy(CdmaIp1, 0, buf, len, 16);
		len += 16;
		System.arraycopy(CdmaPort1, 0, buf, len, 6);
		len += 6;
		System.arraycopy(CdmaIp2, 0, buf, len, 16);
		len += 16;
		System.arraycopy(CdmaPort2, 0, buf, len, 6);
		return buf;
	}

	@Override
	public void toBean(byte[] data) {
		int len = 0;
		System.arraycopy(data, len, CdmaIp1, 0, 16);
		len += 16;
		System.arraycopy(data, len, CdmaPort1, 0, 6);
		len += 6;
		System.arraycopy(data, len, CdmaIp2, 0, 16);
		len += 16;
		System.arraycopy(data, len, CdmaPort2, 0, 6);
	}
}
