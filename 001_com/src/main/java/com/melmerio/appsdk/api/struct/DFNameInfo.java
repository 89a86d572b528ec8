package com.melmerio.appsdk.api.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable twin of com.melmerio.trans.api.struct.DFNameInfo, as the service's DESFire handler
 * returns it: the same fields, copied field by field by DesfireCardApi.
 */
public class DFNameInfo implements Parcelable {
    public byte[] AID = new byte[3];
    public byte[] DFName = new byte[16];
    public byte[] FID = new byte[2];
    public byte LenOfDFName = 0;
    public byte[] RFU = new byte[2];

    public DFNameInfo() {
    }

    protected DFNameInfo(Parcel in) {
        AID = in.createByteArray();
        DFName = in.createByteArray();
        FID = in.createByteArray();
        LenOfDFName = in.readByte();
        RFU = in.createByteArray();
    }

    public static final Creator<DFNameInfo> CREATOR = new Creator<DFNameInfo>() {
        @Override
        public DFNameInfo createFromParcel(Parcel in) {
            return new DFNameInfo(in);
        }

        @Override
        public DFNameInfo[] newArray(int size) {
            return new DFNameInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is the wire format that the Parcel constructor reads back; change both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(AID);
        dest.writeByteArray(DFName);
        dest.writeByteArray(FID);
        dest.writeByte(LenOfDFName);
        dest.writeByteArray(RFU);
    }
}
