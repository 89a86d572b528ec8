/*
 * Holds a fixed-layout record of two int fields and two byte fields of length 16, each stored as a
 * typed value object built from the enum table in declaration order. Binary output joins the
 * fields' bytes in that order, and parsing cuts an input buffer at the same offsets. The JSON form
 * maps each field name to the hex of its bytes. Accessors index the value array by enum ordinal,
 * so enum order, array order and byte order must stay the same.
 */
package com.melmerio.utils.object;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

import org.json.JSONException;
import org.json.JSONObject;

public class TestStruct implements StructInterface,ISaveJSonStr{
	/**
	 * Each constant gives a field's value type, its name (also the JSON key) and a length that
	 * only BYTES fields use; reordering the constants changes the binary layout.
	 */
	private static enum EParamS{
		int_param1(EVSType.INT, "param1",0),
		int_param2(EVSType.INT, "param2",0),
		bytes_param3(EVSType.BYTES,"param3",16),
		bytes_param4(EVSType.BYTES,"param4",16),
		;
		String name = null;
		EVSType type = null;
		int length;
		public String getName() {
			return name;
		}
		public EVSType getType() {
			return type;
		}

		public int getLength(){
			return length;
		}

		EParamS(EVSType type, String name, int length){
			this.type = type;
			this.name = name;
			this.length = length;
		}
	}
	public void setparam1(int param){
		// The cast holds because the constructor filled this slot from the same constant's INT
		// type.
		VSInt in = (VSInt) parm[EParamS.int_param1.ordinal()];
		in.setValue(param);
	}
	public int getparam1(){
		VSInt in = (VSInt) parm[EParamS.int_param1.ordinal()];
		return in.getValue();
	}
	public void setparam2(int param){
		VSInt in = (VSInt) parm[EParamS.int_param2.ordinal()];
		in.setValue(param);
	}
	public int getparam2(){
		VSInt in = (VSInt) parm[EParamS.int_param2.ordinal()];
		return in.getValue();
	}
	public void setparam3(byte[] param){
		VSByte in = (VSByte) parm[EParamS.bytes_param3.ordinal()];
		in.setValue(param);
	}
	public byte[] getparam3(){
		VSByte in = (VSByte) parm[EParamS.bytes_param3.ordinal()];
		return in.getValue();
	}
	public void setparam4(byte[] param){
		VSByte in = (VSByte) parm[EParamS.bytes_param4.ordinal()];
		in.setValue(param);
	}
	public byte[] getparam4(){
		VSByte in = (VSByte) parm[EParamS.bytes_param4.ordinal()];
		return in.getValue();
	}

	/**
	 * Slot i holds the value for the i-th enum constant, so an ordinal indexes it directly.
	 */
	VSObject[] parm = new VSObject[EParamS.values().length];
	public TestStruct(){
		EParamS[] tess = EParamS.values();
		int len = tess.length;
		for(int i = 0; i<len; i++){
			EParamS temp = tess[i];
			// Only INT, SHORT and BYTES create a value; any other type leaves its slot null.
			switch(temp.getType()){
			case INT:
				parm[i] = new VSInt(temp.getName());
				break;
			case SHORT:
				parm[i] = new VSShort(temp.getName());
				break;
			case BYTES:
				parm[i] = new VSByte(temp.getName(),temp.getLength());
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public byte[] toBytes() {
		// The buffer is sized once from the summed field sizes, and each field is copied at a
		// running offset, so param3 starts after the combined sizes of param1 and param2.
		byte[] temValue = new byte[size()];
		int count = EParamS.values().length;
		int pos = 0;
		int tmpSize = 0;
		for(int i = 0; i<count; i++){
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
		for(int i = 0;i<count; i++){
			temSize += parm[i].size();
		}
		return temSize;
	}

	@Override
	public void toBean(byte[] buf) {
		// Null or too-short input leaves every field unchanged, and trailing bytes beyond size()
		// are ignored.
		if(buf == null){
			return;
		}
		int len = size();
		if(len> buf.length){
			return;
		}
		int count = EParamS.values().length;
		int pos = 0;
		int tmpSize = 0;
		for(int i = 0; i< count; i++){
			tmpSize = parm[i].size();
			// Each field gets its own copy of its slice instead of the shared buffer.
			byte[] temValue = new byte[tmpSize];
			System.arraycopy(buf, pos, temValue, 0, tmpSize);
			pos += tmpSize;
			parm[i].toBean(temValue);
		}
	}

	@Override
	public String toJSonStr() {
		int count = EParamS.values().length;
		JSONObject json = new JSONObject();
		for(int i = 0; i<count; i++){
			String tag = parm[i].getName();
			byte[] temValue = parm[i].toBytes();
			try {
				// Fields are stored as hex text of their serialized bytes, not as JSON numbers.
				json.put(tag, CommonConvert.bytes2HexString(temValue));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json.toString();
	}

	@Override
	public void setJsonStr(String jsonStr) {
		int count = EParamS.values().length;
		JSONObject json;
		try {
			// Unparseable JSON is logged and leaves every field unchanged.
			json = new JSONObject(jsonStr);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return;
		}
		
		for(int i = 0; i<count; i++){
			String tag = parm[i].getName();
			try {
				// A missing key is logged and skipped, so the remaining fields still load.
				String temValue = json.getString(tag);
				parm[i].toBean(CommonConvert.hexStringToByte(temValue));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
