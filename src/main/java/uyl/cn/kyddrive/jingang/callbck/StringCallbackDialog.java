/*
 * Returns the response body as a string and, around the request, shows the loading dialog obtained
 * for the stored context. The dialog is shown in onStart and dismissed in onFinish.
 */
package uyl.cn.kyddrive.jingang.callbck;

import android.content.Context;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.base.Request;
import com.ralrarel.view.LoadingDialog;

import okhttp3.Response;

/**
 * 返回字符串，请求期间显示加载框
 */
public abstract class StringCallbackDialog extends AbsCallback<String> {
    Context activity;

    public StringCallbackDialog(Context activity) {
        this.activity = activity;
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        String body = new StringConvert().convertResponse(response);
        // The body is read into a string first, so closing the response afterwards releases the
        // connection without losing data.
        response.close();
        return body;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        // No dialog is shown, and none is dismissed later, when getInstance returns null for this
        // context.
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
