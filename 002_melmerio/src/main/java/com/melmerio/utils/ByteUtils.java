/*
 * C-style memory and string routines over byte arrays (compare, length, copy, fill, move,
 * concatenate, tokenise), plus helpers that pack arrays of StructInterface objects to and from one
 * contiguous buffer. Byte strings are zero-terminated: strlen stops at the first 0, and strcmp,
 * strcpy and strcat build on it. Hex text becomes bytes through CommonConvert.hexStringToByte, and
 * the String-taking memcpy and strcpy overloads with offsets switch to hex decoding when the text
 * contains HEXTAG. strtok keeps its unconsumed input in the static TOKBUF between calls, so all
 * callers share one tokenising state.
 */
package com.melmerio.utils;

import com.melmerio.base.interfaces.StructInterface;

public class ByteUtils {
	/**
	 * When present in the source text, the offset memcpy and strcpy overloads strip it and decode
	 * the rest as hex instead of copying the characters' bytes.
	 */
	public static String HEXTAG = "/x";// 16进制之前的标志
	/**
	 * Rest of the current strtok input; any call with a non-null buffer replaces it.
	 */
	public static byte[] TOKBUF         = null;
	/**
	 * Both arrays are cut at their offsets first, then compared for len bytes.
	 */
	public static int memcmp(byte[] data1,int pos1,byte[] data2,int pos2,int len){
		byte[] data1temp = subBytes(data1, pos1);
		byte[] data2temp = subBytes(data2, pos2);
		return memcmp(data1temp,data2temp,len);
	}
	
	/**
	 * Compares unsigned values, so 0xFF ranks above 0x01, and returns 1 or -1 at the first
	 * difference within len. Only the both-null case is handled; a single null throws
	 * NullPointerException.
	 */
	public static int memcmp(byte[] data1,byte[] data2,int len){
		if(data1==null&&data2==null){
			return 0;
		}
		for(int i=0;i<len;i++){
			if((data1[i]&0xff)>(data2[i]&0xff)){
				return 1;
			}
			if((data1[i]&0xff)<(data2[i]&0xff)){
				return -1;
			}
		}
		return 0;
	}
	
	/**
	 * The second operand is decoded from hex text first; len must not exceed either array's
	 * length.
	 */
	public static int memcmpHex(byte[] data1,String dataHex,int len){
		if(data1==null&&dataHex==null){
			return 0;
		}
		byte[] data2 = CommonConvert.hexStringToByte(dataHex);
		for(int i=0;i<len;i++){
			if((data1[i]&0xff)>(data2[i]&0xff)){
				return 1;
			}
			if((data1[i]&0xff)<(data2[i]&0xff)){
				return -1;
			}
		}
		return 0;
	}
	
	
	/**
	 * True for null, for a zero-length array, and when every byte is 0.
	 */
	public static boolean isByteEmpty(byte[] data){
		if(null == data){
			return true;
		}
		int leng = 0;
		for(int i = 0 ;i < data.length ; i++){
			if((data[i]&0xFF) == 0){
				leng++;
			}
		}
		
		if(leng == data.length){
			return true;
		}	
		
		return false;
	}
	
	
	
	/**
	 * Index of the first 0 byte, or the full length when there is none: {0x41,0x42,0,0x43} gives
	 * 2, while null or all zeros give 0.
	 */
	public static int strlen(byte[] buf){
		int i=0;
		if(isByteEmpty(buf)){
			return 0;
		}else{
			for ( i = 0; i < buf.length; i++) {
				if ((buf[i] & 0xFF) == 0) {
					return i;
				}
			}
		}
		
		return buf.length;
	}
	
