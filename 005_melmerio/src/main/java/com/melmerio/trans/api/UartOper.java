/*
 * Drives a CH34x USB serial adapter through one shared static driver. initUartDriver must run
 * before any other method, because every later method uses driver directly. OpenUartPort closes,
 * re-enumerates, initialises and configures the port. SendDatas and RecvDatas then move bytes, and
 * CloseUartPort puts baude back to 38400.
 */
package com.melmerio.trans.api;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbManager;
import android.util.Log;

import cn.wch.ch34xuartdriver.CH34xUARTDriver;

public class UartOper extends Application{
	private static final String TAG = "UartOper";
	private static final String ACTION_USB_PERMISSION = "cn.wch.wchusbdriver.USB_PERMISSION";	
	private static boolean isOpen=false;
	public static int baude=38400;
	public static CH34xUARTDriver driver;  
	private static Context context;  
	public static void initUartDriver(Context contextIn){
		context = contextIn;
		driver = new CH34xUARTDriver((UsbManager)context.getSystemService(Context.USB_SERVICE), context, ACTION_USB_PERMISSION);
	}
	public static int OpenUartPort(int baudRate, int dataBit, int stopBit, int parity, int flowControl){
		//初始化驱动操作
		driver.CloseDevice();
		if(!driver.ResumeUsbList())
			{
				Log.i(TAG, "设备未连接");
				return 1;
			}
		
		if(!driver.UartInit()){//false代表驱动初始化失败				
			Log.i(TAG, "设备初始化失败");
			return 2;
		}
		driver.SetConfig(baudRate, (byte)dataBit, (byte)stopBit, (byte)parity, (byte)flowControl);
		isOpen=true;
		Log.i(TAG, "OpenUartPort");
		return 0;
	}
	
	
	public static int CloseUartPort(){
		Log.i(TAG, "CloseUartPort");
		driver.CloseDevice();
		isOpen=false;
		baude=38400;
		return 0;
	}
	
	public static int SendDatas(byte[] data, int len)
	{
		int sendlen = 0;
		sendlen = driver.WriteData(data, len);
		// Returns 0 only when the driver reports that every requested byte was written. A partial
		// write gives -1.
		if(sendlen == len)
		{
			return 0;
		}
		else
		{
			return -1;
		}
	}
	
	public static int RecvDatas(byte[] buf, int len, int ms)
	{
		int recvlen = 0;
		int templen = len;
		int TimerId = 0;

		// A null buffer or a non-positive length returns 0 at once, before any timer is started.
		if(buf == null)
		{
			return 0;
		}
		if(len <= 0)
		{
			return 0;
		}

		TimerId = SystemApi.TimerSet_Api();
		// Polls until data arrives or ms elapse. Returns the length of the first non-empty read,
		// which can be less than len, or 0 on timeout.
		while(SystemApi.TimerCheck_Api(TimerId, ms) == 0)
		{
			int ret = driver.ReadData(buf, len);
			if(ret>0)
			{
				recvlen = ret;
				break;
			}
		}
		return recvlen;
	}
}
