package com.lzy.okgo.cache;

/** Stand-in for OkGo's cache modes (com.lzy.okgo.cache.CacheMode): the app only ever asks for no cache. */
public enum CacheMode {
    NO_CACHE
}
