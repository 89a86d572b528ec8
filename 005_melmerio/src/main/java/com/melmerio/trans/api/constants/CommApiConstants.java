/*
 * Result codes for modem communication calls. Success is 0, and every other result, including
 * plain states such as idle or dialing, is a negative value between -5000 and -5022. A caller can
 * therefore treat any negative return as "not finished successfully".
 */
package com.melmerio.trans.api.constants;

public class CommApiConstants {
	public static final int MDM_SUCCESS=0;			//成功
	public static final int MDM_COMERR=-5000;		//错误
	public static final int MDM_IDLE=-5001;			//空闲
	public static final int MDM_TXBUFOVER=-5002;	//发送缓冲溢出
	public static final int MDM_BYPHONEBUSY=-5003;	//电话在使用
	public static final int MDM_NOLINE=-5004;		//没插电话线
	public static final int MDM_NOCARRIER=-5005;	//没有载波
	public static final int MDM_NOANSWER=-5006;		//电话无人接听
	public static final int MDM_DIALING=-5007;		// 正在拨号
	/**
	 * -5008 and -5011 are not assigned, so the codes are not contiguous and cannot be walked as a
	 * range.
	 */
	public static final int MDM_RXBUFEMPTY=-5009;	//接收缓冲为空
	public static final int MDM_CALLEEBUSY=-5010;	//被叫忙
	public static final int MDM_DIALTIMEOUT=-5012;	//呼叫超时
	public static final int MDM_USERCANCEL=-5013;	// 用户取消指令
	public static final int MDM_INVALIDDATA=-5014;	// 通讯无效数据
	public static final int MDM_EXCMDPARAERR=-5015;	// 扩展指令参数错误
	public static final int MDM_EXCMDOVER=-5016;	// 扩展指令超界
	public static final int MDM_HARDERR=-5017;		// 硬件错误
	public static final int MDM_NODIALTONE=-5018;	// 没拨号音
	public static final int MDM_RESPERR=-5019;		// 应答,错误信息
	public static final int MDM_DIGITLINE=-5020;	// 侦测数字线路
	public static final int MDM_UNKNOWERR=-5021;	// 不支持当前指令
	public static final int MDM_SYNCERR=-5022;		// 同期方式发送错误
}
