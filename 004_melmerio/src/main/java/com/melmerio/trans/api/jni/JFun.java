package com.melmerio.trans.api.jni;

import android.util.Log;

/**
 * Static entry points into the native library "A90JavahCore". The class has no state, so every
 * call goes straight to native code. Byte arrays passed in act as output buffers, and the caller
 * must size them before the call.
 */
public class JFun {

    static {
        // The library is loaded once, when the class is first initialised, so it is linked before
        // any native method in this class can run.
        try {
            // This must come before InitJFun_jni: a native method cannot be bound until its
            // library is loaded.
            System.loadLibrary("A90JavahCore");
            // This runs once per class load, right after linking, so every later native call sees
            // the library already initialised.
            InitJFun_jni();
        } catch (Exception e) {
            // A caught Exception is printed here and not rethrown, so class initialisation still
            // completes. Later native calls then depend on how far loading got.
            e.printStackTrace();
            // Logs under the tag "JFUN" so a failed load can be found in logcat.
            Log.d("JFUN","System.loadLibrary(A90JavahCore) failed");
        }
    };

    /**
     * One-time native setup, called only from the static block above.
     */
    public static native   void InitJFun_jni();
	
	/**********************************************
	 * 名   称 : GetJFunVersion
	 * 介   绍 : 获取jar运行库版本,增强版新增等
	 * 参   数 : public static native void GetJFunVersion_jni(byte[] sVersion);
	 *     sVersion      库版本 长度18      --B
	 * 返   回:  无
	 **********************************************/
    public static native   void GetJFunVersion_jni(byte[] sVersion);
	/**********************************************
	 * 名   称 : SystemInit
	 * 介   绍 : 终端初始化
	 * 参   数 : public static int SystemInit_jni(int sdk,byte[] id);
	 *     sdk           初始化SDK模式 						 --I
	 *     id            初始化SDK 显示ID					 --byte[]
	 * 返   回:  int 初始化是否成功                               --I  0表示成功 ,!=0 表示失败
	 **********************************************/

    public static native   int SystemInit_jni(int sdk,byte[] id);

    /**********************************************
     * 名   称 : 交易完成，做交易结束处理
     * 介   绍 : 交易完成，做交易结束处理
     * 参   数 : public static native int EmvProcTransComplete_jni(int trans_result, byte[] auth_code, byte[] issuer_script, int issuer_script_len,
                                             byte[] iss_auth_data, int iss_auth_data_len, byte[] confirm_trans_cert, int confirm_trans_cert_len);
     *     trans_result            交易结果  int
     *     auth_code               授权码  byte[]
     *     issuer_script           发卡行脚本  byte[]
     *     issuer_script_len       发卡行脚本长度 int
     *     iss_auth_data           发卡行认证数据  byte[]
     *     iss_auth_data_len       发卡行认证数据长度 int
     *     confirm_trans_cert      交易证书  byte[]
     *     confirm_trans_cert_len  交易证书长度 int
     * 返   回:  int
     **********************************************/
    public static native  int EmvProcTransComplete_jni(int trans_result, byte[] auth_code, byte[] issuer_script, int issuer_script_len, byte[] iss_auth_data, int iss_auth_data_len, byte[] confirm_trans_cert, int confirm_trans_cert_len);


    /**********************************************
     * 名   称 : EmvGetTLV
     * 介   绍 : EMV读取TLV
     * 参   数 : public static native int EmvGetTLV_jni(short iTag,byte[] pValue,byte[] pLen);
     *     iTag      Tlv标签                             --short
     *     pValue    存放读取到的数据                     --byte[]
     *     pLen      存放pValue的长度                    --byte[]
     * 返   回:  小于0 失败                            --I
     **********************************************/
    public static native   int EmvGetTLV_jni(short iTag,byte[] pValue,byte[] pLen);

    /**********************************************
     * 名   称 : EmvGetParam
     * 介   绍 : EMV参数
     * 参   数 : public static native void EmvGetParam_jni(byte[] pstParam);
     *     stParam 获取EMV参数                                 --byte[]
     * 返   回:  无
     **********************************************/
    public static native  void EmvGetParam_jni(byte[] pstParam);

    /**********************************************
     * 名   称 : EmvSetParam
     * 介   绍 : EMV参数
     * 参   数 : public static native void EmvSetParam_jni(byte[] pstParam);
     *     stParam   设置EMV参数                             --byte[]
     * 返   回:  NULL
     **********************************************/
    public static native  void EmvSetParam_jni(byte[] pstParam);

    /**********************************************
     * 名   称 : EmvSetTLV
     * 介   绍 : 设置TLV
     * 参   数 : public static native  int EmvSetTLV_jni(short iTag, byte[] pData, int iLen);
     *     iTag   传入TLV标签                             --short
     *     pData  设置值                                 --byte[]
     *     iLen   设置值长度                              --int
     * 返   回:  成功返回0，其他失败
     **********************************************/
    public static native  int EmvSetTLV_jni(short iTag, byte[] pData, int iLen);


    /**********************************************
     * 名   称 : EMVInit
     * 介   绍 : EMV初始化
     * 参   数 : public static native int EmvInit_jni();
     * 返   回:  返回是否成功                               --I
     **********************************************/
    public static native   int EmvInit_jni();
    /**********************************************
     * 名   称 : EMVAppSel
     * 介   绍 : EMV应用选择
     * 参   数 : public static native int EmvAppSel_jni(int AppSel, long AuthAmt);
     * 返   回:  返回是否成功                               --I
     **********************************************/
    public static native   int EmvAppSel_jni(int AppSel, long AuthAmt);

    /**********************************************
     * 名   称 : EMVReadAppData
     * 介   绍 : EMV读应用数据
     * 参   数 : public static native int EmvReadAppData_jni();
     * 返   回:  返回是否成功                               --I
     **********************************************/
    public static native   int EmvReadAppData_jni();

    /**********************************************
     * 名   称 : EMVCardAuth
     * 介   绍 : EMV脱机认证,根据当前AID类型进行脱机认证
     * 参   数 : public static native int EmvCardAuth_jni();
     * 返   回:  返回是否成功                               --I
     **********************************************/
    public static native   int EmvCardAuth_jni();


    /**********************************************
     * 名   称 : EMVGetBalance
     * 介   绍 : EMV 读取电子现金余额
     * 参   数 : public static native int EmvGetBalance_jni(byte[] AppIdentifyData);
     *     AppIdentifyData  应用数据                        --Byte[]
     * 返   回:  返回是否成功                                 --
     **********************************************/
    public static native   int EmvGetBalance_jni(byte[] AppIdentifyData);

