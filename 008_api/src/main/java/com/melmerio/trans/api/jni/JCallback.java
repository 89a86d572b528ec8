/*
 * Static bridge methods take raw byte arrays and primitives and forward them to the system,
 * serial, file, card and external comm API classes. The file bridges decode names as GBK and turn
 * any exception into a fallback result. The APDU bridges parse request bytes into an ApduSend, run
 * the exchange, then copy the serialized ApduResp back into the caller's array. All other methods
 * pass their arguments through unchanged.
 */
package com.melmerio.trans.api.jni;

import com.melmerio.trans.api.ExComm;
import com.melmerio.trans.api.FileApi;
import com.melmerio.trans.api.IcApi;
import com.melmerio.trans.api.PiccApi;
import com.melmerio.trans.api.PiccExApi;
import com.melmerio.trans.api.Rs232Api;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.utils.ByteUtils;

public class JCallback {


    //sys
    public static void Delay_Api(int milli_second){
        SystemApi.Delay_Api(milli_second);
    }

    public static void GetSysTime_Api(byte[] pTime){
        SystemApi.GetSysTime_Api(pTime);
    }


    //rs232
    public static int PortSends_Api(int PortNum, byte[] pszSendbuf, int nSendlen){
        return Rs232Api.PortSends_Api(PortNum,pszSendbuf,nSendlen);
    }





    //file
    /*------文件操作-------------*/
    public static int DelFile_Api(byte[] paFileName){
        try{
            // The whole array is decoded, so trailing zero bytes become U+0000 characters in the
            // name. An unsupported charset or any exception from FileApi returns 1, as in the
            // delete, save, write, read and rename bridges.
            String name = new String(paFileName,"GBK");
            return FileApi.DelFile_Api(name);
        } catch (Exception e) {
            return 1;
        }
    }

    public static int GetFileSize_Api(byte[] paFileName){
        try{
            String name = new String(paFileName,"GBK");
            return FileApi.GetFileSize_Api(name);
        } catch (Exception e) {
            // Unlike the other file bridges, a failure here yields 0 rather than 1.
            return 0;
        }
    }

    public static int SaveWholeFile_Api(byte[] paFileName, byte[] pCont, int nLen){
        try{
            String name = new String(paFileName,"GBK");
            return FileApi.SaveWholeFile_Api(name,pCont,nLen);
        } catch (Exception e) {
            return 1;
        }
    }

    public static int WriteFile_Api(byte[] paFileName, byte[] pCont, int nOffset, int nLen){
        try{
            String name = new String(paFileName,"GBK");
            return FileApi.WriteFile_Api(name,pCont,nOffset,nLen);
        } catch (Exception e) {
            return 1;
        }

    }

    public static int ReadFile_Api(byte[] paFileName, byte[] pCont, int nOffset, byte[] nLen_io){
        try{
            String name = new String(paFileName,"GBK");
            return FileApi.ReadFile_Api(name,pCont,nOffset,nLen_io);
        } catch (Exception e) {
            return 1;
        }

    }

    public static int ReNameFile_Api(byte[] paOldName, byte[] paNewName){
        try{
            String OldName = new String(paOldName,"GBK");
            String NewName = new String(paNewName,"GBK");
            return FileApi.ReNameFile_Api(OldName,NewName);
        } catch (Exception e) {
            return 1;
        }
    }


    // PICC_API
    public static void PiccIsoCommand_Api(byte[] psSend, byte[] psRec){
        // Fresh request and response objects are built on each call. The response is serialized
        // with toBytes and copied into psRec, so the caller reads the result from the array it
        // passed in. Nothing is caught here, so exceptions reach the caller.
        ApduSend SendStru = new ApduSend();
        ApduResp RecvStru = new ApduResp();

        SendStru.toBean(psSend);

        PiccApi.PiccIsoCommand_Api(SendStru,RecvStru);

        ByteUtils.memcpy(psRec,RecvStru.toBytes());
    }

    public static void PiccIsoCommandEx_Api(byte[] send,byte[] recv){
        ApduSend sendStru = new ApduSend();
        ApduResp recvStru = new ApduResp();

        sendStru.toBean(send);

        PiccExApi.PiccIsoCommandEx_Api(sendStru,recvStru);

        ByteUtils.memcpy(recv,recvStru.toBytes());
    }

    //ICC_API
    public static int IccDetect_Api(int nSlotNo){
        return IcApi.IccDetect_Api(nSlotNo);
    }

    public static int IccInit_Api(int nSlotNo, int ucModule, byte[] pucRst, byte[] RstLen){
        return IcApi.IccInit_Api(nSlotNo,ucModule,pucRst,RstLen);
    }

    /**
     * This follows the same steps as the contactless exchange, with the slot number handed to
     * IcApi unchanged.
     */
    public static void IccIsoCommand_Api(byte nSlotNo, byte[] psSend, byte[] psRecv){
        ApduSend SendStru = new ApduSend();
        ApduResp RecvStru = new ApduResp();

        SendStru.toBean(psSend);
        IcApi.IccIsoCommand_Api(nSlotNo,SendStru,RecvStru);

        ByteUtils.memcpy(psRecv,RecvStru.toBytes());

    }

    //COMM_API
    public static int Rs232WriteC(byte[] sendBuf, int sendlen){
        // Each comm bridge passes its arguments straight to ExComm and returns its result
        // untouched.
        int Ret = ExComm.Rs232Write( sendBuf,  sendlen);

        return Ret;
    }

    public static int Rs232ReadC(int revbufMaxlen, byte[] revbuf, byte[] revLen, int timeoutSec){
        int Ret = ExComm.Rs232Read( revbufMaxlen,  revbuf,  revLen,  timeoutSec);

        return Ret;
    }

    public static int SigPadCommandC(int type, byte[] dataIn, byte[] dataOut, int timeoutSec){
        int Ret = ExComm.SigPadCommand( type,  dataIn,  dataOut,  timeoutSec);

        return Ret;
    }

    public static int PPPortSetBaudC(int mode, int pinpadport,int  pinpadbaud, int outtime){
        int Ret = ExComm.PPPortSetBaud( mode, pinpadport, pinpadbaud, outtime);

        return Ret;
    }
}
