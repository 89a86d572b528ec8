package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

public class PiccExApi {

	/**
	 * 打开非接口
	 * @return 0 成功，其它 失败
	 */
	public static int PiccOpenEx_Api(){
		
		return JFun.PiccOpenEx_jni();
	}
	
	/**
	 * 关闭非接
	 * @return 0 成功，其它 失败
	 */
	public static int PiccCloseEx_Api(){
		
		return JFun.PiccCloseEx_jni();
		
	}
	
	/**
	 * 检测非接卡
	 * @param mode 0  默认0模式
	 * 			   1  寻场
	 * 			   2  等待寻卡
	 * @param CardType 卡片类型
	 * 		  [1B]NFC 协议类型
	 * 		  [1B]卡类型   高4bit：卡类别，1~3表示符合M1，UL，M1S；
	 * 		               		   低4bit：卡功能，0功能卡；
	 * 		  				       ‘1’表示符合PBOC Aplication 配置需求；
	 * 		               		   其它值表示符合标准规格（PBOC Aplication  配置文件请自行配置）
	 * 		  [2B]ATR
	 * @param SerialNo  卡唯一号
	 * 		  [1B]SernoUID长度
	 * 		  [nB]xx xx xx xx  卡唯一号
	 * @return 0 成功，其它 失败
	 */
	public static int PiccCheckEx_Api(int mode,byte[] CardType, byte[] SerialNo){
		return JFun.PiccCheckEx_jni(mode,CardType,SerialNo);
	}
	
	/**
	 * 取卡
	 * 	M1/UL 卡，为无卡确认，只判断卡片是否离开；
	 * 	CPU 卡，为上电确认，会判断卡片是否被消磁，根据返回0x00 状态可做相应处理。
	 * @return 0 成功，其它 失败
	 */
	public static int PiccRemoveEx_Api(){
		return JFun.PiccRemoveEx_jni();
	}
	
	/**
	 * 非接QPBOC接口
	 * @param nSaleAmt 交易金额
	 * @param pBackData 返回TC码
	 * @return 0 成功，其它 失败
	 */
	public static int PiccQPBOCSaleEx_Api(int nSaleAmt,byte[] pBackData){
		return JFun.PiccQPBOCSaleEx_jni(nSaleAmt, pBackData);
	}
	
	/**
	 * 查询余额
	 * @param pnBalance  卡片余额
	 * @return 0 成功，其它 失败
	 */
	public static int PiccQPBOCBalanceEx_Api(byte[] pnBalance){
		return JFun.PiccQPBOCBalanceEx_jni(pnBalance);
	}
	
	/**
	 * 读取交易明细
	 * @param pBackData 交易明细
	 * @return 0 成功，其它 失败
	 */
	public static int PiccQPBOCDetailEx_Api(byte[] pBackData){
		return JFun.PiccQPBOCDetailEx_jni(pBackData);
	}
	
	/**
	 * 非接获取apdu命令
	 * @param apduSend
	 * @param apduResp
	 */
	public static void PiccIsoCommandEx_Api(ApduSend apduSend,ApduResp apduResp){
		if(null==apduSend || null==apduResp){
			return;
		}
		// The response buffer is sized by apduResp itself, and apduResp is refilled from whatever
		// the native call wrote.
		byte[] temp = new byte[apduResp.size()];
		JFun.PiccIsoCommandEx_jni(apduSend.toBytes(),temp);
		apduResp.toBean(temp);
	}
	
	/**
	 * 非接三代身份证接口
	 * @param apduSend 命令
	 * @param sendLen 命令长度
	 * @param apduRecv  返回数据
	 * @return
	 */
	public static int SidCardCommandEx_Api(byte[] apduSend,int sendLen,byte[] apduRecv){
		// The buffer holds room for a 4-byte length prefix plus 8 extra bytes for framing. sendLen
		// must not exceed apduSend.length.
		byte[] SendBuf = new byte[apduSend.length + 7 + 4 + 1];
		byte[] RecvBuf = new byte[apduRecv.length + 10];
		int SendLen = 0;
		byte[] RecvdLen = new byte[4];
		int ret = 0;
		C.U32ToU8Arr(SendBuf, (int)sendLen);
		System.arraycopy(apduSend, 0, SendBuf, 4, sendLen);
		SendLen = 4 + sendLen;
		SendLen = ExComm.MakeRs232SendPack(0x49, SendBuf, SendLen);
		ret = ExComm.Rs232Write(SendBuf, SendLen);
		if(ret != 0){
            return 255;
		}
		ret = ExComm.Rs232Read(0x49, RecvBuf, RecvdLen, 2000);
		if(ret != 0){
            return 254;
		}
		// On status 0 the reply is laid out as a status byte, a 4-byte length and then the data.
		// The data length is returned, so success is not 0 here, unlike the other methods.
		if(RecvBuf[0] == 0){
			byte[] temp = new byte[RecvBuf.length];
			System.arraycopy(RecvBuf, 1, temp, 0, 4);
			int recvLen = (int) C.U8ArrToU32(temp);
			// A negative length from an unsigned value over 2^31, or one that overflows either
			// buffer, is reported as 254.
			if(recvLen < 0 || recvLen > RecvBuf.length - 5 || recvLen > apduRecv.length){
				return 254;
			}
			System.arraycopy(RecvBuf, 5, apduRecv, 0, recvLen);
			return recvLen;
		}else{
			return RecvBuf[0];
		}
	}
}
