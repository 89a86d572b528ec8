package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.DFNameInfo;

import java.util.ArrayList;
import java.util.List;

/**	
 * <div color=red>DESFire卡操作类<br>DESfire卡API类,包括IC卡操作,多应用管理,安全相关操作<br>( 从現金付款到公共交通系统门禁的电子票务应用）</div>
 * */
public class DesfireCardApi {

    /** 停止当前通讯,当应用非正常结束，此函数将停止midfare卡通讯，返回空闲状态<br>&emsp;&emsp;开发者需要使用该函数给DESfire卡退场，避免后续操作影响
     *	@return 函数执行结果
     */
	public static int DesfireAbortTransaction_Api() {
		// Every wrapper in this class starts from -1, so a RemoteException from the SDK service
		// reaches the caller as -1 rather than as a thrown exception; the stack trace is only
		// printed.
		int ret = -1;
		try {
			// The handler is fetched from the SdkApi singleton on each call, with no caching, so
			// each call goes through the SDK's current handler.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireAbortTransaction_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

    /** 卡片认证<br>&emsp;&emsp;使用ANSI DES方式对某一扇区进行认证(ISO18092)
     *  @param keyno 密钥编号
     *  @param key  密钥
     *	@return 函数执行结果
     */
	public static int DesfireAuth_Api(int keyno,byte[] key) {
		int ret = -1;
		try {
			// Key number and key bytes are passed straight through with no check here; any length
			// or range rule is left to the handler and the card, whose result code is returned
			// unchanged.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireAuth_Api(keyno,key);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/** 卡片认证<br>&emsp;&emsp;ISO/IEC 14443 PART3方式认证(ISO18092)
     *  @param keyno 密钥编号
     *  @param key  密钥
     *	@return 函数执行结果
     */
    public static int DesfireAuthIso_Api(int keyno,byte[] key) {
        int ret = -1;
        try {
            ret = SdkApi.getInstance().getDesfireHandler().DesfireAuthIso_Api(keyno,key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

	/** 卡片认证<br>&emsp;&emsp;使用AES方式对某一扇区进行认证(ISO18092)
     *  @param keyno 密钥编号
     *  @param key  密钥
     *	@return 函数执行结果
     */
	public static int DesfireAuthAes_Api(int keyno,byte[] key) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireAuthAes_Api(keyno,key);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 改变DESFire卡中的应用密钥
     * @param keySetting 返回值,依据keySetting的第1个BIT位是否为1来判断使用ANSI DES的扩展模式还是普通模式
     * @param type 加密类型,如果该参数为2，则表示使用AES，否则使用ANSI DES加密算法
     * @param keyNo 该应用密钥的编号
     * @param oldKey 对应于KeyNo密钥旧值,用来与卡中的密钥进行比较,相同才可以进行后续的修改操作
     * @param newKey 对应于KeyNo密钥创新值
     * @param version 密钥版本,只有KeyNo是0x0E才生效
     * @return 函数执行结果
     **/
	public static int DesfireChangeAppKey_Api(int keySetting,int type,int keyNo,byte[] oldKey,byte[] newKey,int version) {
		int ret = -1;
		try {
			// Every argument is forwarded unchanged, so the keySetting bit and the type value of 2
			// that select the mode are read by the handler, not by this method.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireChangeAppKey_Api(keySetting,type,keyNo,oldKey,newKey,version);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 允许修改DESFire卡中的文件配置
     * @param fileNo 文件编号范围0~31
     * @param communicationSettings 通讯模式：0x01-明文通讯，0x03-MAC保护的通讯， 0x330xEF-DES算法的完全密文的通讯模式
     * @param oldChangeAccessKeyNo 原修改访问权限密钥编号
     * @param newReadAccessKeyNo 新读访问权限密钥编号
     * @param newWriteAccessKeyNo 新写访问权限密钥编号
     * @param newReadWriteAccessKeyNo 新读写访问权限密钥编号
     * @param newChangeAccessKeyNo 新修改访问权限密钥编号
     * @return 函数执行结果
     **/
	public static int DesfireChangeFileSettings_Api(int fileNo,int communicationSettings,int oldChangeAccessKeyNo,int newReadAccessKeyNo,int newWriteAccessKeyNo,int newReadWriteAccessKeyNo,int newChangeAccessKeyNo) {
		int ret = -1;
		try {
			// All seven arguments are forwarded in the same order as the parameters; swapping any
			// two key-number arguments here would pass them to the wrong access right without any
			// compile error, since all are int.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireChangeFileSettings_Api(fileNo,communicationSettings,oldChangeAccessKeyNo,newReadAccessKeyNo,newWriteAccessKeyNo,newReadWriteAccessKeyNo,newChangeAccessKeyNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 改变DESFire卡键设置
     * @param keySetting Table 56. Values for key settings：0x0B(Key settings value 0x0B means that PICCMasterKey has to be authenticated for a create and delete operation)
     * <br>&emsp;&emsp;&emsp;&emsp;0x0F(Key settings value 0x0F means that PICCMasterKey is not required for create/delete)
     * @return 函数执行结果
     **/
	public static int DesfireChangeKeySetting_Api(int keySetting) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireChangeKeySetting_Api(keySetting);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 修改DESFire卡中的主密钥值
     * @param type 加密类型,如果该参数为2，则表示使用AES，否则使用ANSI DES加密算法
     * @param key 对应于KeyNo密钥创新值
     * @param version 密钥版本,只有KeyNo是0x0E才生效
     * @return 函数执行结果
     **/
	public static int DesfireChangePiccMkey_Api(int type, byte[] key, int version) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireChangePiccMkey_Api(type,key,version);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 清除记录文件
     * @param fileNo 文件编号范围0~31
     * @return 函数执行结果
     **/
	public static int DesfireClearRecordFile_Api(int fileNo) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireClearRecordFile_Api(fileNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 提交事务
     * @return 函数执行结果
     **/
	public static int DesfireCommitTransaction_Api() {
		int ret = -1;
		try {
			// This returns only the handler's result; when it is -1, the caller cannot tell
			// whether the card refused the commit or the SDK call itself failed.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireCommitTransaction_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 创建 DESFire卡文件系统
     * @param param 包括6个字节(AID(3字节) + KeyADD_AES(1字节) + NumOfKey(1字节) + DF_Name(最大15字节，为空时以00补齐))
     * @return 函数执行结果
     **/
	public static int DesfireCreateApp_Api(Bundle param) {
		int ret = -1;
		try {
			// The Bundle is passed through as it is, so its layout must already match what the
			// handler expects; nothing here fills in defaults or pads the name.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireCreateApp_Api(param);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 创建备份文件
     * @param fileNo 文件编号
     * @param param 包括至少5个字节(FileID(1字节) + FileSize(3字节) + AccessRights(1或2字节)) 
     * @return 函数执行结果
     **/
	public static int DesfireCreateBackupFile_Api(int fileNo, Bundle param) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireCreateBackupFile_Api(fileNo,param);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 创建循环记录文件
     * @param fileNo 文件编号
     * @param param 包括至少6个字节(FileID(1字节) + RecordSize(3字节) + NumOfRecords(3字节) + AccessRights(1或2字节)) 
     * @return 函数执行结果
     **/
	public static int DesfireCreateCyclicrecordFile_Api(int fileNo, Bundle param) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireCreateCyclicrecordFile_Api(fileNo,param);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 创建面向记录的文件系统
     * @param fileNo 文件编号
     * @param param 包括至少6个字节(FileID(1字节) + RecordSize(3字节) + NumOfRecords(3字节) + AccessRights(1或2字节)) 
     * @return 函数执行结果
     **/
	public static int DesfireCreateRecordFile_Api(int fileNo, Bundle param) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireCreateRecordFile_Api(fileNo,param);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 创建标准数据文件系统
     * @param fileNo 文件编号
     * @param param 包括至少5个字节(FileID(1字节) + FileSize(4字节) + AccessRights(1或2字节)) 
     * @return 函数执行结果
     **/
	public static int DesfireCreateStdFile_Api(int fileNo, Bundle param) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireCreateStdFile_Api(fileNo,param);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 创建值文件系统
     * @param fileNo 文件编号
     * @param param 包括16个字节(FileID(1字节) + LowerLimit(4字节) + UpperValue(4字节) + InitValue(4字节) + LimitedCreditEnabled(1字节) + AccessRights(2字节))
     * @return 函数执行结果
     **/
	public static int DesfireCreateValueFile_Api(int fileNo, Bundle param) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireCreateValueFile_Api(fileNo,param);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 使用选中的文件和已修改过的密钥使已存储的值增加正数金额
     * @param fileNo 文件编号
     * @param communicationSetting 通讯模式：0x01-明文通讯，0x03-MAC保护的通讯， 0x330xEF-DES算法的完全密文的通讯模式
     * @param value 金额
     * @return 函数执行结果
     **/
	public static int DesfireCreditValueFile_Api(int fileNo, int communicationSetting, int value) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireCreditValueFile_Api(fileNo,communicationSetting,value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 使用选中的文件和已修改过的密钥使已存储的值减少金额
     * @param fileNo 文件编号
     * @param communicationSetting  通讯模式：0x01-明文通讯，0x03-MAC保护的通讯， 0x330xEF-DES算法的完全密文的通讯模式
     * @param value 金额
     * @return 函数执行结果
     **/
	public static int DesfireDebitValueFile_Api(int fileNo, int communicationSetting, int value) {
		int ret = -1;
		try {
			// The value is a plain int and is not checked for sign or range here, so any limit on
			// the amount is enforced only by the handler or the card.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireDebitValueFile_Api(fileNo,communicationSetting,value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 按照选中文件中存储的AID，删除应用
     * @param aid 应用ID(固定3字节)
     * @return 函数执行结果
     **/
	public static int DesfireDeleteApp_Api(byte[] aid) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireDeleteApp_Api(aid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 删除DESFire卡中指定的文件
     * @param fileNo 文件编号范围0~31
     * @return 函数执行结果
     **/
	public static int DesfireDeleteFile_Api(int fileNo) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireDeleteFile_Api(fileNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 格式化DESFire
     * @return 函数执行结果
     **/
	public static int DesfireFormatPicc_Api() {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireFormatPicc_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 分别读取应用ID
     * @param ids 应用ID(最大28) + AID0(固定3字节)+ AID1(固定3字节) + ... 
     * @return >=0 成功读取应用ID个数，其它则失败
     **/
	public static int DesfireGetAppIds_Api(byte[] ids) {
		int ret = -1;
		try {
			// The caller's array is passed by reference and is expected to be filled in place; the
			// return value gives how many entries are valid, and on -1 the contents of the array
			// are not defined by this method.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireGetAppIds_Api(ids);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取DESFire版本
     * @return Bundle
               <br>&emsp;&emsp;中包括KM:主密钥版本
       		   <br>&emsp;&emsp;KC:创建密钥版本
               <br>&emsp;&emsp;SoftwareSV:软件版本
               <br>&emsp;&emsp;HardwareSV:硬件版本
               <br>&emsp;&emsp;SoftwareMV:软件最大使用数量
               <br>&emsp;&emsp;HardwareMV:硬件最大使用数量
               <br>&emsp;&emsp;Serial_number:序列号,序列号的前7个字节(UID)+5个字节的HardwareCNO+n个字节的Pro_year
               <br>&emsp;&emsp;Life:生产超过50周数
     **/
	public static Bundle DesfireGetVersion_Api() {
		try {
			// Unlike the int wrappers, this one returns null when the remote call fails, so
			// callers must check for null before reading any key from the Bundle.
			return SdkApi.getInstance().getDesfireHandler().DesfireGetVersion_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取所有文件
     * @param ids FID(最大32)
     * @return >=0 成功读取的文件个数，其它则失败
     **/
	public static int DesfireGetFileIds_Api(byte[] ids) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireGetFileIds_Api(ids);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取文件配置
     * @param fileNo 文件编号
     * @return 包含11个字节(FileType(1字节) + CommSetting(1字节) + AccessRigts(2字节) + FileSize或LoverLimit + UpperLimit + LimitValue)
     **/
	public static Bundle DesfireGetFileSetting_Api(int fileNo) {
		try {
			// This also returns null when the remote call throws, and it returns whatever the
			// handler gives otherwise, which may itself be null.
			return SdkApi.getInstance().getDesfireHandler().DesfireGetFileSetting_Api(fileNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取空闲的存储空间
     * @return return a positive value represents the free space ,otherwise an error occurs 
     **/
	public static int DesfireGetFreeMemory_Api() {
		int ret = -1;
		try {
			// Because of the -1 default, a failed remote call looks the same as an error reported
			// by the card, and never looks like a free-space value.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireGetFreeMemory_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取ISO文件列表ID
     * @param ids 2字节文件ID列表
     * @return 所有文件的2字节文件ID，其为数字字符 * 2（范围0x0000~0xffff）
     **/
	public static int DesfireGetIsoFIDs_Api(byte[] ids) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireGetIsoFIDs_Api(ids);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取应用密钥设置
     * @param set 返回值,set[0]:keySetting  set[1]:密钥数量(在后续操作中不需要使用到)
     * @return 函数执行结果
     **/
	public static int DesfireGetKeySetting_Api(byte[] set) {
		int ret = -1;
		try {
			// This fills the caller's buffer in place; per the doc, set needs room for at least
			// two bytes.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireGetKeySetting_Api(set);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取密钥的版本值
     * @param keyNo 密钥编号
     * @param ver 返回的密钥版值
     * @return 函数执行结果
     **/
	public static int DesfireGetKeyVersion_Api(int keyNo,byte[] ver) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireGetKeyVersion_Api(keyNo,ver);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取卡ID
     * @param uid 返回的卡ID(固定7字节)
     * @return 函数执行结果
     **/
	public static int DesfireGetUid_Api(byte[] uid) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireGetUid_Api(uid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 读取值文件内的数值
     * @param fileNo 文件编号
     * @param communicationSetting 通讯模式：0x01-明文通讯，0x03-MAC保护的通讯， 0x330xEF-DES算法的完全密文的通讯模式
     * @param value 返回的数值
     * @return 函数执行结果
     **/
	public static int DesfireGetValue_Api(int fileNo, int communicationSetting, int[] value) {
		int ret = -1;
		try {
			// A one-element int array is used as an out parameter, because a Java int cannot be
			// returned through an argument.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireGetValue_Api(fileNo,communicationSetting,value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 使用受限制的正数金额增加存储的值
     * @param fileNo 文件编号
     * @param communicationSetting 通讯模式：0x01-明文通讯，0x03-MAC保护的通讯， 0x330xEF-DES算法的完全密文的通讯模式
     * @param value 金额
     * @return 函数执行结果
     **/
	public static int DesfireLimitedCreditValue_Api(int fileNo, int communicationSetting, int value) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireLimitedCreditValue_Api(fileNo,communicationSetting,value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 从数据文件中读取数据
     * @param fileNo 文件编号
     * @param communicationSetting 通讯模式：0x01-明文通讯，0x03-MAC保护的通讯， 0x330xEF-DES算法的完全密文的通讯模式
     * @param offset 偏移量
     * @param len 需要读取的长度
     * @param buf  读到的数据
     * @return 函数执行结果
     **/
	public static int DesfireReadData_Api(char fileNo, int communicationSetting, int offset, int len, byte[] buf) {
		int ret = -1;
		try {
			// fileNo is a char here, not an int as in the other file calls, so callers passing an
			// int must cast it, and the handler overload taking a char is the one selected.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireReadData_Api(fileNo,communicationSetting,offset,len,buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 从记录文件读取记录
     * @param fileNo 文件编号
     * @param communicationSetting communicationSetting 通讯模式：0x01-明文通讯，0x03-MAC保护的通讯， 0x330xEF-DES算法的完全密文的通讯模式
     * @param recordSize 每条记录的长度
     * @param first 第一条记录的标识号
     * @param num  需要读取的记录条数
     * @param buf 读到的数据
     * @return 函数执行结果
     **/
	public static int DesfireReadRecord_Api(int fileNo, int communicationSetting, int recordSize, int first, int num, byte[] buf) {
		int ret = -1;
		try {
			// The buffer must be large enough for recordSize times num bytes; this method does not
			// check its length.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireReadRecord_Api(fileNo,communicationSetting,recordSize,first,num,buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 选择应用
     * @param AID 应用ID(固定3字节)
     * @return 函数执行结果
     **/
	public static int DesfireSelectApp_Api(byte[] AID) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireSelectApp_Api(AID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 将数据写入数据文件
     * @param fileNo 文件编号
     * @param communicationSetting communicationSetting 通讯模式：0x01-明文通讯，0x03-MAC保护的通讯， 0x330xEF-DES算法的完全密文的通讯模式
     * @param offset 偏移量
     * @param len 需要写入的长度
     * @param buf  需要写入的数据
     * @return 函数执行结果
     **/
	public static int DesfireWriteData_Api(int fileNo, int communicationSetting, int offset, int len, byte[] buf) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireWriteData_Api(fileNo,communicationSetting,offset,len,buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 将数据写入循环记录文件
     * @param fileNo 文件编号
     * @param communicationSetting communicationSetting 通讯模式：0x01-明文通讯，0x03-MAC保护的通讯， 0x330xEF-DES算法的完全密文的通讯模式
     * @param offset 偏移量
     * @param len 需要写入的长度
     * @param buf  需要写入的数据
     * @return 函数执行结果
     **/
	public static int DesfireWriteCrecord_Api(int fileNo, int communicationSetting, int offset, int len, byte[] buf) {
		int ret = -1;
		try {
			// The parameters are the same as in DesfireWriteData_Api, but this calls the
			// cyclic-record handler method, so the two are not interchangeable.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireWriteCrecord_Api(fileNo,communicationSetting,offset,len,buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * DESFire卡操作 - 打开DESFire
     * @return 函数执行结果
     **/
	public static int DesfireCardOpen_Api() {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireCardOpen_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**DESFire卡操作 - 关闭DESFire
     * @return 函数执行结果
	 */
	public static int DesfireCardClose_Api() {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getDesfireHandler().DesfireCardClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**DESFire卡操作 - Desfire卡类型监测
     * @param Mode 寻卡模式：0-支持A卡寻卡, 其他-支持所有卡种寻卡
     * @param CardType 返回Desfire卡类型(0x16支持EV1卡,0x7F为其他)
     * @param SerialNo 返回该卡的唯一标识序列号
     * @return 函数执行结果
	 */
	public static int DesfireCardCheck_Api(int Mode,byte[] CardType,byte[] SerialNo) {
		int ret = -1;
		try {
			// CardType and SerialNo are out buffers filled by the handler; on -1 their contents
			// are not defined by this method.
			ret = SdkApi.getInstance().getDesfireHandler().DesfireCardCheck_Api(Mode,CardType,SerialNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**DESFire卡操作 - 获取DF信息
     * @return null为未找到DF信息
	 */
	public static List<DFNameInfo> DesfireGetDFNameInfoList_Api() {
        List<DFNameInfo> apiList = null;
		// The handler returns the SDK's own DFNameInfo type, which is a different class from
		// com.melmerio.trans.api.struct.DFNameInfo, so the entries are copied field by field
		// instead of being cast.
		List<com.melmerio.appsdk.api.struct.DFNameInfo> aidlDFNameInfoList = null;
        try {
            aidlDFNameInfoList = SdkApi.getInstance().getDesfireHandler().DesfireGetDFNameInfoList_Api();
            // An empty list and a null list are both turned into null, so a caller gets either
            // null or a list with at least one entry.
            if(aidlDFNameInfoList != null && aidlDFNameInfoList.size() > 0){
                apiList = new ArrayList<DFNameInfo>();
                for(int i = 0; i < aidlDFNameInfoList.size(); i++){
                    DFNameInfo info = new DFNameInfo();
                    // Array fields such as the name and AID are copied by reference, not cloned,
                    // so the new objects share those arrays with the list from the handler.
                    info.AID = aidlDFNameInfoList.get(i).AID;
                    info.DFName = aidlDFNameInfoList.get(i).DFName;
                    info.FID = aidlDFNameInfoList.get(i).FID;
                    info.LenOfDFName = aidlDFNameInfoList.get(i).LenOfDFName;
                    info.RFU = aidlDFNameInfoList.get(i).RFU;
                    apiList.add(info);
                }
            } else {
                // Returning here skips the final return, keeping null as the single "nothing
                // found" result.
                return null;
            }
		} catch (RemoteException e) {
			e.printStackTrace();
            // A remote failure also gives null, so callers cannot tell it apart from a card that
            // has no DF entries.
            return null;
		}
		return apiList;
	}
}
