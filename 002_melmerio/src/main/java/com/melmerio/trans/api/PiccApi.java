package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

/**
 * Static wrappers over the contactless handler. The default return differs by method: 1 (success)
 * in some methods, 0 or 255 in others, -1 in one, so a swallowed RemoteException can look like
 * success.
 */
public class PiccApi {
	/**
	 * 打开非接模块，复位/激活非接模块
	 * @return 1:成功 其它: 失败
	 */
	public static int PiccOpen_Api(){
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccOpen_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}	

	/**
	 * 关闭非接模块,断电
	 * @return 1:成功 其它: 失败
	 */
	public static int PiccClose_Api(){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}	
	
	/**
	 * 检测激活非接触卡
	 * @param Mode 
	 * QTYPE_A_1387		检测A卡，不防冲突 
	 * QTYPE_A_1388		检测A卡，防冲突 
	 * QTYPE_B			检测B卡
	 * MEM_SRI_512		检测SRI512卡/SRIX4K
	 * @param CardType 符合 ISO 标准的的卡片类型
	 * @param SerialNo 卡片序列号,长度 4~10Bytes
	 * @return 1:成功 其它:失败
	 */
	public static int PiccCheck_Api(int Mode, byte[] CardType, byte[] SerialNo){
		// 255 is returned unchanged when either output buffer is null or the remote call throws.
		int Ret = 255;
		if (null != CardType && null != SerialNo) {
			try {
				Ret = SdkApi.getInstance().getPiccHandler().PiccCheck_Api(Mode, CardType, SerialNo);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return Ret;
	}

	/**
	 * 对已激活的卡执行ISO 7816 的APDU 命令
	 * <br>例如读发电子现金余额订单
	 * @param apduSend 
	 * @param apduResp 
	 */
	public static void PiccIsoCommand_Api(ApduSend apduSend, ApduResp apduResp){
		try {
			// With a null argument the method does nothing, and apduResp keeps whatever it held
			// before.
			if (null == apduSend || null == apduResp) {
				return;
			}
			
			// The fields are copied into the SDK's Apdu type, which is what crosses the binder;
			// results are read back from that same object afterwards.
			Apdu apdu = new Apdu();
			apdu.Command = apduSend.Command;
			apdu.Lc = apduSend.Lc;
			apdu.DataIn = apduSend.DataIn;
			apdu.Le = apduSend.Le;
			apdu.EnableCancel = apduSend.EnableCancel;
			
			SdkApi.getInstance().getPiccHandler().PiccIsoCommand_Api(apdu);
			
			// The response fields are copied only after the remote call returns; a
			// RemoteException sets only readCardDataOk, to false.
			apduResp.readCardDataOk = apdu.readCardDataOk;
			apduResp.lenOut = apdu.lenOut;
			apduResp.dataOut = apdu.dataOut;
			apduResp.sWA = apdu.sWA;
			apduResp.sWB = apdu.sWB;
		} catch (RemoteException e) {
			e.printStackTrace();
			apduResp.readCardDataOk = false;
		}
	}
	
	/**
	 * 对已激活的卡执行ISO 7816 的APDU 命令<br>
	 * type : 1, is CPU card<br>
	 * type : 3, is Price card<br>
	 * type : 4, is  M1 card<br>
	 * type : 5, is Ntag card<br>
	 * type : 6, is Id card<br>
	 * type : 7, is SLE4442 card<br>
	 * type : 8, is SLE4428 card<br>
	 * type : 9, is NFC open<br>
	 * type : 10, is NFC token<br>
	 * inLen must is 4, others zero<br>
	 * 例如读发电子现金余额订单
	 * @param type   	操作类型
	 * @param apdu  	    发送指令
	 * @param inLen 		指令长度
	 * @param responsedata  回应数据有效负荷数据
	 * @return  			返回码, 如果长度大于0但返回码为0，数据有效
	 */
	public static int PiccIsoCommand_Api(int type, byte[] apdu, int inLen, byte[] responsedata){
		// -1 marks a call that threw, unlike a 0 return, which can come with valid response data.
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccIsoCommandType_Api(type, apdu, inLen, responsedata);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}	
	
	/**
	 * 获取非接状态
	 * @return 0: 卡片已离场 1：卡片在场
	 */
	public static int PiccRemove_Api(){
		// The default of 0 means "card removed" when the remote call throws.
		int Ret= 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccRemove_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * M1 卡认证密码
	 * @param Type 密码类型A：KEY_A、B：KEY_B
	 * @param blkNo 块号范围
	 * @param Pwd 认证密码
	 * @return 1:成功 其它: 失败 
	 */
	public static int M1Authority_Api(int Type, int blkNo, byte[] Pwd){
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().M1Authority_Api(Type, blkNo, Pwd);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * M1读卡
	 * @param BlkNo 卡片块号
	 * @param BlkValue 卡片块数据
	 * @return 1:成功 其它: 失败
	 */
	public static int M1ReadBlock_Api(int BlkNo, byte[] BlkValue){
		int Ret = 0;
		try {
			Ret= SdkApi.getInstance().getPiccHandler().M1ReadBlock_Api(BlkNo, BlkValue);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * M1写卡
	 * @param BlkNo 卡片块号
	 * @param BlkValue 卡片块数据
	 * @return 1:成功 其它: 失败
	 */
	public static int M1WriteBlock_Api(int BlkNo, byte[] BlkValue){
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().M1WriteBlock_Api(BlkNo, BlkValue);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * M1卡段增值操作
	 * @param blockNo 卡片块号
	 * @param value 卡片值
	 * @param bkBlockNo 备份块号
	 * @return 1:成功 其它: 失败
	 */
	public static int M1IncreaseValue_Api(int blockNo, int value, int bkBlockNo){
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().M1IncreaseValue_Api(blockNo, value, bkBlockNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * M1卡段减值操作
	 * @param blockNo 卡片块号
	 * @param value 卡片值
	 * @param bkBlockNo 备份块号
	 * @return 1:成功 其它: 失败
	 */
	public static int M1DecreaseValue_Api(int blockNo, int value, int bkBlockNo){
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().M1DecreaseValue_Api(blockNo, value, bkBlockNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 休眠非接读卡器，不断电
	 * @return 1:成功 其它: 失败
	 */
	public static int PiccHalt_Api(){
		int Ret = 1;
		try {
			Ret= SdkApi.getInstance().getPiccHandler().PiccHalt_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 唤醒非接读卡器
	 * @param mode 非接唤醒模式
	 * @param responseBuffer 非接唤醒响应数据
	 * @return 1:成功 其它: 失败
	 */
	public static int PiccRest_Api(int mode, byte[] responseBuffer){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccRest_Api(mode, responseBuffer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * A process-wide static flag that decides whether SidCardCommand_Api goes to the external
	 * module; it applies to every caller until it is changed.
	 */
	private static boolean SidCommandUseEx = false;
	/**
	 * sid初始化选择类型，是否外置模块
	 * @param UseEx
	 */
	public static void SidCardCommandSelectEx_Api(boolean UseEx){
		SidCommandUseEx = UseEx;
	}
	
	/**
	 * 发送指令给非接卡
	 * @param apduSend 发送数据指令
	 * @param sendLen 发送数据指令的长度
	 * @param apduRecv 回应数据有效负荷数据
	 * @return 长度大于0但返回码为0，数据有效
	 */
	public static int SidCardCommand_Api(byte[] apduSend, int sendLen, byte[] apduRecv){
		int Ret = 0;
		// The external path uses the serial protocol in PiccExApi instead of the SDK handler.
		if(SidCommandUseEx){
			Ret = PiccExApi.SidCardCommandEx_Api(apduSend, sendLen, apduRecv);
		}else{
			try {
				Ret = SdkApi.getInstance().getPiccHandler().SidCardCommand_Api(apduSend, sendLen, apduRecv);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return Ret;
	}
	
	/**
	 * 发送指令给M7模块
	 * @param cmdIn M7命令码
	 * @param cmdLen M7命令码的长度
	 * @param cmdResp 回应数据有效负荷数据
	 * @return 1:成功 其它: 失败
	 */
	public static int CommCardCommand_Api(byte[] cmdIn, int cmdLen, byte[] cmdResp){
		int Ret= 0;
		try {
			Ret=SdkApi.getInstance().getPiccHandler().CommCardCommand_Api(cmdIn, cmdLen, cmdResp);
		} catch (RemoteException e) {
			e.printStackTrace();
		} 
		return Ret;
	}
	/**
	 * 获取非接信息，适于三代非接。获取ats信息
	 * @param lenArray 长度数组
	 * @param atqa atqa数组
	 * @param ats ats数组
	 * @param uid uid数组
	 * @return 返回码
	 */
	public static int PiccGetCardInfo_Api(byte[] lenArray, byte[] atqa, byte[] ats, byte[] uid){
		int Ret = 0;
		try {
			Ret= SdkApi.getInstance().getPiccHandler().PiccGetCardInfo_Api(lenArray, atqa, ats, uid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 验证 NTAG 卡密码
	 * @param pwd 卡密码
	 * @param result 验证结果
	 * @return 大于 0 成功，否则返回错误
	 */
	public static int NTAGAuthority_Api(byte[] pwd, byte[] result){
	    int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().NTAGAuthority_Api(pwd, result);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 读 NTAG 卡数据，注意如果现在业务已经在使用ntag216卡片请不要使用该接口
	 * @param pageNum 页数，可用页段：0x04~0x2F；
	 * @param DataOut 输出读取到的数据
	 * @return 大于 0 成功，否则失败
	 */
	public static int NTAGReadData_Api(int pageNum, byte[] DataOut){
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().NTAGReadData_Api(pageNum, DataOut);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	return Ret;
	}

	/**
	 * 快速读ntag数据
	 * @param BeginPageNum 数据的起始页
	 * @param EndPageNum 数据的结束页
	 * @param DataOut 读出数据缓存数组
	 * @return 大于 0 成功，否则失败
	 */
	public static int NTAGFastReadData_Api(int BeginPageNum, int EndPageNum, byte[] DataOut){
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().NTAGFastReadData_Api(BeginPageNum, EndPageNum, DataOut);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 写 NTAG 卡数据
	 * @param pageNum 页数，可用页段：0x04~0x2F；
	 * @param DataIn 需要写卡的数据
	 * @return 大于 0 成功，否则失败
	 */
	public static int NTAGWriteData_Api(int pageNum, byte[] DataIn){
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().NTAGWriteData_Api(pageNum, DataIn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 获取 NTAG 卡信息
	 * @return 卡信息，调用失败时为 null
	 */
	public static Bundle NTAGGetCardInfo_Api(){
		// Stays null when the remote call throws, which matches the documented failure value.
		Bundle bundle = null;
		try {
			bundle = SdkApi.getInstance().getPiccHandler().NTAGGetCardInfo_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 读取 NTAG 卡签名，注意如果现在业务已经在使用ntag216卡片请不要使用该接口
	 * @param SignData 签名
	 * @return 大于 0 成功，否则失败
	 */
	public static int NTAGReadSign_Api(byte[] SignData){
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().NTAGReadSign_Api(SignData);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 读取 NTAG 卡计数器，注意如果现在业务已经在使用ntag216卡片请不要使用该接口
	 * @param Count 计数器
	 * @return 大于 0 成功，否则失败
	 */
	public static int NTAGReadCount_Api(byte[] Count){	
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().NTAGReadCount_Api(Count);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * NTAG 卡版本信息的键
	 */
	public static final String NTAG_CARDVERSION = "ntagCardVersion";
}
