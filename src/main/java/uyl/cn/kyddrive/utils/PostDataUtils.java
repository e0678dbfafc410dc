/*
 * Sends a multipart POST to Constants.Host_driver plus the relative url. The caller's parameters
 * are copied into a BaseParamMap, and in debug builds a fixed aid value is added. The request is
 * tagged with the context, and OkGo passes the response to the callback.
 */
package uyl.cn.kyddrive.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.ralrarel.base.BaseParamMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.bririra.commondata.Constants;

import java.util.Map;

public class PostDataUtils {
    public static <T> void postData(Context context, String url, Map paramMap, Callback<T> callback) {
        BaseParamMap paramObj = new BaseParamMap();
        paramObj.putAll(paramMap);

        if (Constants.Debug) {//开发环境
            // Added after putAll, so in debug builds it overwrites any aid the caller passed.
            paramObj.put("aid", Constants.TEMP_AID);
        }

        OkLogger.e("postData 参数:" + new Gson().toJson(paramObj));
        // OkGo can later cancel every request carrying this tag, for example when the context's
        // screen closes.
        PostRequest postRequest = (PostRequest) OkGo.<T>post(Constants.Host_driver + url).tag(context);
        postRequest.isMultipart(true);
        postRequest.getParams().put(paramObj);
        postRequest.execute(callback);
    }
}
