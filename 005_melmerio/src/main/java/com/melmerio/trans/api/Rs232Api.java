package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

/**
 * 该类主要完成对串口的操作功能
 * @brief 基本都需要先打开串口，设置参数。
 * <pre>
 *             常用的参数为波特率 115200，数据位为8，停止位为1，效验位为0
 *                                                     <br>常用的串口号为：COM1_4,COM1_10,COM1_11,USB_VCOM
 *             	 <br>COM1_4一般连接内置PSAM卡，COM1_10,COM1_11一般连接对外扩展设备
 * </pre>
 */
public class Rs232Api {
	private static final String TAG = "rs232api";
	/**
     * 该类主要完成打开串口的操作功能<br>
     * 以下为推荐使用步骤：<br>
     *   <li>1：PortOpen_Api COM1_4;<br>
     *   <li>2. PortSetBaud_Api  COM1_4,  115200, DATA_8, PARITY_NONE, STOP_1 ; 设置波特率<br>
     *   <li>3. 其他操作<br>
     *   <li>4. PortClose_Api COM1_4;关闭串口<br>
     *   
     * @param[in] comport COM1_4
     * @retval 0  执行成功
     * @retval	-1  失败
     */
	public static int PortOpen_Api(int comport)
	{
		int Ret =-1 ;
		try {
			Ret = SdkApi.getInstance().getRs232Handler().PortOpen_Api(comport);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * 该类主要完成关闭串口的操作功能。
	 * @param[in] comport COM1_4
	 * @retval 0  执行成功
	 * @retval -1  失败
	 * @sa PortOpen_Api
	 */
	public static int PortClose_Api(int comport)
	{
		int Ret =-1 ;
		try {
			Ret = SdkApi.getInstance().getRs232Handler().PortClose_Api(comport);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * 该类主要完成对串口复位的基本操作功能
	 * @param[in] comport COM1_4
	 * @retval 0  执行成功
	 * @retval -1  失败
	 * @sa PortOpen_Api
	 */
	public static int PortReset_Api(int comport)
	{
		int Ret =-1 ;
		try {
			Ret = SdkApi.getInstance().getRs232Handler().PortReset_Api(comport);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	/**
	 * 该类主要完成对串口参数的基本操作功能
	 * @param[in] comport  COM1_4
	 * @param[in] baud     波特率
	 * @param[in] databits 数据位
	 * @param[in] parity   校验类型
	 * @param[in] stopbits 停止位
	 * @retval 0  执行成功
	 * @retval -1  失败
	 * @sa PortOpen_Api
	 */
	public static int PortSetBaud_Api(int comport, int baud, int databits, int parity,int stopbits)
	{
		int Ret =-1 ;
		try {
			Ret = SdkApi.getInstance().getRs232Handler().PortSetBaud_Api(comport, baud, databits, parity, stopbits);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * 该类主要完成从指定串口中发送指定长度数据的基本操作功能
	 * @param[in] comport   COM1_4
	 * @param[in] buf       待发送数据存放buf
	 * @param[in] buf_len   发送数据长度
	 * @retval  0 ~ buf_len   实际发送数据长度  
	 * @retval  -1  发送失败
	 * @sa PortOpen_Api
	 */
	public static int PortSends_Api(int comport, byte[] buf, int buf_len)
	{
		int Ret =-1;
		try {
			Ret = SdkApi.getInstance().getRs232Handler().PortSends_Api(comport, buf, buf_len);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return Ret;
	}
	/**
	 * 该类主要完成从指定串口中接收指定长度数据的基本操作功能
	 * @param[in] comport    COM1_4
	 * @param[in] out_buf    接收数据存放buf
	 * @param[in] out_len    待接收数据长度
	 * @param[in] timeout    超时时间(ms)
	 * @retval    0 - buf_len   实际接收数据长度
	 * @retval    -1   超时错误
	 * @retval	  -2   接收错误
	 * @retval    -3   溢出
	 * @sa PortOpen_Api
	 */
	public static int PortRecv_Api(int comport, byte[] out_buf, int out_len,int timeout)
	{
		int Ret =-1;
		try {
			// out_buf must hold at least out_len bytes. On RemoteException the result is -1, the
			// same value as the timeout code.
			Ret = SdkApi.getInstance().getRs232Handler().PortRecv_Api(comport, out_buf, out_len, timeout);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return Ret;
	}
	/**
	 * @param[in] comport    COM1_4
	 * @sa PortOpen_Api
	 * @note 该函数主要作用于配合复位命令来判断PSAM卡是否在位插入
	 */
	public static int PortIsEmpty(int comport)
	{
		int Ret=-1;
		try {
			Ret = SdkApi.getInstance().getRs232Handler().PortIsEmpty(comport);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
}
