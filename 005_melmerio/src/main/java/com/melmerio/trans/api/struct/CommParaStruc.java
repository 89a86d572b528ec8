/*
 * Packs a communication-parameter record into a flat byte array and reads it back. The record is a
 * leading mode value, then eight nested setting objects, then an SSL flag and an extra-parameter
 * block, and each nested object supplies its own toBytes, size and toBean calls. size() defines
 * the total length, toBytes() writes fields at running offsets in a fixed order, and toBean()
 * walks the same order, so all three must list the fields identically. The nested objects are
 * created up front, so a fresh instance can be encoded without further setup.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class CommParaStruc implements StructInterface{
	
	/**
	 * Takes a 4-byte slot at offset 0 in size(), and toBytes() and toBean() both step past it by
	 * 4, even though the field is a long.
	 */
	public long curCommMode;
	
	public DialSet dialSet = new DialSet(); 			//拨号设置
	
	public FskDialSet fskDialSet = new FskDialSet();	//FSK拨号设置
	
	public HdlcSet  hdlcSet = new HdlcSet();			//Hdlc设置
	
	public NetCdmaGprsSet netCdmaGprsSet = new NetCdmaGprsSet();
	
	public GprsSet gprsSet = new GprsSet();			//gprs设置
	
	public CdmaSet cdmaSet = new CdmaSet();			//cdma设置
	
	public NetSet netSet = new NetSet();				//net 设置
	
	public WifiSet wifiSet = new WifiSet();			//wifi设置
	
	/**
	 * Encoded as a 4-byte int directly after the wifi block.
	 */
	public int UseSSL;
	
	/**
	 * Its length, 30 by default, is the width of the final block in size() and toBean(), so
	 * assigning an array of another length changes the record layout.
	 */
	public byte[] ExParam = new byte[30];

	public int getUseSSL() {
		return UseSSL;
	}

	public void setUseSSL(int useSSL) {
		UseSSL = useSSL;
	}

	public long getCurCommMode() {
		return curCommMode;
	}

	public void setCurCommMode(long curCommMode) {
		this.curCommMode = curCommMode;
	}

	public DialSet getDialSet() {
		return dialSet;
	}

	public void setDialSet(DialSet dialSet) {
		this.dialSet = dialSet;
	}

	public FskDialSet getFskDialSet() {
		return fskDialSet;
	}

	public void setFskDialSet(FskDialSet fskDialSet) {
		this.fskDialSet = fskDialSet;
	}

	public HdlcSet getHdlcSet() {
		return hdlcSet;
	}

	public void setHdlcSet(HdlcSet hdlcSet) {
		this.hdlcSet = hdlcSet;
	}

	public NetCdmaGprsSet getNetCdmaGprsSet() {
		return netCdmaGprsSet;
	}

	public void setNetCdmaGprsSet(NetCdmaGprsSet netCdmaGprsSet) {
		this.netCdmaGprsSet = netCdmaGprsSet;
	}

	public GprsSet getGprsSet() {
		return gprsSet;
	}

	public void setGprsSet(GprsSet gprsSet) {
		this.gprsSet = gprsSet;
	}

	public CdmaSet getCdmaSet() {
		return cdmaSet;
	}

	public void setCdmaSet(CdmaSet cdmaSet) {
		this.cdmaSet = cdmaSet;
	}

	public NetSet getNetSet() {
		return netSet;
	}

	public void setNetSet(NetSet netSet) {
		this.netSet = netSet;
	}

	public WifiSet getWifiSet() {
		return wifiSet;
	}

	public void setWifiSet(WifiSet wifiSet) {
		this.wifiSet = wifiSet;
	}

	public byte[] getExParam() {
		return ExParam;
	}

	/**
	 * Keeps the caller's array itself, so later changes to that array appear in the next toBytes()
	 * output.
	 */
	public void setExParam(byte[] exParam) {
		ExParam = exParam;
	}

	@Override
	public byte[] toBytes() {
		// The buffer length comes from size(), which already includes alignment padding, so the
		// copies below stay inside it only while each nested toBytes() returns exactly its own
		// size() bytes.
		byte[] msgByte = new byte[size()];
		byte[] tmp = null;
		int len = 0;
		
		tmp = new byte[4];
		tmp = CommonConvert.longToBytes(curCommMode);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += 4;
		
		tmp = new byte[dialSet.size()];
		tmp = dialSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[fskDialSet.size()];
		tmp = fskDialSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[hdlcSet.size()];
		tmp = hdlcSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[netCdmaGprsSet.size()];
		tmp = netCdmaGprsSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[gprsSet.size()];
		tmp = gprsSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[cdmaSet.size()];
		tmp = cdmaSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[netSet.size()];
		tmp = netSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[wifiSet.size()];
		tmp = wifiSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		tmp = new byte[4];
		tmp = CommonConvert.intToBytes(UseSSL);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += 4;
		
		tmp = new byte[ExParam.length];
		// Writes the current ExParam array as is, at its full length.
		tmp = ExParam;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		

		//字界对对齐
		if(len%4 != 0)
		{
			// Pads the record to a multiple of 4; a running length of 62 needs 4 - 62%4 = 2 bytes,
			// giving 64, and those bytes are zero because new arrays start zeroed.
			tmp = new byte[4 - len%4];
			System.arraycopy(tmp, 0, msgByte, len, tmp.length); //填充
			len += tmp.length;
		}
		return msgByte;
	}

	@Override
	public int size() {
		// Sums the same widths that toBytes() writes, in the same order: 4 for the mode, each
		// nested size(), 4 for the SSL flag, and ExParam.length.
		int len = 0;
		
		len += 4;
		len += dialSet.size();
		len += fskDialSet.size();
		len += hdlcSet.size();
		len += netCdmaGprsSet.size();
		len += gprsSet.size();
		len += cdmaSet.size();
		len += netSet.size();
		len += wifiSet.size();
		len += 4;
		len += ExParam.length;
		// Rounds up to the next multiple of 4, so 97 becomes 100, which matches the padding
		// toBytes() appends.
		if(len%4 != 0)
			len += 4 - len%4;
		return len;
	}

	@Override
	public void toBean(byte[] buf) {
		// Slices buf using each nested object's current size() as the width, so those objects must
		// already match the shape the sender used; the trailing padding is never read.
		byte[] tmp = null;
		int len = 0;
		
		tmp = new byte[4];
		// If buf is shorter than the unpadded length, System.arraycopy throws
		// IndexOutOfBoundsException partway through, after the earlier fields have already been
		// overwritten.
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		curCommMode = CommonConvert.bytesToLong(tmp);
		len += 4;
		
		tmp = new byte[dialSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		dialSet.toBean(tmp);
		len += tmp.length;
		
		tmp = new byte[fskDialSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		fskDialSet.toBean(tmp);
		len += tmp.length;
		
		tmp = new byte[hdlcSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		hdlcSet.toBean(tmp);
		len += tmp.length;
		
		tmp = new byte[netCdmaGprsSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		netCdmaGprsSet.toBean(tmp);
		len += tmp.length;
		
		tmp = new byte[gprsSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		gprsSet.toBean(tmp);
		len += tmp.length;
		
		tmp = new byte[cdmaSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		cdmaSet.toBean(tmp);
		len += tmp.length;
		
		tmp = new byte[netSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		netSet.toBean(tmp);
		len += tmp.length;
		
		tmp = new byte[wifiSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		wifiSet.toBean(tmp);
		len += tmp.length;
		
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		UseSSL = CommonConvert.bytesToInt(tmp);
		len += 4;
		
		tmp = new byte[ExParam.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		// Replaces ExParam with a fresh copy, so an array obtained earlier from getExParam() is no
		// longer tied to this object.
		ExParam = tmp;
		len += tmp.length;
		
	}

	

	
	
	
}