    /**********************************************
     * 名   称 : EMVSetICCardType
     * 介   绍 : 设置IC卡接触或非接
     * 参   数 : public static native int EmvSetIcCardType_jni(int CardType);
     *     CardType  0 表示接触 1 表示非接                           --I
     * 返   回:  返回是否成功                                       --
     **********************************************/
    public static native   int EmvSetIcCardType_jni(int CardType);

    /**********************************************
     * 名   称 : EMVProcTrans
     * 介   绍 : 交易最终数据组织,主要做授权后数据处理工作
     * 参   数 : public static native int EmvProcTrans_jni(byte[] AuthCode, byte[] AuthRespCode,
     * byte[] IssueData);
     *     AuthCode  AuthResp存放从后台返回来的授权吗信息                   --byte[]
     *     AuthRespCode  AuthResp的值                                   --byte[]
     *     IssueData 发卡行认证数据                                      --byte[]
     * 返   回:  返回是否成功                                           --I =0 成功，其余失败
     **********************************************/
    public static native   int EmvProcTrans_jni(byte[] AuthCode,byte[] AuthRespCode,byte[] IssueData);

    /**********************************************
     * 名   称 : EMVGetScriptResult
     * 介   绍 : 获取脚本执行结果
     * 参   数 : public static native int EmvGetScriptResult_jni(byte[] ScriptID,byte[] ScriptResultData);
     *     ScriptID  脚本ID                          --byte[]
     *     ScriptResultData  脚本结果数据                --byte[]
     * 返   回:  返回是否成功                          --I  0  无脚本，1脚本成功，2脚本失败
     **********************************************/
    public static native   int EmvGetScriptResult_jni(byte[] ScriptID,byte[] ScriptResultData);


    /**********************************************
     * 名   称 : EMVAppendCAPK
     * 介   绍 : 更新公钥
     * 参   数 : public static native int EmvAddCapk_jni(byte[] PublicKeyinfo)
     *     PublicKeyinfo  公钥数据                          --byte[]
     * 返   回:  返回是否成功                          --I
     **********************************************/
    public static native   int EmvAddCapk_jni(byte[]PublicKeyinfo);

    /**********************************************
     * 名   称 : EMVDeleteCAPK
     * 介   绍 : 删除公钥
     * 参   数 : public static native int EMVDeleteCAPK(PublicKeyIndex,RID)
     *     PublicKeyIndex  公钥索引                          --int
     *     RID    AID          --byte[]
     * 返   回:  返回是否成功                          --I
     **********************************************/
    public static native   int EmvDelCapk_jni(int PublicKeyIndex,byte[] RID);


    /**********************************************
     * 名   称 : EMVAppendApp
     * 介   绍 : 更新应用
     * 参   数 : public static native int EmvAddApp_jni(byte[] AP_config_data)
     *     AP_config_data    应用数据                          --byte[]
     * 返   回:  返回是否成功                          --I
     **********************************************/
    public static native   int EmvAddApp_jni(byte[] AP_config_data);

    /**********************************************
     * 名   称 : EMVGetEKVer
     * 介   绍 : 获取内核版本号
     * 参   数 : public static native int EMVGetEKVer()
     * 返   回:  内核版本号                          --I
     **********************************************/
    public static native   int EmvGetVer_jni();

    /**********************************************
     * 名   称 : EMVGetApplication
     * 介   绍 : 获取应用
     * 参   数 : public static native EMVGetApplication(int AppIndex,byte[] App);
     *     AppIndex    索引                          --int
     *     App         应用信息                         --byte[]
     * 返   回:  返回是否成功                          --I
     **********************************************/
    public static native   int EmvGetApp_jni(int AppIndex,byte[] App);

    /**********************************************
     * 名   称 : EMVDeleteApplication
     * 介   绍 : 删除指定应用
     * 参   数 : public static native  int EMVDeleteApplication(byte[] AIDList,int AIDLen);
     *     AIDList: 待删除的AID列表数组,每个AID占16个字节,AID不足16的部分补0;
     *     AIDLen :  待删除的AID个数
     * 返   回:  返回是否成功                          --I
     **********************************************/
    public static native   int EmvDelApp_jni(byte[] AIDList,int AIDLen);

    /**********************************************
     * 名   称 : EMVGetCAPK
     * 介   绍 : 获取公钥信息
     * 参   数 : public static native EMVGetCAPK(int iIndex, byte[] CAPKeyInfo);
     *     iIndex   索引                          --int
     *     CAPKeyInfo         公钥信息                         --byte[]
     * 返   回:  返回是否成功                          --I
     **********************************************/
    public static native   int EmvGetCapk_jni(int iIndex, byte[] CAPKeyInfo);

    /**********************************************
     * 名   称 : EMVCheckCAPK
     * 介   绍 : 查询公钥
     * 参   数 : public static native int EMVCheckCAPK(int RID_index, byte[] RID);
     *     RID_index   索引                          --int
     *     RID         公钥信息                         --byte[]
     * 返   回:  返回是否成功                          --I
     **********************************************/
    public static native   int EmvCheckCapk_jni(int RID_index, byte[] RID);


    /**********************************************
     * 名   称 : EMVQPBOCPreProcess
     * 介   绍 : 启动QPBOC交易
     * 参   数 : public static native int EmvQPBOCPreProcess_jni()
     * 返   回:  返回是否成功                          --I  成功0，回异常+异常位置
     **********************************************/
    public static native   int EmvQPBOCPreProcess_jni();

    /**********************************************
     * 名   称 : EMVProcCLTrans
     * 介   绍 : 处理QPBOC交易
     * 参   数 : public static native int EmvProcCLTrans_jni(byte[] data)
     * 返   回:  返回是否成功                          --I  成功0，负数异常
     **********************************************/
    public static native   int EmvProcCLTrans_jni(byte[] data);


    /**********************************************
     * 名   称 : EMVAppSelForLog
     * 介   绍 : EMV应用选择，用于交易日志上传
     * 参   数 : public static native int EmvAppSelForLog_jni(int iLogNum);
     * 返   回:  返回是否成功                          --I  表示无效交易，0表示成功，
     **********************************************/
    public static native   int EmvAppSelForLog_jni(int iLogNum);


