/*
 * Turns a numeric field into a two-decimal money entry: each typed digit pushes the existing
 * digits left by one place, so typing 5, then 3, then 7 shows 0.05, then 0.53, then 5.37. A
 * TextWatcher does all the work. beforeTextChanged records the old length, and afterTextChanged
 * strips a trailing non-digit, caps the length, rebuilds the text from its digits and puts the
 * cursor at the end. The watcher's own setText calls re-enter it, and the loop stops once a pass
 * leaves the length unchanged.
 */
package com.melmerio.page.widget.body.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class AMTEditText extends EditText {

    /**
     * Longest text allowed, counting the point and any sign; longer text is cut back to this many
     * characters, and a value of 0 or less turns the cap off.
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

    private Context context;
    /**
     * Sign state for the current pass: fs is 1 and fsval is a minus when the text contains one,
     * otherwise 0 and empty.
     */
    private int fs = 0;
    private String fsval = "";
    private boolean flag = true;

    public AMTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // 设置限制输入类型，只允许数字
        setHint("0.00");
        setInputType(InputType.TYPE_CLASS_NUMBER);

        // 添加 TextWatcher 监听输入变化
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // The length is recorded only when the text ends in a digit, so removing a stray
                // trailing character restores the earlier length and the nested pass skips
                // reformatting.
                if (s.length() > 0 && (s.toString().charAt(s.length()-1) < '0' || s.toString().charAt(s.length()-1) > '9'  )) {
                    return;
                }
                lBefore = s.length();
            }

            int lBefore = 0;
            int lafter = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               System.out.println();
            }

            @Override
            public void afterTextChanged(Editable s) {

                // 末位不是数字时删除该字符
                if (s.length() > 0 && (s.toString().charAt(s.length()-1) < '0' || s.toString().charAt(s.length()-1) > '9'  )) {
                    s.delete(s.length()-1,s.length());
                    return;
                }

                fs = 0;
                fsval = "";
                lafter = s.length();

                // Skipping passes where the length did not change ends the chain of re-entries
                // started by the setText calls below; empty text is left alone.
                if((lafter != lBefore) && !"".equals(s.toString())) {
                    String temp = "";
                    // 负号
                    if(s.toString().contains("-"))
                    {
                        fs = 1;
                        fsval = "-";
                    }

                    // A single digit becomes hundredths, so 7 shows as 0.07.
                    if(s.length() == 1)
                    {
                        if(fs > 0)
                            setText("-");
                        else
                            setText("0.0"+s.toString());
                    }
                    else if(maxLength > 0 &&  maxLength < s.length()) {
                        // Over-long text is cut to maxLength and set back, which re-fires the
                        // watcher with the shorter text.
                        setText(s.delete(maxLength, s.length()));
                    }
                    else {

                        if (s.toString().equals("-"))
                            return;

                        // A trailing minus is dropped and the rest is set back without
                        // reformatting.
                        if(s.toString().charAt(s.length() - 1) == '-')
                        {
                                temp = s.toString().substring(0,s.toString().length()-1);
                                setText(temp);
                                return;
                        }

                        // 去掉小数点后重新格式化为两位小数
                        Long sof = 0l;
                        // Removing the point and parsing also drops leading zeros: 0.053 becomes
                        // 53, and the last two digits go after a new point, giving 0.53. A minus
                        // is stripped from the digits and restored in front from fsval.
                        sof = Long.parseLong(s.toString().replace(".",""));
                        temp = sof.toString();
                        temp = temp.replace("-","");
                        if(temp.length() == 1)
                            temp = fsval + "0.0" + temp;
                        else if(temp.length() == 2)
                            temp = fsval + "0." + temp;
                        else
                            temp = fsval + temp.substring(0,temp.length() - 2)+"."+temp.substring(temp.length() - 2);

                        // Input reading exactly 0.00 after any sign is emptied, so deleting down
                        // to zero clears the field: 0.0 reformats to 0.00, and that nested pass
                        // then sets empty text.
                        if(s.toString().equals(fsval+"0.00"))
                            temp = "";
                        setText(temp);
                    }
                    // Keep the cursor at the end so the next digit lands on the right.
                    setSelection(getText().toString().trim().length());
                }

            }
        });
    }


}