	/**
	 * Counted from begin, so {0x41,0x42,0,0x43} with begin 1 gives 1.
	 */
	public static int strlen(byte[] buf,int begin){
		if(null == buf){
			return 0;
		}
		buf = ByteUtils.subBytes(buf, begin);
		int i=0;
		if(isByteEmpty(buf)){
			return 0;
		}else{
			for (i = 0; i < buf.length; i++) {
				if ((buf[i] & 0xFF) == 0) {
					return i;
				}
			}
		}
		return buf.length;
	}
	

	/**
	 * Copies into the start of buf at most len bytes, clamped to the decoded length: 3 decoded
	 * bytes with len 5 copy 3.
	 */
	public static void memcpyHex(byte[] buf,String data,int len){
		if(null!=buf&&null!=data){
			byte[] temp = null;
			temp = CommonConvert.hexStringToByte(data);
			if(temp.length<len){
				len = temp.length;
			}
			System.arraycopy(temp, 0, buf, 0, len);
		}
	}
	
	
	/**
	 * Replaces target with replacement in the text before hex decoding, then copies as the
	 * three-argument overload does.
	 */
	public static void memcpyHex(byte[] buf,String data,String target,String replacement,int len){
		if(null!=buf&&null!=data){
			byte[] temp = null;
			String tempStr = StringUtils.replace(data, target, replacement);
			temp = CommonConvert.hexStringToByte(tempStr);
			
			if(temp.length<len){
				len = temp.length;
			}
			System.arraycopy(temp, 0, buf, 0, len);
		}
	}
	
	/**
	 * Copies src[begin, begin+len); an out-of-range begin or len throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static byte[] subBytes(byte[] src,int begin,int len){
		if(null == src){
			return null;
		}
		
		byte[] data = new byte[len];
		for(int i=begin;i<begin+len;i++){
			data[i-begin] = src[i];
		}
		
		return data;
	}
	
	public static byte[] subBytes(byte[] src,int begin){
		if(null == src){
			return null;
		}
		int len = 0;
		len = src.length - begin;
		return subBytes(src, begin, len);
	}
	
	/**
	 * The bytes are decoded with the default charset through new String(byte[]).
	 */
	public static String subBytesToString(byte[] src,int begin,int len){
		if(null == src){
			return null;
		}
		
		byte[] data = new byte[len];
		for(int i=begin;i<begin+len;i++){
			data[i-begin] = src[i];
		}
		
		return new String(data);
	}
	
	public static String subBytesToString(byte[] src,int begin){
		return subBytesToString(src, begin, src.length-begin);
	}
	
	
	
	/**
	 * Nulls sort below non-null. Bytes are compared signed, unlike memcmp, so 0x80 ranks below
	 * 0x7F. The loop runs to the longer strlen; if that index is past the shorter array, the catch
	 * decides by strlen, so {A,B} against {A,B,C} gives -1.
	 */
	public static int strcmp(byte[] data1,byte[] data2){
		int len = 0;
		if((data1 == null) && (data2 == null)){
			return 0;
		}else if((data1 == null) && (data2 != null)){
			return -1;
		}else if ((data1 != null) && (data2 == null)) {
			return 1;
		}else{
			int data1Len = ByteUtils.strlen(data1);
			int data2Len = ByteUtils.strlen(data2);
			if(data1Len>data2Len){
				len = data1Len;
			}else{
				len = data2Len;
			}
			for (int i = 0; i < len; i++) {
				try {
					if (data1[i] > data2[i]) {
						return 1;
					} else if (data1[i] < data2[i]) {
						return -1;
					}
				} catch (Exception e) {
					if(data1Len>data2Len){
						return 1;
					}else{
						return -1;
					}
				}
			}
		}
		return 0;
	}

	public static int strcmp(byte[] data1,String data2){
		return strcmp(data1, CommonConvert.StringToBytes(data2));
	}
	
	/**
	 * Copies len bytes from the start of src and does nothing if either array is null.
	 */
	public static void memcpy(byte[] dest,byte[] src,int len){
		if(null != dest &&null != src){
			
			System.arraycopy(src, 0, dest, 0, len);
		}
	}
	
