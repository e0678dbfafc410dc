/*
 * Static pass-through to PostDataUtils.postData that copies the parameter map into a new HashMap
 * first, so the caller's own map is not passed on.
 */
package uyl.cn.kyddrive.jingang.utils;

import android.content.Context;

import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.Map;

import uyl.cn.kyddrive.utils.PostDataUtils;

/**
 * 不依赖 Activity 的请求(如 Application 里)，参数同 PostDataUtils
 */
public class NetworkManagerUtils {

    public static <T> void postData(Context context, String url, Map<String, String> params, AbsCallback<T> callback) {
        // A null params map throws here when the HashMap copy is built.
        PostDataUtils.postData(context, url, new HashMap<>(params), callback);
    }
}
