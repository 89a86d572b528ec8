package com.melmerio.trans.api;

/**
 * @brief 社保卡接口
 * <p>给出8583协议建议操作流程：
 * <ul>
 * <li>
 * <p>1、setContext_Api
 * <li>
 * <p>2、Open_Api
 * <li>
 * <p>3、初始化8583
 * <li>
 * <p>4、RFCard_PowerOn_Api
 * <li>
 * <p>5、RFCard_GetIso_Api
 * <li>
 * <p>5点1、RFCard_AnyCardReset_Api
 * <li>
 * <p>6、按一般IC卡读写卡流程，或者MTReadCard_Api/MTWriteCard_Api。
 * <li>6点1、如果开启密码键盘，见注释1、见注释2
 * <li>6点1、MTReadCard_Api 读卡与获取配置信息，建议在应用启动后，或参数下载后，调用一次，其后不需再调用
 * <li>7、RFCard_RfOff_Api
 * <li>8、去第5步，开始下一轮交易
 * </ul>
 * <pre>
 *             注释1：调用MTCardPinControl_Api关闭或开启密码键盘<br>
 *             注释2：ATmUI0x1170在开启密码键盘的情况下，应该为0x01。<br>
 * </pre>
 *
 */
public class SiCardApi {

	/**
	 * @brief 读卡
	 * <P>用法：读卡流程的操作，可调用此函数，比如ReadCardIssuer_Api、ReadCardUserInfo_Api。
	 * <p>
	 * <table border=1>
	 * <tr>
	 * <td>【8】</td>
	 * <td>0xC1</td>
	 * <td>0x00</td>
	 * <td>0x03</td>
	 * <td>0x62</td>
	 * <td>0xnn</td>
	 * <td>PContrTag</td>
	 * <td>Len_of_DATA</td>
	 * <td>D_S_APDU</td>
	 * </tr>
	 * </table>
	 * <ul>
	 * <li>PContrTag(0x07，0x08等见指南)</li>
	 * <li>D_S_APDU</li>
	 * </ul>
	 * </p>
	 * 
	 * 获取数据
	 * <table border=1>
	 * <tr>
	 * <td>【7】</td>
	 * <td>0xC1</td>
	 * <td>E0</td>
	 * <td>0x00</td>
	 * <td>0x65</td>
	 * <td>Len_of_DATA</td>
	 * <td>DATA</td>
	 * </tr>
	 * </table>
	 * <ul>
	 * <li>DATA 即R_S_APDU</li>
	 * </ul>
	 * </p>
	 * 
	 * @param[in] cmd
	 *            输入：命令，最长1K
	 * @param[out] rsp
	 *            输出：响应，最长1K
	 * @retval  0  成功
	 * 
	 */
	public static native int MTReadCard_Api(byte[] cmd, byte[] pindata,byte[] getmin,byte[] swic, byte[] rsp);
	
	/**
	 * @brief 写卡
	 * <p>
	 * 用法：写卡流程的操作，可调用此函数 <br>
	 * 【8F】PContrTag + Len_of_DATA + D_S_APDU
	 * </p>
	 * 
	 * @param[in] cmd
	 *            输入：命令
	 * @param[out] rsp
	 *            输出：响应 
	 * @retval 0  成功
	 */
	public static native int MTWriteCard_Api(byte[] cmd,byte[] swValue, byte[] no,byte[] rsp);	
	
	/**
	 * @brief 读卡应用商信息 
	 * @retval 0  成功
	 */
	public static native int ReadCardIssuer_Api(byte[] appno, byte[] rsp);	
	
	/**
	 * @brief 读卡申领信息 
	 * @retval 0  成功
	 */
	public static native int ReadCardUserInfo_Api(byte[] appno, byte[] rsp);		
	
	/**
	 * @brief 动态密码的控制接口
	 * @note 请见接口使用指南或用户手册 
	 * @return 0: 成功,  非0:失败
	 * @retval 0  成功
	 */
	public static native int MTCardPinControl_Api(int cid,byte[] cmd,byte[] rsp);

	/**
	 * @brief 卡号加密
	 * <p>
	 * 1、使用公私钥1模式加密
	 * <p>
	 * 使用方法
	 * <br>1 调用 TM_InjectKeyEncKey_Api时,直接删除TM_InjectKeyEncKey_Api里面的命令，只保留{FL设备驱动初始化},{直接发主命令下载密钥:0xDA, 0xE2}这二条语句
	 * <br>2 检测8583是否需要进行公私钥对初始化，请见guide中的操作流程，
	 * <br>2.1 发 MTReadCardNo_Api 前调用 TM_FvRequestN_mmy_api, 切记，发送三条指令 
	 * <br>--------------------------------------
	 * <br>1F F9 00 00 06 06 00 02 05 02 00 01
	 * <br>1F E0 00 00 00
	 * <br>1F E2 00 00 00
	 * <br>1F E4 00 00 03 00 05 29
	 * <br>--------------------------------------
	 * <br>2.1 发 MTReadCardNo_Api 后调用 TM_FvReadResponse_mmy_Api
	 * <br>调用下面这一条指令即可
	 * <br>--------------------------------------
	 * <br>1f e3 00 00 00
	 * <br>--------------------------------------
	 * <p> 2、使用公私钥1模式解密
	 * <p>
	 * 使用方法
	 * <br>1 调用 TM_InjectKeyEncKey_Api 不需要作任何修改
	 * <br>2 发 MTReadCardNo_Api 指令，请见guide中的操作流程
	 * <br>3 调用 TM_FVSendCmd_mmy_Api 解密数据
	 * <br>--------------------------------------
	 * <br>1F 88 00 00 00
	 * <br>--------------------------------------
	 * <br>4 以上操作成功，即可包参数的原加密接口，即可解密。
	 * <br>如：
	 * <br> int enc_type=0x0900,proc_type=0x0000;
	 * <br>TM_Decrpt_Packet_Api(data,len,enc_type,proc_type,outdata);
	 * <p>
	 * @param[in] cmd
	 *            输入：命令
	 * @param[out] rsp
	 *            输出：响应 ，一般会返回6500 
	 * @return 0: 成功 
	 * @return 非0:失败
	 */
	public static native int MTReadCardNo_Api(byte[] cmd, byte[] rsp);
	
	/**
	 * Native call; the arguments and result are defined only by the native library.
	 */
	public static native int MTReadPSAMNo_Api(byte[] cmd, byte[] rsp);
}
