/*
 * Declares native methods backed by the library A90JavahCore. The code comments group them as PIN
 * pad, scanner, signature pad, image and SSL helpers, files, contact and contactless cards, screen
 * and LEDs, and a checksum. The static initializer loads the library and calls InitJFun_jni once,
 * when the class is first initialized, so every native call depends on that step. Results come
 * back either as int returns or through byte arrays the caller allocates.
 */
package com.melmerio.trans.api.jni;

import android.util.Log;

public class JFun {
    static {
        try{
            // The library is loaded before InitJFun_jni is called because a native method can only
            // be bound once its library is loaded.
            System.loadLibrary("A90JavahCore");
            InitJFun_jni();
        }catch (Exception e){
            e.printStackTrace();
            Log.d("JFUN","System.loadLibrary(A90JavahCore) failed");
        }
    }
    
    public native static void InitJFun_jni();
        
    /**
     * This returns void, so any result can only come back through the version array the caller
     * supplies.
     */
    public native static void GetJFunVersion_jni(byte[] version);

    public native static int SystemInit_jni(int flag, byte[] version);

    //pinpad
    public native static void PPPowerOn_jni();

    public native static void PPPowerOff_jni();

    public native static void PPScrCls_jni();

    /**
     * CoveDispAmt lacks the _jni suffix but is native like the rest. Renaming or re-typing any
     * native method here needs the matching change in the library.
     */
    public native static int CoveDispAmt(byte[] Amount, byte[] outAmount);
    public native static int PPDisAmt_jni(byte[] Amount, int pinPort);

    /**
     * Timeouts travel as byte arrays rather than ints, so caller and library must agree on their
     * byte layout; C has packers for both byte orders.
     */
    public native static int PPPreGetPwd_jni(byte[] TimeoutMs,int nPinPort , byte[] AppName, int Enable);
    public native static int PPGetPwd_jni(int flag, int ContentID, int KeyID, byte[] PAN, byte[] TimeoutMs,
                                          int Enable);
    public native static int PPGetExpress_jni(byte[] Timeoutms);

    public native static int PPWriteMKey_jni(int KeyID, int KeyType, byte[] pInput);
    public native static int PPWriteWKey_jni(int WKeyID, int MKeyID, int KeyType, byte[] pInput);

    public native static int PPMac_jni(int KeyID, int MacType, byte[] Indata,int Len, byte[] OutData,
                                       int Port);
    public native static int PPWriteIcBcKey_jni(byte[] DesKey, int KeyLen, int KeyType,
                                                int Offset,int ScrFlag,int Port, byte[] Sn);
    /**
     * PPDes_jni has no separate output array, so any result can only come back in SrcData, IV or
     * the int return.
     */
    public native static int PPDes_jni(int KeyID, int KeyType, int Mode, byte[] SrcData, int Len,
                                       byte[] IV);
    public native static int PPSavePinPadSn_jni(byte[]Sn);
    public native static int PPReadPinPadSn_jni(byte[] Sn);
    public native static int PPGetVersion_jni(byte[] Verion, byte[]Type);

    public native static int PPWriteKey_jni(int keyLen, int keyOffset, byte[] sKeyOld, int PinOrMac,
                                            int  KcvLen,byte[] checkValue);
    public native static int PPSetBaude_jni(int Baude);

    //scan
    public native static int ScanOpenEx_jni();
    public native static int ScanCloseEx_jni();
    public native static int ScanGetDataEx_jni(byte[] Data, int Timeout);
    public native static void ScanSetTypeEx_jni(int type);
    public native static int ScanBcr39BmpEx_jni(byte[] sIn, byte[] pstBcr39Bmp);
    public native static int ScanBcr128BmpEx_jni(byte[] sIn, byte[] pstBcr128Bmp);

    //spad
    public native static int SPadCalEx_jni();
    public native static int SPadOpenEx_jni(int Baud, int parity);
    public native static int SPadCloseEx_jni();
    public native static int SPadStatusEx_jni(byte[] paOut, byte[] piOutLen);
    public native static int SPadMakeSignEx_jni(byte[] pdata, int ilen, byte[] name,
                                                int type);

