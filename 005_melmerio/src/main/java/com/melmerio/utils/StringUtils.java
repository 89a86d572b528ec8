/*
 * Null-tolerant string helpers for trimming whitespace or a chosen character and for taking the
 * first line. Others produce hex dumps of bytes and pad on the left or right, with an optional
 * double width for CJK characters. The rest do plain substring replacement and ASCII digit checks.
 */
package com.melmerio.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 字符串工具类
 * 
 * 
 */
public class StringUtils {

	public static String trim(String str) {
		return (str != null) ? str.trim() : "";
	}

	/**
	 * trim("00120", '0') gives "12"; null or a string made only of ch gives "".
	 */
	public static String trim(String str, char ch) {
		if (str == null) {
			return "";
		}
		int begin = 0;
		int end = str.length();

		// 取得开头不为指定字符的位置
		while ((begin < str.length()) && (str.charAt(begin) == ch)) {
			begin++;
		}

		// 取得结尾不为指定字符的位置
		while ((end > 0) && (str.charAt(end - 1) == ch)) {
			end--;
		}

		if (begin >= end) {
			return "";
		}

		return str.substring(begin, end);
	}

	public static String trimLeft(String str, char ch) {
		if (str == null) {
			return "";
		}
		int begin = 0;
		int end = str.length();

		// 取得开头不为指定字符的位置
		while ((begin < end) && (str.charAt(begin) == ch)) {
			begin++;
		}

		if (begin >= end) {
			return "";
		}

		return str.substring(begin, end);
	}

	/**
	 * begin stays 0, so "" comes back only when every character is ch; trimRight("1200", '0')
	 * gives "12".
	 */
	public static String trimRight(String str, char ch) {
		if (str == null) {
			return "";
		}
		int begin = 0;
		int end = str.length();

		// 取得结尾不为指定字符的位置
		while ((end > 0) && (str.charAt(end - 1) == ch)) {
			end--;
		}

		if (begin >= end) {
			return "";
		}

		return str.substring(begin, end);
	}

	public static String trimToEmpty(String string) {
		if (string == null || string.length() == 0) {
			return "";
		}
		return string.trim();
	}

	public static String getNull() {
		return null;
	}

	/**
	 * 获取字符串的首行
	 * 
	 * @return 当字符串为空时，返回空字串
	 * 
	 */
	public static String getFirstLine(String string) {
		// A string starting with "\n" has endIndex 0 and is returned whole, and a "\r" before the
		// newline stays in the result.
		if (string == null || string.length() == 0)
			return "";

		int endIndex = string.indexOf("\n");
		if (endIndex > 0)
			return string.substring(0, endIndex);
		else
			return string;
	}

	/**
	 * 获取字符串的首行，加上最大字符限制
	 * 
	 * @param maxlength
	 *            从头开始返回的最大字符串长度
	 * @return 当字符串为空时，返回空字串
	 */
	public static String getFirstLine(String string, int maxlength) {
		// Unlike the one-argument form, a leading "\n" gives "" here; ("abcdef\nx", 3) gives
		// "abc".
		if (string == null || string.length() == 0 || maxlength <= 0)
			return "";

		int endIndex = string.indexOf("\n");
		if (endIndex < 0)
			endIndex = string.length();
		if (maxlength < endIndex)
			endIndex = maxlength;

		return string.substring(0, endIndex);
	}

	/**
	 * 判断路径中是否含有分隔符
	 */
	public static boolean containsSeparator(String path) {
		// A null path throws NullPointerException.
		if ((path.indexOf('\\') < 0) && (path.indexOf('/') < 0)) {
			return false;
		}
		return true;
	}

	/**
	 * 返回标准路径字串
	 */
	public static String getCanonicalPath(String folderPath) {
		return folderPath.replace('\\', '/');
	}

	/**
	 * 将字节转换为16进制的ASC字符
	 */
	public static String hexDump(byte b) {
		// The mask maps the signed byte to 0..255 before the nibbles are split: (byte)0xA7 gives i
		// 167, h 10, l 7 and "A7".
		int i = b & 0xff;
		int h = i >> 4;
		int l = i - (h << 4);
		char[] ch = new char[2];
		ch[0] = Character.toUpperCase(Character.forDigit(h, 16));
		ch[1] = Character.toUpperCase(Character.forDigit(l, 16));
		return new String(ch);
	}

	/**
	 * 将字节转换为16进制的ASC字符
	 */
	public static String hexDump(byte[] bytes) {
		String buf = "";
		for (int i = 0; i < bytes.length; i++) {
			buf = buf + hexDump(bytes[i]);
		}
		return buf.toString();
	}

