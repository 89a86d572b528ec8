/*
 * Exposes static wrappers that forward contactless-card, M1 block, NTAG and NFC operations to the
 * PICC handler fetched from the SdkApi singleton on every call, returning the handler's result
 * unchanged. Each wrapper catches RemoteException, prints it and returns a preset default instead.
 * The default is 1 for open, close, M1, halt, reset, NTAG auth and write, 255 for check, -1 for
 * the typed ISO and NFC calls, 0 for the rest, and null for the NTAG info Bundle. One static flag
 * can redirect SidCardCommand_Api to PiccExApi's serial-link path.
 */
package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

/**
*@Description PICC类API函数
 *
 */
public class PiccApi {

    private static final String TAG = "PICCAPI";

    public static final String NTAG_CARDVERSION = "ntagCardVersion";

    /**
     *
     * @Title PiccOpen_Api
     * @Description 初始化模块，包括了模块上电，应用对象清除，对象打开
     */
    public static int PiccOpen_Api() {
        // Stays 1 only when the remote call throws; otherwise the handler's own code replaces it.
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().PiccOpen_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title PiccClose_Api
     * @Description 关闭模块
     */
    public static int PiccClose_Api() {
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().PiccClose_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title PiccCheck_Api
     * @Description 检测非接卡
     */
    public static int PiccCheck_Api(int Mode, byte[] CardType,
                                    byte[] SerialNo) {
        // Returns 255 both when either buffer is null, without contacting the service, and when
        // the remote call fails, so the code alone does not tell these cases apart.
        int Ret = 255;
        if (null == CardType || null == SerialNo) {
            return Ret;
        }
        try {
            Ret = SdkApi.getInstance().getPiccHandler().PiccCheck_Api(Mode, CardType, SerialNo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title PiccIsoCommand_Api
     * @Description 标准CPU循环交易命令
     */
    public static void PiccIsoCommand_Api(ApduSend apduSend, ApduResp apduResp) {
        try {
            // This early return leaves apduResp untouched, so a non-null apduResp keeps whatever
            // values it held before the call.
            if (null == apduSend || null == apduResp) {
                return;
            }
            // Builds a fresh Apdu each call and copies only the five request fields; DataIn is
            // assigned by reference, not as a new array.
            Apdu apdu = new Apdu();
            apdu.Command = apduSend.Command;
            apdu.Lc = apduSend.Lc;
            apdu.DataIn = apduSend.DataIn;
            apdu.Le = apduSend.Le;
            apdu.EnableCancel = apduSend.EnableCancel;
            // The service fills the result fields of apdu in place, and the copy-back below
            // depends on that; if the call throws, apduResp.readCardDataOk is set to false.
            SdkApi.getInstance().getPiccHandler().PiccIsoCommand_Api(apdu);
            // Copies the five result fields back into the caller's apduResp; dataOut is handed
            // over as the Apdu's array reference.
            apduResp.readCardDataOk = apdu.readCardDataOk;
            apduResp.lenOut = apdu.lenOut;
            apduResp.dataOut = apdu.dataOut;
            apduResp.sWA = apdu.sWA;
            apduResp.sWB = apdu.sWB;
        } catch (RemoteException e) {
            e.printStackTrace();
            // Only this flag is reset on failure; lenOut, dataOut, sWA and sWB keep their earlier
            // values, so the flag is the only reliable field after an exception.
            apduResp.readCardDataOk = false;
        }
    }

    /**
     * @Title PiccIsoCommand_Api
     * @Description 指令循环交易
     */
    public static int PiccIsoCommand_Api(int type, byte[] apduSend,
                                         int sendLen, byte[] apduRecv) {
        // Unlike the struct-based overload, this one takes raw arrays plus a type selector,
        // forwards to PiccIsoCommandType_Api and reports failure as -1.
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().PiccIsoCommandType_Api(type, apduSend, sendLen, apduRecv);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title PiccRemove_Api
     * @Description 检测卡片离开
     */
    public static int PiccRemove_Api() {
        // A remote failure here yields 0, unlike the open, close and M1 wrappers, which fall back
        // to 1.
        int Ret = 0;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().PiccRemove_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title M1Authority_Api
     * @Description M1卡密码认证
     */
    public static int M1Authority_Api(int Type, int blkNo, byte[] Pwd) {
        // Type, block number and password bytes go to the handler unchecked; no length or range
        // validation happens in this wrapper.
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().M1Authority_Api(Type, blkNo, Pwd);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title M1ReadBlock_Api
     * @Description M1卡读数据块
     */
    public static int M1ReadBlock_Api(int BlkNo, byte[] BlkValue) {
        // BlkValue is passed straight through; its size is whatever the caller allocated.
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().M1ReadBlock_Api(BlkNo, BlkValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title M1WriteBlock_Api
     * @Description M1卡写数据块
     */
    public static int M1WriteBlock_Api(int BlkNo, byte[] BlkValue) {
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().M1WriteBlock_Api(BlkNo, BlkValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title M1IncreaseValue_Api
     * @Description M1卡增值块命令
     */
    public static int M1IncreaseValue_Api(int blockNo, int value,
                                          int bkBlockNo) {
        // value and bkBlockNo are forwarded unchanged; the increase and decrease wrappers differ
        // only in which handler method they call.
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().M1IncreaseValue_Api(blockNo, value, bkBlockNo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title M1DecreaseValue_Api
     * @Description M1卡减值块命令
     */
    public static int M1DecreaseValue_Api(int blockNo, int value,
                                          int bkBlockNo) {
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().M1DecreaseValue_Api(blockNo, value, bkBlockNo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Same forwarding pattern with no parameters; a remote failure returns 1.
     */
    public static int PiccHalt_Api() {
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().PiccHalt_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * mode and responseBuffer are forwarded unchanged; a remote failure returns 1.
     */
    public static int PiccRest_Api(int mode, byte[] responseBuffer) {
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().PiccRest_Api(mode, responseBuffer);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * Process-wide switch read on every SidCardCommand_Api call; it starts false, so the handler
     * path is used until SidCardCommandSelectEx_Api sets it.
     */
    private static boolean SidCommandUseEx = false;

    /**
     * The choice persists for all later callers until this is called again.
     */
    public static void SidCardCommandSelectEx_Api(boolean UseEx) {
        SidCommandUseEx = UseEx;
    }

    /**
     * @Title SidCardCommand_Api
     * @Description IC卡指令循环交易
     */
    public static int SidCardCommand_Api(byte[] apduSend, int sendLen,
                                         byte[] apduRecv) {
        int Ret = 0;
        // The serial path returns 0xFF when the write fails, 0xFE when the read fails or the
        // length is out of range, the received length on success, or the nonzero status byte
        // otherwise. For example, sendLen 5 puts a 4-byte length prefix and the 5 bytes into
        // SendBuf and frames 9 bytes on channel 'I', waiting up to 2000 ms for a reply.
        if (SidCommandUseEx) {
            return PiccExApi.SidCardCommandEx_Api(apduSend, sendLen, apduRecv);
        } else {
            try {
                // On this path a remote failure returns 0, whereas the serial path reports
                // failures as 0xFF or 0xFE.
                Ret = SdkApi.getInstance().getPiccHandler().SidCardCommand_Api(apduSend, sendLen, apduRecv);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return Ret;
        }
    }

    /**
     * @Title CommCardCommand_Api
     * @Description 非接卡指令循环交易
     */
    public static int CommCardCommand_Api(byte[] cmdIn, int cmdLen,
                                          byte[] cmdResp) {
        // Forwards the raw command and response buffers to the handler; a remote failure yields 0.
        int Ret = 0;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().CommCardCommand_Api(cmdIn, cmdLen, cmdResp);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title PiccGetCardInfo_Api
     * @Description 获取非接卡信息
     */
    public static int PiccGetCardInfo_Api(byte[] lenArray, byte[] atqa,
                                          byte[] ats, byte[] uid) {
        // All four arrays are handed to the handler as given; on a remote failure they are left as
        // the caller passed them and 0 is returned.
        int Ret = 0;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().PiccGetCardInfo_Api(lenArray, atqa, ats, uid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title NTAGAuthority_Api
     * @Description NTAG Authority command
     */
    public static int NTAGAuthority_Api(byte[] pwd, byte[] result) {
        // pwd and result go to the handler unchanged; a remote failure returns 1, matching the M1
        // authentication wrapper.
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().NTAGAuthority_Api(pwd, result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title NTAGReadData_Api
     * @Description NTAG read data
     */
    public static int NTAGReadData_Api(int pageNum, byte[] DataOut) {
        // A remote failure returns 0 and DataOut is left unchanged by this wrapper.
        int Ret = 0;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().NTAGReadData_Api(pageNum, DataOut);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title NTAGFastReadData_Api
     * @Description NTAG fast read data
     */
    public static int NTAGFastReadData_Api(int beginPageNum, int endPageNum,
                                           byte[] DataOut) {
        int Ret = 0;
        try {
            // The begin and end page numbers are forwarded as a pair with no check that begin is
            // not after end.
            Ret = SdkApi.getInstance().getPiccHandler().NTAGFastReadData_Api(beginPageNum, endPageNum, DataOut);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title NTAGWriteData_Api
     * @Description NTAG write data
     */
    public static int NTAGWriteData_Api(int pageNum, byte[] DataIn) {
        // A remote failure returns 1, the same default as the M1 block write.
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().NTAGWriteData_Api(pageNum, DataIn);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title NTAGGetCardInfo_Api
     * @Description Get Card Infomation
     */
    public static Bundle NTAGGetCardInfo_Api() {
        // Returns null when the remote call throws, so callers must null-check before reading keys
        // from the Bundle.
        Bundle bundle = null;
        try {
            bundle = SdkApi.getInstance().getPiccHandler().NTAGGetCardInfo_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * @Title NTAGReadSign_Api
     * @Description Read sign data
     */
    public static int NTAGReadSign_Api(byte[] SignData) {
        // A remote failure returns 0 and leaves SignData unchanged by this wrapper.
        int Ret = 0;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().NTAGReadSign_Api(SignData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * @Title NTAGReadCount_Api
     * @Description Read counter
     */
    public static int NTAGReadCount_Api(byte[] Count) {
        // A remote failure returns 0 and leaves Count unchanged by this wrapper.
        int Ret = 0;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().NTAGReadCount_Api(Count);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * NFC受理开启
     */
    public static int NFCListenStart_Api() {
        // The NFC listen start and stop wrappers report a remote failure as -1.
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().NFCListenStart_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * NFC受理关闭
     */
    public static int NFCListenStop_Api() {
        int Ret = -1;
        try {
            Ret = SdkApi.getInstance().getPiccHandler().NFCListenStop_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * NFC硬件控制
     */
    public static int NFCPowerControl_Api(boolean flag) {
        int Ret = -1;
        try {
            // The boolean flag is forwarded unchanged; a remote failure returns -1.
            Ret = SdkApi.getInstance().getPiccHandler().NFCPowerControl_Api(flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * NFC数据生成
     */
    public static int NFCWriteUriInfo_Api(byte[] inputMsg, byte[] uccidInfo, byte[] buff) {
        int Ret = -1;
        try {
            // The three arrays are passed to the handler as given; a remote failure returns -1.
            Ret = SdkApi.getInstance().getPiccHandler().NFCWriteUriInfo_Api(inputMsg, uccidInfo, buff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }


    /**
     * NFC数据识别
     */
    public static int NFCReadUriInfo_Api(byte[] buff, byte[] pMsg, byte[] pInfo) {
        int Ret = -1;
        try {
            // Mirrors NFCWriteUriInfo_Api with buff as the first argument; a remote failure
            // returns -1.
            Ret = SdkApi.getInstance().getPiccHandler().NFCReadUriInfo_Api(buff, pMsg, pInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }
}