	public static void memcpy(byte[] dest,byte[] src){
		if(null != dest &&null != src){
			int len = src.length;
			memcpy(dest, src, len);
		}
	}
	
	/**
	 * Copies the whole converted string without a terminating 0; dest must be at least that long.
	 */
	public static void memcpy(byte[] dest,String src){
		if(null != dest &&null != src){
			byte[] buf = CommonConvert.StringToBytes(src);
			int len = buf.length;
			System.arraycopy(buf, 0, dest, 0, len);
		}
	}
	
	public static void memcpy(byte[] dest,String src,int len){
		if(null != dest &&null != src){
			System.arraycopy(CommonConvert.StringToBytes(src), 0, dest, 0, len);
		}
	}
	
	public static void memcpy(byte[] dest,int destbegin,byte[] src,int srcbegin,int len){
		if(null != dest &&null != src){
			System.arraycopy(src, srcbegin, dest, destbegin, len);
		}
	}
	
	/**
	 * With HEXTAG present, srcbegin and len index the decoded bytes; otherwise they index
	 * src.getBytes() in the default charset.
	 */
	public static void memcpy(byte[] dest,int destbegin,String src,int srcbegin,int len){
		if(null != dest &&null != src){
			if(src.indexOf(HEXTAG)>=0){
				String tempStr = StringUtils.replace(src, HEXTAG, "");
				byte[] temp = CommonConvert.hexStringToByte(tempStr);
				System.arraycopy(temp, srcbegin, dest, destbegin, len);
			}else {
			    System.arraycopy(src.getBytes(), srcbegin, dest, destbegin, len);
			}
		}
	}
	
	/**
	 * The cast keeps only the low 8 bits of ch, and start plus len must stay within data.
	 */
	public static void memset(byte[] data,int start,char ch,int len){
		if(null == data )return;
		for (int i = start; i < len+start; i++) {
			data[i] = (byte)ch;
		}
	}
	
	public static void memset(byte[] data,int start,int ch,int len){
		if(null == data )return;
		for (int i = start; i < len+start; i++) {
			data[i] = (byte)ch;
		}
	}
	
	public static void memset(byte[] data,char ch,int len){
		if(null == data )return;
		for (int i = 0; i < len; i++) {
			data[i] = (byte) ch;
		}
	}
	
	public static void memset(byte[] data,int ch,int len){
		if(null == data )return;
		for (int i = 0; i < len; i++) {
			data[i] = (byte) ch;
		}
	}
	
	/**
	 * Copies through a temporary buffer, so overlapping ranges move intact. Negative arguments, or
	 * a range that would pass the end (checked with the larger of to and from), return with data
	 * unchanged.
	 */
	public static void memmove(byte[] data,int to,int from,int len){
		if(null == data )return;
		if(to<0||from<0 || len<0)return;
		int pos = to>from?to:from;
		
		if(pos + len > data.length)return;
		byte[] temp = new byte[len];
		memcpy(temp, 0, data, from, len);
		memcpy(data, to, temp, 0, len);
		
	}
	
	public static void strcpy(byte[] dest,byte[] src,int len){
		if(null != dest &&null != src){
			System.arraycopy(src, 0, dest, 0, len);
		}
	}
	
	/**
	 * Copies src up to its first 0 byte; no terminator is written, so later bytes of dest keep
	 * their old values.
	 */
	public static void strcpy(byte[] dest,byte[] src){
		if(null != dest &&null != src){
			int len = strlen(src);
			memcpy(dest, src, len);
		}
	}
	
	public static void strcpy(byte[] dest,String src,int len){
		if(null != dest &&null != src){
			System.arraycopy(CommonConvert.StringToBytes(src), 0, dest, 0, len);
		}
	}
	
	public static void strcpy(byte[] dest,String src){
		if(null != dest &&null != src){
			byte[] buf = CommonConvert.StringToBytes(src);
			System.arraycopy(buf, 0, dest, 0, buf.length);
		}
	}
	
