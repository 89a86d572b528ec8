package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/**
 * A card's answer to an APDU, copied one to one from the service's Apdu. Laid out in the order
 * of its fields: readCardDataOk 1 byte, lenOut 4, dataOut 512, sWA 1, sWB 1.
 */
public class ApduResp implements StructInterface {
	public boolean readCardDataOk;// true=读卡数据成功,false=读卡数据失败
	public int lenOut;
	public byte[] dataOut = new byte[512];
	public byte sWA;
	public byte sWB;

	@Override
	public int size() {
		return 1 + 4 + 512 + 1 + 1;
	}

	@Override
	public byte[] toBytes() {
		byte[] buf = new byte[size()];
		int len = 0;
		buf[len] = (byte) (readCardDataOk ? 1 : 0);
		len += 1;
		System.arraycopy(CommonConvert.intToBytes(lenOut), 0, buf, len, 4);
		len += 4;
		if (dataOut != null) {
			System.arraycopy(dataOut, 0, buf, len, Math.min(dataOut.length, 512));
		}
		len += 512;
		buf[len++] = sWA;
		buf[len] = sWB;
		return buf;
	}

	@Override
	public void toBean(byte[] data) {
		int len = 0;
		readCardDataOk = data[len] != 0;
		len += 1;
		byte[] intBytes = new byte[4];
		System.arraycopy(data, len, intBytes, 0, 4);
		lenOut = CommonConvert.bytesToInt(intBytes);
		len += 4;
		dataOut = new byte[512];
		System.arraycopy(data, len, dataOut, 0, 512);
		len += 512;
		sWA = data[len++];
		sWB = data[len];
	}
}
