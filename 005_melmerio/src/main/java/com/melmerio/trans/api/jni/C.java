/*
 * Converts between signed Java bytes and unsigned values, and packs or unpacks ints and shorts in
 * little-endian byte order. Each array access is wrapped in a catch-all, so a null or too-short
 * input makes a reader return 0 and makes a writer stop at the first missing index.
 */
package com.melmerio.trans.api.jni;

public class C {
    public static int u8(byte v)
    {
        int ret = (int) v;
        // Adding 256 to a negative value maps -1 to 255 and -128 to 128.
        if (v < 0)
            ret += 256;
        return ret;
    }

    public static int s8(byte v)
    {
        return v;
    }

    public static int lArry2int(byte[] v)
    {
        int ret = 0;
        try
        {
            // Byte 0 is least significant, so {1, 2, 0, 0} gives 1 + 2*256 = 513.
            ret = ((u8(v[0])) | (u8(v[1])) << 8 | (u8(v[2])) << 16 | (u8(v[3]))<< 24);
        }
        catch (Exception e)
        {
        }
        return ret;
    }

    public static void int2lArry(byte[] out,int v)
    {
        try
        {
            out[0] = (byte) (v);
            out[1] = (byte) (v >> 8);
            out[2] = (byte) (v >> 16);
            out[3] = (byte) (v >> 24);
        }
        catch (Exception e)
        {

        }
    }

    public static short lArry2short(byte[] v)
    {
        short ret = 0;
        try
        {
            ret = (short) ((u8(v[1])) << 8 | u8(v[0]));
        }
        catch (Exception e)
        {
        }
        return ret;
    }
    public static void short2lArry(byte[] out, short v)
    {
        try
        {
            out[0] = (byte) v;
            out[1] = (byte) (v >> 8);
        }
        catch (Exception e)
        {
        }
    }

    public static int sizeof(byte[] buf)
    {
        if(null == buf)
        {
            return 0;
        }
        return buf.length;
    }

}