    /**********************************************
     * 名   称 : EMVAGetLogItem
     * 介   绍 : 获取交易日志记录
     * 参   数 : public static native int EmvGetLogItem_jni(short usItemTag, byte[] LL, byte[] pData);
     *     usItemTag 交易标签                          --short  用于判别是从flash中读出来的交易，还是一般应用选择和读应用得到的交易
     *     LL 数据长度                                 --byte   存放返回pDATA长度
     *     pData 存放获取到的数据                        --Byte  存放数据;
     * 返   回:  返回是否成功                          --I  表示无效交易，0表示成功，
     **********************************************/
    public static native   int EmvGetLogItem_jni(short usItemTag, byte[] LL, byte[] pData);


    /**********************************************
     * 名   称 : EMVClear
     * 介   绍 : 清除EMV全局变量中的交易数据信息
     * 参   数 : public static native  void EmvClear_jni();
     * 返   回:  无
     **********************************************/
    public static native   void EmvClear_jni();

    /**********************************************
     * 名   称 : EMVReadLogRecord
     * 介   绍 : 读取EMV交易记录
     * 参   数 : public static native int EmvReadLogRecord_jni(int usRecordNum);
     *     usRecordNum 需要手动明确EMV交易读日志的具体笔数,EMV库不内置头笔尾笔概念 ushort
     * 返   回: 返回是否成功                          --int  表示无效交易，0表示成功，-1 说明读过冲正交易
     **********************************************/
    public static native   int EmvReadLogRecord_jni(int usRecordNum);

    /**********************************************
     * 名   称 : EMVGetPath
     * 介   绍 : 获取路径
     * 参   数 : public static native int EmvGetPath_jni();
     * 返   回: 返回是否成功                          --int   0Ex铮?4标准借记,5标准贷记，6qpboc
     **********************************************/
    public static native   int EmvGetPath_jni();


    /**********************************************
     * 名   称 : EMVSaveParam
     * 介   绍 : 保存EMV参数
     * 参   数 : public static native void EmvSaveParam_jni(byte[] pParam)
     *     pParam  参数指针数据                          --byte[]
     * 返   回: 空
     **********************************************/
    public static native void EmvSaveParam_jni(byte[] pParam);

    /**********************************************
     * 名   称 : EMVGetELoadLog
     * 介   绍 : 获取电子现金圈存交易日志记录
     * 参   数 : public static native int EmvGetEcBalanceLimit_jni(byte[] pLimit);
     * int EmvGetELoadLogItem(unsigned short ItemTag, unsigned char * Len, unsigned char* V);
     * int EmvReadELoadLogRecord(int Num);

     * 参   数 : int EmvGetELoadLogItem(unsigned short ItemTag, unsigned char * Len, unsigned char* V);
     * 参   数 : pLimit - [out] 存放返回余额超限的数据
     *   ItemTag 交易标签
     *   Len 数据长度
     *   V 数据
     *   返回值: 判断返回值
     * 返   回: 0 成功  小于0 失败                           --I  表示获取成功数据长度，负值获取失败
     **********************************************/
    public static native int EmvGetEcBalanceLimit_jni(byte[] pLimit);
    /**
     * Reads one item of the electronic cash load log by tag. Len receives the data length and V
     * receives the data; a negative return means failure.
     */
    public static native int EmvGetELoadLogItem_jni(short ItemTag, byte[] Len, byte[] V);
    /**
     * Selects which load log record later EmvGetELoadLogItem_jni calls read. Num picks the record.
     */
    public static native int EmvReadELoadLogRecord_jni(int Num);

    /**********************************************
     * 名   称 : EMVSetPCB
     * 介   绍 : 设置PCB相关接口
     * 参   数 : public static native void EMVSetPCB(int index,byte[] funcs)
     *     funcs  回调函数指针                    --byte[]
     *     index  回调函数指针标号                --int
     *     0          Common_SetParam
     *     1          Emv_OnlinePin
     *     2          Ec_Read_Card_Balance
     *     3-7        clss
     *
     * 返   回: 无返回值
     **********************************************/
    public static native void EmvSetPCBFuncs_jni(int index,byte[] funcs);

    // 设置调试信息的输出目标
    public static native void SetDbgOutDest_jni(int dest);


    /**********************************************
     * 名   称 : EmvClearBlacklist
     * 介   绍 : 清空交易的黑名单数据
     * 参   数 : public static native void EmvClearBlacklist_jni();
     * 返   回: 无返回值
     **********************************************/
    public static native void EmvClearBlacklist_jni();

    /**********************************************
     * 名   称 : EmvAddCLApp
     * 介   绍 : 增加非接触的终端配置参数
     * 参   数 : public static native int EmvAddCLApp_jni(byte[] pAppList);
     *     pAppList - [in] 待添加的终端配置参数列表指针
     * 返   回: 大于0 失败
     **********************************************/
    public static native int EmvAddCLApp_jni(byte[] pAppList);


    /**********************************************
     * 名   称 : EmvAddBlackList
     * 介   绍 : 添加交易的黑名单数据
     * 参   数 : public static native int EmvAddBlackList_jni(byte[] pData);
     * 返   回: 大于0 失败  其他成功
     **********************************************/
    public static native int EmvAddBlackList_jni(byte[] pData);

    /**********************************************
     * 名   称 : EmvDelBlackList
     * 介   绍 : 删除指定交易的黑名单数据
     * 参   数 : public static native int EmvDelBlackList_jni(byte[] pData);
     *     pData - [in]待删除的黑名单卡号
     * 返   回: 大于0 失败  其他成功
     **********************************************/
    public static native int EmvDelBlackList_jni(byte[] pData);

    /**********************************************
     * 名   称 : EmvSetTradeAmt
     * 介   绍 : 设置交易金额相关数据
     * 参   数 : public static native void EmvSetTradeAmt_jni(byte[] pAmt, byte[] pOtherAmt);
     *     pAmt         - [in] 存放交易金额的指针
     *     pOtherAmt    - [in] 存放其他金额的指针
     * 返   回: 无返回值
     **********************************************/
    public static native void EmvSetTradeAmt_jni(byte[] pAmt, byte[] pOtherAmt);

    /**********************************************
     * 名   称 : EmvGetEmvReleaseVer
     * 介   绍 : 获取emv内核版本
     * 参   数 : public static native int EmvGetEmvReleaseVer_jni(byte[] pv);
     *     pv                        - [out] 存放emv内核版本信息
     * 返   回: 内核版本信息长度，失败为 0
     **********************************************/
    public static native int EmvGetEmvReleaseVer_jni(byte[] pv);


    /**********************************************
     * 名   称 : EMVClearCAPK
     * 介   绍 : 清除公钥
     * 参   数 : public static native void EmvClearCapk_jni();
     * 返   回: 无返回值
     **********************************************/
    public static native void EmvClearCapk_jni();

