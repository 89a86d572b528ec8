/*
 * Holds at most one pending key code in the shared static KEYCODE. SetKey_Api writes it, for
 * example from KeyListener's callbacks, and GetKey_Api reads and clears it. A newer key replaces
 * one not yet read. The wait methods first flush any earlier key. They then poll every 20 ms until
 * a key arrives, or return -2 once the timeout in seconds runs out on SystemApi's timer.
 */
package com.melmerio.trans.api;

public class KeyApi {

	public static int KEYCODE = 0;
	
	/***
	 *****************************************************************************
	 *ID:
	 **@Function: 清除键盘缓冲区数据
	 **@Description:
	 **@Input:
	 **@Output
	 **@Return
	 **@Others:
	 *****************************************************************************
	*/
	public static void KBFlush_Api() {
		KEYCODE = 0;
	}

	/**
	 * 键值对应的转化，未列出的键值原样返回
	 * 
	 * @param k
	 * @return
	 */
	private static int KeyValueSwitch(char k) {
		int keyValue = 0;
		switch (k) {
		case 'q':
			keyValue = 0x02;
			break;
		case 'y':
			keyValue = 0x03;
			break;
		case 143:
			keyValue = 4;
			break;
		case 11:
			keyValue = 5;
			break;
		case '<':
			keyValue = 6;
			break;
		case 230:
			keyValue = 7;
			break;
		case 'u':
			keyValue = 8;
			break;
		case '*':
			keyValue = 0x2A;
			break;
		case ':':
			keyValue = 0x23;
			break;
		case 138:
			keyValue = 9;
			break;
		case 'g':
			keyValue = 0x0A;
			break;
		case 'l':
			keyValue = 0x0B;
			break;
		case 'w':
			keyValue = 0x0C;
			break;
		case 28:
		case 232:
			keyValue = 0x0D;
			break;
		case 20:
			keyValue = 0x14;
			break;
		case 129:
			keyValue = 0x10;
			break;
		case 139:
			keyValue = 0x15;
			break;
		case 21:
			keyValue = 0x18;
			break;
		case 141:
			keyValue = 0x19;
			break;
		case 8:
			keyValue = 0x1B;
			break;
		case 137:
			keyValue = 0x01;
			break;
		default:
			keyValue = k;
			break;
		}
		return keyValue;
	}

	

	/* 获取当前键值，取到后清除 */
	public static int GetKey_Api()
	{
		int TempKey = 0;
		// Reading clears KEYCODE, so each key is returned once. 0 means no key.
		TempKey=KEYCODE;
		
		if (TempKey != 0) {
			KBFlush_Api();
		}

		return TempKey;
	}
 
	public static void SetKey_Api(int key) {
		KEYCODE = key;
	}

	
	/***
	 *****************************************************************************
	 *ID:
	 **@Function: 显示提示信息并等待按键
	 **@Description:
	 **@Input: 提示信息字符串
	 **@Output
	 **@Return
	 **@Others:
	 *****************************************************************************
	*/
	public static void TipAndWaitEx_Api(String fmt) {
		LcdApi.ScrDisp_Api(0, 0, fmt, 0);
		// Waits up to 10 seconds for any key.
		KeyApi.WaitAnyKey_Api(10);
	}

	public static int WaitKey_Api() {
		int ucKey=0;
		// Has no timeout and returns the first nonzero key.
		KBFlush_Api();
		while (true) {
			ucKey = GetKey_Api();
			if (ucKey != 0)
				break;
			sleep();
		};
		return ucKey;
	}

	public static int WaitAnyKey_Api(int iTimeOut){
		int time=SystemApi.TimerSet_Api();
		int ucKey=0;
		KBFlush_Api();
		while(true){
			ucKey=GetKey_Api();
			if(ucKey!=0)
				break;
			// TimerCheck_Api is given milliseconds, hence the *1000 on the timeout in seconds.
			if(SystemApi.TimerCheck_Api(time, iTimeOut*1000)==1){
				ucKey=-2; // 超时
				break;
			}
			sleep();
		}
		return ucKey;
	}
	
	private static void sleep(){
		try{
			Thread.sleep(20);
		}catch(InterruptedException e){
			// An interrupt is only printed, and polling carries on.
			e.printStackTrace();
		}
	}

	// 只等待确认(125)或取消(123)键
	public static int WaitEnterAndEscKey_Api(int TimeOut) {
		int time=SystemApi.TimerSet_Api();
		int ucKey=0;
		KBFlush_Api();
		while(true){
			ucKey=GetKey_Api();
			// Other keys are consumed and ignored while the timeout keeps running.
			if(ucKey==125||ucKey==123)
				break;
			if(SystemApi.TimerCheck_Api(time, TimeOut*1000)==1){
				ucKey=-2; // 超时
				break;
			}
			sleep();
		}
		return ucKey;
	}
	
	// 等待确认(125)或取消(123)键，按其他键时重新计时
	public static int WaitKey_Api(int TimeOut) {
		int time=SystemApi.TimerSet_Api();
		int ucKey=0;
		KBFlush_Api();
		while(true){
			ucKey=GetKey_Api();
			if(ucKey==125||ucKey==123)
				break;
			if(SystemApi.TimerCheck_Api(time, TimeOut*1000)==1){
				ucKey=-2; // 超时
				break;
			}
			// Any other key restarts the timeout, so it counts idle time since the last press.
			if(ucKey!=0){
				time=SystemApi.TimerSet_Api();
			}
			sleep();
		}
		return ucKey;
	}

}
