/*
 * Sends timestamped messages to the Android log and to a per-day file under LOG_PATH, named
 * LOG_FILE_TITLE plus the date, but only while logFlag is set. Byte arrays and throwables are
 * turned into text and routed through writeLog(String). delBeforeLog starts a background pass that
 * deletes day files older than 30 days. Once the pass completes it clears delFlag, so later calls
 * do nothing.
 */
package com.melmerio.utils;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Log {
	public static boolean logFlag = true;
	public static String LOG_PATH = "/mnt/sdcard/mispos/log";
	public static final String LOG_FILE_TITLE = "Debug";

	public static String getLOG_PATH() {
		return LOG_PATH;
	}

	public static void setLOG_PATH(String lOG_PATH) {
		LOG_PATH = lOG_PATH;
	}

	public static boolean isLogFlag() {
		return logFlag;
	}

	public static void setLogFlag(boolean flag) {
		logFlag = flag;
	}

	public static void ByteLog(String path, Throwable e, String error_desc, int arg1, int agr2) {

	}

	public static void writeLog(byte[] logBuf) {
		writeLog(CommonConvert.BytesToString(logBuf));
	}

	public static void writeLog(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		writeLog(sw.toString());
	}

	/**
	 * Each call creates the folder and file if needed, then seeks to the end and appends, so
	 * entries accumulate across calls and restarts. The date is read per call, so entries written
	 * after midnight land in the next day's file. I/O errors are printed, not thrown.
	 */
	public static void writeLog(String data) {
		if (!logFlag) {
			return;
		}
		String fileName = LOG_FILE_TITLE + (new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(new Date(System.currentTimeMillis())));
		data = "[" + (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SS", Locale.CHINESE).format(new Date(System.currentTimeMillis()))) + "]" + data + "\r\n";
		android.util.Log.i("INFO", data);
		try {
			File destDir = new File(LOG_PATH);
			if (!destDir.exists()) {
				destDir.mkdirs();
			}
			File file = new File(LOG_PATH + "/" + fileName);
			if (!file.exists()) {
				file.createNewFile();
			}

			// append to the end of the day's log file
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			raf.seek(file.length());
			raf.write(CommonConvert.StringToBytes(data));
			raf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void print(byte[] SendBuf) {
		String strHex = new String();
		String temp = "";
		writeLog("输出数据:");
		writeLog(CommonConvert.bytes2HexString(SendBuf));
		for (int i = 0; i < SendBuf.length; i++) {
			if (i % 16 == 0) {
				temp = "";
				System.out.println("");
			}
			// toHexString sign-extends negative bytes to eight characters, so (byte)0x80 gives
			// FFFFFF80 and substring(6) keeps 80. Values under 0x10 get a leading zero, and output
			// breaks every 16 bytes.
			strHex = Integer.toHexString(SendBuf[i]).toUpperCase();
			if (strHex.length() > 3) {

				System.out.print(strHex.substring(6));
				temp += strHex.substring(6);
			} else {
				if (strHex.length() < 2) {
					System.out.print("0" + strHex);
					temp += "0" + strHex;
				} else {

					System.out.print(strHex);
					temp += strHex;
				}
			}
			temp += " ";
			System.out.print(" ");

		}
	}

	public static boolean delFlag = true;

	public static void delBeforeLog() {
		if (delFlag) {
			new Thread() {
				public void run() {
					try {
						writeLog("delete log start");
						String yyyyMMdd = (new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(new Date(System.currentTimeMillis())));
						File file = new File(LOG_PATH);
						File[] files = file.listFiles();
						if (files != null) {
							for (File f : files) {
								String filePath = f.getAbsolutePath();
								// The eight characters after LOG_FILE_TITLE are read as the file's
								// date. Any exception, such as a shorter name, ends the pass
								// silently before delFlag is cleared, so a later call runs it
								// again.
								String fileNames = filePath.substring(filePath.lastIndexOf("/") + 1);
								int index = fileNames.indexOf(LOG_FILE_TITLE);
								if (index == 0) {
									int start = LOG_FILE_TITLE.length();
									long daySub = getDaySub(fileNames.substring(start, start + 8), yyyyMMdd);

									// delete log files older than 30 days
									if (daySub > 30) {
										f.delete();
									}
								}

							}
						}
						delFlag = false;
						writeLog("delete log end");
					} catch (Exception e) {

					}
				};
			}.start();
		}
	}

	/**
	 * Returns the whole days from begin to end. A file 31 days old gives 31 and is deleted, while
	 * one exactly 30 days old is kept. A parse failure returns 0, so that file survives.
	 */
	private static long getDaySub(String beginDateStr, String endDateStr) {
		long day = 0;
		java.util.Date beginDate = null;
		java.util.Date endDate = null;

		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		try {
			beginDate = format.parse(beginDateStr);
			endDate = format.parse(endDateStr);
			day = (endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return day;

	}

}
