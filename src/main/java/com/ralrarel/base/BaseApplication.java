/*
 * Base application class that keeps a static application context and sets up shared services in
 * onCreate: the OkGo network client, then ARouter, then Heytap push. MultiDex is installed before
 * that, in attachBaseContext. initApp, which creates the voice cache folder, must be called
 * separately. getProxy lazily makes one audio cache proxy per application.
 */
package com.ralrarel.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.danikula.videocache.HttpProxyCacheServer;
import com.heytap.msp.push.HeytapPushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.bririra.commondata.utils.PathUtils;
import com.bririra.network.RxHttpManager;

import java.io.File;

public abstract class BaseApplication extends Application {
    /**
     * Set in onCreate, so it is null until then.
     */
    private static Context context;
    /**
     * BaseActivity sets this false when it is recreated from saved state.
     */
    public static boolean isValidActivity;
    private HttpProxyCacheServer proxy;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        initOkGo();
        // 尽可能早，推荐在Application中初始化
        ARouter.init(this);
        HeytapPushManager.init(this, true);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so the extra dex files load before onCreate.
        MultiDex.install(this);

    }

    private void initOkGo() {
        OkGo.getInstance().init(this)
                .setOkHttpClient(RxHttpManager.client)               //必须调用初始化
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(-1)// 设置缓存时间，默认永不过期
                .setRetryCount(3);            //全局统一超时重连次数，默认为三次
        // Configures RxHttpManager after OkGo has been given its shared client.
        RxHttpManager.init();
    }

    //初始化路径并创建语音缓存目录
    public void initApp() {
        PathUtils.init(context);
        // PathUtils must be initialized first so that VOICE_CACHE_DIR is set.
        File file = new File(PathUtils.VOICE_CACHE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        Log.e("bbbbccc", file.getAbsolutePath());
    }

    // 缓存音频
    public static HttpProxyCacheServer getProxy(Context context) {
        // Expects the application class to extend BaseApplication; the proxy is created once and
        // then reused.
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }
}
