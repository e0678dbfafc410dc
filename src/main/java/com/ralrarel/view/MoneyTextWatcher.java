/*
 * Rewrites the typed amount in afterTextChanged; the other two callbacks do nothing.
 */
package com.ralrarel.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入：最多两位小数，以“.”开头时补 0
 */
public class MoneyTextWatcher implements TextWatcher {

    /**
     * @param editText 所监听的输入框，改写通过 Editable 完成
     */
    public MoneyTextWatcher(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf(".");
        // Editing s calls this method again; on that pass the dot is at index 1, so nothing
        // changes.
        if (dot == 0) {
            s.insert(0, "0");
        } else if (dot > 0 && text.length() - 1 - dot > 2) {
            s.delete(dot + 3, s.length());
        }
    }
}
