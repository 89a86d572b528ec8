/*
 * Amount input field that shows digits as a value with two decimal places. The constructor sets
 * the "0.00" hint, a numeric keyboard and a TextWatcher. beforeTextChanged records the length
 * before an edit. afterTextChanged drops a trailing non-digit, truncates to maxLength, and
 * rebuilds the text from its digits. Every setText call runs the watcher again, so rewritten text
 * passes back through the same path until the length no longer changes.
 */
package com.melmerio.page.widget.body.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 自定义金额输入框
 * AMTEditText
 *
 */
public class AMTEditText extends EditText {
	private Context context;
	/**
	 * Counts every character, including the dot and any sign; 0 or less turns truncation off.
	 */
	private int maxLength = 12;
	private int minLength;

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public int getMinlength() {
		return minLength;
	}

	public void setMinlength(int minlength) {
		this.minLength = minlength;
	}

	public AMTEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setHint("0.00");
		this.setInputType(InputType.TYPE_CLASS_NUMBER);// 数字键盘
		this.addTextChangedListener(new TextWatcher() {
			// Shared by both callbacks; afterTextChanged only reformats when lafter differs from
			// lBefore.
			int lBefore = 0;
			int lafter = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				System.out.println();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if(s.length()>0){
					if(s.toString().charAt(s.length() - 1) < '0' || s.toString().charAt(s.length() - 1) > '9'){
						return;
					}
				}
				lBefore = s.length();
			}

			int fs = 0;
			String fsval = "";

			@Override
			public void afterTextChanged(Editable s) {
				if(s.length()>0){
					if(s.toString().charAt(s.length() - 1) < '0' || s.toString().charAt(s.length() - 1) > '9'){
						s.delete(s.length()-1,s.length());
						return;
					}
				}
				fs = 0;
				fsval = "";
				lafter = s.length();
				if (lafter != lBefore && !"".equals(s.toString())) {
					String str = "";
					if(s.toString().contains("-")){
						fs = 1;
						fsval = "-";
					}

					if (s.length() == 1) {
						if(fs>0){
							AMTEditText.this.setText("-");
						}else{
							AMTEditText.this.setText("0.0" + s.toString());
						}
					} else {
						if (maxLength > 0 && maxLength < s.length()) {// 最大长度
							AMTEditText.this.setText(s.delete(maxLength, s.length()));
						}else{
							if(s.toString().equals("-")){
								return;
							}else if(s.toString().charAt(s.length() - 1) == 45){
								str = s.toString().substring(0,s.toString().length()-1);
								AMTEditText.this.setText(str);
								return;
							}else{
								// Worked example: typing 3 after "0.12" gives "0.123". Removing
								// the dot gives 123, which is rebuilt as "1.23".
								Long iv = Long.parseLong(s.toString().replace(".", ""));
								str = iv + "";
								str = str.replace("-","");
								if (str.length() == 1) {
									str = fsval + "0.0" + str;
								} else if (str.length() == 2) {
									str = fsval + "0." + str;
								} else {
									str = fsval + str.substring(0, str.length() - 2) + "." + str.substring(str.length() - 2);
								}
								// Worked example: backspace on "0.01" gives "0.0", which is
								// rebuilt as "0.00". That setText runs the watcher again, and this
								// line then clears the field, so the hint shows.
								if(s.toString().equals(fsval + "0.00")) {
									str = "";
								}
								AMTEditText.this.setText(str);
							}
						}
					}
					// Moves the cursor to the end so the next digit is appended.
					AMTEditText.this.setSelection(getText().toString().trim().length());
				}
			}
		});
	}
}
