/*
 * Converts between integers, BCD bytes, ASCII digit strings and display amounts. It also validates
 * date fields, sets and tests bits in a byte bitmap, and shows error prompts. The amount helpers
 * treat their input as whole cents and put a decimal point two digits from the right. Several of
 * them build the text in a scratch buffer and then copy it over the caller's array with ByteUtils,
 * so callers need room for the result plus a terminating zero. Many methods catch every exception
 * and then either return an error code or do nothing.
 */
package com.melmerio.trans.api;

import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;
import com.melmerio.utils.StringUtils;

public class Itwell {

	/***
	 *****************************************************************************
	 **@Function: 将0~99的整数转为一个字节的BCD
	 *****************************************************************************
	*/
	public static void U8ToBcd_ITWELL(byte[] Bcd, int Src){
		// Only the last two decimal digits are kept, tens in the high nibble: 157 becomes 0x57.
		Src %= 100;
		Bcd[0] = (byte) ((((Src)/10)<<4)+((Src)%10));
	}
	/***
	 *****************************************************************************
	 *ID:16
	 **@Function: 功能描述: 将一个Bcd字符转为ASCII格式
	 **@Description:
	 **@Input: bcd 
	 **@Output 返回ASCII格式
	 **@Return
	 **@Others:
	 *****************************************************************************
	*/
	public static byte aabcd_to_asc(byte ucBcd){
		byte ucAsc = 0;
		// Only the low nibble is used, so digits 0-9 map to '0'-'9' and nibbles 0x0A-0x0F land on
		// the ASCII characters after '9'.
		ucBcd &= 0x0F;
		ucAsc = (byte) (ucBcd + '0');
		return ucAsc;
	}
	/***
	 *****************************************************************************
	 *ID:16
	 **@Function: 功能描述: 将一个Bcd数组转为ASCII数组
	 **@Description:
	 **@Input: sAscBuf 存储Asc数组   sBcdBuf Bcd数组   iAscLen ASCII长度
	 **@Output
	 **@Return
	 **@Others:sAscBuf要预留iBcdLen*2空间,该函数不会自动在sAscBuff后面加0
	 *****************************************************************************
	*/
	public static void FormBcdToAsc(byte[] sAscBuf, byte[] sBcdBuf, int iAscLen){
	
		int i = 0;
		int j = 0;
		j = 0;
	
		// Each BCD byte gives two characters, high nibble first. With iAscLen 5 and
		// {0x12,0x34,0x5F}, the loop writes "1234".
		for(i = 0; i<iAscLen / 2; i++)
		{
			sAscBuf[j] = (byte) ((sBcdBuf[i] & 0xF0) >> 4);
			sAscBuf[j] = aabcd_to_asc(sAscBuf[j]);
			j++;
			sAscBuf[j] = (byte) (sBcdBuf[i] & 0x0F);
			sAscBuf[j] = aabcd_to_asc(sAscBuf[j]);
			j++;
		}
		// For an odd length, only the high nibble of the next byte is used, adding the final '5'
		// in that example. No terminator is written.
		if (iAscLen % 2 != 0)	 //ASCII Bits是奇数位  
		{
			sAscBuf[j] = (byte) ((sBcdBuf[i] & 0xF0) >> 4);
			sAscBuf[j] = aabcd_to_asc(sAscBuf[j]);
		}
	}
	/***
	 *****************************************************************************
	 *ID:16
	 **@Function: 功能描述:Int Value ->Bcd 
	 **@Description:返回Bcd数组长度
	 **@Input:sBcdBuf bcd数组   iSrcValue 待转成Bcd的Int  iBcdLen 存储bcd指定长度
	 **@Output
	 **@Return
	 **@Others:该接口调用之前，sBcdBuf内存必须初始化!函数内部进行了初始化适用于上传金额,不支持小数，例如金额单位为元,当BIN>(2^(4*iBcdLen) -1)时,sBcdBuf高字节被丢弃
	 *****************************************************************************
	*/
	public static int IntToBcd(byte[] sBcdBuf, int iSrcValue, int iBcdLen){
		// Widens the int to long and returns MathsApi.LongToBcd_Api's result unchanged.
		return MathsApi.LongToBcd_Api(sBcdBuf,iSrcValue,iBcdLen);
	}
	/***
	 *****************************************************************************
	 *ID:16
	 **@Function: 功能描述:检测日期是否正确
	 **@Description:
	 **@Input: sDate年月日 -> YYYYMMDD
	 **@Output
	 **@Return 返回0表示合法,1表示非法
	 **@Others:20000403返回0,格式必须为4位年,2位月,2位天，
	 *****************************************************************************
	*/
	public static int CheckDate(byte[] sDate){
		try{
			int y = 0,m = 0,d = 0;
			int i = 0,chLeapFlag;
			// All eight bytes must be ASCII digits. A shorter array throws here, and the catch
			// turns that into 1.
			for(i = 0; i<8; i++)
			{
				if (sDate[i]<'0' || sDate[i]>'9')
					return 1;
			}
			String date = new String(sDate,0,8);
			y = Integer.valueOf(date.substring(0,4));
			m = Integer.valueOf(date.substring(4,6));
			d = Integer.valueOf(date.substring(6,8));
			if (m>12 || m <= 0)
			{
				return 1;
			}
			if (d>31 || d <= 0)
			{
				return 1;
			}
			// April, June, September and November reject day 31. Other months allow up to 31.
			if (m == 4 || m == 6 || m == 9 || m == 11)
			{
				if (d == 31)
					return 1;
			}
			if (m == 2)
			{
				// Gregorian leap rule: 2000 is a leap year and 1900 is not, so 19000229 returns 1
				// and 20000229 returns 0. The year itself is not range-checked.
				chLeapFlag = 0;
				if ((y % 400) == 0)
				{
					chLeapFlag = 1;
				}
				else if ((y % 4) == 0 && (y % 100) != 0)
				{
					chLeapFlag = 1;
				}
				if (chLeapFlag != 1 && d>28)
				{
					return 1;
				}
				if (chLeapFlag == 1 && d>29)
				{
					return 1;
				}
			}
		}catch(Exception e){
			return 1;
		}
		return 0;
	}
	/***
	 *****************************************************************************
	 *ID:16
	 **@Function: 功能描述:检测YYMM格式的年月是否正确
	 **@Description:
	 **@Input: 
	 **@Output
	 **@Return 返回0表示合法,1表示非法
	 **@Others:
	 *****************************************************************************
	*/
	public static int CheckYYMM(byte[] sYYMM){
		try{
			int m = 0;
			int i = 0;
			// Only the month in bytes 2-3 is range-checked; the year digits just need to be
			// digits. So "2513" fails and "9912" passes.
			for(i = 0; i<4; i++){
				if (sYYMM[i]<'0' || sYYMM[i]>'9'){
					return 1;
				}
			}
			String date = new String(sYYMM,2,2);
			m = Integer.valueOf(date);
			if (m>12 || m <= 0){
				return 1;
			}
		}catch(Exception e){
			return 1;
		}
		return 0;
	}
	/**
	 * 检测MMYY格式中的月份是否有效
	 * @param sMMYY
	 * @return 0表示合法,1表示非法
	 */
	public static int CheckMMYY(byte[] sMMYY){
		try{
			// Only the first two characters are parsed. A non-numeric pair or a too-short array
			// throws, and the catch maps that to 1.
			String mm = new String(sMMYY).substring(0,2);
			int imm= Integer.valueOf(mm);
			if (imm>12 || imm <= 0)
			{
				return 1;
			}
		}catch(Exception e){
			return 1;
		}
		return 0;
	}
	
	
	/***
	 *****************************************************************************
	 *ID:16
	 **@Function: 功能描述:  将金额(分)格式化成 "RMB:XX.XX"或"-RMB:XX.XX",末尾再追加"0"
	 **@Description:
	 **@Input:
	 **@Output
	 **@Return
	 **@Others:
	 *****************************************************************************
	*/
	public static void format_amt(byte[] Buf, int Amt, int Sign){
		try{
			String str;
			if(Sign!=0){
				// Amt is in cents: 12345 with Sign 0 gives "RMB:123.45". Any nonzero Sign selects
				// the minus prefix.
				str = String.format("-RMB:%d.%02d",Amt/100,Amt-(Amt/100)*100);
			}
			else{
				str = String.format("RMB:%d.%02d",Amt/100,Amt-(Amt/100)*100);
			}
			
			str+="0";
			// Any exception from the copy is only logged.
			ByteUtils.memcpy(Buf,str.getBytes());
		}catch(Exception e){
			Log.writeLog(e);
		}
	}
	/***
	 *****************************************************************************
	 *ID:16
	 **@Function: 功能描述:分格式化成元
	 **@Description:
	 **@Input:szAmount 结果存放buffer
	 **@Output
	 **@Return
	 **@Others:
	 *****************************************************************************
	*/
	
