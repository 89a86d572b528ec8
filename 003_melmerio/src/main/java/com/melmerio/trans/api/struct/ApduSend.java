package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/**
 * An APDU to send to a card (contact or contactless). Its fields are copied one to one into the
 * service's Apdu. Laid out in the order of its fields: Command 4 bytes, Lc 4, DataIn 512, Le 4,
 * EnableCancel 1.
 */
public class ApduSend implements StructInterface {
	public byte[] Command = new byte[4];
	public int Lc;
	public byte[] DataIn = new byte[512];
	public int Le;
	public boolean EnableCancel;

	@Override
	public int size() {
		return 4 + 4 + 512 + 4 + 1;
	}

	@Override
	public byte[] toBytes() {
		byte[] buf = new byte[size()];
		int len = 0;
		System.arraycopy(Command, 0, buf, len, Math.min(Command.length, 4));
		len += 4;
		System.arraycopy(CommonConvert.intToBytes(Lc), 0, buf, len, 4);
		len += 4;
		if (DataIn != null) {
			System.arraycopy(DataIn, 0, buf, len, Math.min(DataIn.length, 512));
		}
		len += 512;
		System.arraycopy(CommonConvert.intToBytes(Le), 0, buf, len, 4);
		len += 4;
		buf[len] = (byte) (EnableCancel ? 1 : 0);
		return buf;
	}

	@Override
	public void toBean(byte[] data) {
		int len = 0;
		Command = new byte[4];
		System.arraycopy(data, len, Command, 0, 4);
		len += 4;
		byte[] intBytes = new byte[4];
		System.arraycopy(data, len, intBytes, 0, 4);
		Lc = CommonConvert.bytesToInt(intBytes);
		len += 4;
		DataIn = new byte[512];
		System.arraycopy(data, len, DataIn, 0, 512);
		len += 512;
		System.arraycopy(data, len, intBytes, 0, 4);
		Le = CommonConvert.bytesToInt(intBytes);
		len += 4;
		EnableCancel = data[len] != 0;
	}
}
