/*
 * Phone-number field that rewrites whatever is typed into 3-4-4 groups. A text watcher strips
 * every space, puts one back before the 4th and 8th digit, and swaps in the result only when it
 * differs. A flag guards the swap, because that replacement re-enters the watcher.
 */
package uyl.cn.kyddrive.jingang.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 手机号输入框：按 3-4-4 自动加空格，如 "138 0013 8000"，取值时需去掉空格
 */
public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 characters is 11 digits plus the two inserted spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        super.addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Spaces are removed first so that existing ones never shift the positions, e.g.
                // "1380 013" becomes "1380013" and then "138 0013".
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                if (!sb.toString().equals(s.toString())) {
                    // s.replace calls afterTextChanged again, and the flag makes that nested call
                    // return at once instead of looping.
                    formatting = true;
                    s.replace(0, s.length(), sb);
                    formatting = false;
                }
            }
        });
    }
}
