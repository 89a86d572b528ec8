package com.melmerio.trans.api.struct;

/** A date for SystemApi.SetTime_Api/GetTime_Api: year (2000-2049), month, day, weekday (0 is Sunday). */
public class DateUser {
	private int year;
	private int mon;
	private int day;
	private int dow;

	public int getYear() {
		return year;
	}

	public void setYear(short year) {
		this.year = year;
	}

	public int getMon() {
		return mon;
	}

	public void setMon(byte mon) {
		this.mon = mon;
	}

	public int getDay() {
		return day;
	}

	public void setDay(byte day) {
		this.day = day;
	}

	public int getDow() {
		return dow;
	}

	public void setDow(byte dow) {
		this.dow = dow;
	}
}
