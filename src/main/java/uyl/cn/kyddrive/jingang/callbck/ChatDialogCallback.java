/*
 * Shows the loading dialog for the given activity when a request starts and dismisses it when the
 * request finishes, leaving response parsing to JsonCallback.
 */
package uyl.cn.kyddrive.jingang.callbck;

import com.ralrarel.base.BaseActivity;
import com.ralrarel.view.LoadingDialog;
import com.lzy.okgo.request.base.Request;

public abstract class ChatDialogCallback<T> extends JsonCallback<T> {
    BaseActivity activity;

    public ChatDialogCallback(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        LoadingDialog.getInstance(activity).showDialog();
    }

    @Override
    public void onFinish() {
        // Dismisses through a static call rather than through the instance looked up for this
        // activity.
        LoadingDialog.dismissDialog();
    }

}
