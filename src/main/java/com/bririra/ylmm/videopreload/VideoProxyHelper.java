package com.bririra.ylmm.videopreload;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 音视频边下边播的本地缓存代理
 */
public class VideoProxyHelper {
    private static VideoProxyHelper instance;
    private HttpProxyCacheServer proxy;

    public static synchronized VideoProxyHelper getInstance() {
        if (instance == null) {
            instance = new VideoProxyHelper();
        }
        return instance;
    }

    /**
     * The address the player should open: the cache's for a web address, the given one for
     * anything else.
     */
    public String getProxyUrl(VideoPreLoadModel model) {
        if (model.url == null || !model.url.startsWith("http")) {
            return model.url;
        }
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(Utils.getApp());
        }
        return proxy.getProxyUrl(model.url);
    }
}
