/*
 * Runs as an ARouter interceptor on every navigation. Logged-in users always continue, and the
 * launcher, login and web pages continue for anyone. Any other target is cancelled and replaced by
 * a trip to the login page that carries the original path under PathWithLogin.
 */
package com.bririra.commondata.arouter.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bririra.commondata.arouter.ARouterConstantsKt;
import com.bririra.commondata.arouter.routerpath.AppPath;
import com.bririra.commondata.arouter.routerpath.WebPath;
import com.bririra.commondata.utils.UserUtils;

/**
 * 登录拦截：未登录时，除启动页、登录页和网页(服务协议、隐私政策)外的页面都改去登录页，
 * 原路径放在 PathWithLogin 里，登录后可继续前往。
 */
@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        if (UserUtils.isLogin() || AppPath.LauncherActivity.equals(path) || AppPath.LoginActivity.equals(path)
                || WebPath.WebActivity.equals(path)) {
            callback.onContinue(postcard);
            return;
        }
        // Interrupting ends the original navigation; the login navigation started next passes
        // through this interceptor again and continues because its path is LoginActivity.
        callback.onInterrupt(null);
        ARouter.getInstance().build(AppPath.LoginActivity)
                .withString(ARouterConstantsKt.PathWithLogin, path)
                .navigation(postcard.getContext());
    }

    @Override
    public void init(Context context) {
    }
}
