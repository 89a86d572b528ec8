package com.melmerio.utils;

import com.melmerio.base.interfaces.StructInterface;

/**
 * C-style byte-buffer helpers in which a 0 byte ends a string. TOKBUF is shared static state for
 * strtok and is not thread safe.
 */
public class ByteUtils {
	public static String HEXTAG = "/x";
	public static byte[] TOKBUF = null;
	
	/**
	 * 比较两个字节数组的前N个字符<br>
	 * 
	 * @param data1  数组1
	 * @param pos1   数组1，起始位置
	 * @param data2  数组2
	 * @param pos2   数组2，起始位置
	 * @param len    比较的字符数
	 * @return 按字节比较（无符号），数组1大于数组2，返回1;数组1小于数组2，返回-1；相等，返回0
	 */ 
	public static int memcmp(byte[] data1,int pos1,byte[] data2,int pos2,int len){
		// Each sub-array is a copy of the rest of the array from its offset, so len must fit in
		// both remainders.
		byte[] data1temp = ByteUtils.subBytes(data1, pos1);
		byte[] data2temp = ByteUtils.subBytes(data2, pos2);
		return ByteUtils.memcmp(data1temp, data2temp, len);
	}
	
	/**
	 * 比较两个字节数组的前N个字符
	 * 
	 * @param data1  数组1
	 * @param data2  数组2
	 * @param len    比较的字符数
	 * @return 按字节比较（无符号），数组1大于数组2，返回1;数组1小于数组2，返回-1；相等，返回0
	 */
	public static int memcmp(byte[] data1, byte[] data2,int len) {
		// Only both-null gives 0; one null array throws NullPointerException. Bytes are compared
		// unsigned, so 0x80 is greater than 0x7F.
		if(data1 == null && data2 == null){
			return 0;
		}
		for (int i = 0; i < len; i++) {
			if ((data1[i] & 0xff) > (data2[i] & 0xff)) {
				return 1;
			} else if ((data1[i] & 0xff) < (data2[i] & 0xff)) {
				return -1;
			}
		}
		return 0;
	}
	
	/**
	 * 比较字节数组和16进制字符串的前N个字符
	 * 
	 * 
	 * @param data1    数组1
	 * @param dataHex  数组2 16进制字符串
	 * @param len      比较的字符数
	 * @return 按字节比较（无符号），数组1大于数组2，返回1;数组1小于数组2，返回-1；相等，返回0
	 */
	public static int memcmpHex(byte[] data1, String dataHex,int len) {
		if(data1 == null && dataHex == null){
			return 0;
		}
		byte[] data2 = CommonConvert.hexStringToByte(dataHex);
		for (int i = 0; i < len; i++) {
			if ((data1[i] & 0xff) > (data2[i] & 0xff)) {
				return 1;
			} else if ((data1[i] & 0xff) < (data2[i] & 0xff)) {
				return -1;
			}
		}
		return 0;
	}

	/**
	 * 判断字节数字全0
	 * 
	 * @param data 字节数组
	 * @return true 全0 false 非全0
	 */
	public static boolean isByteEmpty(byte[] data) {
		// A zero-length array also counts as empty, since 0 zeros equal length 0.
		if (data == null) {
			return true;
		}else{
			int leng = 0; 
			for(int i=0;i<data.length;i++){
				if(data[i]==0){
					leng++;
				}
			}
			if(leng == data.length){
				return true;
			}
		}
		return false;
	}

	/**
	 * 字节数组取有效值长度
	 * 
	 * @param buf 字节数组
	 * @return 字节数组中前N个有效字符的长度
	 */
	public static int strlen(byte[] buf) {
		// Length up to the first 0 byte, or the full length if there is none; e.g.
		// {0x41,0x42,0,0x43} gives 2.
		if (isByteEmpty(buf)) {
			return 0;
		}
		int i = 0;
		for (i = 0; i < buf.length; i++) {
			if (buf[i] == 0) {
				break;
			}
		}
		return i;
	}
	
