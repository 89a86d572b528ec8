/*
 * Packs integers into byte arrays and reads them back. The U-prefixed methods use big-endian order
 * and let a short array throw. lArry2int, int2lArry, lArry2short and short2lArry use little-endian
 * order and swallow any exception.
 */
package com.melmerio.trans.api.jni;

public class C {

    public static int U32ToU8Arr(byte[] U8Buf, int U32Num)
    {
        // For example, 0x12345678 gives {12 34 56 78}. The last byte uses % 0x100, which for
        // negative input keeps the same low eight bits as a plain cast.
        U8Buf[0] = (byte) (U32Num >>> 24);  //unsigned char or uint8_t
        U8Buf[1] = (byte) (U32Num >>> 16);
        U8Buf[2] = (byte) (U32Num >>> 8);
        U8Buf[3] = (byte) (U32Num % 0x100);
        return 0;
    }

    public static int u8(byte data){
        // A negative byte maps to 256 plus its value, so 0xF0 (-16) gives 240; results always fall
        // in 0 to 255.
        int temp;
        if(data<0)
        {
            temp = 256;
            temp +=data;
        }else
            temp = data;
        return temp;
    }

    public static int s8(byte data){
        return data;
    }

    public static int lArry2int(byte[] data){
        int temp=0;
        try{
            // read all four bytes before assigning, so a short array yields 0
            temp  = (data[0]&0xff)
                  | ((data[1]&0xff)<<8)
                  | ((data[2]&0xff)<<16)
                  | ((data[3]&0xff)<<24);
        }catch (Exception ex){

        }
        return temp;
    }

    /**
     * Little-endian, so 0x12345678 is written as {78 56 34 12}. A two-byte array keeps its first
     * two writes before the exception is swallowed.
     */
    public static void int2lArry(byte[] data,int num){
        try{
            data[0]  = (byte) num;
            data[1] = (byte) (num>>8);
            data[2] = (byte) (num>>16);
            data[3] = (byte) (num>>24);

        }catch(Exception ex){
        }
    }

    public static short lArry2short(byte[] data){
        short temp  = 0;
        // If data[1] cannot be read, the first assignment never happens and the result stays 0.
        try{
            temp  = (short) ((data[1]&0xff)<<8);
            temp |= (short) (data[0]&0xff);
        }catch (Exception ex){

        }
        return temp;
    }

    public static void short2lArry(byte[] data,short num){
        try{
            data[0]  = (byte) num;
            data[1] = (byte) (num>>8);
        }catch(Exception ex){
        }
    }

    public static int sizeof(byte[] num){
        if(null==num){
            return 0;
        }
        return num.length;
    }

    /**
     * Big-endian, as U32ToU8Arr: 0x1234 gives {12 34}.
     */
    public static void U16ToU8Arr(byte[] U8Buf, short U16Num)
    {
        U8Buf[0] = (byte) (U16Num >> 8);
        U8Buf[1] = (byte) U16Num;
    }

    /**
     * Big-endian, the reverse of U32ToU8Arr: {12 34 56 78} gives 0x12345678.
     */
    public static int U8ArrToU32(byte[] U8Buf)
    {
        return (U8Buf[0] & 0xff) << 24 | (U8Buf[1] & 0xff) << 16 | (U8Buf[2] & 0xff) << 8 | (U8Buf[3] & 0xff);
    }

}
