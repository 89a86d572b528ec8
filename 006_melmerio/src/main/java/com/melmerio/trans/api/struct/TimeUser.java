/*
 * Holds a time as three ints. Each setter takes a byte and widens it with its sign, so a byte cast
 * from 200 reads back as -56.
 */
package com.melmerio.trans.api.struct;

/** A time of day for SystemApi.SetTime_Api/GetTime_Api: hour, minute, second. */
public class TimeUser {
	private int hour;
	private int min;
	private int sec;

	public int getHour() {
		return hour;
	}

	public void setHour(byte hour) {
		this.hour = hour;
	}

	public int getMin() {
		return min;
	}

	public void setMin(byte min) {
		this.min = min;
	}

	public int getSec() {
		return sec;
	}

	public void setSec(byte sec) {
		this.sec = sec;
	}
}
