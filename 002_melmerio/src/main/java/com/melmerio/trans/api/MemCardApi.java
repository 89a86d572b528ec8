package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

/**
 * Thin static wrappers over the memory-card handler obtained from SdkApi; each call crosses a
 * process boundary, and a RemoteException is printed and swallowed rather than rethrown.
 */
public class MemCardApi {
	/**
	 * 打开sle4442 memory 卡,上电的过程中可获取复位信息
	 * @param voltage 卡电压（3/5V）
	 * @param rstInfo 复位信息（长度不超过32bytes）
	 * @return 返回值：1: 成功 2: 没有找到存储卡
	 */
	public static int sle4442Open_Api(int voltage, byte[] rstInfo) {
		// The default of 0 is not a success code, so a failed remote call reads as a failed open.
		int Ret = 0;
		try {
			// rstInfo is filled by the handler, so the caller must pass a buffer of at least 32
			// bytes to hold the reset info.
			Ret = SdkApi.getInstance().getMemCardHandler().sle4442Open_Api(voltage, rstInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 关闭sle4442 memory 卡 
	 * @return 1 ：成功
	 */
	public static int sle4442Close_Api() {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getMemCardHandler().sle4442Close_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 读取 sle4442 memory 卡的数据区数据，认证后才可以读数据区数据
	 * @param ctrl 控制字
	 * @param addr 地址
	 * @param readData 读取的数据
	 * @param readLen 读取的长度
	 * @return readLen: 实际读取的长度,即readData中有效数据的长度
	 */
	public static int sle4442Read_Api(byte ctrl, byte addr, byte[] readData, int readLen) {
		// The default of 0 is reported as the read length on a RemoteException, so a failed call
		// reads as nothing read.
		int Ret = 0;
		try {
			// readData is an output buffer and must hold at least readLen bytes; only the returned
			// count of bytes is valid.
			Ret = SdkApi.getInstance().getMemCardHandler().sle4442Read_Api(ctrl, addr, readData, readLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 写 sle4442 memory 卡的数据区数据，认证后才可以写数据区数据
	 * @return 1: 成功 其他: 失败
	 */
	public static int sle4442Write_Api(byte ctrl, byte addr, byte[] inData, int inLen) {
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getMemCardHandler().sle4442Write_Api(ctrl, addr, inData, inLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 验证 sle4442 memory 卡的3 bytes 安全密码
	 * @param password 安全密码（3bytes）
	 * @return 1:校验成功 0:校验失败
	 */
	public static int sle4442Verify_Api(byte[] password) {
		// The default of 0 means "not verified" when the remote call fails, so a RemoteException reads
		// as a failed password check.
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getMemCardHandler().sle4442Verify_Api(password);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 获取 sle4442 memory 卡上还剩余的安全密码校验次数 
	 * @return 剩余次数
	 */
	public static int sle4442RemainCheckTime_Api() {
		// The default is 0, so a remote failure reports no attempts left rather than success.
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getMemCardHandler().sle4442RemainCheckTime_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 修改 sle4442 memory 卡的密码
	 * @param checkpassword 老密码
	 * @param password 新密码
	 * @return 1: 成功 其他: 失败
	 */
	public static int sle4442ModifyKey_Api(byte[] checkpassword, byte[] password) {
		// The default of 0 reports failure if the key change never reached the card.
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getMemCardHandler().sle4442ModifyKey_Api(checkpassword, password);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 打开 sle4428 memory 卡
	 * @param cardVol 卡电压（3/5V）
	 * @param answer 卡复位时的应答信息
	 * @return 1: 成功 2: 卡片复位失败
	 */
	public static int sle4428Open_Api(int cardVol, byte[] answer) {
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getMemCardHandler().sle4428Open_Api(cardVol, answer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 关闭 sle4428 memory 卡
	 * @return 1： 成功
	 */
	public static int sle4428Close_Api() {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getMemCardHandler().sle4428Close_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 读 sle4428 memory 卡的数据
	 * @param address 需要读取数据的起始地址
	 * @param data 回应数据有效负荷数据
	 * @param len 需要读取数据的长度
	 * @return 1：成功 其它：失败
	 */
	public static int sle4428ReadNoProtect_Api(int address, byte[] data, int len) {
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getMemCardHandler().sle4428ReadNoProtect_Api(address, data, len);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 写memory 卡的数据
	 * @param address 需要写数据的起始地址
	 * @param Data 发送数据指令
	 * @param len 需要写数据的长度
	 * @return 1：成功 其他: 失败
	 */
	public static int sle4428WriteNoProtect_Api(int address, byte[] Data, int len) {
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getMemCardHandler().sle4428WriteNoProtect_Api(address, Data, len);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * 写 sle4428 memory 卡的数据，写后校验，长度最大不超过26字节
	 * @param address 需要操作数据的起始地址
	 * @param Data 发送数据进行加密的中间数据
	 * @param len 需要操作数据的长度
	 * @param mode 操作类型.0: Verify 1: update
	 * @return 1:成功 其他: 失败
	 */
	public static int sle4428WriteAndCompareProtect_Api(int address, byte[] Data, int len, byte mode) {
		// mode selects verify (0) or update (1); len must not exceed 26 bytes according to the
		// javadoc.
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getMemCardHandler().sle4428WriteAndCompareProtect_Api(address, Data, len, mode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 *验证sle4428 memory 卡的2字节安全密码
	 * @param populationNum 对于4*128 SLE4428卡，为0,1,2,3
	 * @param PassWord 卡的安全密码,2字节的WORD型密码
	 * @return 1：成功 0：失败
	 */
	public static int sle4428VerifyKey_Api(byte populationNum, byte PassWord) {
		// The default of 0 means "not verified" if the remote call throws.
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getMemCardHandler().sle4428VerifyKey_Api(populationNum, PassWord);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
}
