/*
 * Keeps a single static loading dialog tied to one activity. getInstance reuses it for the same
 * activity and otherwise dismisses it and builds a new one; showDialog and the static
 * dismissDialog then work on that instance.
 */
package com.ralrarel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ralrarel.R;

/**
 * 全局加载框：同一时间只有一个，属于最近一次 getInstance 传入的 Activity
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog instance;
    private final Activity activity;

    private LoadingDialog(Activity activity) {
        super(activity, R.style.loading_dialog);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    /** null for a context that is no activity: a dialog needs an activity's window. */
    public static LoadingDialog getInstance(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) context;
        // A dialog lives in its activity's window, so a different activity needs a new one.
        if (instance == null || instance.activity != activity) {
            dismissDialog();
            instance = new LoadingDialog(activity);
        }
        return instance;
    }

    public void showDialog() {
        // Not shown for a finishing activity, and a second show is skipped.
        if (!activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public static void dismissDialog() {
        // Dismiss is skipped once the owner is destroyed; instance stays set in every case.
        if (instance != null && instance.isShowing() && !instance.activity.isDestroyed()) {
            instance.dismiss();
        }
    }
}
