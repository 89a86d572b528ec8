/*
 * Declares native entry points in the A90JavahCore library and loads that library in a static
 * initializer, so the first initialization of this class loads it and then runs InitJFun_jni. The
 * declarations cover system setup and version, JBIG and bitmap image conversion, SM4 and SSL
 * certificate work, file access, IC and contactless cards, screen and LEDs, a PIN pad, a scanner,
 * a signature pad and a file CRC32. Apart from one long and two byte arguments, every parameter is
 * an int or a byte array. Results come back as int codes or through array arguments.
 */
package com.melmerio.trans.api.jni;

import android.util.Log;

/**
 * C库接口
 */
public class JFun {
    static {
        // loadLibrary must finish before InitJFun_jni runs, because a native method cannot be
        // bound until its library is loaded.
        try {
            System.loadLibrary("A90JavahCore");
            InitJFun_jni();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("JFUN", "System.loadLibrary(A90JavahCore) failed");
        }

    }

    //InitJFun
    public native static void InitJFun_jni();

    /**
     * Arrays are passed by reference, so the native side can fill version in place, and the caller
     * has to allocate it.
     */
    public native static void GetJFunVersion_jni(byte[] version);

    public native static int SystemInit_jni(int iTerminalType,
                                            byte[] sSystemSetInput);

    /**
     * OutMLen is a byte array rather than an int because a Java int argument is a copy; an array
     * lets a length be written back.
     */
    public native static int JBIGEncode_jni(byte[] inBuf,int inBufLen,byte[] OutBuf,byte[] OutMLen);

    /**
     * lWidth and lHeigh are arrays for the same reason, holding values the call can write back.
     */
    public native static int JBIGMemDecode_jni(byte[] enBuf,int ilen,byte[] bt_MBitMap,
                                               byte[] lWidth, byte[] lHeigh);

    public native static int ToMakeBimap_jni(byte[] lPixbuf,byte[] bt_MBitMap);

    public native static int Sm4Calc_jni(byte[] RandomKey, int RandomKeyLen,byte[] DesKey,byte[] EncryptDesKey, int Mode);

    public native static int BmpTurn240To80_jni(byte[] pbtBMPBufCompress,byte[] pbtBMPBufUnCompress);

    public native static int ImageLower_jni(byte[] bInBuf,byte[] bOutBuf);

    public native static int SslGenCSR_jni(byte[] pCSRInf, int iBit, long iE,
                                              int mode, byte[] pCSR,byte[] iCSRLen);

    public native static int SslSignPKCS7_Api(byte[] pResponseCert,byte[] SigningCert, int KeyIndex, byte[] KeyPass,
                                              byte[] OutData);

    public native static int SslParsePKCS7_Api(byte[] ParseBuf, int iKeyIndex);

    public native static int SslSaveCertS_Api(byte[] info);

    public native static int ReNameFileEx_jni(byte[] oldFileName,byte[] newFileName);

    public native static int ReadFileEx_jni(byte[] FileName, byte[] Buf,int iBufLen,byte[] Length);

    public native static int WriteFileEx_jni(byte[] FileName,byte[] Buf,int iBufLen,int Length);

    public native static int GetFileSizeEx_jni(byte[] FileName);

    public native static int DelFileEx_jni(byte[] FileName);

    public native static int SaveWholeFileEx_jni(byte[] FileName, byte[] Buf,int iBufLen);

    public native static int IccDetectEx_jni(int CardNo);

    public native static int IccInitEx_jni(int CardNo, int VccMode, byte[] RstBuf, byte[] Rlen);

    public native static void IccPowerOffEx_jni(int CardNo);

    /**
     * This returns void, so the caller reads the response from apduResp.
     */
    public native static void IccIsoCommandEx_jni( int CardNo, byte[] apduSend,byte[] apduResp);

    public native static void ScrClsEx_jni();

    public native static void ScrClrLineEx_jni(int StartLine, int Endline);

    public native static void ScrGrayEx_jni(int gray);

    public native static void ScrBackLightEx_jni(int level);

    public native static void ScrFontSetEx_jni(int mode);

    public native static void ScrDispEx_jni(int line, int column, byte[] fmt, int blen);