	public static void strcpy(byte[] dest,int destbegin,byte[] src,int srcbegin,int len){
		if(null != dest &&null != src){
			System.arraycopy(src, srcbegin, dest, destbegin, len);
		}
	}
	
	public static void strcpy(byte[] dest,int destbegin,String src,int srcbegin,int len){
		if(null != dest &&null != src){
			if(src.indexOf(HEXTAG)>=0){
				String tempStr = StringUtils.replace(src, HEXTAG, "");
				byte[] temp = CommonConvert.hexStringToByte(tempStr);
				System.arraycopy(temp, srcbegin, dest, destbegin, len);
			}else{
				System.arraycopy(src.getBytes(), srcbegin, dest, destbegin, len);
			}
		}
	}
	
	/**
	 * Writes src's bytes before its first 0 at dest's first 0 byte; dest needs room, and no
	 * terminator follows.
	 */
	public static void strcat(byte[] dest,byte[] src){
		if(null != dest &&null != src){
			int destbegin = strlen(dest);
			System.arraycopy(src, 0, dest, destbegin, strlen(src));
		}
	}
	
	public static void strcat(byte[] dest,String src){
		if(null != dest &&null != src){
			int destbegin = strlen(dest);
			System.arraycopy(CommonConvert.StringToBytes(src), 0, dest, destbegin, CommonConvert.StringToBytes(src).length);
		}
	}
	
	
	//struct 相关
	
	public static int initStructs(StructInterface[] sts){
		// Fills each slot with a new instance of the array's component type through its
		// no-argument constructor. Returns 0 on success, or 1 for a null array or a failed
		// instantiation, leaving earlier slots already filled.
		if(sts == null){
			return 1;
		}
		
		for (int i = 0; i < sts.length; i++) {
			try {
				StructInterface st = (StructInterface) Class.forName(sts.getClass().getComponentType().getName()).newInstance();
				sts[i] = st;
			} catch (Exception e) {
				return 1;
			}
		}
		return 0;
	}
	
	/**
	 * Every element is assumed to have sts[0]'s size: three 8-byte structs give a 24-byte buffer
	 * with records at 0, 8 and 16. An empty array throws on sts[0].
	 */
	public static byte[] structsToBytes(StructInterface[] sts){
		if(sts == null){
			return null;
		}
		
		int len = sts[0].size() * sts.length;
		byte[] buff = new byte[len];
		int start = 0;
		for (int i = 0; i < sts.length; i++) {
			StructInterface st = sts[i];
			byte[] temp = st.toBytes();
			ByteUtils.memcpy(buff, start, temp, 0, temp.length);
			
			start += st.size();
		}
		
		return buff;
	}
	
	/**
	 * Record count is buff.length / sts[0].size(), so 20 bytes of 8-byte records fill 2 slots and
	 * the last 4 bytes are ignored. Each slot up to that count must already be non-null, since its
	 * class is instantiated anew. Returns 0 on success, 1 on null input or a failed instantiation.
	 */
	public static int bytesToStructs(byte[] buff,StructInterface[] sts){
		
		if((buff != null) && (sts != null)){
			int count = buff.length / sts[0].size();
			
			int start = 0 ;
			byte[] temp = null;
			for (int i = 0; i < count; i++) {
				StructInterface st = null;
				try {
					st = (StructInterface) sts[i].getClass().newInstance();
				} catch (Exception e) {
					return 1;
				}
				
				temp = new byte[st.size()];
				ByteUtils.memcpy(temp, 0, buff, start, st.size());
				
				st.toBean(temp);
				sts[i] = st;
				start += st.size();
			}
			return 0;
		}
		
		return 1;
	}
	
