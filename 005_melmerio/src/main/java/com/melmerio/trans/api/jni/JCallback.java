/*
 * Static adapters that take raw byte arrays and ints and forward them to the IcApi, PiccApi,
 * FileApi, Rs232Api, SystemApi and ExComm classes, returning their results. File names are decoded
 * from GBK bytes into Strings first, and an Exception on that path becomes a fixed error code
 * instead of propagating. The APDU methods rebuild an ApduSend bean from the request bytes and
 * pass it, with an empty ApduResp, to the card API. They then copy the response bean's toBytes
 * image into the caller's array.
 */
package com.melmerio.trans.api.jni;

import com.melmerio.trans.api.ExComm;
import com.melmerio.trans.api.FileApi;
import com.melmerio.trans.api.IcApi;
import com.melmerio.trans.api.PiccApi;
import com.melmerio.trans.api.Rs232Api;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.utils.ByteUtils;

/**
 * C库回调Java接口
 */
public class JCallback {
    /**
     * IccDetect_Api的回调接口
     */
    public static int IccDetect_Api(int CardNo) {
        return IcApi.IccDetect_Api(CardNo);
    }

    public static int IccInit_Api(int CardNo, int VccMode, byte[] RstBuf, byte[] Rlen) {
        return IcApi.IccInit_Api(CardNo, VccMode, RstBuf, Rlen);
    }

    /**
     * The response image is taken only after IcApi returns, so whatever IcApi set in respStru is
     * what reaches apduResp.
     */
    public static void IccIsoCommand_Api(byte CardNo,
                                         byte[] apduSend, byte[] apduResp) {
        ApduSend sendStru = new ApduSend();
        ApduResp respStru = new ApduResp();
        sendStru.toBean(apduSend);
        IcApi.IccIsoCommand_Api(CardNo, sendStru, respStru);
        ByteUtils.memcpy(apduResp, respStru.toBytes());
    }

    public static void PiccIsoCommand_Api(byte[] apduSend, byte[] apduResp) {
        ApduSend sendStru = new ApduSend();
        ApduResp respStru = new ApduResp();
        sendStru.toBean(apduSend);
        PiccApi.PiccIsoCommand_Api(sendStru, respStru);
        ByteUtils.memcpy(apduResp, respStru.toBytes());
    }

    public static void PiccIsoCommandEx_Api(byte[] apduSend, byte[] apduResp) {

    }

    public static int ReNameFile_Api(byte[] OldfName, byte[] NewFileName) {
        try {
            // The whole array is decoded, so any trailing zero bytes in a fixed-size buffer stay
            // in the name as NUL characters. A decoding or FileApi exception returns 1.
            String oName = new String(OldfName, "GBK");
            String nName = new String(NewFileName, "GBK");
            return FileApi.ReNameFile_Api(oName, nName);
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Buf and Length are handed to FileApi as the same array objects, so anything FileApi writes
     * into them is visible to the caller.
     */
    public static int ReadFile_Api(byte[] FileName, byte[] Buf, int Start, byte[] Length) {
        try {
            String fName = new String(FileName, "GBK");
            return FileApi.ReadFile_Api(fName, Buf, Start, Length);
        } catch (Exception e) {
            return 1;
        }
    }

    public static int WriteFile_Api(byte[] FileName, byte[] Buf, int Start, int Length) {
        try {
            String fName = new String(FileName, "GBK");
            return FileApi.WriteFile_Api(fName, Buf, Start, Length);
        } catch (Exception e) {
            return 1;
        }
    }

    public static int SaveWholeFile_Api(byte[] FileName, byte[] Buf, int Len) {
        try {
            String fName = new String(FileName, "GBK");
            return FileApi.SaveWholeFile_Api(fName, Buf, Len);
        } catch (Exception e) {
            return 1;
        }
    }

    public static int GetFileSize_Api(byte[] FileName) {
        try {
            String fName = new String(FileName, "GBK");
            return FileApi.GetFileSize_Api(fName);
        } catch (Exception e) {
            // Failure here returns 0 rather than the 1 used by the other file callbacks.
            return 0;
        }
    }

    public static int DelFile_Api(byte[] FileName) {
        try {
            String fName = new String(FileName, "GBK");
            return FileApi.DelFile_Api(fName);
        } catch (Exception e) {
            return 1;
        }
    }

    public static int PortSends_Api(int comport, byte[] buf, int len)
    {
        return Rs232Api.PortSends_Api(comport, buf, len);
    }

    public static void GetSysTime_Api(byte[] Buf)
    {
        SystemApi.GetSysTime_Api(Buf);
    }

    public static void Delay_Api(int ms)
    {
        SystemApi.Delay_Api(ms);
    }

    /**
     * The ExComm wrappers add no logic, and each returns ExComm's result unchanged.
     */
    public static int Rs232WriteC(byte[] SendBuf, int SendLen)
    {
        int Ret = ExComm.Rs232Write(SendBuf, SendLen);
        return Ret;
    }

    /**
     * iRecvLen is an array, so a length that ExComm stores in it is seen by the caller, which an
     * int parameter could not allow.
     */
    public static int Rs232ReadC(int funcId, byte[] RecvBufEnv, byte[] iRecvLen, int timeOut)
    {
        int Ret = ExComm.Rs232Read(funcId, RecvBufEnv, iRecvLen, timeOut);
        return Ret;
    }

    public static int SigPadCommandC(int cmd, byte[] pData, byte[] ipDatalen, int TimeOutS)
    {
        int Ret = ExComm.SigPadCommand(cmd, pData, ipDatalen, TimeOutS);
        return Ret;
    }

    public static int PPPortSetBaudC(int baud, int databits, int parity, int stopbits)
    {
        int Ret = ExComm.PPPortSetBaud(baud, databits, parity, stopbits);
        return Ret;
    }
}