    public native static int LedLightOnEx_jni(int LightMode);

    public native static int LedLightOffEx_jni(int LightMode);

    public native static int ScrDispSetEx_jni(int xPos,byte[] XRsp,byte[] YRsp);

    public native static void ScrFrameSetColorEx_jni(int xPos,int yPos,int xRsp);

    public native static int PiccOpenEx_jni();

    public native static int PiccCloseEx_jni();

    /**
     * CardSnBuf and SnLen are arrays, so a serial number and its length can be written back to the
     * caller.
     */
    public native static int PiccCheckEx_jni(int Mode, byte[] CardSnBuf, byte[] SnLen);

    public native static int PiccRemoveEx_jni();

    public native static int PiccQPBOCSaleEx_jni(int AmtLen, byte[] AscAmt);

    public native static int PiccQPBOCBalanceEx_jni(byte[] pRespInfor);

    public native static int PiccQPBOCDetailEx_jni(byte[] pRecordTlv);

    /**
     * Like the IC variant, this returns void, so the caller reads apduResp after it.
     */
    public native static void PiccIsoCommandEx_jni(byte[] apduSend, byte[] apduResp);

    public native static void PPPowerOn_jni();

    public native static void PPPowerOff_jni();

    public native static void PPScrCls_jni();

    public native static int CoveDispAmt(byte[] bInBuf,byte[] obuf);

    public native static int PPDisAmt_jni(byte[] AscAmount,int iMode);

    public native static int PPGetPwd_jni(int MinPinLen,int MaxPinLen,int iTimeout,byte[] DispInfo,byte[] Pan,int iAlgMode);

    public native static int PPGetExpress_jni(byte[] KeyValue);

    public native static int PPWriteMKey_jni(int iMkeyAreaIndex, int keylen, byte[] input);

    public native static int PPWriteWKey_jni(int iKeyAreaIndex, int iMkeyAreaIndex, int keylen, byte[] input);

    public native static int PPMac_jni(int mode, int index, byte[] input, int lenin, byte[] output, int lenout);

    public native static int PPWriteIcBcKey_jni(byte[] inforworkekey,int lWorkKeyLen,int KeyIndex,int encmode,int ncount,int initflag,byte[] KCV);

    public native static int PPDes_jni(int Mode, int KeyLen, int KeyIndex, byte[] Input, int length, byte[] Output);

    public native static int PPSavePinPadSn_jni(byte[] asPinPadSn);

    public native static int PPReadPinPadSn_jni(byte[] Sn);

    public native static int PPGetVersion_jni(byte[] PinPadType,byte[] MaxPinLength);

    public native static int PPWriteKey_jni(int KeyIdx, int KeyLen, byte[] KeyData ,int Algo, int KeyTag, byte[]KeyCheckValue);

    public native static int PPSetBaude_jni(int iPort);

    /**
     * panlen and pinlen are signed Java bytes, so lengths above 127 fit only by casting: (byte)
     * 200 is -56, and C.u8 maps -56 back to 200.
     */
    public native static int PPPreGetPwd_jni(byte[] pan,byte panlen,byte[] pin_buff,byte pinlen);

    public native static int ScanOpenEx_jni();

    public native static int ScanCloseEx_jni();

    public native static int ScanGetDataEx_jni(byte[] outBuf,int iTimeOutS);

    public native static void ScanSetTypeEx_jni(int Type);

    public native static int ScanBcr39BmpEx_jni(byte[] JUnbuffer ,byte[] junCode);

    public native static int ScanBcr128BmpEx_jni(byte[] JUnbuffer ,byte[] junCode);

    public native static int SPadCalEx_jni();

    public native static int SPadOpenEx_jni(int baud , int mode);

    public native static int SPadCloseEx_jni();

    /**
     * timeout and start are byte arrays, not ints, so values the call stores in them reach the
     * caller.
     */
    public native static int SPadStatusEx_jni(byte[] timeout, byte[] start);

    public native static int SPadMakeSignEx_jni(byte[] filename, int staus, byte[] type, int width);

    /**
     * crc is an array, so a checksum computed by the call can be returned alongside the int
     * result.
     */
    public native static int FileCRC32_jni(byte[] fname,int checklen,byte[] crc);

}
