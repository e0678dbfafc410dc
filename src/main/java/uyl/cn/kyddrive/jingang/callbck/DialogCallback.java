/*
 * Shows a loading dialog for the given context when a request starts and dismisses it when the
 * request finishes.
 */
package uyl.cn.kyddrive.jingang.callbck;

import android.content.Context;

import com.ralrarel.view.LoadingDialog;
import com.lzy.okgo.request.base.Request;

public abstract class DialogCallback<T> extends JsonCallback<T> {
    Context activity;

    public DialogCallback(Context activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Skips the dialog when no instance comes back for this context; the lookup runs twice,
        // once for the check and once for the call.
        if (LoadingDialog.getInstance(activity) != null) {
            LoadingDialog.getInstance(activity).showDialog();
        }
    }

    @Override
    public void onFinish() {

        if (LoadingDialog.getInstance(activity) != null) {
            LoadingDialog.getInstance(activity).dismissDialog();
        }
    }
}
