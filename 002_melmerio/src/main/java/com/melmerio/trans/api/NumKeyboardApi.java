/*
 * Forwards soft numeric keyboard calls to the handler that SdkApi.getInstance() returns, so each
 * call is made through that handler instead of being handled here. A RemoteException is printed
 * and swallowed, and callers see nothing or a default value. The two listener setters wrap plain
 * Java listeners in AIDL stub objects, so events raised by the handler reach the application's
 * NumKeyListener or NumKeyCheckListener. A pay request coming through onPayRequest is wrapped the
 * same way in a local NumKeyPayRequest that calls back to the remote request object.
 */
package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.INumKeyBoardCheckAIDL;
import com.melmerio.appsdk.api.interfaces.INumKeyBoardListener;
import com.melmerio.appsdk.api.interfaces.INumKeyPayRequest;
import com.melmerio.appsdk.client.SdkApi;

public class NumKeyboardApi {
	
	/**
	 * 软键盘初始化
	 * @param param 	软键盘初始化参数
	 */
	public static void NumKeyOpen_Api(Bundle param){
		try {
			SdkApi.getInstance().getNumKeyBoardHandler().NumKeyOpen_Api(param);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 关闭软键盘
	 */
	public static void NumKeyClose_Api(){
		try {
			SdkApi.getInstance().getNumKeyBoardHandler().NumKeyClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 更新软键盘信号
	 * @param wifi 	wifi信号强度
	 * @param gprs 	ppp信号强度
	 * @return		更新结果
	 */
	public static boolean NumKeyUpdateKeyboardSignal_Api(int wifi,int gprs){
		try {
			return SdkApi.getInstance().getNumKeyBoardHandler().NumKeyUpdateKeyboardSignal_Api(wifi, gprs);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Only reached after a RemoteException, so a failed signal update and a broken remote call
		// both give false.
		return false;
	}
	/**
	 * 软键盘更新显示信息
	 * @param msg	待更新软键盘信息
	 */
	public static void NumKeyDisplayText_Api(String msg){
		try {
			SdkApi.getInstance().getNumKeyBoardHandler().NumKeyDisplayText_Api(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 重置软键盘状态
	 */
	public static void NumKeyReset_Api(){
		try {
			SdkApi.getInstance().getNumKeyBoardHandler().NumKeyReset_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 设置软键盘接口监听器
	 */
	public static void NumKeySetKeyboardListener_Api(NumKeyListener listener){
		
		final NumKeyListener tmpListener = listener;
		
		// A null listener returns before anything is sent to the handler, so passing null cannot
		// be used to clear a listener that was set earlier.
		if(tmpListener == null){
			return;
		}else{		
			try {
				// Each stub callback passes its arguments unchanged to the captured tmpListener;
				// only onPayRequest adapts its argument.
				SdkApi.getInstance().getNumKeyBoardHandler().NumKeySetKeyboardListener_Api(new INumKeyBoardListener.Stub() {
					/**
					 * 键盘就绪事件
					 */
					public void onAvailable() throws RemoteException {
						tmpListener.onAvailable();
					}
					
					/**
					 * 键盘释放事件
					 */
					public void onRelease() throws RemoteException {
						tmpListener.onRelease();
					}
					@Override
					public void onPayRequest(final INumKeyPayRequest request)
							throws RemoteException {
						// A null remote request is passed on as null, so
						// NumKeyListener.onPayRequest implementations must accept null.
						if(request == null){
							tmpListener.onPayRequest(null);
							return;
						}
						// The adapter keeps the remote request and catches RemoteException in each
						// method, so listener code never has to handle binder exceptions.
						NumKeyPayRequest tmpNumKeyPayRequest = new NumKeyPayRequest() {
							
							@Override
							public void displayTransResult(boolean result) {
								try {
									request.displayTransResult(result);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public double getAmount() {
								try {
									return request.getAmount();
								} catch (RemoteException e) {
									e.printStackTrace();
								}
								// Reached only when the remote getAmount throws, so an amount of 0
								// can mean either a zero amount or a failed call.
								return 0;
								
							}
						};
						tmpListener.onPayRequest(tmpNumKeyPayRequest);
							}
					/**
					 * 键盘按键抬起事件
					 */
					public void onKeyUp(int keyCode, String des)
							throws RemoteException {
						tmpListener.onKeyUp(keyCode, des);
					}

					/**
					 * 键盘按键按下事件
					 */
					public void onKeyDown(int keyCode, String des)
							throws RemoteException {
						tmpListener.onKeyDown(keyCode, des);
						
					}
					/**
					 * 显示更新事件
					 */
					public void onDisplayUpdate(String text)
							throws RemoteException {
						tmpListener.onDisplayUpdate(text);
						
					}
					@Override
					public void onException(String text) throws RemoteException {
						tmpListener.onException(text);
					}
				});
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 设置软键盘检测监听器
	 */
	public static void NumKeySetCheckListener_Api(NumKeyCheckListener listener){
		
		final NumKeyCheckListener tmpListener = listener;
		
		if(tmpListener == null){
			return;
		}else{		
			try {
				// Registers the check listener in the same way; a null listener likewise sends
				// nothing to the handler.
				SdkApi.getInstance().getNumKeyBoardHandler().NumKeySetCheckListener_Api(new INumKeyBoardCheckAIDL.Stub() {
					/**
					 * 键盘附加事件
					 */
					@Override
					public void onAttach() throws RemoteException {
						tmpListener.onAttach();
					}
				});
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public interface NumKeyListener{
		/**
		 * 键盘就绪
		 */
		public void onAvailable();
		/**
		 * 键盘掉线
		 */
		public void onRelease();
		/**
		 * 交易请求
		 */
		public void onPayRequest(NumKeyPayRequest request);
		/**
		 * 按键按下事件
		 */
		public void onKeyDown(int keyCode,String des);
		/**
		 * 按键抬起事件
		 */
		public void onKeyUp(int keyCode,String des);
		/**
		 * 异常错误信息
		 */
		public void onException(String text);
		/**
		 * 外设显示更新事件
		 */
		public void onDisplayUpdate(String msg);
		
	}
	public interface NumKeyPayRequest{
		/**
		 * 显示交易结果
		 */
		public void displayTransResult(boolean result);
		/**
		 * 交易金额
		 */
		public double getAmount();
	}
	public interface NumKeyCheckListener{
		/**
		 * 通知外设返回当前交易状态，是否正在交易
		 */
		public void onAttach();
	}
}
