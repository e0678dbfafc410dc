/*
 * Asks the server for the newest release with a form POST, compares its version with the installed
 * one and, when newer, shows an update dialog. checkUpdate builds an observer, silent or with a
 * loading dialog, whose onNext hands the parsed VersionCheckBean to onVersion on the main thread.
 * onVersion decides by compare, reports to the optional callback, and skips a version the user
 * dismissed earlier unless the check is manual or forced. The dismissed version is kept in SpUtils
 * under Constants.igronVersionNum and read back on later checks.
 */
package com.quavovo.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;

import com.bririra.commondata.Constants;
import com.bririra.commondata.SpUtils;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.BaseObserver;
import com.bririra.network.observer.DialogObserver;
import com.bririra.network.observer.SilentObserver;
import com.quavovo.update.bean.VersionCheckBean;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.utils.AppUtils;
import com.ralrarel.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * 版本检查：向服务器要最新版本（type 1 为 Android），比当前版本新就弹更新提示，“立即更新”用浏览器打开下载地址；
 * 非强制更新可“以后再说”，记下这个版本，自动检查时不再提示。
 */
public class UpdateUtils {

    /**
     * Told whether the server version is newer; it is called before any dialog and even when a
     * dismissed version suppresses the prompt.
     */
    public interface UpdateCallback {
        void onResult(boolean hasUpdate);
    }

    /**
     * @param showNoUpdate 没有新版本时提示“已是最新版本”（手动检查）
     */
    public static void checkUpdate(Activity activity, String url, String type, boolean showNoUpdate) {
        // Defaults to no loading dialog and no callback.
        checkUpdate(activity, url, type, showNoUpdate, false, null);
    }

    /**
     * @param showNoUpdate 手动检查：没有新版本时提示，忽略过的版本也提示
     * @param showLoading  请求时显示加载框
     * @param callback     检查完回调是否有新版本，可为 null
     */
    public static void checkUpdate(Activity activity, String url, String type, boolean showNoUpdate, boolean showLoading,
                                   UpdateCallback callback) {
        BaseObserver<VersionCheckBean> observer;
        if (showLoading) {
            observer = new DialogObserver<VersionCheckBean>(activity) {
                @Override
                public void onNext(VersionCheckBean bean) {
                    onVersion(activity, bean, showNoUpdate, callback);
                }
            };
        } else {
            // Errors are toasted only for manual checks, so a background check fails with nothing
            // shown.
            observer = new SilentObserver<VersionCheckBean>() {
                @Override
                public void onNext(VersionCheckBean bean) {
                    onVersion(activity, bean, showNoUpdate, callback);
                }

                @Override
                public void onError(ApiException apiException) {
                    if (showNoUpdate) ToastUtils.showToast(apiException.getMessage());
                }
            };
        }
        // observeOn moves delivery to the main thread, so onVersion can inspect the activity and
        // show a dialog there.
        RxHttp.postForm(url)
                .add("type", type)
                .asResponse(VersionCheckBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private static void onVersion(Activity activity, VersionCheckBean bean, boolean manual, UpdateCallback callback) {
        // A finishing activity gets no dialog, and the callback is not called either.
        if (activity.isFinishing()) return;
        // compare is positive only when the server version is strictly newer. For example, server
        // 1.3.0 against installed 1.2.9 gives true, while 1.2 against 1.2.0 compares equal and
        // gives false.
        boolean hasUpdate = compare(bean.getVersion(), AppUtils.getVersionName(activity)) > 0;
        if (callback != null) callback.onResult(hasUpdate);
        if (!hasUpdate) {
            if (manual) ToastUtils.showToast("已是最新版本");
            return;
        }
        // Constraint 1 marks a forced update. It uses the DEFAULT_SINGLE style with no negative
        // button, and any stored dismissed version does not suppress it.
        boolean force = bean.getConstraint() == 1;
        // 自动检查时，用户忽略过的版本不再提示（强制更新除外）
        if (!manual && !force && TextUtils.equals(bean.getVersion(), (String) SpUtils.getInstance().get(Constants.igronVersionNum, ""))) {
            return;
        }
        IAlertDialog dialog = new IAlertDialog(activity, force ? IAlertDialog.LayoutStyle.DEFAULT_SINGLE : IAlertDialog.LayoutStyle.DEFAULT, Gravity.CENTER);
        dialog.setTitle("发现新版本 V" + bean.getVersion())
                .setMsg(bean.getDescription())
                .setPositiveMsg("立即更新")
                .setPositiveOnClickListener((d, which) -> {
                    // An empty address opens nothing. Otherwise the address goes to whichever app
                    // handles ACTION_VIEW for it.
                    if (!TextUtils.isEmpty(bean.getAndroid())) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getAndroid())));
                    }
                });
        // Only optional updates get the negative button, whose click stores this version so
        // automatic checks stay quiet until a different version arrives.
        if (!force) {
            dialog.setNegativeMsg("以后再说")
                    .setNegativeOnClickListener((d, which) -> SpUtils.getInstance().put(Constants.igronVersionNum, bean.getVersion()));
        }
        dialog.show();
    }

    /**
     * 比较点分版本号，如 "1.2.10" 比 "1.2.9" 新；非数字的段按 0 算
     */
    static int compare(String a, String b) {
        // A null or empty string yields zero parts, which compare as all zeros.
        String[] x = TextUtils.isEmpty(a) ? new String[0] : a.split("\\.");
        String[] y = TextUtils.isEmpty(b) ? new String[0] : b.split("\\.");
        // Walks to the longer length, padding the shorter side with zeros. For 1.2.10 against
        // 1.2.9, the first two parts tie and 10 against 9 returns a positive result.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // Parts are trimmed before parsing. Text such as beta, or a number too large for int,
            // throws NumberFormatException and counts as 0.
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
