/*
 * Formats and parses dates using SimpleDateFormat patterns supplied by the caller, building a new
 * formatter on every call. Parse failures are caught and returned as null, and a null date passed
 * to format gives null. An empty source pattern falls back to SimpleDateFormat's locale default
 * pattern.
 */
package com.melmerio.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 工具类 - 日期工具
 */
public final class DateUtils {
	/**
	 * 获取当前日期
	 * 
	 * @return String
	 */
	public static String getCurDate(String format) {
		// Locale.CHINESE changes only localised text such as month or weekday names; purely
		// numeric patterns give the same output.
		String time = new SimpleDateFormat(format, java.util.Locale.CHINESE)
				.format(new Date(System.currentTimeMillis()));
		return time;
	}
	/**
	 * 获取几天后的日期或者前的日期
	 * 
	 * @return String
	 */
	public static String addCurDate(String format,int days) {
		Date d = new Date();
		SimpleDateFormat fm = new SimpleDateFormat(format);
		fm.format(new Date(System.currentTimeMillis()));
		Calendar ca = Calendar.getInstance();
		// The Calendar starts at the current time; negative days move backwards, e.g. days = -1
		// yields yesterday, with month and year rollover handled by Calendar.
		ca.add(Calendar.DATE, days);
		d = ca.getTime();
		String backTime = fm.format(d);
		return backTime;
	}
	/**
	 * 格式化时间
	 * 
	 * @param date
	 * @param format
	 * @return
	 */
	public static String format(Date date, String format) {
		if(date==null){
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	/**
	 * 字符串转日期
	 * 
	 * @param data
	 * @param format
	 * @return
	 */
	public static Date parse(String data, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// An empty pattern switches to the no-argument SimpleDateFormat, which uses the default
		// locale's pattern.
		if (format == null || "".equals(format)) {
			sdf = new SimpleDateFormat();
		}
		Date date = null;
		try {
			// Parsing is lenient by default, so an out-of-range day such as 32 rolls into the next
			// month instead of failing.
			date = sdf.parse(data);
		} catch (Exception e) {
			e.printStackTrace();
			// Unparseable input yields null.
			date = null;
		}
		return date;
	}

	/**
	 * 日期字符串转指定格式
	 * 
	 * @param date
	 * @param org_format
	 * @param dest_format
	 * @return
	 */
	public static String format(String date, String org_format,
			String dest_format) {
		SimpleDateFormat sdf = new SimpleDateFormat(org_format);
		if (org_format == null || "".equals(org_format)) {
			sdf = new SimpleDateFormat();
		}
		Date temp = null;
		try {
			temp = sdf.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
			// Unparseable input yields null.
			return null;
		}
		// The parsed Date is re-rendered with the target pattern, e.g. yyyyMMdd input shown as
		// yyyy-MM-dd.
		sdf = new SimpleDateFormat(dest_format);
		return sdf.format(temp);
	}

}