	/**
	 * 字节数组取有效值长度
	 * 
	 * @param buf 字节数组
	 * @param begin 起始位置
	 * @return 字节数组中前N个有效字符的长度
	 */
	public static int strlen(byte[] buf,int begin) {
		if(buf == null)
			return 0;
		buf = subBytes(buf, begin);
		if (isByteEmpty(buf)) {
			return 0;
		}
		int i = 0;
		for (i = 0; i < buf.length; i++) {
			if (buf[i] == 0) {
				break;
			}
		}
		return i;
	}

	
	/**
	 * 字节数组赋值,从16进制字符串读取值
	 * 
	 * @param buf
	 *            目标字节数组
	 * @param data
	 *            源16进制字符串
	 * @param len
	 *            复制长度（超过数据长度时取数据长度）
	 */
	public static void memcpyHex(byte[] buf, String data, int len) {
		if (buf == null || data == null) {
			return;
		}
		byte[] temp = null;

		temp = CommonConvert.hexStringToByte(data);
		// 取数据长度和指定长度短的一个
		if (temp.length < len) {
			len = temp.length;
		}
		System.arraycopy(temp, 0, buf, 0, len);
	}

	/**
	 * 字节数组赋值[HEX]
	 * 
	 * @param buf
	 *            目标字节数组
	 * @param data
	 *            源16进制字符串
	 * @param target
	 *            需替换的标记
	 * @param replacement
	 *            替换成的内容
	 * @param len
	 *            复制长度（超过数据长度时取数据长度）
	 */
	public static void memcpyHex(byte[] buf, String data, String target,
			String replacement, int len) {
		// buf待赋值数组为空或源数据为空直接返回
		if (buf == null || data == null) {
			return;
		}
		byte[] temp = null;
		String tempStr = StringUtils.replace(data, target,
				replacement);
		temp = CommonConvert.hexStringToByte(tempStr);
		// 取数据长度和指定长度短的一个
		if (temp.length < len) {
			len = temp.length;
		}
		System.arraycopy(temp, 0, buf, 0, len);
	}

	/**
	 * 字节数组截取
	 * 
	 * @param src [入参]被截取字节数组
	 * @param begin [入参]起始位置
	 * @param len[入参]字节长度
	 * @return byte[] 新的字节数组
	 */
	public static byte[] subBytes(byte[] src, int begin, int len) {
		if (src == null) {
			return null;
		}
		// No bounds check: begin + len past src.length throws ArrayIndexOutOfBoundsException.
		byte[] data = new byte[len];
		for (int i = begin; i < begin + len; i++) {
			data[i - begin] = src[i];
		}
		return data;
	}

	/**
	 * 字节数组截取
	 * 
	 * @param src [入参]被截取字节数组
	 * @param begin [入参]起始位置
	 * @return byte[] 新的字节数组
	 */
	public static byte[] subBytes(byte[] src, int begin) {
		if (src == null) {
			return null;
		}
		int len = src.length - begin;
		return subBytes(src, begin, len);
	}
	
	public static String subBytesToString(byte[] src, int begin, int len) {
		if (src == null) {
			return null;
		}
		byte[] data = new byte[len];
		for (int i = begin; i < begin + len; i++) {
			data[i - begin] = src[i];
		}
		return new String(data);
	}

	public static String subBytesToString(byte[] src, int begin) {
		return subBytesToString(src, begin, src.length - begin);
	}
	
	/**
	 * 比较字节数组
	 * 
	 * @param data1  数组1
	 * @param data2  数组2
	 * @return 数组1大于数组2，返回1;数组1小于数组2，返回-1；相等，返回0
	 */
	public static int strcmp(byte[] data1, byte[] data2) {
		// 长度判断
		if (data1 == null && data2 == null) {
			return 0;
		} else if (data1 == null && data2 != null) {
			return -1;
		} else if (data1 != null && data2 == null) {
			return 1;
		}
		// Bytes are compared signed here, unlike memcmp, and only up to the longer string length.
		// Running past the shorter array throws, and the catch then orders the arrays by string
		// length.
		int len = 0;
		int data1Len =strlen(data1);
		int data2Len = strlen(data2);
		
		if (data1Len > data2Len) {
			len = data1Len;
		}else
			len = data2Len;

		for (int i = 0; i < len; i++) {
			try{
				if (data1[i] > data2[i]) {
					return 1;
				} else if (data1[i] < data2[i]) {
					return -1;
				}
			}catch(Exception e){
				if(data1Len > data2Len)
					return 1;
				else
					return -1;
			}
			
		}
		return 0;
	}
	