    /**********************************************
     * 名   称 : EMV 清除应用数据
     * 介   绍 : int EmvClearApp()
     * 参   数 :无
     * 返   回: 无返回值
     **********************************************/
    public static native void EmvClearApp_jni();

    /**********************************************
     * 名   称 : IccCmd_GetDataEx
     * 介   绍 :
     * 参   数 : public static native int IccCmd_GetDataEx_jni(short tag, byte[] pValue, byte[] r);
     *     usTag    传入标签                     --short
     *     pValue   存放返回的标签数据           --byte[]
     *     r        存放pValue的长度            --Byte[]
     * 返   回:  获取到的值的长度                   --I
     **********************************************/
    public static native int IccCmd_GetDataEx_jni(short tag, byte[] pValue, byte[] r);
    /**********************************************
     * 名   称 : IccCmd_Select IC 卡命令
     * 介   绍 :
     * 参   数 : public static native int IccCmd_Select_jni(int CardSlot, byte[] pucAID, int uiAIDLen, byte[] pHandle, byte[] r);
     *     CardSlot 卡芯槽 0x21/0x22等                    --int
     *     pucAID   存放AID数据                    --byte[]
     *     uiAIDLen   存放pucAID的长度               --Int
     *  返回值 : <0表示命令错误
     * =0表示成功
     **********************************************/
    public static native int IccCmd_Select_jni(int CardSlot, byte[] pucAID, int uiAIDLen, byte[] pHandle, byte[] r);

    /**
     * Sets a TLV value by tag, taking the same arguments as EmvSetTLV_jni. iLen gives how many
     * bytes of value are used.
     */
    public static native int SetTLVEx_jni(short iTag, byte[] value, int iLen);

    /**********************************************
     * 名   称 : EMV获取当前非接应用可支持的小费限额
     * 介   绍 :EMV获取当前非接应用可支持的小费限额
     * 参   数 : long EmvGetCurrCLAppPrintTicketLimit();
     * 返   回: 可支持的小费限额
     **********************************************/
    public static native long EmvGetCurrCLAppPrintTicketLimit_jni();
    /**
     * Passes log_len bytes of plog to native code to be saved.
     */
    public static native int EmvSaveLog_jni(byte[] plog, int log_len);
    /**********************************************
     * 名   称 : EMV获取IC卡介质类型
     * 介   绍 :
     * 参   数 : int EmvGetIcCardType();
     * 返   回: 1-驱动QPBOC； 0-驱动借贷记应用_jni(接触式)
     **********************************************/
    public static native int EmvGetIcCardType_jni();

    /**********************************************
     * 名   称 : EMV获取当前被选中的应用
     * 介   绍 : EMV获取当前被选中的应用
     * 参   数 : void GetCurrSelectedApp_jni(byte[] pARQC);
     * 返   回: 无返回值
     **********************************************/
    public static native void GetCurrSelectedApp_jni(byte[] pARQC);

    /**********************************************
     * 名   称 : EMV上传闪存中获取失败记录
     * 介   绍 :EMV上传闪存中获取失败记录
     * 参   数 : public static native int EmvUpFlashGetFailRecForUpload_jni(byte[] aRecData);
     * 返   回: <= 0 失败  >0成功
     **********************************************/
    public static native int EmvUpFlashGetFailRecForUpload_jni(byte[] aRecData);

    /**********************************************
     * 名   称 : EMV清除闪存中的当前记录
     * 介   绍 :EMV清除闪存中的当前记录
     * 参   数 : public static native int EmvUpFlashClearCurrent_jni();
     **********************************************/
    public static native int EmvUpFlashClearCurrent_jni();


    /**********************************************
     * 名   称 : IsUPForeigCard
     * 介   绍 : EMV判定用户交易使用的卡为银联卡国内借贷记卡 or 银联外卡， 以做中间流程处理及后续使用。
     * 参   数 : public static native int IsUPForeigCard_jni();
     * 返   回: 1-银联外卡
     **********************************************/
    public static native int IsUPForeigCard_jni();


    /**********************************************
     * 名   称 : EmvQPBOCGetBalance
     * 介   绍 :   获取ByTE数组的余额结果
     * 参   数 : public static native int EmvQPBOCGetBalance_jni(byte[] pBalance);
     * 返   回: 0-成功 小于0-失败  结果存于pBalance中
     **********************************************/
    public static native int EmvQPBOCGetBalance_jni(byte[] pBalance);

    /**********************************************
     * 名   称 : EmvCardSupportECash
     * 介   绍 :   判断卡是否支持电子现金
     * 参   数 : public static native int EmvCardSupportECash_jni();
     * 返   回: 0-成功 小于0-失败
     **********************************************/
    public static native int EmvCardSupportECash_jni();

    /**********************************************
     * 名   称 : EmvCheckQpbocFlashState
     * 介   绍 :   EMV QPBOC闪存检测，检测是是有存在QPBOC其他未联机交易的记录，如：黑名单、联机时电子现金上限导致TC14返回拒绝的交易
     * 参   数 : public static native int EmvCheckQpbocFlashState();
     * 返   回: 0-成功 小于0-失败
     **********************************************/
    public static native int EmvCheckQpbocFlashState_jni();

    /**********************************************
     * 名   称 : EmvIsMSMode
     * 介   绍 :   检测当前是IC卡还是非接卡状态
     * 参   数 : public static native int EmvIsMSMode();
     * 返   回: 1--IC卡  其他--非接卡
     **********************************************/
    public static native int EmvIsMSMode_jni();


    /**********************************************
     * 名   称 : EmvGetMSData
     * 介   绍 :   获取磁条模式数据
     * 参   数 : public static native int EmvGetMSData_jni(byte[] data, byte[] recData);
     * 返   回: 0- 成功  其他-失败
     **********************************************/
    public static native int EmvGetMSData_jni(byte[] data, byte[] recData);

    /**********************************************
     * 名   称 : EmvCLPreProcess
     * 介   绍 :    接口说明：EMV 非接触IC卡前处理流程
     * 参    数:    public static native int EmvCLPreProcess_jni(int rand_seed, int trans_type);
     * 返 回 值:    0-  成功
     * <0-  失败
     **********************************************/
    public static native int EmvCLPreProcess_jni(int rand_seed, int trans_type);

    /**********************************************
     * 名   称 : EmvGetCLApp
     * 介   绍 :    获取报文
     * 参    数:    public static native int EmvGetCLApp_jni(int index, byte[] data);
     * 返 回 值:    0-  成功
     * <0-  失败
     **********************************************/
    public static native int EmvGetCLApp_jni(int index, byte[] data);

