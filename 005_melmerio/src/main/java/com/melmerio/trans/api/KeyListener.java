/*
 * Links on-screen keyboard callbacks to KeyApi. Text from the keyboard is kept in KEYVALUE, Enter
 * posts key 125 and Cancel posts 123, which ends KeyApi's wait loops.
 */
package com.melmerio.trans.api;

import android.view.View;

import com.melmerio.page.widget.body.custom.OnKeyBoardClickListener;

public class KeyListener implements OnKeyBoardClickListener {

	public   String KEYVALUE = "";
	
	public  void KeyListener(){
		KEYVALUE = "";
	}
	@Override
	public void onKeyBoardClick(View view, String key) {
		KEYVALUE = key;
	}
	public  String getKeyValue(){
		return KEYVALUE;
	}
	@Override
	public void onKeyClick(int keyLen) {
	}
	@Override
	public void onEnter(String keyValue) {
		KEYVALUE = keyValue;
		KeyApi.SetKey_Api(125); // 确认键
	}
	@Override
	public void onCancel() {
		KeyApi.SetKey_Api(123); // 取消键
	}

}