	private static int LongToDec(byte[] szAmount){
		try{
			byte[] tmp = new byte[16];
			int len1 = 0;
			ByteUtils.memset(tmp, 0, tmp.length);
			// tmp is pre-filled with "0.00", so short inputs only overwrite the cents: "" stays
			// "0.00", "7" becomes "0.07", "45" becomes "0.45", each returning 4.
			ByteUtils.memcpy(tmp,"0.00",4); tmp[4]=0;
			len1=ByteUtils.strlen(szAmount);
			if (len1 == 0){
				ByteUtils.memcpy(szAmount,tmp,4);
				szAmount[4] = 0;
				return (4);
			}
			if (len1 == 1){
				tmp[3]=szAmount[0];
				ByteUtils.memcpy(szAmount,tmp,4);
				szAmount[4] = 0;
				return (4);
			}
			if (len1 == 2){
				tmp[2]=szAmount[0];
				tmp[3]=szAmount[1];
				ByteUtils.memcpy(szAmount,tmp,4);
				szAmount[4] = 0;
				return (4);
			}
			// Longer input gets a dot before the last two digits: "12345" becomes "123.45" and
			// returns 6. szAmount must hold len1+2 bytes.
			ByteUtils.memcpy(tmp,szAmount,len1-2); tmp[len1-2]='.';
			ByteUtils.memcpy(tmp, len1-1, szAmount,len1-2,2); tmp[len1+1]=0;
			ByteUtils.memcpy(szAmount,tmp,len1+1);
			szAmount[len1+1] = 0;
			return (len1+1);
		}catch(Exception e){
			// Any exception returns length 0.
			return 0;
		}
	}
	/***
	 *****************************************************************************
	 *ID:16
	 **@Function: 功能描述:把分为单位的BCD金额格式化成XX.XX
	 **@Description:
	 **@Input: 
	 **@Output
	 **@Return
	 **@Others:
	 *****************************************************************************
	*/
	public static int ConvBcdAmount(byte[] BcdAmt, byte[] Amount_ptr){
		try{
			byte[] buffer = new byte[16];
			int amtLen = 0;
			int i;
		
			ByteUtils.memset(buffer,0,16);
			// BcdAmt is expanded to 12 ASCII digits, so six BCD bytes in cents are read.
			// buffer[12] ends the digit string.
			MathsApi.BcdToAsc_Api(buffer, BcdAmt, 12);
			buffer[12]=0;
		
			for (i=0; i<12; i++){
				if (buffer[i] != '0')
					break;
			}
			// All twelve digits zero gives the fixed "0.00".
			if (i==12){
				ByteUtils.strcpy(Amount_ptr,"0.00");
				return (4);
			}
			// For example, BCD 00 00 00 01 23 45 expands to "000000012345". i stops at 7, and
			// LongToDec turns "12345" into "123.45", returning 6.
			byte[] sub = ByteUtils.subBytes(buffer, i);
			amtLen = LongToDec(sub);
			ByteUtils.strcpy(Amount_ptr,sub);
		
			return (amtLen);
		}catch(Exception e){
			return 0;
		}
	}
	public static void AddField(int ucFieldNo,byte[] Bitmap){
		try{
			// Field numbers start at 1 at the top bit of each byte: field 1 sets 0x80 in
			// Bitmap[0], and field 11 sets 0x20 in Bitmap[1]. An index outside Bitmap is silently
			// ignored.
			Bitmap[(ucFieldNo-1)/8] |= (0x80)>>(((ucFieldNo-1)%8));
		}catch(Exception e){
		}
	}
	public static void RemoveField(int ucFieldNo,byte[] Bitmap){
		try{
			// Clears the same bit AddField sets and keeps the other bits of that byte.
			Bitmap[(ucFieldNo-1)/8] &= ~((0x80)>>(((ucFieldNo-1)%8)));
		}catch(Exception e){
		}
	}
	public static int map_test(byte[] Bitmap,int BitNo){
		try{
			// Moves the wanted bit to 0x80 and masks it, so a set bit gives 0x80, not 1. BitNo 3
			// tests 0x20 of Bitmap[0].
			return	((Bitmap[(BitNo-1)/8] << (((BitNo-1)%8))) & 0x80);
		}catch(Exception e){
			return 0;
		}
	}
	public static void ErrorPrompt(String ErrPrompt,int TimeOut){
		// Logs the prompt and hands it to AppContext.EventCall. Then blocks until a key arrives or
		// TimeOut seconds pass.
		Log.writeLog(ErrPrompt);
		AppContext.EventCall.sendMessage(ErrPrompt);
		KeyApi.WaitAnyKey_Api(TimeOut);
	}
	