    /**********************************************
     * 名   称 : EmvCLProprietaryProc
     * 介   绍 :    非接触IC卡(QPBOC)交易后数据处理
     * 参    数:    public static native int EmvCLProprietaryProc_jni();
     * 返 回 值:    0-  成功
     * <0-  失败
     **********************************************/
    public static native int EmvCLProprietaryProc_jni();

    /**********************************************
     * 名   称 : JBIGEncode
     * 介   绍 : JBIG图片压缩
     * 参   数 : public static native int JBIGEncode_jni(byte[] pstImagInfoSrc,
     * int Level, byte[] pstImagInfoDest, byte[] rgfPrePred);
     * *     ImgSou 图片源数据                        --Byte[]
     *     JBIGLevel   0，1，2                      --I
     *     ImgDes     图片结果数据                    --Byte[]
     *     rgFpredData  预测压缩系数或NULL           --Byte[]
     * 返   回:  长度或小于0或NULL                    --I
     **********************************************/
    public static native int JBIGEncode_jni(byte[] ImgSou, int JBIGLevel, byte[] ImgDes, byte[] rgFpredData);


    /**********************************************
     * 名   称 : JBIGMemDecode
     * 介   绍 : JBIG图片解压缩解码
     * 参   数 : public static native int JBIGMemDecode_jni(byte[] pImg, int JBIGImgLen, byte[] PrintDataBuffer, byte[] Alignment, byte[] H, byte[] V);
     *     JBIGImg 待解压的图片数据包                    --Byte[]
     *     JBIGImgLen   图片数据包的长度 (负数解压输入数据包,正数计算输出解压缓冲区长度)                     --I
     *     PrintDataBuffer     解压出的原始数据(1111110000…)                    --Byte[]
     *     Alignment               按字节对齐                           --Byte[]
     *     H               输出的图片的宽度
     *     V               输出的图片的高度
     * 返   回:  长度或小于0                    --I
     **********************************************/
    public static native int JBIGMemDecode_jni(byte[] pImg, int JBIGImgLen, byte[] PrintDataBuffer, byte[] Alignment, byte[] H, byte[] V);


    /**********************************************
     * 名   称 : ToMakeBimap
     * 介   绍 : 输入一个图片文件名,  输出总高度, 以及打印数据posBuf[]
     * 参   数 : public static native int ToMakeBimap_jni(byte[] Img, byte posBuf[]);
     *     Img 大小为8MB                        --Byte[]
     *     posBuf    大小为24000                     --Byte[]
     * 返   回:  长度或小于0                          --I
     **********************************************/
    public static native int ToMakeBimap_jni(byte[] scrImg, byte posBuf[]);

    /**********************************************
     * 名   称 : Sm4Calc
     * 介   绍 : 国密计算
     * 参   数 : public static native int Sm4Calc_jni(byte[] pKey, int iKeyLen, byte[] pIn,
     * byte[] pOut, int iDataLen);
     * *     flag 					0加密1解密       --Int
     *     pKey 	16字节密钥			----Byte[]
     *     Src 	数据源128位数据            --Byte[]
     *     Dest	密文                    --Byte[]
     *     flag	16              --I
     * 返   回: 0或小于0                          --I
     **********************************************/
    public static native int Sm4Calc_jni(byte[] pKey, int iKeyLen, byte[] pIn, byte[] pOut, int iDataLen);

    /**********************************************
     * 名   称 : BmpTurn240To80
     * 介   绍 : 压缩图片
     * 参   数 : public static native int BmpTurn240To80_jni(byte[] bmp240Buffer, byte[] bmp80Buffer);
     * *     bmp240Buffer 	240宽度bmp文件缓冲区       --Byte[]
     *     bmp80Buffer 	压缩后80宽度目标bmp文件缓冲区			----Byte[]
     * 返   回: 0或小于0                          --I
     **********************************************/
    public static native int BmpTurn240To80_jni(byte[] bmp240Buffer, byte[] bmp80Buffer);

    /**********************************************
     * 名   称 : ImageLower
     * 介   绍 :
     * 参   数 : public static native int ImageLower_jni(byte[] SourceAddr, byte[] TargetAddr);
     * *     SourceAddr 	原图片路径        --Byte[]
     *     TargetAddr 	目标图片路径         --Byte[]
     * 返   回: 长度或小于0                          --I
     **********************************************/
    public static native int ImageLower_jni(byte[] SourceAddr, byte[] TargetAddr);


    /**********************************************
     * 名   称 : SslGenCSR
     * 介   绍 : SSL证书申请性
     * 参   数 : public static native int SslGenCSR_jni(byte[] keynum, int bits, long countryname, int otherflag,byte[]subject, byte[] csr);
     * *     keynum 	SSL公钥序号        --Byte[]
     *     bits 	SSL公钥模长         --int
     *     countryname 	国家代号 0 中国 countryname      --long
     *     otherflag		        --int
     *     subject	其它subject的信息                    --Byte[]
     *     csr	返回的证书数据                 --Byte[]
     * 返   回: 长度或小于0                          --I
     **********************************************/
    public static native int SslGenCSR_jni(byte[] keynum, int bits, long countryname, int otherflag, byte[]subject, byte[] csr);
	
	
    /**
     * Signs with the key named by keynum and the certificate in szX509Cert (cert_len bytes). The
     * signature goes to pOutSign and its length to sign_len.
     */
    public static native int SslSignPKCS7_Api(byte[] keynum,byte[]szX509Cert, int cert_len,byte[]pOutSign,byte[]sign_len);

	/**
	 * Parses P7SignLen bytes of a PKCS#7 signature held in szP7Sign.
	 */
	public static native int SslParsePKCS7_Api(byte[] szP7Sign, int P7SignLen);
	
	/**
	 * Passes the certificate bytes in szX509Cert to native code to be stored.
	 */
	public static native int SslSaveCertS_Api(byte[] szX509Cert);


    /**********************************************
     * 名   称 : EMVAddApplicationEx
     * 介   绍 : 更新应用
     * 参   数 : public static native int EmvAddAppEx_Api(byte[] App);
     *     App            --byte[]
     * 返 回 值:   0   成功
     *          <0    失败
     **********************************************/
    public static native int EmvAddAppEx_Api(byte[] App);
    /**********************************************
     * 名   称 : EMVGetApplicationEx
     * 介   绍 : 获取应用
     * 参   数 : public static native int EmvGetAppEx_Api(int AppIndex,byte[] App);
     *     AppIndex            --int
     *     App                 --byte[]
     * 返 回 值:   0   成功
     *          <0    失败
     **********************************************/
    public static native int EmvGetAppEx_Api(int AppIndex,byte[] App);

