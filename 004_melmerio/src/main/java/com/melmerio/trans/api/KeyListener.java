/*
 * Records the text passed to onEnter in a static field and then reports a key code through KeyApi.
 * onCancel reports a different code without touching the stored text.
 */
package com.melmerio.trans.api;

import android.view.View;

import com.melmerio.page.widget.body.custom.OnKeyBoardClickListener;

public class KeyListener implements OnKeyBoardClickListener{
    /**
     * Static, so every instance shares this value, and getKeyValue returns the latest text entered
     * through any instance.
     */
    public static String KEYVALUE = "";



    @Override
    public void onKeyBoardClick(View v,String text) {

    }



    public String getKeyValue() {
        return KEYVALUE;
    }

    @Override
    public void onKeyClick(int score) {

    }

    @Override
    public void onEnter(String KeyPwd) {
        KEYVALUE = KeyPwd;
        // key code reported for confirm
        KeyApi.SetKey_Api(125);
    }

    @Override
    public void onCancel() {
        // key code reported for cancel
        KeyApi.SetKey_Api(123);

    }
}
