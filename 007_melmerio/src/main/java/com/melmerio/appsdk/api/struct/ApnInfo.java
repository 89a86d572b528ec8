/*
 * Holds one set of APN settings (an integer id plus nineteen string fields) and carries it across
 * process boundaries as a Parcelable. writeToParcel writes the id first and then the strings in a
 * fixed order, and both readFromParcel (which refills an existing object) and CREATOR (which
 * builds a new one) read them back in exactly that order. The public fields and the getter/setter
 * pairs reach the same storage, so either can be used to fill an object before it is written.
 */
package com.melmerio.appsdk.api.struct;

import android.os.Parcel;
import android.os.Parcelable;

public class ApnInfo implements Parcelable {
	/**
	 * Has no initializer, so it stays 0 until it is set or read from a parcel.
	 */
	public int apnId;
	/**
	 * Every string field starts as null. Parcel.writeString accepts null and readString returns
	 * null for it, so unset fields survive a round trip unchanged.
	 */
	public String name = null;
	public String apn = null;
	public String mcc = null;
	public String mnc = null;
	public String proxy = null;
	public String port = null;
	public String MMSProxy = null;
	public String MMSPort = null;
	public String userName = null;
	public String server = null;
	public String password = null;
	public String MMSC = null;
	public String authType = null;
	public String protocol = null;
	public String roamingProtocol = null;
	public String type = null;
	public String bearer = null;
	public String MVNOType = null;
	public String MVNOMatchData = null;
	public int getApnId() {
		return apnId;
	}
	public void setApnId(int apnId) {
		this.apnId = apnId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getApn() {
		return apn;
	}
	public void setApn(String apn) {
		this.apn = apn;
	}
	public String getMcc() {
		return mcc;
	}
	public void setMcc(String mcc) {
		this.mcc = mcc;
	}
	public String getMnc() {
		return mnc;
	}
	public void setMnc(String mnc) {
		this.mnc = mnc;
	}
	public String getProxy() {
		return proxy;
	}
	public void setProxy(String proxy) {
		this.proxy = proxy;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getMMSProxy() {
		return MMSProxy;
	}
	public void setMMSProxy(String mMSProxy) {
		MMSProxy = mMSProxy;
	}
	public String getMMSPort() {
		return MMSPort;
	}
	public void setMMSPort(String mMSPort) {
		MMSPort = mMSPort;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getServer() {
		return server;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getMMSC() {
		return MMSC;
	}
	public void setMMSC(String mMSC) {
		MMSC = mMSC;
	}
	public String getAuthType() {
		return authType;
	}
	public void setAuthType(String authType) {
		this.authType = authType;
	}
	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public String getRoamingProtocol() {
		return roamingProtocol;
	}
	public void setRoamingProtocol(String roamingProtocol) {
		this.roamingProtocol = roamingProtocol;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getBearer() {
		return bearer;
	}
	public void setBearer(String bearer) {
		this.bearer = bearer;
	}
	public String getMVNOType() {
		return MVNOType;
	}
	public void setMVNOType(String mVNOType) {
		MVNOType = mVNOType;
	}
	public String getMVNOMatchData() {
		return MVNOMatchData;
	}
	public void setMVNOMatchData(String mVNOMatchData) {
		MVNOMatchData = mVNOMatchData;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(apnId);
		dest.writeString(name);
		dest.writeString(apn);
		dest.writeString(mcc);
		dest.writeString(mnc);
		dest.writeString(proxy);
		dest.writeString(port);
		dest.writeString(MMSProxy);
		dest.writeString(MMSPort);
		dest.writeString(userName);
		dest.writeString(server);
		dest.writeString(password);
		dest.writeString(MMSC);
		dest.writeString(authType);
		dest.writeString(protocol);
		dest.writeString(roamingProtocol);
		dest.writeString(type);
		dest.writeString(bearer);
		dest.writeString(MVNOType);
		dest.writeString(MVNOMatchData);
	}
	/**
	 * Overwrites every field of this existing object, in the same order as writeToParcel. The
	 * parcel's read position must be at the start of an ApnInfo record.
	 */
	public void readFromParcel(Parcel source) {
		apnId = source.readInt();
		name = source.readString();
		apn = source.readString();
		mcc = source.readString();
		mnc = source.readString();
		proxy = source.readString();
		port = source.readString();
		MMSProxy = source.readString();
		MMSPort = source.readString();
		userName = source.readString();
		server = source.readString();
		password = source.readString();
		MMSC = source.readString();
		authType = source.readString();
		protocol = source.readString();
		roamingProtocol = source.readString();
		type = source.readString();
		bearer = source.readString();
		MVNOType = source.readString();
		MVNOMatchData = source.readString();
	}
	/**
	 * Android uses this Parcelable contract to rebuild ApnInfo objects and arrays from a parcel.
	 */
	public static final Parcelable.Creator<ApnInfo> CREATOR = new Parcelable.Creator<ApnInfo>() {
		@Override
		public ApnInfo createFromParcel(Parcel source) {
			// Reads into a fresh object in the same sequence as readFromParcel instead of calling
			// it, so both read paths have to be kept in step with writeToParcel.
			ApnInfo m = new ApnInfo();
			m.apnId = source.readInt();
			m.name = source.readString();
			m.apn = source.readString();
			m.mcc = source.readString();
			m.mnc = source.readString();
			m.proxy = source.readString();
			m.port = source.readString();
			m.MMSProxy = source.readString();
			m.MMSPort = source.readString();
			m.userName = source.readString();
			m.server = source.readString();
			m.password = source.readString();
			m.MMSC = source.readString();
			m.authType = source.readString();
			m.protocol = source.readString();
			m.roamingProtocol = source.readString();
			m.type = source.readString();
			m.bearer = source.readString();
			m.MVNOType = source.readString();
			m.MVNOMatchData = source.readString();
			return m;
		}
		@Override
		public ApnInfo[] newArray(int size) {
			// Returns an array of the requested length with every slot null; the parcel fills the
			// slots afterwards.
			return new ApnInfo[size];
		}
	};
}