	/***
	 *****************************************************************************
	 *ID:05
	 **@Function: 功能描述：格式化金额字符串
	 **@Description:
	 **@Input: 
	 **@Output
	 **@Return
	 **@Others:
	 *****************************************************************************
	*/
	public static int ConvertAmountFormat(byte[] out,byte[] Amount, int bUndo){
		try{
			int len = 0;
			byte[] dest = new byte [30];
			byte[] AmtTemp = new byte [30];
			
			len=ByteUtils.strlen(Amount);
			// An empty Amount still writes "0.00" to out but returns -1.
			if (len <= 0){
				ByteUtils.strcpy(out,"0.00");
				return -1;
			}
			// One or two digits overwrite the tail of "0.00": "5" at offset 3 gives "0.05", "45"
			// at offset 2 gives "0.45".
			if (len <= 2){
				ByteUtils.strcpy(dest,"0.00");
				ByteUtils.memcpy(dest, 4-len, Amount,0,len);
			}
			else{
				// Longer strings get a dot two places from the right, so "12345" becomes "123.45".
				// The zero-filled dest supplies the terminator.
				ByteUtils.memcpy(dest,Amount,len-2);
				dest[len-2]='.';
				ByteUtils.memcpy(dest,len-1, Amount,len-2,2);
			}
			ByteUtils.strcpy(out,dest);
			return 0;
		}catch(Exception e){
			return -1;
		}
	}
	/**
	 * 将分为单位的余额转成"X.XX"格式，追加到out中已有内容之后
	 */
	public static int ConvertDisBalanceFormat(byte[] out,byte[] Balance){
		try {
			// Going through a long drops leading zeros and surrounding spaces, so "000150" becomes
			// "1.50". Non-numeric text is logged and returns -1.
			long amountL = Long.parseLong(new String(Balance).trim());
			String amount = String.valueOf(amountL);
			if(amount.length()<=2){
				amount = StringUtils.FillStr(amount, '0',3);
			}
			byte[] amsBuf = (amount.substring(0, amount.length()-2) + "." + amount.substring(amount.length()-2)).getBytes();
			ByteUtils.memcpy(out, ByteUtils.strlen(out), amsBuf, 0, amsBuf.length);
		} catch (Exception e) {
			Log.writeLog(e);
			return -1;
		}
		return 0;
	}
	/**
	 * 将一个十六进制字符转为对应数值，非法字符返回0
	 */
	public static int Hex2Bin(int c){
		if (c >= '0' && c <= '9')
			return (c-'0');
		if (c >= 'A' && c <= 'F')
			return (c-'A'+10);
		if (c >= 'a' && c <= 'f')
			return (c-'a'+10);
		// Non-hex characters also return 0, so the result cannot tell them apart from '0'.
		return 0;
	}
	
