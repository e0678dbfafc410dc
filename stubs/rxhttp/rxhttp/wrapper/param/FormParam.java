package rxhttp.wrapper.param;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.KeyValuePair;
import rxhttp.wrapper.entity.UpFile;

/**
 * Stand-in for RxHttp's form parameters (rxhttp.wrapper.param.FormParam): url, fields, files and headers of one
 * request. GET puts the fields into the query string; POST sends a url-encoded form, or a multipart form when files are
 * attached. Subclasses may build the body themselves ({@link #getRequestBody()}).
 */
public class FormParam {

    private final String url;
    private final Method method;
    private final List<KeyValuePair> keyValuePairs = new ArrayList<>();
    private final List<UpFile> files = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public FormParam(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public FormParam add(String key, Object value) {
        keyValuePairs.add(new KeyValuePair(key, value));
        return this;
    }

    public FormParam addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) add(entry.getKey(), entry.getValue());
        return this;
    }

    public FormParam addFile(String key, File file) {
        files.add(new UpFile(key, file));
        return this;
    }

    public FormParam addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    public List<KeyValuePair> getKeyValuePairs() {
        return keyValuePairs;
    }

    public List<UpFile> getUpFiles() {
        return files;
    }

    /** Whether a field of this name is set already. */
    public boolean has(String key) {
        for (KeyValuePair pair : keyValuePairs) {
            if (pair.getKey().equals(key)) return true;
        }
        return false;
    }

    public RequestBody getRequestBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (KeyValuePair pair : keyValuePairs) {
                if (pair.getValue() != null) form.add(pair.getKey(), String.valueOf(pair.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (KeyValuePair pair : keyValuePairs) {
            if (pair.getValue() != null) multipart.addFormDataPart(pair.getKey(), String.valueOf(pair.getValue()));
        }
        for (UpFile file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getFilename());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(file.getKey(), file.getFilename(), RequestBody.create(file.getFile(), mediaType));
        }
        return multipart.build();
    }

    public Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) builder.header(header.getKey(), header.getValue());
        // RxHttp itself builds GET requests from a separate parameter class without a body, not
        // from FormParam; here FormParam serves both methods.
        if (method == Method.GET) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (KeyValuePair pair : keyValuePairs) {
                if (pair.getValue() != null) query.addQueryParameter(pair.getKey(), String.valueOf(pair.getValue()));
            }
            return builder.url(query.build()).get().build();
        }
        return builder.url(url).post(getRequestBody()).build();
    }
}
