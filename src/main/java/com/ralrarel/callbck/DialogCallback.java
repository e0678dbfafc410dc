/*
 * A request callback that shows the context's shared LoadingDialog when the request starts and
 * dismisses it when the request finishes, leaving result handling to the parent callback and
 * subclasses.
 */
package com.ralrarel.callbck;

import android.content.Context;

import com.ralrarel.view.LoadingDialog;
import com.lzy.okgo.request.base.Request;

/**
 * 有弹出框的回调
 */

public abstract class DialogCallback<T> extends JsonCallback<T> {
    Context activity;

    public DialogCallback(Context activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Both hooks skip the dialog when getInstance returns null for this context.
        if (LoadingDialog.getInstance(activity) != null) {
            LoadingDialog.getInstance(activity).showDialog();
        }
    }

    @Override
    public void onFinish() {
        if (LoadingDialog.getInstance(activity) != null) {
            LoadingDialog.getInstance(activity);
            LoadingDialog.dismissDialog();
        }
    }
}