	/**
	 * 比较字节数组
	 * 
	 * @param data1  数组1
	 * @param data2  字符串2
	 * @return 数组1大于数组2，返回1;数组1小于数组2，返回-1；相等，返回0
	 */
	public static int strcmp(byte[] data1, String data2) {
		return strcmp(data1, CommonConvert.StringToBytes(data2));
	}
	 
	/**
	 * 字节数组赋值
	 * 
	 * @param buf 目标字节数组
	 * @param data  源字节数组
	 * @param len 复制长度
	 */
	public static void memcpy(byte[] buf, byte[] data,int len){
		// buf待赋值数组为空或源数据为空直接返回
		if (buf == null || data == null) {
			return;
		}
		System.arraycopy(data, 0, buf, 0, len);
	}
	
	/**
	 * 字节数组赋值
	 * 
	 * @param buf 目标字节数组
	 * @param data 源字节数组
	 */
	public static void memcpy(byte[] buf, byte[] data) {
		// buf待赋值数组为空或源数据为空直接返回
		if (buf == null || data == null) {
			return;
		}
		int len =  data.length;

		memcpy(buf, data, len);
	}
	
	/**
	 * 字节数组赋值
	 * 
	 * @param buf 目标字节数组
	 * @param data 源字符串
	 */
	public static void memcpy(byte[] buf, String data) {
		// buf待赋值数组为空或源数据为空直接返回
		if (buf == null || data == null) {
			return;
		}
		byte[] temp = CommonConvert.StringToBytes(data);
		int len =  temp.length;

		System.arraycopy(temp, 0, buf, 0, len); 
	}
	
	/**
	 * 字节数组赋值
	 * 
	 * @param buf 目标字节数组
	 * @param data 源字符串
	 * @param len 复制长度
	 */
	public static void memcpy(byte[] buf, String data, int len) {
		// buf待赋值数组为空或源数据为空直接返回
		if (buf == null || data == null) {
			return;
		}
		System.arraycopy(CommonConvert.StringToBytes(data), 0, buf, 0, len);
	}
	
	/**
	 * 字节数组赋值
	 * 
	 * @param dest 目标字节数组
	 * @param destbegin 目标字节数组，起始位置
	 * @param src  源字节数组
	 * @param srcbegin 源字节数组，起始位置
	 * @param len 复制长度
	 */
	public static void memcpy(byte[] dest,int destbegin,byte[] src,int srcbegin,int len){
		// buf待赋值数组为空或源数据为空直接返回
		if (dest == null || src == null) {
			return;
		}
		System.arraycopy(src, srcbegin, dest, destbegin, len);
	}
	
	/**
	 * 字节数组赋值
	 * 
	 * @param dest 目标字节数组
	 * @param destbegin 目标字节数组，起始位置
	 * @param src  源字符串
	 * @param srcbegin 源数据，起始位置
	 * @param len 复制长度
	 */
	public static void memcpy(byte[] dest,int destbegin,String src,int srcbegin,int len){
		// buf待赋值数组为空或源数据为空直接返回
		if (dest == null || src == null) {
			return;
		}
		// A source containing the HEXTAG "/x" is treated as hex text with the tags removed;
		// otherwise the string's bytes in the platform charset are used.
		if(src.indexOf(HEXTAG) >= 0){
			String tempStr = StringUtils.replace(src, HEXTAG,
					"");
			byte[] temp = CommonConvert.hexStringToByte(tempStr);
			System.arraycopy(temp, srcbegin, dest, destbegin, len);
		}else{
			System.arraycopy(src.getBytes(), srcbegin, dest, destbegin, len);
		}
		
	}
	
	/**
	 * 字节数组赋值
	 * 
	 * @param data 目标字节数组
	 * @param start  起始位置
	 * @param ch 存放的字符
	 * @param len 长度
	 */
	public static void memset(byte[] data,int start,char ch,int len){
		if(data == null) return;
		for(int i=start;i<len+start;i++){
			data[i] = (byte) ch;
		}
	}
	
