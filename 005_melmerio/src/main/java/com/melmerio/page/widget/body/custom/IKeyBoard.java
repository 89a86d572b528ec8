/*
 * Contract for an on-screen keypad: set entry length, prompt, amount and box display, attach a
 * listener, and fire confirmation.
 */
package com.melmerio.page.widget.body.custom;

public interface IKeyBoard {
    void setKeyLen(int keyLen);
    void setDispMsg(String dispMsg);
    void setDispAmount(boolean b);
    void setDispPwdBox(boolean b);
    void setAmount(String string);
    void setOnKeyBoardListener(OnKeyBoardClickListener keyBoardClickListener);
    void enter();
}
