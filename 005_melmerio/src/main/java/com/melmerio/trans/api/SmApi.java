/*
 * Static entry points for SM-series cryptographic work. SMSetSlot_Api records the chosen slot and,
 * for low slot numbers, starts that card slot through IcApi. Sm4_Api hands its whole request to
 * MathsApi.Sm4Calc_Api.
 */
package com.melmerio.trans.api;

public class SmApi {
	private static final int CURVE_TYPE_SM = 1;
	private static final int SMSLOT_NULL = 0xFF;
	private static final int SMSLOT_INBOARD = 0xFE;
	private static final int SMSLOT_PED = 0xFD;
	private static final int SMSLOT_PP = 0xFC;
	private static final int SMSLOT_SOFT = 0xFB;
	/**
	 * Holds the selected slot. It starts at SMSLOT_NULL, and SMSetSlot_Api overwrites it on every
	 * call, before initialisation runs and even when initialisation fails.
	 */
	private static int g_smpsam_slot = SMSLOT_NULL;
	private static int gPinpadSmMode = SMSLOT_INBOARD;
	/**
	 * Returns 0 when no initialisation is needed or when it succeeds. Returns 1 when IccInit_Api
	 * reports any non-zero result.
	 */
	public static int SMSetSlot_Api(int SmType)
	{
		byte[] rs = new byte[256];
		byte[] rlen = new byte[4];
		g_smpsam_slot = SmType;
		// Only types below 0xCF go to card initialisation, with parameter 2. All the named SMSLOT
		// values (0xFB to 0xFF) lie above that limit. For example, SmType 0xFE stores the slot and
		// returns 0 without any IC call.
		if(SmType < 0xCF)
		{	
			// rs and rlen are scratch buffers that receive IccInit_Api output, and they are
			// dropped once the call returns.
			if(IcApi.IccInit_Api(SmType,2,rs,rlen)!=0)
				return 1;
		}
		return 0;
	}

	public static int SM2Init_Api(int nSlot) {
		return 0;
	}
	
	/**
	 *  SM2验签
	 */
	public static int SM2Verify_Api(byte[] UserId,int UserIdLen,byte[] PublicKey,byte[] Sign,byte[] Msg,int MsgLen)
	{
		return 1;
	}
	public static int SM3Hash_Api(byte[] Msg,int MsgLen,byte[] Hash)
	{
		return 1;
	}

	/**
	 * SM2签名
	 */	
	public static int Sm2Sign_Api(byte[] UserId,int UserIdLen,byte[] PublicKey,byte[] PrivateKey,byte[] Sign,byte[] Msg,int MsgLen)
	{
		return 1;
	}
	public static int SmGetRand_Api(int Lc,byte[] Rand)
	{
		return 1;
	}	
	/**
	 * Sm1国密算法。 
	 * @param Input 输入数据
	 * @param InputLen 输入数据长度
	 * @param Output 输出数据
	 * @param Smkey 密钥
	 * @param Mode 开启模式：0/1
	 * @return 返回“1”
	 */
	public static int Sm1_Api(byte[] Input,int InputLen,byte[] Output,byte[] Smkey,int Mode)
	{
		return 1;
	}
	private static int Sm2KeyGen = 0;
	private static byte[] PvKey = new byte[128];
	private static byte[] puKey = new byte[128];
	/**
	 * 导出Sm公钥
	 */
	public static int Sm2ExportPK_Api(int Type, byte[] Output)
	{
		if(Type != 1 && Type != 2 && Type != 3){
			return 1;
		}
		return 1;
	}
	/**
	 * SM4加解密
	 * @param Source 待处理数据
	 * @param SourceLen 待处理数据长度
	 * @param Dest 数据输出缓冲区
	 * @param Inkey 密钥
	 * @param Flag 加解密标志
	 */
	public static int Sm4_Api(byte[] Source, int SourceLen, byte[] Dest, byte[] Inkey, int Flag)
	{
		// Returns the MathsApi result as is. No length, buffer or key check is made at this level.
		int Ret = MathsApi.Sm4Calc_Api(Source, SourceLen, Dest, Inkey, Flag);	
		return Ret;
	}

}