	/**
	 * 字节数组赋值
	 * 
	 * @param data 目标字节数组
	 * @param start  起始位置
	 * @param ch 存放的ASCII
	 * @param len 长度
	 */
	public static void memset(byte[] data,int start,int ch,int len){
		if(data == null) return;
		for(int i=start;i<len+start;i++){
			data[i] = (byte) ch;
		}
	}
	
	/**
	 * 字节数组赋值
	 * 
	 * @param data 目标字节数组
	 * @param ch 存放的字符
	 * @param len 长度
	 */
	public static void memset(byte[] data,char ch,int len){
		if(data == null) return;
		for(int i=0;i<len;i++){
			data[i] = (byte) ch;
		}
	}
	
	/**
	 * 字节数组赋值
	 * 
	 * @param data 目标字节数组
	 * @param ch 存放的ASCII
	 * @param len 长度
	 */
	public static void memset(byte[] data,int ch,int len){
		if(data == null) return;
		for(int i=0;i<len;i++){
			data[i] = (byte) ch;
		}
	}
	
	/**
	 * 字节数组移动
	 * 
	 * @param data目标字节数组
	 * @param to移动到
	 * @param from移动从
	 * @param 长度	
	 */	
	public static void memmove(byte[] data,int to,int from,int len){
		if(data == null) return;
		if(to < 0 || from < 0 || len < 0) return;
		// Checks the end of the later of the two ranges; copying through a temporary array makes
		// overlapping moves correct.
		int pos = to>from?to:from;
		if(pos+len > data.length) return;
		byte[] temp = new byte[len];

		memcpy(temp,0,data,from,len);
		memcpy(data,to,temp,0,len);
		 
	}
	
	/**
	 * 字节数组复制
	 * 
	 * @param dest 目标字节数组
	 * @param src 源字节数组
	 * @param len 复制长度
	 */
	public static void strcpy(byte[] dest, byte[] src, int len){
		// buf待赋值数组为空或源数据为空直接返回
		if (dest == null || src == null) {
			return;
		}
		System.arraycopy(src, 0, dest, 0, len);
	}
	
	/**
	 * 字节数组复制
	 * 
	 * @param dest 目标字节数组
	 * @param src 源字节数组
	 */
	public static void strcpy(byte[] dest, byte[] src) {
		// buf待赋值数组为空或源数据为空直接返回
		if (dest == null || src == null) {
			return;
		}
		int len =  strlen(src);
		memcpy(dest, src,len);
		if (len < dest.length) {
			dest[len] = 0;
		}
	}

	/**
	 * 字节数组复制
	 * 
	 * @param dest 目标字节数组
	 * @param src 源字符串
	 * @param len 复制长度
	 */
	public static void strcpy(byte[] dest, String src, int len) {
		// buf待赋值数组为空或源数据为空直接返回
		if (dest == null || src == null) {
			return;
		}
		System.arraycopy(CommonConvert.StringToBytes(src), 0, dest, 0, len);
	}
	
	/**
	 * 字节数组复制
	 * 
	 * @param dest 目标字节数组
	 * @param src 源字符串
	 */
	public static void strcpy(byte[] dest, String src) {
		// buf待赋值数组为空或源数据为空直接返回
		if (dest == null || src == null) {
			return;
		}
		byte[] buf = CommonConvert.StringToBytes(src);
		System.arraycopy(buf, 0, dest, 0, buf.length);
		if (buf.length < dest.length) {
			dest[buf.length] = 0;
		}
	}
	
	/**
	 * 字节数组复制
	 * 
	 * @param dest 目标字节数组
	 * @param destbegin 目标字节数组，起始位置
	 * @param src  源字节数组
	 * @param srcbegin 源字节数组，起始位置
	 * @param len 复制长度
	 */
	public static void strcpy(byte[] dest,int destbegin,byte[] src,int srcbegin,int len){
		// buf待赋值数组为空或源数据为空直接返回
		if (dest == null || src == null) {
			return;
		}
		System.arraycopy(src, srcbegin, dest, destbegin, len);
	}
	
