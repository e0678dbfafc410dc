// Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer): no local caching
// proxy; the player is given the source address itself and streams from it.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