	public static void copyData(byte[] in,byte[] out,int flag,int len){
		int i = 0;
		try{
			// Copies until a byte equals flag or len bytes are done. The flag byte is not copied
			// and no terminator is written. in[0] is checked even when len is 0.
			do{
				if (in[i] == flag) break;
				out[i] = in[i];
			}while(++i<len);
		}catch(Exception e){}
	}
	
	/**********************************************************************
	;    FormatedAmt: 输出的单位为元
	;    Amt: 金额
	;    Sign: 为'1'时在前面加负号
	;    Width: 金额长度
	;    FormatAMT, 去掉金额前导0，用小数点表明元角分的格式
	 **********************************************************************/
	public static void FormatAMT(byte[] FormatedAmt, byte[] Amt, int Sign, int Width){
		int i = 0,j = 0,pos = 0;
		try{
			// The scan stops at Width-3, keeping at least one digit before the dot. With Width 12,
			// "000000000005" becomes "0.05".
			for (i = 0; i < Width - 3; i ++){
				if (Amt[i] != '0')
					break;
			}
			// Sign is compared with the character '1', not the number 1.
			if(Sign=='1'){
				FormatedAmt[pos++] = '-';
			}
			// With Width 12, Amt "000000012345" and Sign '1', i is 7. The output is "-", then
			// "123", '.', "45" and a terminating 0, giving "-123.45".
			ByteUtils.memcpy(FormatedAmt,pos,Amt,i, Width - 2 - i);
			FormatedAmt[pos + Width - 2 - i] = '.';
			FormatedAmt[pos + Width - 2 - i + 1] = Amt[Width - 2];
			FormatedAmt[pos + Width - 2 - i + 2] = Amt[Width - 1];
			FormatedAmt[pos + Width - 2 - i + 3] = 0;
		}catch(Exception e){}
	}
	
	public static int ReadPosNo(byte[] posno)
	{
		return 1;
	}
	
	public static void ModemParamDown(byte[] Param,int Plen)
	{
		
	}
	
	public static void AssertPrint(byte[] Fpath,int Lineno,byte[] AssertCode)
	{
		
	}
	
	public static int RcvFileSysOrder()
	{
		return 0;
	}
	
	public static void SetMagRecvTime(int Time)
	{
		
	}
	
	public static int ProFastKey_Api(int TimerOuts){
		
		return -2;
	}
	
	public static int CommPrintHex(byte[] Title,byte[] Buf,int Length){
		return 0;
	}
	
	public static void PrintFormat(String Prompt, byte[] Src, int Len){
		
	}
	
	public static int DbgOut_Api(byte[] FileOrPortName,String Title,int Mode,int BcdOrAsc,int InBufLen,byte[] pInBuf){
		
		return 0;
	}

	public static int DbgSet_Api(int flag){
		
		return 0;
	}
}
