/*
 * Carries a traffic-count record across a Binder boundary: two date strings plus received and
 * transmitted byte counters, flattened to a Parcel by writeToParcel and rebuilt by the Parcel
 * constructor, which CREATOR calls on the receiving side.
 */
package com.melmerio.appsdk.api.struct;

import android.os.Parcel;
import android.os.Parcelable;

public class AidlTrafficStats implements Parcelable {
    private String startDate;// 开始统计的日期
    private String endDate;// 结束统计的日期
    private long rxBytes;
    private long txBytes;

    public AidlTrafficStats(String startDate, String endDate, long rxBytes, long txBytes){
        this.startDate = startDate;
        this.endDate = endDate;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }

    public String getStartDate(){
        return this.startDate;
    }
    public String getEndDate(){
        return this.endDate;
    }

    public long getMobileRx(){
        return this.rxBytes;
    }
    public long getMobileTx(){
        return this.txBytes;
    }

    public static final Creator<AidlTrafficStats> CREATOR = new Creator<AidlTrafficStats>() {
        @Override
        public AidlTrafficStats createFromParcel(Parcel in) {
            return new AidlTrafficStats(in);
        }

        @Override
        public AidlTrafficStats[] newArray(int size) {
            return new AidlTrafficStats[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them, both strings and then both
     * longs; changing the order on only one side would shift every later field.
     */
    protected AidlTrafficStats(Parcel in) {
        startDate = in.readString();
        endDate = in.readString();
        rxBytes = in.readLong();
        txBytes = in.readLong();
    }

    /**
     * Returns 0 because the record holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeLong(this.rxBytes);
        dest.writeLong(this.txBytes);
    }
}
