/*
 * Fixed binary record of four named fields, each held in a VSObject that the constructor builds
 * from one enum row, which can be converted to bytes or JSON and rebuilt from either. Enum
 * declaration order fixes each field's slot in parm and its place in the byte layout: two 4-byte
 * ints, then two 16-byte arrays, 40 bytes in all. Every conversion walks parm in that order, and
 * the typed accessors reach a slot by enum ordinal.
 */
package com.melmerio.utils.object;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

import org.json.JSONException;
import org.json.JSONObject;

public class TestStruct implements StructInterface,ISaveJSonStr {
	/**
	 * Each row gives a field's kind, its JSON key and its byte length; the length is only passed
	 * on for BYTES.
	 */
	private enum EParamS {
		int_param1(EVSType.INT,"param1",0),
		int_param2(EVSType.INT,"param2",0),
		bytes_param3(EVSType.BYTES,"param3",16),
		bytes_param4(EVSType.BYTES,"param4",16);
		String name;
		EVSType type;
		int length;
		public String getName() {
			return name;
		}
		public EVSType getType() {
			return type;
		}

		public int getLength() {
			return length;
		}

		private EParamS(EVSType type, String name,int length) {
			this.type = type;
			this.name = name;
			this.length = length;
		}
	}
	/**
	 * One slot per enum row, indexed by ordinal; the accessors' casts rely on the constructor
	 * having built the matching VSObject type.
	 */
	VSObject[] parm = new VSObject[EParamS.values().length];

	public void setparam1(int param1) {
		VSInt in = (VSInt) parm[EParamS.int_param1.ordinal()];
		in.setValue(param1);
	}

	public int getparam1() {
		VSInt in = (VSInt) parm[EParamS.int_param1.ordinal()];
		return in.getValue();
	}

	public void setparam2(int param2) {
		VSInt in = (VSInt) parm[EParamS.int_param2.ordinal()];
		in.setValue(param2);
	}

	public int getparam2() {
		VSInt in = (VSInt) parm[EParamS.int_param2.ordinal()];
		return in.getValue();
	}

	public void setparam3(byte[] bs) {
		VSByte in = (VSByte) parm[EParamS.bytes_param3.ordinal()];
		in.setValue(bs);
	}

	public byte[] getparam3() {
		VSByte in = (VSByte) parm[EParamS.bytes_param3.ordinal()];
		return in.getValue();
	}

	public void setparam4(byte[] bs) {
		VSByte in = (VSByte) parm[EParamS.bytes_param4.ordinal()];
		in.setValue(bs);
	}

	public byte[] getparam4() {
		VSByte in = (VSByte) parm[EParamS.bytes_param4.ordinal()];
		return in.getValue();
	}
	/**
	 * values()[i] has ordinal i, so slot i matches its row; a type with no case here leaves that
	 * slot null.
	 */
	public TestStruct() {
		EParamS[] tess = EParamS.values();
		int len = tess.length;
		for(int i=0;i<len;i++){
			EParamS temp = tess[i];
			switch (temp.getType()) {
			case INT:
				parm[i] = new VSInt(temp.getName());
				break;
			case SHORT:
				parm[i] = new VSShort(temp.getName());
				break;
			case BYTES:
				parm[i] = new VSByte(temp.getName(), temp.getLength());
				break;
			}

		}
	}

	/**
	 * Fields are copied end to end at running offsets: param1 at 0, param2 at 4, param3 at 8,
	 * param4 at 24.
	 */
	@Override
	public byte[] toBytes() {
		byte[] temValue = new byte[size()];
		int count = EParamS.values().length;
		int pos = 0;
		int tmpSize = 0;
		for (int i = 0; i < count; i++) {
			tmpSize = parm[i].size();
			System.arraycopy(parm[i].toBytes(), 0, temValue, pos, tmpSize);
			pos += tmpSize;
		}
		return temValue;
	}

	@Override
	public int size() {
		int temSize = 0;
		int count = EParamS.values().length;
		for (int i = 0; i < count; i++) {
			temSize += parm[i].size();
		}
		return temSize;
	}

	/**
	 * Reads from the same offsets; a null buffer or one shorter than size() leaves every field
	 * unchanged, and bytes past size() are ignored.
	 */
	@Override
	public void toBean(byte[] buf) {
		if (buf == null) {
			return;
		}
		int len = size();
		if (len > buf.length) {
			return;
		}
		int count = EParamS.values().length;
		int pos = 0;
		int tmpSize = 0;
		for (int i = 0; i < count; i++) {
			tmpSize = parm[i].size();
			byte[] temValue = new byte[tmpSize];
			System.arraycopy(buf, pos, temValue, 0, tmpSize);
			pos += tmpSize;
			parm[i].toBean(temValue);
		}
	}

	/**
	 * Maps each field name to the hex of its bytes; a failed put is printed and that key omitted.
	 */
	@Override
	public String toJSonStr() {
		int count = EParamS.values().length;
		JSONObject json = new JSONObject();
		for (int i = 0; i < count; i++) {
			String tag = parm[i].getName();
			byte[] temValue = parm[i].toBytes();
			try {
				json.put(tag,CommonConvert.bytes2HexString(temValue));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json.toString();
	}

	/**
	 * Unparseable input changes nothing; a missing or non-string key is printed and keeps that
	 * field as it was, while the rest still load.
	 */
	@Override
	public void setJsonStr(String jsonStr) {
		int count = EParamS.values().length;
		JSONObject json;
		try {
			json = new JSONObject(jsonStr);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return;
		}
		for (int i = 0; i < count; i++) {
			String tag = parm[i].getName();
			try {
				String temValue = json.getString(tag);
				parm[i].toBean(CommonConvert.hexStringToByte(temValue));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

}