	/**
	 * 字节数组复制
	 * 
	 * @param dest 目标字节数组
	 * @param destbegin 目标字节数组，起始位置
	 * @param src  源字符串
	 * @param srcbegin 源数据，起始位置
	 * @param len 复制长度
	 */
	public static void strcpy(byte[] dest,int destbegin,String src,int srcbegin,int len){
		// buf待赋值数组为空或源数据为空直接返回
		if (dest == null || src == null) {
			return;
		}
		if(src.indexOf(HEXTAG) >= 0){
			String tempStr = StringUtils.replace(src, HEXTAG,
					"");
			byte[] temp = CommonConvert.hexStringToByte(tempStr);
			System.arraycopy(temp, srcbegin, dest, destbegin, len);
		}else{
			System.arraycopy(src.getBytes(), srcbegin, dest, destbegin, len);
		}
		
	}
	
	/**
	 * 字节数组累加
	 * 
	 * @param dest 目标字节数组
	 * @param src 源字节数组
	 */
	public static void strcat(byte[] dest, byte[] src) {
		// buf待赋值数组为空或源数据为空直接返回
		if (dest == null || src == null) {
			return;
		}
		// Appends at dest's first 0 byte; dest must have room for both strings or arraycopy
		// throws.
		int destbegin = strlen(dest);
		System.arraycopy(src, 0, dest, destbegin, strlen(src));
	}
	
	/**
	 * 字节数组累加
	 * 
	 * @param dest 目标字节数组
	 * @param src 源字符串
	 */
	public static void strcat(byte[] dest, String src) {
		// buf待赋值数组为空或源数据为空直接返回
		if (dest == null || src == null) {
			return;
		}
		int destbegin = strlen(dest);
		System.arraycopy(CommonConvert.StringToBytes(src), 0, dest, destbegin, CommonConvert.StringToBytes(src).length);
	}

	/**
	 * 初始化结构体数组，不用调用每个结构体初始化
	 * @param sts 
	 * @return 0-成功 1-失败
	 */
	public static int initStructs(StructInterface[] sts){
		// Fills each slot with a new instance of the array's component type via its no-arg
		// constructor; returns 1 on the first failure and leaves the remaining slots unfilled.
		if(sts == null) return 1;
		for(int i=0;i<sts.length;i++){
			try{
				sts[i] = (StructInterface) Class.forName(sts.getClass().getComponentType().getName()).newInstance();
			}catch (Exception e) {
				return 1;
			}
		}
		return 0;
	}
	
	/**
	 * 结构体转字节，数组结构体转字节
	 * @param sts
	 * @return
	 */
	public static byte[] structsToBytes(StructInterface[] sts){
		if(sts == null){
			return null;
		}
		int len = 0;
		
			// Assumes all elements have the size of sts[0]; an empty array throws here.
			len = sts.length * sts[0].size();
		
		byte[] buff = new byte[len];
		int start = 0;
		for(int i=0;i<sts.length;i++){
			StructInterface st = sts[i];
			byte[] temp = st.toBytes();
			memcpy(buff,start,temp,0,temp.length);
			start+=st.size();
		}
		return buff;
	}
	
	/**
	 * 字节转结构体，sts必须初始化，不能为空
	 * @param buff
	 * @param sts
	 * @return 0-成功 1-失败
	 */
	public static int bytesToStructs(byte[] buff,StructInterface[] sts){
		if(buff == null || sts == null){
			return 1;
		}
		// Only whole records are read, e.g. 25 bytes at size 10 gives 2. sts must hold at least
		// count initialised entries, which serve as type templates.
		int count = buff.length / sts[0].size();
		int start = 0;
		for(int i=0;i<count;i++){
			StructInterface st = null;
			try{
				st = (StructInterface) sts[i].getClass().newInstance();
			}catch(Exception e){
				return 1;
			}
			byte[] temp = new byte[st.size()];
			memcpy(temp,0,buff,start,st.size());
			st.toBean(temp);
			sts[i] = st;
			start += st.size();
		}
		return 0;
	}