    //1：要求签名 0：不需要签名
    /**********************************************
     * 名   称 : int EmvNeedSignature(void);
     * 介   绍 : EMV获取标记是否要求签名
     * 参   数 : 无
     * 返 回 值:   1：要求签名
     *          0：不需要签名
     **********************************************/
    public static native int EmvNeedSignature_Api();

    /**********************************************
     * 名   称 : int EmvNeedOnlinePin(void);
     * 介   绍 : EMV获取标记是否要求联机密码
     * 参   数 : 无
     * 返 回 值:    1：需要联机密码
     *          0：不需要联机密码
     **********************************************/
    public static native int EmvNeedOnlinePin_Api();
    /**********************************************
     * 名   称 : int EmvDelCLApp(unsigned char *AIDList, char AIDLen);
     * 介   绍 :
     * 参   数 : AIDList-[in] 待删除的AID列表数组,每个AID占16个字节,AID不足16的部分补0;
     * 		 AIDLen-  [in] 待删除的AID个数
     * 返 回 值:  0    成功
     *          负数   失败
     **********************************************/
    public static native int EmvDelCLApp_Api(byte[] AIDList,int AIDLen);


    /**********************************************
     * 名   称 : ReNamefileEx
     * 介   绍 :重命名文件
     * 参   数 : NewFileName: 新  OldFileName: 旧文件名
     * 返   回: 0-成功 小于0-失败
     **********************************************/
    public static native int ReNameFileEx_jni(byte[] NewFileName, byte[] OldFileName);

    /**********************************************
     * 名   称 : ReadFileEx
     * 介   绍 : 读文件内容
     * 参   数 : FileName: 文件名  buffer-文本内容 lenp*:输出buffer的length
     * 返   回: 0-成功 小于0-失败
     **********************************************/
    public static native int ReadFileEx_jni(byte[] FileName, byte[] buffer, int offset, byte[] lenp);

    /**********************************************
     * 名   称 : WriteFileEx
     * 介   绍 : 在指定文件的偏移位置写入buffer
     * 参   数 : FileName: 文件名  buffer-写入的文本内容 len:buffer的length
     * 返   回: 0-成功 小于0-失败
     **********************************************/
    public static native int WriteFileEx_jni(byte[] FileName, byte[] buffer, int offset, int len);

    /**********************************************
     * 名   称 : GetFileSizeEx
     * 介   绍 : 获取文件大小
     * 参   数 : FileName: 文件名
     * 返   回: 0-成功 小于0-失败  返回值:文件的size
     **********************************************/
    public static native int GetFileSizeEx_jni(byte[] FileName);

    /**********************************************
     * 名   称 : DelFileEx
     * 介   绍 : 删除文件
     * 参   数 : FileName: 文件名
     * 返   回: 0-成功 小于0-失败
     **********************************************/
    public static native int DelFileEx_jni(byte[] FileName);

    /**********************************************
     * 名   称 : SaveWholeFileEx
     * 介   绍 : 保存文件（若文件名不存在，则创建之等）
     * 参   数 : FileName: 文件名  buffer-写入文本内容 len:写入buffer的length
     * 返   回: 0-成功 小于0-失败
     **********************************************/
    public static native int SaveWholeFileEx_jni(byte[] FileName, byte[] buffer, int len);

    /**********************************************
     * 名   称 : IccDetectEx
     * 介   绍 : 检测IC/PSAM卡是否存在
     * 参   数 : nSlotNo: 0x10 IC卡, 0x21 PSAM1, 0x22 PSAM3, 0x23 PSAM3
     * 返   回: 1-IC/PSAM存在   0-IC/PSAM不存在
     **********************************************/
    public static native int IccDetectEx_jni(int nSlotNo);

    /**********************************************
     * 名   称 : IccInitEx
     * 介   绍 : IC/PSAM卡初始化
     * 参   数 : [in]nSlotNo: 0x10 IC卡, 0x21 PSAM1, 0x22 PSAM3, 0x23 PSAM3
     *           [out]pInitData: IC卡复位信息(CACHE,MALLOC)
     * 返   回: >0 Atr数据buf长度   0-Atr数据为空
     **********************************************/
    public static native int IccInitEx_jni(int nSlotNo, int nStd, byte[] pInitData, byte[] nOpt);

    /**********************************************
     * 名   称 : IccPowerOffEx
     * 介   绍 : IC/PSAM卡下电
     * 参   数 : nSlotNo: 0x10 IC卡, 0x21 PSAM1, 0x22 PSAM3, 0x23 PSAM3
     * 返   回: NULL
     **********************************************/
    public static native void IccPowerOffEx_jni(int nSlotNo);

    /**********************************************
     * 名   称 : IccIsoCommandEx
     * 介   绍 : IC/PSAM指令处理
     * 参   数 : nSlotNo: 0x10 IC卡, 0x21 PSAM1, 0x22 PSAM3, 0x23 PSAM3
     *           sCmd: 指令串
     *           unResp: 响应结果 unResp[0]为响应长度, dn: 响应数据
     * 返   回: NULL
     **********************************************/
    public static native void IccIsoCommandEx_jni(int nSlotNo, byte[] sCmd, byte[] unResp);

    /**********************************************
     * 名   称 : ScrClsEx
     * 介   绍 : 清屏
     * 参   数 : NULL
     * 返   回: NULL
     **********************************************/
    public static native void ScrClsEx_jni();
    /**********************************************
     * 名   称 : ScrClrLineEx
     * 介   绍 : 清除指定行
     * 参   数 : 0-不反显，1-反显; 0/1-不需要/需要刷新屏幕, 行号，范围0-7
     * 返   回: NULL
     **********************************************/
    public static native void ScrClrLineEx_jni(int mode, int nLineno);

    /**********************************************
     * 名   称 : ScrGrayEx
     * 介   绍 : 设置LCD灰度等级(针对16阶灰度)
     * 参   数 : gray:灰度等级(0-15)
     * 返   回: NULL
     **********************************************/
    public static native void ScrGrayEx_jni(int gray);
    /**********************************************
     * 名   称 : ScrBackLightEx
     * 介   绍 : LCD背光调节
     * 参   数 : nlevel:背光等级1-99
     * 返   回: NULL
     **********************************************/
    public static native void ScrBackLightEx_jni(int nlevel);

