package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/** Ethernet settings: the primary and backup servers (IP and port as text). Laid out in the order of its fields, 4 bytes for an int. */
public class NetSet implements StructInterface {
	public byte[] NetServerIp = new byte[16];
	public byte[] NetServerPort = new byte[6];
	public byte[] NetServer2Ip = new byte[16];
	public byte[] NetServer2Port = new byte[6];

	public byte[] getNetServerIp() {
		return NetServerIp;
	}

	public byte[] getNetServerPort() {
		return NetServerPort;
	}

	public byte[] getNetServer2Ip() {
		return NetServer2Ip;
	}

	public byte[] getNetServer2Port() {
		return NetServer2Port;
	}

	@Override
	public int size() {
		return 44;
	}

	@Override
	public byte[] toBytes() {
		byte[] buf = new byte[size()];
		int len = 0;
		System.arraycopy(NetServerIp, 0, buf, len, 16);
		len += 16;
		System.arraycopy(NetServerPort, 0, buf, len, 6);
		len += 6;
		System.arraycopy(NetServer2Ip, 0, buf, len, 16);
		len += 16;
		System.arraycopy(NetServer2Port, 0, buf, len, 6);
		return buf;
	}

	@Override
	public void toBean(byte[] data) {
		int len = 0;
		System.arraycopy(data, len, NetServerIp, 0, 16);
		len += 16;
		System.arraycopy(data, len, NetServerPort, 0, 6);
		len += 6;
		System.arraycopy(data, len, NetServer2Ip, 0, 16);
		len += 16;
		System.arraycopy(data, len, NetServer2Port, 0, 6);
	}
}
