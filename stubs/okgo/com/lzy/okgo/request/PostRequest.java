package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's POST request (com.lzy.okgo.request.PostRequest): a url-encoded form, or a multipart form when
 * asked for or when files are attached.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private boolean isMultipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        RequestBody body;
        if (isMultipart || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
                for (String value : param.getValue()) multipart.addFormDataPart(param.getKey(), value);
            }
            for (Map.Entry<String, List<HttpParams.FileWrapper>> param : params.fileParamsMap.entrySet()) {
                for (HttpParams.FileWrapper file : param.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.fileName);
                    MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                    multipart.addFormDataPart(param.getKey(), file.fileName, RequestBody.create(file.file, mediaType));
                }
            }
            // OkHttp's MultipartBody.Builder.build throws IllegalStateException when no part was
            // added, so this stub sends a multipart request with no fields and no files as an
            // empty url-encoded form.
            body = params.urlParamsMap.isEmpty() && params.fileParamsMap.isEmpty()
                    ? new FormBody.Builder().build() : multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
                for (String value : param.getValue()) form.add(param.getKey(), value);
            }
            body = form.build();
        }
        return builder().url(url).post(body).build();
    }
}