	/**
	 * 将字节转换为16进制的ASC字符
	 * 
	 * @param bytes
	 *            字节数组
	 * @param offset
	 *            开始字节位置
	 * @param len
	 *            以下标0开始，需要读取的长度
	 */
	public static String hexDump(byte[] bytes, int offset, int len) {
		// offset is raised to 0 and len is cut to the bytes left; an offset past the end makes len
		// negative, and the loop yields "".
		if (offset < 0) {
			offset = 0;
		}
		if (len > (bytes.length - offset)) {
			len = bytes.length - offset;
		}
		String buf = "";
		for (int i = offset; i < (offset + len); i++) {
			buf = buf + hexDump(bytes[i]);
		}
		return buf.toString();
	}

	/**
	 * Pads on the left only: ("7", '0', 3) gives "007". A string already at or over len is
	 * returned unchanged and never cut.
	 */
	public static String FillStr(String desc, char ch, int len) {
		if (len > desc.length()) {
			int s = len - desc.length();
			for (int i = 0; i < s; i++) {
				desc = ch + desc;
			}
			return desc;
		}
		return desc;
	}

	public static String FillStr(int desc, char ch, int len) {
		String descval = String.valueOf(desc);
		if (len > descval.length()) {
			int s = len - descval.length();
			for (int i = 0; i < s; i++) {
				descval = ch + descval;
			}
			return descval;
		}
		return descval;
	}

	/**
	 * 该方法用于字符串填充的
	 * 
	 * @param desc
	 *            原字符串
	 * @param ch
	 *            需要填充的内容
	 * @param len
	 *            填充后字符串的长度
	 * @param direction
	 *            填充的方向 0左 非0右
	 * @return 填充后的字符串
	 */
	public static String FillStr(String desc, char ch, int len, int direction) {
		if (len > desc.length()) {
			int s = len - desc.length();
			for (int i = 0; i < s; i++) {
				if (direction == 0) {
					desc = ch + desc;
				} else {
					desc = desc + ch;
				}
			}
			return desc;
		}
		return desc;
	}

	public static String FillStr(int desc, char ch, int len, int direction) {
		String descval = String.valueOf(desc);
		if (len > descval.length()) {
			int s = len - descval.length();
			for (int i = 0; i < s; i++) {
				if (direction == 0) {
					descval = ch + descval;
				} else {
					descval = descval + ch;
				}
			}
			return descval;
		}
		return descval;
	}

	/**
	 * With mode set, "中a" and len 5 count as width 3, so two ch are added. The outer check still
	 * compares the plain char count, and a counted width over len adds nothing.
	 */
	public static String FillStr(String desc, char ch, int len, int direction, int mode) {
		if (len > desc.length()) {
			int s = 0;
			// mode != 0: a Chinese character counts as two positions
			if (mode != 0) {
				int descLen = 0;
				for (int i = 0; i < desc.length(); i++) {
					if (isChineseChar(String.valueOf(desc.charAt(i)))) {
						descLen += 2;
					} else {
						descLen += 1;
					}
				}

				s = len - descLen;
			} else {
				s = len - desc.length();
			}

			for (int i = 0; i < s; i++) {
				if (direction == 0) {
					desc = ch + desc;
				} else {
					desc = desc + ch;
				}
			}
			return desc;
		}
		return desc;
	}

	public static boolean isChineseChar(String str) {
		boolean flag = false;
		// find succeeds if any character of str lies in U+4E00 to U+9FA5, not only the first; the
		// pattern is compiled on every call.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		if (m.find()) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 字符串替换
	 */
	public static String replace(String data, String target, String replacement) {
		// Replaces each occurrence from left to right. from moves past the inserted text, so a
		// replacement that contains target is not scanned again: replace("aXbX", "X", "YY") gives
		// "aYYbYY".
		int orglen = target.length();
		if (orglen == 0) {
			return data;
		}
		int from = 0;
		while (data.indexOf(target, from) >= 0) {
			int index = data.indexOf(target, from);
			if (index == 0) {
				data = replacement + data.substring(index + orglen);
			} else {
				data = data.substring(0, index) + replacement + data.substring(index + orglen);
			}
			from = index + replacement.length();
		}
		return data;
	}

	/**
	 * 判断所输入的字符串是否为数字，不是返回1,是返回0
	 *
	 * @return 1 不是数字
	 */
	public static int isNum(String str) {
		// Only ASCII '0' to '9' count, so "-1", "1.5" and "" all give 1; null throws.
		int ErrorFlag = 0;
		int i;
		if (!str.equals("")) {
			for (i = 0; i < str.length(); i++) {
				if (str.charAt(i) < 48 || str.charAt(i) > 57) {
					ErrorFlag = 1;
					break;
				}
			}
		} else
			ErrorFlag = 1;
		return ErrorFlag;
	}

	/**
	 * 从一个字符串中提取出纯数字。
	 */
	public static String getNumber(String data) {
		// trim runs before the null test, so null throws. Otherwise the ASCII digits are kept in
		// order: " a1b2 " gives "12".
		data = data.trim();
		String str2 = "";
		if (data != null && !"".equals(data)) {
			for (int i = 0; i < data.length(); i++) {
				if (data.charAt(i) >= 48 && data.charAt(i) <= 57) {
					str2 += data.charAt(i);
				}
			}
		}
		return str2;
	}

}
