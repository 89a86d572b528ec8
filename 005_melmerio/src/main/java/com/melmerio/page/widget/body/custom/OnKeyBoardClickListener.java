package com.melmerio.page.widget.body.custom;

import android.view.View;

/** Hears the keys of the on-screen keyboards. */
public interface OnKeyBoardClickListener {
	void onKeyBoardClick(View view, String value);

	void onKeyClick(int key);

	void onEnter(String value);

	void onCancel();
}
