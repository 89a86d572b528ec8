package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

/**
*@Description Picc API Through Ex
 *
 */
public class PiccExApi {

    /**
     *
     * @Title PiccOpenEx_Api
     * @Description PICC Open through Ex
     * @return like PiccOpen_Api
     *
     */
    public static int PiccOpenEx_Api() {
        return JFun.PiccOpenEx_jni();
    }

    /**
     *
     * @Title PiccCloseEx_Api
     * @Description PICC Close through Ex
     *
     */
    public static int PiccCloseEx_Api() {
        return JFun.PiccCloseEx_jni();
    }

    /**
     *
     * @Title PiccCheckEx_Api
     * @Description Check Card through Ex
     *
     */
    public static int PiccCheckEx_Api(int Mode, byte[] CardType, byte[] SerialNo) {
        return JFun.PiccCheckEx_jni(Mode, CardType, SerialNo);
    }

    /**
     *
     * @Title PiccRemoveEx_Api
     * @Description Remove Card through Ex
     *
     */
    public static int PiccRemoveEx_Api() {
        return JFun.PiccRemoveEx_jni();
    }

    /**
     *
     * @Title PiccQPBOCSaleEx_Api
     * @Description QPBOC Sale through Ex
     *
     */
    public static int PiccQPBOCSaleEx_Api(int nSaleAmt,
                                          byte[] pBackData) {
        return JFun.PiccQPBOCSaleEx_jni(nSaleAmt, pBackData);
    }

    /**
     *
     * @Title PiccQPBOCBalanceEx_Api
     * @Description QPBOC Balance through Ex
     *
     */
    public static int PiccQPBOCBalanceEx_Api(byte[] pnBalance) {
        return JFun.PiccQPBOCBalanceEx_jni(pnBalance);
    }

    /**
     *
     * @Title PiccQPBOCDetailEx_Api
     * @Description QPBOC Detail through Ex
     *
     */
    public static int PiccQPBOCDetailEx_Api(byte[] pBackData) {
        return JFun.PiccQPBOCDetailEx_jni(pBackData);
    }

    /**
     *
     * @Title PiccIsoCommandEx_Api
     * @Description PICC ISO Command through Ex
     *
     */
    public static void PiccIsoCommandEx_Api(ApduSend apduSend,ApduResp apduResp)
    {
        if(null == apduSend||null == apduResp)
            return;
        // The response is sized by apduResp.size() so that toBean receives a buffer of exactly the
        // length it decodes.
        byte[] temp = new byte[apduResp.size()];
        JFun.PiccIsoCommandEx_jni(apduSend.toBytes(), temp);
        apduResp.toBean(temp);
    }

    static byte g_autosend = 0;

    /**
     * IC Command Change to UART
     */
    public static int SidCardCommandEx_Api(byte[] apduSend, int sendLen,
                                           byte[] apduRecv) {
        // This adds room for the 4-byte length prefix and the framing that MakeRs232SendPack adds
        // around the payload; the buffer is sized from apduSend.length, so sendLen must not exceed
        // it.
        byte []SendBuf = new byte[apduSend.length+7+4+1];
        byte []RecvBuf = new byte[apduRecv.length+10];
        byte []RecvdLen = new byte[4];
        int	SendLen;
        // The first 4 bytes carry sendLen, and the APDU follows from offset 4; for example,
        // sendLen 5 gives a payload of 9 bytes.
        C.U32ToU8Arr(SendBuf, sendLen);
        System.arraycopy(apduSend, 0, SendBuf, 4, sendLen);
        // The packet is built in place in SendBuf, and the returned length, not sendLen, is the
        // number of bytes to write.
        SendLen = ExComm.MakeRs232SendPack('I', SendBuf, sendLen + 4);
        if(ExComm.Rs232Write( SendBuf, SendLen)!=0)
            return 0xFF;
        // Read timeout is 2 * 1000; a failed read or timeout returns 0xFE, the same code used for
        // a bad length.
        if(ExComm.Rs232Read('I', RecvBuf, RecvdLen, 2 * 1000)!=0)
            return 0xFE;
        // A status byte of 0 means success, followed by a 4-byte length and then the data starting
        // at offset 5.
        if(RecvBuf [ 0] ==0){
            byte []temp = new byte[RecvBuf.length];
            System.arraycopy(RecvBuf,1,temp,0,4);
            int recvLen = C.U8ArrToU32(temp);
            // The length is checked against both the caller's buffer and the bytes actually
            // present after the 5-byte header, so the copy cannot go out of bounds.
            if(recvLen < 0 || recvLen > apduRecv.length || recvLen > RecvBuf.length - 5)
                return 0xFE;
            System.arraycopy(RecvBuf,5,apduRecv,0,recvLen);
            return recvLen;
        }
        // A nonzero status byte is returned as is; since byte is signed, values of 0x80 and above
        // come back negative.
        return RecvBuf[0];
    }
}