    /**********************************************
     * 名   称 : ScrFontSetEx
     * 介   绍 : LCD文本字体显示样式
     * 参   数 : fontSet: 属性，其值=0，表示正常字体; 非零值，表示加粗字体
     * 返   回: NULL
     **********************************************/
    public static native void ScrFontSetEx_jni(int fontSet);
    /**********************************************
     * 名   称 : ScrDispEx
     * 介   绍 : LCD 16进制方式显示数据(调试使用)
     * 参   数 : mode显示方式 (0-一般方式; >0: 16进制串; =-1:hex格式)
     * 返   回: NULL
     **********************************************/
    public static native void ScrDispEx_jni(int nLine, int mode, byte[] str, int len);
    /**********************************************
     * 名   称 : LedLightOnEx
     * 介   绍 : LED灯开关
     * 参   数 : led:0-5(测试值) 断电失效
     * 返   回: 成功：0   失败：小于0
     **********************************************/
    public static native int LedLightOnEx_jni(int led);
    /**
     * The counterpart of LedLightOnEx_jni; led is the same index range.
     */
    public static native int LedLightOffEx_jni(int led);
    /**********************************************
     * 名   称 : ScrDispSetEx
     * 介   绍 : 磁条卡&I2T1等磁卡片的解析
     * 参   数 : mode:读磁条卡的方式：1：buffer方式  2：oem方式  3字符串方式
     * 返   回: 错误码 0：成功 < 0失败
     **********************************************/
    public static native int ScrDispSetEx_jni(int mode, byte[] setting, byte[] settinglen);


    /**********************************************
     * 名   称 : ScrFrameSetColor
     * 介   绍 : 设置帧的色彩 用于DrawRoundEdge和SetFrame 两个接口
     * 参   数 : mode:0--framn 1--左括号 2--右括号  color为需要设置的值,范围为0-15,
     * 返   回: NULL
     **********************************************/
    public static native void ScrFrameSetColorEx_jni(int mode, int color, int enable);


    /**********************************************
     * 名   称 : PiccOpenEx
     * 介   绍 : 激活感应区
     * 参   数 : 无
     * 返   回: 0: 成功   非0: 不成功
     **********************************************/
    public static native int PiccOpenEx_jni();
    //关闭感应区
    /**********************************************
     * 名   称 : PiccCloseEx
     * 介   绍 : 关闭感应区
     * 参   数 : 无
     * 返   回: 0: 成功   非0: 不成功
     **********************************************/
    public static native int PiccCloseEx_jni();

    /**********************************************
     * 名   称 : PiccCheckEx
     * 介   绍 : 寻卡
     * 参   数 : mode 寻卡模式, uid 卡片UID, uid_len UID长度
     * 返   回: 0: 成功   非0: 不成功
     **********************************************/
    public static native int PiccCheckEx_jni(int mode, byte[] uid, byte[] uid_len);

    /**********************************************
     * 名   称 : PiccRemoveEx
     * 介   绍 : 停止寻卡
     * 参   数 : 无
     * 返   回: 1：成功 <0失败
     **********************************************/
    public static native int PiccRemoveEx_jni();

    /**********************************************
     * 名   称 : PiccQPBOCSaleEx
     * 介   绍 :  QpbocSale
     * 参   数 : - [in]amount 输入的金额
     *           - [out]pOutData 输出数据（执行错误时）
     * 返   回: 0 成功   <0  失败   TC2
     **********************************************/
    public static native int PiccQPBOCSaleEx_jni(int amount, byte[] pOutData);

    /**********************************************
     * 名   称 : PiccQPBOCBalanceEx
     * 介   绍 : 电子现金余额
     * 参   数 : - [out]pBalance 余额
     * 返   回: 余额
     **********************************************/
    public static native int PiccQPBOCBalanceEx_jni(byte[] pBalance);
    /**********************************************
     * 名   称 : PiccQPBOCDetailEx
     * 介   绍 : 交易明细
     * 参   数 : 存放的是交易记录的条数 pszLogNum[1]字节为最新交易的序列号
     * 返   回: 0 为成功 <0失败
     **********************************************/
    public static native int PiccQPBOCDetailEx_jni(byte[] pszLogNum);
    /**********************************************
     * 名   称 : PiccIsoCommandEx
     * 介   绍 :
     * 参   数 : - [in]cmd--指令串
     *           - [out]unResp--响应结果 unResp[0]为响应长度, dn: 响应数据
     * 返   回: NULL
     **********************************************/
    public static native void PiccIsoCommandEx_jni(byte[] szSendData, byte[] pOutData);

    /**
     * PIN pad power on. It has no arguments and no return value, so callers get no failure signal
     * from it.
     */
    public static native void PPPowerOn_jni();
    /**
     * PIN pad power off, the counterpart of PPPowerOn_jni.
     */
    public static native void PPPowerOff_jni();
    /**
     * Clears the PIN pad screen.
     */
    public static native void PPScrCls_jni();

    /**********************************************
     * 名   称 : PPDisAmtEx
     * 介   绍 : PIN键盘显示金额 ,与PPGetPwd不配套
     * 参   数 : amt: 交易金额数值类型为统一为BCD码类型，数值多少分，以字符串形式显示,需要做压力测试，BASE树莓派原因，PPDisamt有时会不准确
     *           count:交易金额长度
     * 返   回: 0:成功 非0:不成功
     **********************************************/
    public static native int CoveDispAmt(byte[] amt, byte[] otheramt);
    /**
     * Sends count bytes of amt (BCD amount in cents, per the block above) for display on the PIN
     * pad.
     */
    public static native int PPDisAmt_jni(byte[] amt, int count);

    /**********************************************
     * 名   称 : PPGetPwd
     * 介   绍 : 联机获取密码
     * 参   数 : syspara 系统模式：如wk号，主密钥组号mainkeyNo
     *           pin 6-12位PIN
     *           pin_length pin长度
     *           timeout_ms 超时时间
     *           DispAmountFlag 显示金额的标记 如果为1,则电子现金和密码同时显示 如果为0则只显示密码
     * 返   回: 按键类型 如取消，确认
     **********************************************/
    public static native int PPGetPwd_jni(int syspara ,int pinLen, int key_type, byte[] pszPin, byte[] gunOdon, int timeout);


