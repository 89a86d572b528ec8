package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/** GPRS settings: the APN and the primary and backup servers (IP and port as text). Laid out in the order of its fields, 4 bytes for an int. */
public class GprsSet implements StructInterface {
	public byte[] GprsApn1 = new byte[32];
	public byte[] GprsIp1 = new byte[16];
	public byte[] GprsPort1 = new byte[6];
	public byte[] GprsIp2 = new byte[16];
	public byte[] GprsPort2 = new byte[6];

	public byte[] getGprsApn1() {
		return GprsApn1;
	}

	public byte[] getGprsIp1() {
		return GprsIp1;
	}

	public byte[] getGprsPort1() {
		return GprsPort1;
	}

	public byte[] getGprsIp2() {
		return GprsIp2;
	}

	public byte[] getGprsPort2() {
		return GprsPort2;
	}

	@Override
	public int size() {
		return 76;
	}

	@Override
	public byte[] toBytes() {
		byte[] buf = new byte[size()];
		int len = 0;
		System.arraycopy(GprsApn1, 0, buf, len, 32);
		len += 32;
		System.arraycopy(GprsIp1, 0, buf, len, 16);
		len += 16;
		System.arraycopy(GprsPort1, 0, buf, len, 6);
		len += 6;
		System.arraycopy(GprsIp2, 0, buf, len, 16);
		len += 16;
		System.arraycopy(GprsPort2, 0, buf, len, 6);
		return buf;
	}

	@Override
	public void toBean(byte[] data) {
		int len = 0;
		System.arraycopy(data, len, GprsApn1, 0, 32);
		len += 32;
		System.arraycopy(data, len, GprsIp1, 0, 16);
		len += 16;
		System.arraycopy(data, len, GprsPort1, 0, 6);
		len += 6;
		System.arraycopy(data, len, GprsIp2, 0, 16);
		len += 16;
		System.arraycopy(data, len, GprsPort2, 0, 6);
	}
}
