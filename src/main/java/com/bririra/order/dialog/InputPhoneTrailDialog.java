/*
 * Full-screen dialog with an on-screen digit keypad that collects exactly four digits into
 * textArray and mirrors them into four display slots. Each key press appends a digit, and when the
 * fourth arrives the joined string is reported through inputFinish. The confirm button reports the
 * same string through inputConfirm, but only when four digits are held. Delete removes the last
 * digit, clear empties the list, and close dismisses the dialog. Both callbacks receive the dialog
 * itself, so the caller can clear or dismiss it.
 */
package com.bririra.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bririra.order.R;

import java.util.ArrayList;

/**
 * 输入乘客手机尾号的弹窗
 */
public class InputPhoneTrailDialog extends Dialog {

    /**
     * Holds at most four single-digit strings in entry order; inputText enforces the cap, and both
     * callbacks join the four entries.
     */
    private ArrayList<String> textArray = new ArrayList<>();
    /**
     * Must be set before a fourth digit is entered or confirm is tapped, since both paths call it
     * directly.
     */
    public OnPasswordInputFinish finishCallback;

    public InputPhoneTrailDialog(Context context) {
        super(context, R.style.input_full_screen);
        setup();
    }

    public InputPhoneTrailDialog(Context context, int themeResId) {
        super(context, themeResId);
        setup();
    }

    protected InputPhoneTrailDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setup();
    }

    public OnPasswordInputFinish getFinishCallback() {
        return finishCallback;
    }

    public void setFinishCallback(OnPasswordInputFinish finishCallback) {
        this.finishCallback = finishCallback;
    }

    /**
     * Called from every constructor, so the content view and key listeners exist before show();
     * all ten digit keys route through inputText.
     */
    void setup() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_phone_trial, null);
        setContentView(layout);

        layout.findViewById(R.id.pay_keyboard_one).setOnClickListener((x) -> {
            inputText("1");
        });
        layout.findViewById(R.id.pay_keyboard_two).setOnClickListener((x) -> {
            inputText("2");
        });
        layout.findViewById(R.id.pay_keyboard_three).setOnClickListener((x) -> {
            inputText("3");
        });
        layout.findViewById(R.id.pay_keyboard_four).setOnClickListener((x) -> {
            inputText("4");
        });
        layout.findViewById(R.id.pay_keyboard_five).setOnClickListener((x) -> {
            inputText("5");
        });
        layout.findViewById(R.id.pay_keyboard_six).setOnClickListener((x) -> {
            inputText("6");
        });
        layout.findViewById(R.id.pay_keyboard_seven).setOnClickListener((x) -> {
            inputText("7");
        });
        layout.findViewById(R.id.pay_keyboard_eight).setOnClickListener((x) -> {
            inputText("8");
        });
        layout.findViewById(R.id.pay_keyboard_nine).setOnClickListener((x) -> {
            inputText("9");
        });
        layout.findViewById(R.id.pay_keyboard_zero).setOnClickListener((x) -> {
            inputText("0");
        });
        layout.findViewById(R.id.pay_keyboard_del).setOnClickListener((x) -> {
            if (textArray.size() > 0) {
                textArray.remove(textArray.size() - 1);
                updateText();
            }
        });
        layout.findViewById(R.id.btn_confirm).setOnClickListener((v) -> {
            // With fewer than four digits, a toast is shown and no callback fires.
            if (textArray.size() != 4) {
                ToastUtils.showShort("请输入乘客尾号");
                return;
            }
            finishCallback.inputConfirm(textArray.get(0) + textArray.get(1) + textArray.get(2) + textArray.get(3), InputPhoneTrailDialog.this);
        });

        layout.findViewById(R.id.btn_close).setOnClickListener((x) -> {
            dismiss();
        });
    }

    public interface OnPasswordInputFinish {
        void inputFinish(String password, InputPhoneTrailDialog dialog);

        void inputConfirm(String password, InputPhoneTrailDialog dialog);
    }

    @Override
    public void show() {
        super.show();
        final Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Applied after super.show(): a transparent background, a full-size window and a layout
        // drawn under the system bars.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


        // Moves the decor view's left, right and bottom padding onto the keyboard container, then
        // zeroes the decor padding, so only the keyboard is inset.
        LinearLayout containerView = (LinearLayout)findViewById(R.id.keyboard_container);
        if (containerView != null) {
            containerView.setPadding(window.getDecorView().getPaddingLeft(),
                    0,
                    window.getDecorView().getPaddingRight(),
                    window.getDecorView().getPaddingBottom());
        }
        window.getDecorView().setPadding(0,0,0,0);
    }

    void inputText(String text) {
        // Taps beyond the fourth digit are ignored, so inputFinish fires once per fill; after a
        // delete, the next digit fires it again.
        if (textArray.size() >= 4) {
            return;
        }
        textArray.add(text);
        updateText();

        if (textArray.size() == 4) {
            finishCallback.inputFinish(textArray.get(0) + textArray.get(1) + textArray.get(2) + textArray.get(3), InputPhoneTrailDialog.this);
        }
    }

    public void clear() {
        textArray.clear();
        updateText();
    }

    void updateText() {
        // Rewrites all four slots each time: slot i shows textArray[i] or nothing, so after 7 and
        // 3 the slots read 7, 3, blank, blank.
        for (int i = 0; i < 4; ++i) {
            TextView textView = null;
            if (i == 0) {
                textView = (TextView) findViewById(R.id.input_1);
            } else if (i == 1) {
                textView = (TextView) findViewById(R.id.input_2);
            } else if (i == 2) {
                textView = (TextView) findViewById(R.id.input_3);
            } else {
                textView = (TextView) findViewById(R.id.input_4);
            }
            if (textView != null) {
                if (i < textArray.size()) {
                    textView.setText(textArray.get(i));
                } else {
                    textView.setText("");
                }
            }
        }
    }
}
