/*
 * Dialog that, on each show(), resizes its window to four fifths of the screen width and centres
 * it; the constructors only pass their arguments through to Dialog.
 */
package com.ralrarel.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Dialog显示居中，宽度为屏幕4/5
 */

public class CenterDialog extends Dialog {

    public CenterDialog(Context context) {
        super(context);
    }

    public CenterDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CenterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        // The sizing runs after super.show() and is reapplied on every call. A 1080 px wide screen
        // gives 1080 * 4 / 5 = 864 px; multiplying first keeps the integer 4 / 5 from truncating
        // to 0.
        super.show();
        //获取全局信息
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕尺寸
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取Dialog布局属性
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        //设置Dialog宽度为屏幕的4/5
        p.width = dm.widthPixels * 4 / 5;
        //居中显示dialog
        this.getWindow().setGravity(Gravity.CENTER);
        //重新定义dialog大小
        this.getWindow().setAttributes(p);
    }

}
