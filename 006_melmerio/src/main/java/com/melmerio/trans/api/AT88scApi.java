/*
 * Wraps a remote card service for two memory-card families as static calls: most methods forward
 * to SdkApi.getInstance().getAt88scXXHandler() and, if that throws RemoteException, print the
 * stack trace and return -1 or null. For 102-family area 0, reads, writes and erases are instead
 * assembled locally over addresses 0 to 21. Bytes 0-1 come from icc102ReadMfrsShortCode_Api, 2-9
 * from icc102ReadMfrsLoneCode_Api, 12-13 from the error counter block and 14-21 from the
 * code-protected block, while 10-11 have no source. Reads fill a 0xFF buffer indexed by address
 * for the caller to slice, and any failed piece fails the whole request.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;
import android.util.Log;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.utils.ByteUtils;

public class AT88scApi {

    private static final String TAG = "AT88scApi";
    /**
     * Returned negated, as -241, by the area-0 write and erase helpers when an offset or length
     * falls outside the ranges they handle.
     */
    private static final int	EPARAM	= 241;		/*Function parameter is invalid(included data out of range, all data buff is NULL and so on)*/

    /**
     * Passes the handler's status through; -1 comes from here only when the remote call throws.
     */
    public static int powerOn_Api() {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().powerOn_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Unlike its neighbours this goes to IcApi instead of the AT88sc handler, so its failure
     * values are IcApi's.
     */
    public static int IccDetect_Api(int ICC_mode) {
        return IcApi.IccDetect_Api(ICC_mode);
    }
    public static int powerDown_Api() {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().powerDown_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Supplies addresses 0 and 1 of area 0 for get102FZ_IZ_Data; null means the remote call threw
     * or the handler returned null.
     */
    public static byte[] icc102ReadMfrsShortCode_Api() {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc102ReadMfrsShortCode_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Supplies addresses 2 to 9 of area 0: get102FZ_IZ_Data copies it from index 0 into address 2
     * onward.
     */
    public static byte[] icc102ReadMfrsLoneCode_Api() {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc102ReadMfrsLoneCode_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static int icc102ReadPwdErrorCount_Api() {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc102ReadPwdErrorCount_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Offset is relative to the code-protected block, whose offset 0 the local area-0 helpers
     * treat as address 14; the bytes land in DataBuff.
     */
    public static int icc102ReadCodeProtectedBlock_Api(int Offset,int Len,byte[] DataBuff) {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc102ReadCodeProtectedBlock_Api(Offset,Len,DataBuff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }
    public static byte[]icc102ReadTestBlock_Api() {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc102ReadTestBlock_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Returns a 10-byte buffer where index i holds area-0 address 12+i, filled from the 2-byte
     * error counter block (addresses 12 and 13) and the code-protected block (14 to 21). Bytes
     * outside the request stay 0xFF. Callers pass Offset 12 to 21; null means a range check or a
     * card read failed.
     */
    private static byte[] getSCAC_CPZ_Data(int Offset,int Len)
    {
        byte buffer1[] = new byte[10];
        ByteUtils.memset(buffer1, (byte)0xFF, 10);

        // With Offset at least 12, the end check also keeps the buffer end Offset-12+Len within 10
        // slots.
        if(Len < 0 || Len > 22 || ((Offset + Len) > 22))
        {
            return null;
        }
        // 1.判断是否读取 错误计数器块
        if(Offset == 12 || Offset== 13)
        {
            byte error_count_buffer[] = new byte[2];
            // Both counter bytes are read even when only one is wanted; a non-zero status aborts
            // the whole read.
            int ret = icc102ReadErrorCountBlock_Api(error_count_buffer);
            if(ret != 0)
            {
                Log.e(TAG," getSCAC_CPZ_Data ---> icc102ReadErrorCountBlock failed");
                return null;
            }
            // 从 12或者13 地址开始读取
            if(Offset == 12)
            {
                //读取1字节
                if(Len == 1)
                {
                    ByteUtils.memcpy(buffer1,error_count_buffer,1);
                }
                // 读取2字节
                else if(Len == 2)
                {
                    ByteUtils.memcpy(buffer1,error_count_buffer,2);
                }
                else
                {
                    // 先读取前2字节
                    ByteUtils.memcpy(buffer1,error_count_buffer,2);
                    // 再从代码区读取剩下的字节
                    byte CPZ_data[] = new byte[Len-2];
                    // The request runs past address 13, so the rest comes from code-protected
                    // offset 0: Offset 12, Len 5 reads 3 bytes into indexes 2 to 4 (addresses 14
                    // to 16).
                    ret = icc102ReadCodeProtectedBlock_Api(0,Len-2,CPZ_data);
                    if(ret != 0)
                    {
                        Log.e(TAG," getSCAC_CPZ_Data ---> icc102ReadCodeProtectedBlock 1 failed");
                        return null;
                    }
                    ByteUtils.memcpy(buffer1,2,CPZ_data,0,Len-2);
                }
            }
            //从13 开始读取
            else if(Offset == 13)
            {
                // 读取1字节
                if(Len == 1)
                {
                    // Offset 13 maps to index 1, the second counter byte.
                    ByteUtils.memcpy(buffer1,1,error_count_buffer,1,1);
                }
                else
                {
                    ByteUtils.memcpy(buffer1,1,error_count_buffer,1,1);
                    // 再从代码区读取剩下的字节
                    byte CPZ_data[] = new byte[Len-1];
                    // Same continuation with one counter byte used: Offset 13, Len 4 reads
                    // code-protected bytes 0 to 2 into indexes 2 to 4.
                    ret = icc102ReadCodeProtectedBlock_Api(0,Len-1,CPZ_data);
                    if(ret != 0)
                    {
                        Log.e(TAG," getSCAC_CPZ_Data ---> icc102ReadCodeProtectedBlock 2 failed");
                        return null;
                    }
                    ByteUtils.memcpy(buffer1,2,CPZ_data,0,Len-1);
                }
            }
        }
        else
        {
            byte CPZ_data[] = new byte[Len];
            // Covers addresses 14 to 21: Offset 16, Len 3 reads code-protected offset 2 and stores
            // the bytes at index 4, since index is address minus 12.
            int ret = icc102ReadCodeProtectedBlock_Api(Offset-14,Len,CPZ_data);
            if(ret != 0)
            {
                Log.e(TAG," getSCAC_CPZ_Data ---> icc102ReadCodeProtectedBlock 3 failed");
                return null;
            }
            ByteUtils.memcpy(buffer1,Offset-12,CPZ_data,0,Len);
        }
        return buffer1;
    }

    /**
     * Returns a 10-byte buffer indexed directly by address 0 to 9, filled with 0xFF and then
     * overwritten from icc102ReadMfrsShortCode_Api (addresses 0 and 1) and
     * icc102ReadMfrsLoneCode_Api (2 up to Offset+Len-1). Null means a needed read failed. An
     * Offset of 10 or more reads nothing and returns all 0xFF.
     */
    private static byte[]get102FZ_IZ_Data(int Offset,int Len)
    {
        byte FZ_IZ_Data[] = new byte[10];// 数据开始地址 0
        ByteUtils.memset(FZ_IZ_Data, (byte)0xFF, 10);

        byte FZ_data[] = null;
        byte IZ_data[] = null;

        if(Offset < 2)
        {
            //1. 读取 厂家简码
            FZ_data = icc102ReadMfrsShortCode_Api();
            if(FZ_data == null)
            {
                Log.e(TAG," get102FZ_IZ_Data ---> icc102ReadMfrsShortCode failed");
                return null;
            }

            if(Offset == 0)
            {
                // Both bytes are copied even for Len 1; the caller slices only the requested range
                // out.
                ByteUtils.memcpy(FZ_IZ_Data,FZ_data,2);
            }
            else if(Offset == 1)
            {
                ByteUtils.memcpy(FZ_IZ_Data,1,FZ_data,1,1);
            }
            //2. 读取 序号
            if(Offset + Len > 2)
            {
                // Needed only when the request passes address 1: Offset 0, Len 5 copies its bytes
                // 0 to 2 into addresses 2 to 4.
                IZ_data = icc102ReadMfrsLoneCode_Api();
                if(IZ_data == null)
                {
                    Log.e(TAG," get102FZ_IZ_Data ---> icc102ReadMfrsLoneCode failed");
                    return null;
                }
                ByteUtils.memcpy(FZ_IZ_Data,2,IZ_data,0,Offset + Len - 2);
            }
        }
        else if(Offset  >= 2 && Offset < 10)
        {
            //区间2：读取序列号区域数据[2,9]
            IZ_data = icc102ReadMfrsLoneCode_Api();
            if(IZ_data == null)
            {
                Log.e(TAG," get102FZ_IZ_Data ---> icc102ReadMfrsLoneCode failed");
                return null;
            }
            // The copy count is the end address minus 2: Offset 4, Len 3 copies bytes 0 to 4 into
            // addresses 2 to 6, of which the caller keeps 4 to 6.
            ByteUtils.memcpy(FZ_IZ_Data,2,IZ_data,0,Offset + Len - 2);
        }
        return FZ_IZ_Data;
    }

    /**
     * Returns a 22-byte image of area 0 indexed by address, so callers slice it at Offset, or
     * null if a card read fails.
     * Addresses 10 and 11 are never read and stay 0xFF.
     */
    private static byte[] get102CardZeroAreaData(int Offset,int Len) {
        // Slot i is address i, so the 0xFF default marks every byte that no read filled.
        byte data[] = new byte[22]; //最大密码区到 21
        ByteUtils.memset(data, (byte) 0xFF, 22);

        //区间1：读取FZ,IZ区域数据 [0,9]
        if (Offset < 10) {
            // 读取len长度的数据,读取的范围不超过[0,9]
            if (Offset + Len < 10) {

                // The request ends before address 10, so only the first two blocks are involved.
                byte[] FZ_IZ_Data = get102FZ_IZ_Data(Offset, Len);
                if (FZ_IZ_Data == null) { return null; }
                ByteUtils.memcpy(data, Offset, FZ_IZ_Data, Offset, Len);

            } else {
                // 读取len长度的数据,读取的范围超过[0,9],只能读取10-Offset长度,然后按照情况再读取SCAC CPZ
                byte[] FZ_IZ_Data = get102FZ_IZ_Data(Offset, 10 - Offset);
                // Clamp to address 9: Offset 8, Len 7 takes addresses 8 and 9 here, leaves 10 and
                // 11 as 0xFF and reads 12 to 14 below.
                if (FZ_IZ_Data == null) { return null; }
                ByteUtils.memcpy(data, Offset, FZ_IZ_Data, Offset, 10 - Offset);
            }
            //剩下的根据情况判断再读
            if (Len + Offset > 12) {
                // Counting from 12 rather than from Offset reads addresses 12 up to Offset+Len-1,
                // because getSCAC_CPZ_Data indexes its result from address 12.
                byte[] SCAC_CPZ_Data = getSCAC_CPZ_Data(12, Len - 12 + Offset);
                if (SCAC_CPZ_Data == null) { return null; }
                ByteUtils.memcpy(data, 12, SCAC_CPZ_Data, 0, Len - 12 + Offset);
            }

        } else if (Offset > 9 && Offset < 12) {
            // Offsets 10 and 11 have no backing read, so only the part from 12 onward is fetched;
            // Offset 10, Len 2 returns the image untouched.
            if (Len + Offset > 12) {
                byte[] SCAC_CPZ_Data = getSCAC_CPZ_Data(12, Len - 12 + Offset);
                if (SCAC_CPZ_Data == null) { return null; }
                ByteUtils.memcpy(data, 12, SCAC_CPZ_Data, 0, Len - 12 + Offset);
            }
        } else if (Offset >= 12 && Offset < 22) {
            // An out-of-range length returns the all-0xFF image rather than null.
            if (Len < 0 || (Offset + Len) > 22) {
                return data;
            }
            byte[] SCAC_CPZ_Data = getSCAC_CPZ_Data(Offset, Len);
            if (SCAC_CPZ_Data == null) { return null; }
            // The copy starts at slot 12 because index 0 of the helper's buffer is address 12; the
            // count Offset+Len-12 reaches the end of the request.
            ByteUtils.memcpy(data, 12, SCAC_CPZ_Data, 0, Len - 12 + Offset);
        }
        return data;
    }

    public static int icc102ReadAppArea_Api(int Apparea,int Offset,int Len,byte[] DataBuff) {
        // Negative offsets and empty requests fail before any card access.
        if((Offset < 0) || (Len < 1))
        {
            return -1;
        }
        if(Apparea == 0)
        {
            // Area 0 has 22 addresses, so Offset 20, Len 3 is refused here.
            if (Offset + Len > 22)
            {
                return -1;
            }
            byte bufData[] = get102CardZeroAreaData(Offset,Len);
            if(bufData != null)
            {
                // The image is indexed by address, so the request is sliced from bufData[Offset]
                // into DataBuff starting at 0.
                ByteUtils.memcpy(DataBuff,0,bufData,Offset,Len);
                return 0;
            }
        }
        else if(Apparea == 1 || Apparea == 2)
        {
            try {
                // Only areas 1 and 2 are forwarded; any other area number, or a failed area-0
                // read, ends at -1.
                return SdkApi.getInstance().getAt88scXXHandler().icc102ReadAppArea_Api(Apparea,Offset,Len,DataBuff);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }


    public static int icc102WriteCardMfrsData_Api(byte[] bMfrsCardData) {
        try {
            if (bMfrsCardData == null)
            {
                // 0xEE (238) flags a null argument and differs from both -1 and the negated
                // EPARAM.
                return 0xEE;
            }
            return SdkApi.getInstance().getAt88scXXHandler().icc102WriteCardMfrsData_Api(bMfrsCardData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int icc102WriteTestBlock_Api(byte TestData[]) {
        if(TestData == null)
        {
            return 0xEE;
        }
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc102WriteTestBlock_Api(TestData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int icc102WriteCodeProtectedBlock_Api(int Offset,int Len,byte[] sCodeProtecData) {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc102WriteCodeProtectedBlock_Api(Offset,Len,sCodeProtecData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }
    public static int icc102WriteAppArea_Api(byte appArea, byte addr, byte[] writeData) {
        try {
            if (appArea == 0)
            {
                // Area 0 is written locally with the array length as the byte count; every other
                // area number goes to the handler unchanged.
                return write102CardZeroData(addr,writeData.length,writeData);
            }

            return SdkApi.getInstance().getAt88scXXHandler().icc102WriteAppArea_Api(appArea,addr,writeData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Accepts two write shapes for area 0: exactly eight bytes at address 2, sent whole through
     * icc102WriteCardMfrsData_Api, or a span inside 14 to 21, sent to the code-protected block.
     * Every other start, including 0, 1, 3 to 13, or a write at 2 of another length, returns
     * -EPARAM. A non-zero card status is returned as is.
     */
    private static int write102CardZeroData(int Offset, int Len, byte[] data)
    {
        int ret = 0;

        if(Offset == 2) {
            if (Len != 8)
            {
                return -EPARAM;
            }
            byte IZ_data[] = new byte[8];
            ByteUtils.memcpy(IZ_data,data,Len);
            ret = icc102WriteCardMfrsData_Api(IZ_data);
            if (ret != 0)
            {
                return ret;
            }
        }
        else if(Offset < 22 && Offset > 13)
        {
            if((Offset+Len) > 22)
            {
                return -EPARAM;
            }
            if(Len <= 8 && Len >= 0)
            {
                byte zm_data[] = new byte[Len];
                ByteUtils.memcpy(zm_data,data,Len);
                // Address 14 is code-protected offset 0, so Offset 16, Len 3 writes its bytes 2 to
                // 4.
                ret = icc102WriteCodeProtectedBlock_Api(Offset-14, Len, zm_data);
                if (ret != 0)
                {
                    return ret;
                }
            }
            else
            {
                return  -EPARAM;
            }
        }
        else
            {
            return -EPARAM;
        }
        return 0;
    }

    public static int icc102VerifyPwd_Api(byte[] Pwd) {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc102VerifyPwd_Api(Pwd);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int icc102UpdatePwd_Api(byte[] Pwd) {
        if(Pwd == null)
        {
            return 0xEE;
        }
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc102UpdatePwd_Api(Pwd);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int icc102CheckCardType_Api(byte[] Info) {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc102CheckCardType_Api(Info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int GetEzKey(int mod,int nlen,byte[] bKey) {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().GetEzKey(mod,nlen,bKey);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int Verify102EzKey_Api(int mode,int nContentLen,byte sKey[])
    {
        if(sKey == null)
        {
            return 0xEE;
        }
        try {
            return SdkApi.getInstance().getAt88scXXHandler().Verify102EzKey_Api(mode,nContentLen,sKey);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1 ;
    }

    public static int EarseEzData_Api(int Apparea, int Offset, int nContentLen)
    {
        try {
            if (Apparea ==0)
            {
                // Area 0 is erased locally by writing 0xFF; other areas go to the handler.
                return earse102CardZeroData(Offset,nContentLen);
            }
            return SdkApi.getInstance().getAt88scXXHandler().EarseEzData_Api(Apparea,Offset,nContentLen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }
    /**
     * Erases area-0 spans by writing 0xFF. A start at 2 to 9 rewrites all eight bytes from address
     * 2 whatever the start. If that span also ends past address 13, code-protected bytes from
     * offset 0 up to Offset+nContentLen-15 are cleared too. A start at 14 to 21 clears just that
     * span, and other starts return -EPARAM.
     */
    private static int earse102CardZeroData(int Offset, int nContentLen)
    {
        int ret = 0;
        //删除 FZ IZ 地址[2,9]
        if(Offset < 10 && Offset > 1)
        {
            if (Offset + nContentLen <= 10)
            {
                byte IZ_data[] = new byte[8];
                ByteUtils.memset(IZ_data, (byte) 0xFF, 8);
                ret = icc102WriteCardMfrsData_Api(IZ_data);
                if (ret != 0)
                {
                    return ret;
                }
            }
            else if(Offset + nContentLen > 13)
            {
                byte IZ_data[] = new byte[8];
                ByteUtils.memset(IZ_data, (byte) 0xFF, 8);
                ret = icc102WriteCardMfrsData_Api(IZ_data);
                if (ret != 0)
                {
                    return ret;
                }
                //CPZ 从地址14开始
                byte CPZ_data[] = new byte[(Offset+nContentLen-14)];
                // Offset 2, nContentLen 20 gives 8 bytes here, the whole code-protected block.
                ByteUtils.memset(CPZ_data, (byte)0xFF, Offset+nContentLen-14);
                ret =  icc102WriteCodeProtectedBlock_Api(0, Offset+nContentLen-14, CPZ_data);
                if (ret != 0)
                {
                    return ret;
                }
            }
        }
        //删除CPZ 地址[14,21]
        else if(Offset < 22 && Offset > 13)
        {
            // 只写CPZ
            if (Offset + nContentLen > 22)
            {
                // A span past address 21 is refused before any write.
                return -EPARAM;
            }
            byte data[] = new byte[nContentLen];
            ByteUtils.memset(data, (byte)0xFF, nContentLen);
            // Offset 18, nContentLen 4 clears code-protected bytes 4 to 7.
            ret = icc102WriteCodeProtectedBlock_Api(Offset-14, nContentLen, data);
            if (ret !=0)
            {
                return ret;
            }
        }
        else
        {
            return -EPARAM;
        }
        return ret;
    }

    /**
     * getSCAC_CPZ_Data calls this with a 2-byte buffer and treats its bytes as addresses 12 and
     * 13.
     */
    public static int icc102ReadErrorCountBlock_Api(byte[] DataBuff) {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc102ReadErrorCountBlock_Api(DataBuff);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }




    /**
     * The 1608-family calls below are plain forwards with no local address mapping; -1 is also
     * what a thrown RemoteException yields.
     */
    public static int icc1608Read_Api(byte Area, byte Offset, byte[] Data) {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc1608Read_Api(Area, Offset, Data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int icc1608Write_Api(byte mbyApp, byte Offset, byte[] Data) {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc1608Write(mbyApp, Offset, Data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int icc1608VerifyKey_Api(byte Type, byte[] DataBuff, byte UserZoneNum) {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc1608VerifyKey_Api(Type, DataBuff, UserZoneNum);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int icc1608SelectUserArea_Api(byte UserZoneNum) {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc1608SelectUserArea_Api(UserZoneNum);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int icc1608Certify_Api() {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc1608Certify_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int icc1608CheckCardType_Api(byte[] Info) {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().icc1608CheckCardType_Api(Info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int Get1608ConfigZoneData(int offset, int len, byte[] data_buffer) {
        try {
            return SdkApi.getInstance().getAt88scXXHandler().Get1608ConfigZoneData(offset, len, data_buffer);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

}