    /**********************************************
     * 名   称 : PPGetExpress
     * 介   绍 : 小额支付时，获取密码
     * 参   数 : msg为传输的密钥
     * 返   回: gunOdon  0传入原先的值，1传入16进制的值
     **********************************************/
    public static native int PPGetExpress_jni(byte[] msg);
    //写主密钥  keytype 密钥类型  keyaddr 密钥地址  keyInfor 密钥
    /**********************************************
     * 名   称 : PPWriteMKey
     * 介   绍 : 写入主密钥
     * 参   数 : keytype 密钥类型
     *           keyaddr 密钥地址
     *           keyInfor  8-48 3DES 加密方式，密钥长度
     * 返   回: 0 成功 1-字母  2-位数  3-格式 4-长度 5-写入
     **********************************************/
    public static native int PPWriteMKey_jni(int keyaddr, int keyType, byte[] keyInfo);

    /**********************************************
     * 名   称 : PPWriteWKey
     * 介   绍 : 写入工作密钥
     * 参   数 : keyaddr 密钥索引即主密钥序号，有5组密钥
     *           keyType  主密钥组数得位置
     *           keyInfor  8-48 3DES 加密方式,16,24,32
     * 返   回: 0 成功 1- 2- 3- 4- 5- 6-长度
     **********************************************/
    public static native int PPWriteWKey_jni(int keyaddr, int keyType, int keyLen, byte[] keyInfo);

    /**********************************************
     * 名   称 : PPMac
     * 介   绍 : 生成 MAC
     * 参   数 : type 数据不足8的倍数后的填充类型
     *           keyaddr 密钥索引即主密钥序号，有5组密钥
     *           keyInfor  8-48 3DES 加密方式,16,24,32
     *           flag 为计算类型  1(4CHANGE), 2(8CHANGE)
     * 返   回: 0
     **********************************************/
    public static native int PPMac_jni(int keyaddr, int keyType, byte[] keyInfor, int len, byte[] mac, int flag);
    //写入ic密钥
    public static native int PPWriteIcBcKey_jni(byte[] keyInfo, int keyLen, int keyaddr, int keyType, int mode, int flag, byte[] outData);

    /**********************************************
     * 名   称 : PPDes
     * 介   绍 : DES加解密
     * 参   数 : keyaddr 密钥地址
     *           flag 1 为加密   2 为解密
     *           keyLen  密钥长度
     *           indata  输入数据
     *           indata_length 输入数据长度
     *           outdata 输出数据
     * 返   回: 返回是否成功
     **********************************************/
    public static native int PPDes_jni(int flag, int keyLen, int keyaddr, byte[] indata, int indata_length, byte[] outdata);

    //保存SN
    public static native int PPSavePinPadSn_jni(byte[] sn);
    /**
     * Reads the PIN pad serial number into sn, the counterpart of PPSavePinPadSn_jni.
     */
    public static native int PPReadPinPadSn_jni(byte[] sn);

    /**********************************************
     * 名   称 : PPGetVersion
     * 介   绍 : 获取PIN键盘版本信息
     * 参   数 : 会影响到高安的安全性，需要做特殊处理。不能被external层调用
     * 返   回: 返回值为0
     **********************************************/
    public static native int PPGetVersion_jni(byte[] ver, byte[] psiml);

    /**********************************************
     * 名   称 : PPWriteKey
     * 介   绍 : PIN键盘注入密钥
     * 参   数 : index 密钥索引号    mkey/flag 密钥类型 
				 data 密钥注入数据，密文
				 data_len 密钥注入长度
				 kcv_data 密钥校验值
     * 返   回: 成功的话为0
     **********************************************/

    public static native int PPWriteKey_jni(int type, int index, byte[] mkey, int flag, int is_dukpt, byte[] ksn);

    /**********************************************
     * 名   称 : PPSetBaude
     * 介   绍 : 设置波特率9600or115200，未实现树莓派不同波特率的交互问题，需要做交互压力测试
     * 参   数 : baudeRate:19200或115200(树莓派19200波特率没有)
     * 返   回: 0:成功 3:失败
     **********************************************/
    public static native int PPSetBaude_jni(int baudeRate);


    /**********************************************
     * 名   称 : PPPreGetPwd
     * 介   绍 :   PIN键盘获取密码
     * 参   数 : pan   卡号
     *           GunOdon   随机因子
     *           plainpassword  输入密码
     *           length  密码长度
     * 返   回:  0-确认 1取消
     **********************************************/
    public static native int PPPreGetPwd_jni(byte[] pan, byte GunOdon, byte[] plainpassword, byte length);

    /**********************************************
     * 名   称 : EMVScanOpenEx
     * 介   绍 : EMV扫描枪打开
     * 参   数 : 无
     * 返   回:  成功:0 失败:0xff
     **********************************************/
    public static native int ScanOpenEx_jni();
    /**
     * Closes the scanner opened by ScanOpenEx_jni.
     */
    public static native int ScanCloseEx_jni();
    /**
     * Reads scanned data into szErrMsg. nLen gives the buffer size the native side may use.
     */
    public static native int ScanGetDataEx_jni(byte[] szErrMsg, int nLen);
    /**
     * Sets the scanner type; nType is passed through unchanged.
     */
    public static native void ScanSetTypeEx_jni(int nType);

    /**********************************************
     * 名   称 : ScanBcr39BmpEx_jni
     * 介   绍 : 生成Code39条码位图
     * 参   数 : source 条码内容, bmp 输出位图
     * 返   回:  成功:0 失败:0xff
     **********************************************/
    public static native int ScanBcr39BmpEx_jni(byte[] source, byte[] bmp);
    /**
     * Same contract as ScanBcr39BmpEx_jni, but produces a Code 128 bitmap.
     */
    public static native int ScanBcr128BmpEx_jni(byte[] source, byte[] bmp);
    //pad
    public static native int SPadCalEx_jni();
    /**
     * Opens the signature pad on port nCom at nBaudRate. The other SPad calls below act on this
     * open pad.
     */
    public static native int SPadOpenEx_jni(int nCom, int nBaudRate);
    /**
     * Closes the pad opened by SPadOpenEx_jni.
     */
    public static native int SPadCloseEx_jni();
    /**
     * Reads pad status into pSt and pad data into pDt.
     */
    public static native int SPadStatusEx_jni(byte[] pSt, byte[] pDt);
    /**
     * Builds a signature from nDataLen bytes of pDt into pSign. nLen gives the room available in
     * pSign.
     */
    public static native int SPadMakeSignEx_jni(byte[] pDt, int nDataLen, byte[] pSign, int nLen);

    /**
     * Computes a CRC-32 for the file named by fileName. type and fileBuff are passed to native
     * code as given.
     */
    public static native int FileCRC32_jni(byte[] fileName, int type, byte[] fileBuff);
}