	/**
	 * Returns the tail of buf from the first byte equal to ch, or null. The signed byte comparison
	 * means chars above 127 never match.
	 */
	public static byte[] strchr(byte[] buf,char ch){
		if(null == buf){
			return null;
		}
		for(int i = 0;i < buf.length;i++){
			if(buf[i] == ch){
				return subBytes(buf, i);
			}
		}
		return null;
	}
	
	/**
	 * Also writes the match index into lenBuf through CommonConvert.intToBytes.
	 */
	public static byte[] strchr(byte[] buf,char ch,byte[] lenBuf){
		if(null == buf){
			return null;
		}
		for(int i = 0;i < buf.length;i++){
			if(buf[i] == ch){
				ByteUtils.memcpy(lenBuf, CommonConvert.intToBytes(i));
				return subBytes(buf, i);
			}
		}
		return null;
	}
	
	/**
	 * A non-null buf starts a scan; null continues from TOKBUF. Returns the bytes before the first
	 * delimiter and keeps that delimiter at the head of TOKBUF. A delimiter at the head is dropped
	 * and scanning restarts on the shortened buffer, so leading delimiters are skipped. With no
	 * delimiter left, the rest is returned and TOKBUF cleared. "ab,c" with "," gives "ab", then
	 * "c", then null; "ab," gives "ab", an empty array, then null.
	 */
	public static byte[] strtok(byte[] buf,String delim){
		byte[] data = null;
		int i = 0,index = 0;
		if(buf != null)TOKBUF = buf;
		if(buf == null && null == TOKBUF)return null;
		for(i = 0;i<TOKBUF.length;i++){
			for(int j = 0;j<delim.length();j++){
				if(TOKBUF[i] == delim.charAt(j)){
					index = i;
					// An index of 0 means no token was found, so a head delimiter is cut as a
					// one-byte piece, which the check below discards.
					if(0 == index)index=1;
					data = subBytes(TOKBUF, 0, index);
					TOKBUF = subBytes(TOKBUF, index);
					for(int h = 0;h<delim.length();h++){
						if(data[0] == delim.charAt(h)){
							i--;
							index = 0;
							break;
						}
					}
					// TOKBUF has changed, so stop checking the remaining delimiters
					break;
				}
			}
			if(index != 0)
				break;
		}
		if(index == 0){
			byte[] temp = TOKBUF;
			TOKBUF = null;
			return temp;
		}
		return data;
	}

	/**
	 * Copies src until its first 0 byte or num bytes, then zero-fills the rest of dest's first num
	 * bytes. Returns null when num exceeds dest.length; src is read no further than its first 0
	 * byte.
	 */
	public static byte[] strncpy(byte[] dest, byte[] src,int num){
		if(null == dest || null == src)return null;
		int length = src.length;
		
		if( num > dest.length) return null;
		
		boolean endFlag = false;
		for(int i=0;i<num;i++){
			if(!endFlag && src[i] != 0){
				dest[i] = src[i];
			}else{
				endFlag = true;
				dest[i] = 0;
			}
		}
		return dest;
	}
	
	/**
	 * True only for the ASCII digits '0' to '9' (48 to 57).
	 */
	public static boolean isdigit(byte data){
		if((data)>=48&&(data)<=57)
			return true;
		return false;
	}
	
	/**
	 * If either side is null, the other array itself is returned, not a copy.
	 */
	public static byte[] mergeByte(byte[] begin,byte[] end){
		if(begin == null) return end;
		if(end == null)return begin;
		byte[] temp = new byte[begin.length + end.length];
		System.arraycopy(begin, 0, temp, 0, begin.length);
		System.arraycopy(end, 0, temp, begin.length, end.length);
		return temp;
	}
	
	/**
	 * Compares signed values, so 0x7F beats 0x80; arr must be non-empty.
	 */
	public static int getMax(byte[] arr){
        int max=(int)arr[0];   
        for(int x=1;x<arr.length;x++){   
            if(arr[x]>max) max=(int)arr[x];
        }   
        return max;   
	}
	
}
