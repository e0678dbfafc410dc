package rxhttp.wrapper.param;

import com.bririra.commondata.Constants;
import com.bririra.network.parse.ResponseParser;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.parse.AbstractParser;

/**
 * Stand-in for the class RxHttp's annotation processor generates from the app's code (rxhttp.wrapper.param.RxHttp):
 * postForm/get with fields, files and headers, and the as... results as RxJava 2 Observables that send the request
 * for real through OkHttp on the io scheduler when subscribed. asResponse/asResponseList read the app's envelope through
 * its {@link ResponseParser}. A url without a scheme is joined to the app's default domain, Constants.Host_driver.
 */
public class RxHttp {

    private static OkHttpClient client;
    private static Function<FormParam, FormParam> onParamAssembly;

    private final FormParam param;

    private RxHttp(FormParam param) {
        this.param = param;
    }

    /** The client all requests go through (RxHttpManager's). */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Called on every request before it is sent, e.g. to add the parameters all requests carry. */
    public static void setOnParamAssembly(Function<FormParam, FormParam> function) {
        onParamAssembly = function;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(new FormParam(format(url), Method.POST));
    }

    public static RxHttp get(String url) {
        return new RxHttp(new FormParam(format(url), Method.GET));
    }

    private static String format(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        String domain = Constants.Host_driver;
        if (domain.endsWith("/") && url.startsWith("/")) return domain + url.substring(1);
        if (!domain.endsWith("/") && !url.startsWith("/")) return domain + "/" + url;
        return domain + url;
    }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }

    public RxHttp addFile(String key, File file) {
        param.addFile(key, file);
        return this;
    }

    public RxHttp addFile(String key, String filePath) {
        return addFile(key, new File(filePath));
    }

    public RxHttp addFiles(String key, List<? extends File> files) {
        for (File file : files) param.addFile(key, file);
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        param.addHeader(key, value);
        return this;
    }

    /** The envelope's data as T; a failed envelope ends in the parser's ServerException. */
    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<T>(type));
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return asParser(new ResponseParser<List<T>>(ParameterizedTypeImpl.get(List.class, type)));
    }

    /** The whole body read by Gson as T. */
    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(new AbstractParser<T>(type) {
            @Override
            public T onParse(Response response) throws IOException {
                return new Gson().fromJson(successBody(response).string(), type);
            }
        });
    }

    public Observable<String> asString() {
        return asParser(new AbstractParser<String>(String.class) {
            @Override
            public String onParse(Response response) throws IOException {
                return successBody(response).string();
            }
        });
    }

    /** The OkHttp answer itself, its body read into memory, whatever its status. */
    public Observable<Response> asOkResponse() {
        return asParser(new AbstractParser<Response>(Response.class) {
            @Override
            public Response onParse(Response response) throws IOException {
                ResponseBody body = response.body();
                byte[] bytes = body == null ? new byte[0] : body.bytes();
                return response.newBuilder()
                        .body(ResponseBody.create(bytes, body == null ? null : body.contentType()))
                        .build();
            }
        });
    }

    /** Saves the body to the file at destPath and emits destPath. */
    public Observable<String> asDownload(String destPath) {
        return asParser(new AbstractParser<String>(String.class) {
            @Override
            public String onParse(Response response) throws IOException {
                File file = new File(destPath);
                File dir = file.getParentFile();
                if (dir != null) dir.mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(successBody(response).bytes());
                }
                return destPath;
            }
        });
    }

    public <T> Observable<T> asParser(AbstractParser<T> parser) {
        return Observable.<T>create(emitter -> {
            try {
                Call call = newCall();
                emitter.setCancellable(call::cancel);
                T result;
                try (Response response = call.execute()) {
                    result = parser.onParse(response);
                }
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private Call newCall() {
        FormParam assembled = onParamAssembly == null ? param : onParamAssembly.apply(param);
        OkHttpClient okHttpClient;
        synchronized (RxHttp.class) {
            if (client == null) client = new OkHttpClient();
            okHttpClient = client;
        }
        return okHttpClient.newCall(assembled.buildRequest());
    }

    private static ResponseBody successBody(Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            throw new HttpStatusCodeException(response.code(), response.message());
        }
        return response.body();
    }
}
