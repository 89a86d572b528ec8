/*
 * Wraps memory-card native calls so callers can work with struct objects instead of byte arrays.
 * Each public method turns its MemCardInfo, and MemCardPwd where given, into bytes with toBytes
 * and calls the private native method of the same name. When there is output, it first allocates a
 * scratch array of pMemDataOut.size() bytes for the native code to fill. It then parses that array
 * back into pMemDataOut with toBean and returns the native status as it came.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.trans.api.struct.MemCardPwd;

public class MemCardApi {
	 /**
	  * The private byte-array natives and the public struct overloads share one name and differ
	  * only in their parameter types.
	  */
	 private native static int MemIccPowerOff_Api(byte[] CardInf);
	    public static int MemIccPowerOff_Api(MemCardInfo CardInf)
	    {
	        return MemIccPowerOff_Api(CardInf.toBytes());
	    }
	    private native static int MemIccPowerOn_Api(byte[] CardInf);
	    public static int MemIccPowerOn_Api(MemCardInfo CardInf)
	    {
	        return MemIccPowerOn_Api(CardInf.toBytes());
	    }
	    private native static int MemIccCheck_Api(byte[] CardInf,int InitFlag,byte[] pMemDataOut);
	    public static int MemIccCheck_Api(MemCardInfo CardInf, int InitFlag, MemCardOut pMemDataOut)
	    {
	        // The scratch array's length comes from the output struct, so the native code can fill
	        // up to size() bytes.
	        byte[]temp=new byte[pMemDataOut.size()];
	        int ret=MemIccCheck_Api(CardInf.toBytes(),InitFlag,temp);
	        // toBean runs whatever the return code is, so the caller should check ret before
	        // trusting pMemDataOut.
	        pMemDataOut.toBean(temp);
	        return ret;
	    }
	    private native static int MemIccReadData_Api(byte[] CardInf,int StartAddr,int ReadLen,byte[] pMemDataOut);
	    public static int MemIccReadData_Api(MemCardInfo CardInf,int StartAddr,int ReadLen,MemCardOut pMemDataOut)
	    {
	        byte[]temp=new byte[pMemDataOut.size()];
	        int ret=MemIccReadData_Api(CardInf.toBytes(),StartAddr,ReadLen,temp);
	        pMemDataOut.toBean(temp);
	        return ret;
	    }
	    private native static int MemIccWriteData_Api(byte[] CardInf,byte[]WriteBuf,int StartAddr,int WriteLen,byte[]pMemDataOut);
	    public static int MemIccWriteData_Api(MemCardInfo CardInf, byte[] WriteBuf, int StartAddr, int WriteLen, MemCardOut pMemDataOut)
	    {
	        byte[]temp=new byte[pMemDataOut.size()];
	        int ret=MemIccWriteData_Api(CardInf.toBytes(),WriteBuf,StartAddr,WriteLen,temp);
	        pMemDataOut.toBean(temp);
	        return ret;
	    }
	    private native static int MemIccPwdProc_Api(byte[] CardInf,byte[]MemPwd,byte[]pMemDataOut);
	    public static int MemIccPwdProc_Api(MemCardInfo CardInf,MemCardPwd MemPwd,MemCardOut pMemDataOut)
	    {
	        byte[]temp=new byte[pMemDataOut.size()];
	        int ret=MemIccPwdProc_Api(CardInf.toBytes(),MemPwd.toBytes(),temp);
	        pMemDataOut.toBean(temp);
	        return ret;
	    }
	    private native static int Mem4442IccGetPwdCount_Api(byte[] pMemDataOut);
	    /**
	     * No card info is passed here; only the output struct is filled from the native result.
	     */
	    public static int Mem4442IccGetPwdCount_Api(MemCardOut pMemDataOut)
	    {
	        byte[]temp=new byte[pMemDataOut.size()];
	        int ret=Mem4442IccGetPwdCount_Api(temp);
	        pMemDataOut.toBean(temp);
	        return ret;
	    }
}