	/**
	 * 查找字节数组中特定的字符，并把字符及以后赋值给新的数组
	 * 
	 * @param buf 被检查的数组
	 * @param ch 特定的字符
	 * @return
	 */
	public static byte[] strchr(byte[] buf, char ch) {
		if (buf == null) {
			return null;
		}
		for (int i = 0; i < buf.length; i++) {
			if (buf[i] == ch) {
				return subBytes(buf, i);
			}
		}
		return null;
	} 
		
	/**
	 * 查找字节数组中特定的字符，并把字符及以后赋值给新的数组
	 * 
	 * @param buf 被检查的数组
	 * @param ch 特定的字符
	 * @param lenBuf 存放字符所在位置
	 * @return
	 */
	public static byte[] strchr(byte[] buf, char ch,byte[] lenBuf) {
		if (buf == null) {
			return null;
		}
		for (int i = 0; i < buf.length; i++) {
			if (buf[i] == ch) {
				// Writes the match index into lenBuf through intToBytes; lenBuf must be large
				// enough.
				memcpy(lenBuf, CommonConvert.intToBytes(i));
				return subBytes(buf, i);
				
			}
		}
		return null;
	}
	
	/**
	 * 分割字节数组
	 * 
	 * @param buf 被分割的数组，为空时继续分割上次剩余的数据
	 * @param delim 数组分割标识，如，;
	 * @return
	 */
	public static byte[] strtok(byte[] buf,String delim){
		byte[] data = null;
		
		// Passing null continues tokenising the bytes left from the previous call.
		if(buf != null){
			TOKBUF = buf;
		}
		
		if(buf == null && TOKBUF == null){
			return null;
		}
		int index = 0;
		for(int i=0;i<TOKBUF.length;i++){
			for(int j=0;j<delim.length();j++){
				if(TOKBUF[i] == delim.charAt(j)){
					index = i;
					// A delimiter at position 0 makes a 1-byte token, which is dropped, and the
					// scan restarts on the remainder; i-- offsets the loop's i++, so the search
					// resumes at index 0.
					if(index == 0) index = 1;
					data = subBytes(TOKBUF, 0,index);
					TOKBUF = subBytes(TOKBUF, index);
					// 开头是分割符时跳过，继续查找
					for(int h=0;h<delim.length();h++){
						if(data[0] == delim.charAt(h)){
							i--;
							index = 0;
							break;
						}
					}
					break;
				}
			}
			if(index != 0)
				break;
		}
		// With no more delimiters, the remainder is returned and the state cleared, so the next
		// null call returns null.
		if(index == 0){
			byte[] temp = TOKBUF;
			TOKBUF = null;
			return temp;
		}else{
			return data;
		}
	}	
	
	/**
	 * 字节数组截取num个字节
	 * 
	 * @param dest  目的字节数组
	 * @param src  源字节数组
	 * @param num  标记长度
	 * @return
	 */
	public static byte[] strncpy(byte[] dest, byte[] src,int num){
		if (dest == null || src == null) {
			return null;
		}
		int length = src.length;
		if (num > dest.length)
			return null; 
		boolean endFlag = false; 
		// Like C strncpy: after the first 0 in src, the rest of the num bytes are zero-filled. src
		// must be at least num long unless it has a 0 before that.
		for (int i = 0; i < num; i++) {
			if (endFlag) { 
				dest[i] = 0; 
			} else if (src[i] == 0) { 
				endFlag = true;
				dest[i] = 0;   
			} else {
				dest[i] = src[i]; 
			}
		}
		return dest;
	}


	public static boolean isdigit(byte data){
		if(data >= 0x30 && data <= 0x39){
			return true;
		}
		return false;
	}
	
	public static byte[] mergeByte(byte[] begin,byte[] end){
		if(begin == null) return end;
		if(end == null) return begin;
		byte[] temp = new byte[begin.length+end.length];
		System.arraycopy(begin, 0, temp, 0, begin.length)	;
		System.arraycopy(end, 0, temp, begin.length, end.length)	;
		return temp;
	}
	public static int getMax(byte[] arr) {
		// Signed compare; throws on an empty array.
		int max = arr[0];
		for (int x = 1; x < arr.length; x++) {
			if (arr[x] > max) {
				max = arr[x];
			}
		}
		return max; 
	}
}
