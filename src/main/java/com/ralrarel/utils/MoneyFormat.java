/*
 * Limits an EditText to money-style input with at most two decimals by attaching a TextWatcher
 * that rewrites the text as it changes.
 */
package com.ralrarel.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyFormat {
    /**
     * 只输入2位小数的处理
     * @param editText 输入框
     */
    public static void setPricePoint(final EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //这部分是处理小数点后2位
                if (s.toString().contains(".")) {
                    // Counts the characters after the dot; e.g. "12.345" has length 6 and its dot
                    // at 2, so 3 digits follow and the text is cut at index 5, giving "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText fires this watcher again with the shortened text, which then
                        // passes the checks; the cursor is put at the end.
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                //这部分是处理如果开头为“.”时，前面加0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                //这部分是处理如果开头为“0”时，后面不能跟数字，只能为小数点
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
