/*
 * Serializes twelve string settings into one byte array by joining their encoded bytes back to
 * back, with no length prefixes or separators, then zero-pads the result to a multiple of 4.
 * toBean() splits a buffer back into the same twelve strings. Because the layout carries no
 * lengths, each field's width on decode comes from the string that field currently holds, so an
 * instance must be filled with correctly sized values before decoding. Every field starts null,
 * and size(), toBytes() and toBean() dereference all of them, so each setter must run before any
 * of those calls.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class TelList implements StructInterface{
	private String OutLine;
	
	private String LocalCode;
	
	private String IP1;
	
	private String IP2;
	
	private String KeyVoice;
	
	private String LcdContract;
	
	private String RingNum;
	
	private String VOLUME;
	
	private String CidFormat;
	
	private String SpkVoi;
	
	private String SpeakTelNum;
	
	/**
	 * Last field in the layout; a new field must be added at the same position in size(),
	 * toBytes() and toBean().
	 */
	private String SETFLAG;

	public String getOutLine() {
		return OutLine;
	}

	public void setOutLine(String outLine) {
		OutLine = outLine;
	}

	public String getLocalCode() {
		return LocalCode;
	}

	public void setLocalCode(String localCode) {
		LocalCode = localCode;
	}

	public String getIP1() {
		return IP1;
	}

	public void setIP1(String iP1) {
		IP1 = iP1;
	}

	public String getIP2() {
		return IP2;
	}

	public void setIP2(String iP2) {
		IP2 = iP2;
	}

	public String getKeyVoice() {
		return KeyVoice;
	}

	public void setKeyVoice(String keyVoice) {
		KeyVoice = keyVoice;
	}

	public String getLcdContract() {
		return LcdContract;
	}

	public void setLcdContract(String lcdContract) {
		LcdContract = lcdContract;
	}

	public String getRingNum() {
		return RingNum;
	}

	public void setRingNum(String ringNum) {
		RingNum = ringNum;
	}

	public String getVOLUME() {
		return VOLUME;
	}

	public void setVOLUME(String vOLUME) {
		VOLUME = vOLUME;
	}

	public String getCidFormat() {
		return CidFormat;
	}

	public void setCidFormat(String cidFormat) {
		CidFormat = cidFormat;
	}

	public String getSpkVoi() {
		return SpkVoi;
	}

	public void setSpkVoi(String spkVoi) {
		SpkVoi = spkVoi;
	}

	public String getSpeakTelNum() {
		return SpeakTelNum;
	}

	public void setSpeakTelNum(String speakTelNum) {
		SpeakTelNum = speakTelNum;
	}

	public String getSETFLAG() {
		return SETFLAG;
	}

	public void setSETFLAG(String sETFLAG) {
		SETFLAG = sETFLAG;
	}

	@Override
	public byte[] toBytes() {
		// The output length comes from size(), which counts characters, so the copies below fit
		// only while each StringToBytes result is no longer than its string's character count, as
		// with single-byte text.
		byte[] msgByte = new byte[size()];
		byte[] tmp = null;
		int len = 0;

		tmp = new byte[OutLine.getBytes().length];
		
		tmp = CommonConvert.StringToBytes(OutLine);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		// Each field starts where the previous one ended; if OutLine and LocalCode encode to 1 and
		// 3 bytes, LocalCode sits at offset 1 and IP1 at offset 4.
		len += tmp.length;
		
		tmp = new byte[LocalCode.getBytes().length];
		
		tmp = CommonConvert.StringToBytes(LocalCode);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[IP1.getBytes().length];
		
		tmp = CommonConvert.StringToBytes(IP1);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[IP2.getBytes().length];
		
		tmp = CommonConvert.StringToBytes(IP2);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[KeyVoice.getBytes().length];
		
		tmp = CommonConvert.StringToBytes(KeyVoice);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[LcdContract.getBytes().length];
		
		tmp = CommonConvert.StringToBytes(LcdContract);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[RingNum.getBytes().length];
		
		tmp = CommonConvert.StringToBytes(RingNum);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[VOLUME.getBytes().length];
		
		tmp = CommonConvert.StringToBytes(VOLUME);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[CidFormat.getBytes().length];
		
		tmp = CommonConvert.StringToBytes(CidFormat);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[SpkVoi.getBytes().length];
		
		tmp = CommonConvert.StringToBytes(SpkVoi);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[SpeakTelNum.getBytes().length];
		
		tmp = CommonConvert.StringToBytes(SpeakTelNum);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[SETFLAG.getBytes().length];
		
		tmp = CommonConvert.StringToBytes(SETFLAG);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		//字界对对齐
		if(len%4 != 0)
		{
			// Appends 4 - len%4 zero bytes; 13 bytes of text get 3, giving 16, which matches the
			// rounding in size().
			tmp = new byte[4 - len%4];
			System.arraycopy(tmp, 0, msgByte, len, tmp.length); //填充
			len += tmp.length;
		}
		return msgByte;
	}

	@Override
	public int size() {
		// Uses String.length(), a character count, as each field's width; fields totalling 30
		// characters round up to 32.
		int len = 0;
		
		len += OutLine.length();
		len += LocalCode.length();
		len += IP1.length();
		len += IP2.length();
		len += KeyVoice.length();
		len += LcdContract.length();
		len += RingNum.length();
		len += VOLUME.length();
		len += CidFormat.length();
		len += SpkVoi.length();
		len += SpeakTelNum.length();
		len += SETFLAG.length();
		
		if(len%4 != 0)
			len += 4 - len%4;
		return len;
	}

	@Override
	public void toBean(byte[] buf) {
		// Each slice width is the getBytes().length of the value the field holds before decoding,
		// so a field holding "0" reads exactly one byte whatever the sender wrote there.
		byte[] tmp = null;
		int len = 0;

		tmp = new byte[OutLine.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		// The decoded value replaces the old one, so its encoded length becomes this field's width
		// on the next toBean() call.
		OutLine = CommonConvert.BytesToString(tmp);
		len += tmp.length;

		tmp = new byte[LocalCode.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		LocalCode = CommonConvert.BytesToString(tmp);
		len += tmp.length;

		tmp = new byte[IP1.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		IP1 = CommonConvert.BytesToString(tmp);
		len += tmp.length;

		tmp = new byte[IP2.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		IP2 = CommonConvert.BytesToString(tmp);
		len += tmp.length;

		tmp = new byte[KeyVoice.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		KeyVoice = CommonConvert.BytesToString(tmp);
		len += tmp.length;

		tmp = new byte[LcdContract.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		LcdContract = CommonConvert.BytesToString(tmp);
		len += tmp.length;

		tmp = new byte[RingNum.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		RingNum = CommonConvert.BytesToString(tmp);
		len += tmp.length;

		tmp = new byte[VOLUME.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		VOLUME = CommonConvert.BytesToString(tmp);
		len += tmp.length;

		tmp = new byte[CidFormat.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		CidFormat = CommonConvert.BytesToString(tmp);
		len += tmp.length;
		
		tmp = new byte[SpkVoi.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		SpkVoi = CommonConvert.BytesToString(tmp);
		len += tmp.length;
		
		tmp = new byte[SpeakTelNum.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		SpeakTelNum = CommonConvert.BytesToString(tmp);
		len += tmp.length;
		
		tmp = new byte[SETFLAG.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		SETFLAG = CommonConvert.BytesToString(tmp);
		// Padding after the last field is not read, and any bytes beyond the summed widths are
		// ignored; a shorter buf makes System.arraycopy throw IndexOutOfBoundsException after the
		// earlier fields have already been replaced.
		len += tmp.length;
	}
}
