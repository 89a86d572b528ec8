package com.melmerio.appsdk.api.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable APDU that crosses the service boundary: the request fields go in, and the service
 * fills the response fields of the same object (an inout parameter, read back by readFromParcel).
 */
public class Apdu implements Parcelable {
    public byte[] Command;
    public int Lc;
    public byte[] DataIn;
    public int Le;
    public boolean EnableCancel;
    public boolean readCardDataOk;
    public int lenOut;
    public byte[] dataOut;
    public byte sWA;
    public byte sWB;

    public Apdu() {
    }

    protected Apdu(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<Apdu> CREATOR = new Creator<Apdu>() {
        @Override
        public Apdu createFromParcel(Parcel in) {
            return new Apdu(in);
        }

        @Override
        public Apdu[] newArray(int size) {
            return new Apdu[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is the wire format that readFromParcel reads back; change both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(Command);
        dest.writeInt(Lc);
        dest.writeByteArray(DataIn);
        dest.writeInt(Le);
        dest.writeInt(EnableCancel ? 1 : 0);
        dest.writeInt(readCardDataOk ? 1 : 0);
        dest.writeInt(lenOut);
        dest.writeByteArray(dataOut);
        dest.writeByte(sWA);
        dest.writeByte(sWB);
    }

    public void readFromParcel(Parcel in) {
        Command = in.createByteArray();
        Lc = in.readInt();
        DataIn = in.createByteArray();
        Le = in.readInt();
        EnableCancel = in.readInt() != 0;
        readCardDataOk = in.readInt() != 0;
        lenOut = in.readInt();
        dataOut = in.createByteArray();
        sWA = in.readByte();
        sWB = in.readByte();
    }
}
