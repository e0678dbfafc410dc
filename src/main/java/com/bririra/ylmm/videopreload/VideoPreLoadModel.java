/*
 * Holds an address and a byte count; VideoProxyHelper reads only the url.
 */
package com.bririra.ylmm.videopreload;

/**
 * 要预加载的音视频：地址和预加载的字节数。
 */
public class VideoPreLoadModel {
    public int preLoadSize;
    public String url;

    public VideoPreLoadModel(int preLoadSize, String url) {
        this.preLoadSize = preLoadSize;
        this.url = url;
    }
}