    //ssl
    public native static int JBIGEncode_jni(byte[] in, int inlen, byte[] out, byte[] outlen);
    public native static int JBIGMemDecode_jni(byte[] pInput, int lenInput, byte[] real_out,
                                               byte []lenOutput, byte[]width, byte[]height);
    public native static int ToMakeBimap_jni(byte[]bitmap_in, byte[] bitmap_out);
    public native static int Sm4Calc_jni(byte[] id, int inputlen, byte []indata,
                                         byte[] outdata, int type);
    public native static int BmpTurn240To80_jni(byte[]bmpsource, byte[] bmpdest);
    public native static int ImageLower_jni(byte[] psBmp, byte[] psNewBmp);
    /**
     * Lengh is the only long parameter in the class and arrives on the native side as a 64-bit
     * jlong.
     */
    public native static int SslGenCSR_jni(byte[] in, int type, long Lengh, int type2,
                                           byte[] out, byte[] OutLen);
    /**
     * These three keep an _Api suffix but are native declarations like the rest.
     */
    public native static int SslSignPKCS7_Api(byte[] pfileName,byte[] outName, int timeout,
                                              byte[] outBuffer, byte[] outLenBuffer);
    public native static int SslParsePKCS7_Api(byte[] paData,int iDataLen);
    public native static int SslSaveCertS_Api(byte[] Name);

    //file
    public native static int ReNameFileEx_jni(byte[] paOldName, byte[] paNewName);
    public native static int ReadFileEx_jni(byte[] paFileName, byte[] pCont, int nOffset,
                                            byte[] nLen_io);
    public native static int WriteFileEx_jni(byte[] paFileName, byte[] pCont, int nOffset,
                                             int nLen);
    public native static int GetFileSizeEx_jni(byte[] paFileName);
    public native static int DelFileEx_jni(byte[] paFileName);
    public native static int SaveWholeFileEx_jni(byte[] paFileName, byte[] pCont, int nLen);


    //icc
    public native static int IccDetectEx_jni(int ifreq);
    public native static int IccInitEx_jni(int slot, int fvoltage, byte[]atr,byte[] atrlen);
    public native static void IccPowerOffEx_jni(int slot);
    /**
     * This is a void exchange, so the response can only arrive in apdu_out. Java arrays cannot
     * grow, so the caller must size it in advance.
     */
    public native static void IccIsoCommandEx_jni(int slot,byte[]apdu_in, byte[]apdu_out);

    //scr
    public native static void ScrClsEx_jni();
    public native static void ScrClrLineEx_jni(int initX, int initY);
    public native static void ScrGrayEx_jni(int gray);
    public native static void ScrBackLightEx_jni(int a);
    public native static void ScrFontSetEx_jni(int X);
    public native static void ScrDispEx_jni(int line, int column, byte[]disp, int mode);
    public native static int LedLightOnEx_jni(int lights);
    public native static int LedLightOffEx_jni(int lights);
    public native static int ScrDispSetEx_jni(int type, byte[]pxlsX, byte [] pxlsY);
    public native static void ScrFrameSetColorEx_jni(int type, int color, int mode);

    //picc
    public native static int PiccOpenEx_jni();
    public native static int PiccCloseEx_jni();
    public native static int PiccCheckEx_jni(int mode, byte[] buffer, byte[] type);
    public native static int PiccRemoveEx_jni();
    public native static int PiccQPBOCSaleEx_jni(int datalen, byte[]data);
    public native static int PiccQPBOCBalanceEx_jni(byte[] data);
    public native static int PiccQPBOCDetailEx_jni(byte[] data);
    /**
     * This has the same shape as the contact-card exchange but takes no slot argument.
     */
    public native static void PiccIsoCommandEx_jni(byte[]apdu_in, byte[]apdu_out);

    //check
    public native static int FileCRC32_jni(byte[] crc_acc, int lenth, byte [] returncrc);
}
