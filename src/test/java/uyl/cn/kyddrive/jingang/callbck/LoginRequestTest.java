/*
 * Exercises the SMS-code login against a local DriverServer through the two HTTP stacks the app
 * uses. OkGo posts go out as multipart forms and end in Answer, a JsonCallback subclass that
 * records its callbacks in order and keeps the last response; post pumps the main looper until
 * onFinish is recorded, failing after ten seconds. RxHttp calls are made blocking. The first test
 * sends a code, reads it back from the server's state and logs in, expecting the server's token
 * for that phone and then the driver info for that token. The second checks that a wrong code's
 * message arrives both in the parsed body and as an ApiException.
 */
package uyl.cn.kyddrive.jingang.callbck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import com.bririra.commondata.Constants;
import com.bririra.network.exception.ApiException;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import server.DriverServer;
import uyl.cn.kyddrive.bean.BaseBean;
import uyl.cn.kyddrive.jingang.bean.LoginData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;

/** Logging in by SMS code against the server stand-in, through the app's OkGo callbacks and its RxHttp parser. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

    /**
     * One phone shared by both tests, each of which starts the server before running.
     */
    private static final String PHONE = "13900000002";
    private DriverServer server;

    /** The app's JSON callback, recording the calls it gets. */
    private static class Answer<T> extends JsonCallback<T> {
        /**
         * Callback names in arrival order, so a test can assert both which callbacks ran and their
         * order.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The last response from either onSuccess or onError; null until one arrives.
         */
        Response<T> response;

        Answer(Class<T> type) {
            super(type);
        }

        @Override
        public void onStart(Request<T, ? extends Request> request) {
            calls.add("onStart");
        }

        @Override
        public void onSuccess(Response<T> response) {
            calls.add("onSuccess");
            this.response = response;
        }

        @Override
        public void onError(Response<T> response) {
            calls.add("onError");
            this.response = response;
        }

        @Override
        public void onFinish() {
            calls.add("onFinish");
        }
    }

    @Before
    public void startServer() throws Exception {
        // Started before each test so the test can read its state, such as the code just sent.
        server = DriverServer.start();
    }

    /** Posts as the pages' postData do (a multipart form to Host_driver + path) and waits for the answer. */
    private <T> Answer<T> post(String path, Map<String, String> params, Answer<T> answer) {
        // tag(this) ties the request to this test instance, the tag OkGo groups requests by.
        PostRequest<T> request = OkGo.<T>post(Constants.Host_driver + path).tag(this);
        request.isMultipart(true);
        request.getParams().put(params);
        // execute is asynchronous and OkGo delivers its callbacks on the main thread, which
        // Robolectric only runs when its looper is idled, hence the loop below.
        request.execute(answer);
        // Each pass runs whatever is queued on the main looper; with no onFinish after 10 000 ms
        // the assert fails with its message instead of hanging.
        for (long end = System.currentTimeMillis() + 10_000; !answer.calls.contains("onFinish"); ) {
            assertTrue("no answer from the server stand-in", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        return answer;
    }

    @Test
    public void sentCodeLogsInWithAToken() {
        Answer<ResponseBean> sent = post("/login/sendCode", Map.of("phone", PHONE), new Answer<>(ResponseBean.class));
        assertEquals(List.of("onStart", "onSuccess", "onFinish"), sent.calls);
        // 100 is the success code the server answers with.
        assertEquals(100, sent.response.body().code);

        // The code the server generated is read straight from its state, since no SMS is sent.
        String code = server.state.codes.get(PHONE);
        Answer<LoginData> login = post("/login/doLogin",
                Map.of("phone", PHONE, "code", code, "merchanttype", "phone"), new Answer<>(LoginData.class));
        String token = login.response.body().getData().getToken();
        assertEquals(server.state.drivers.get(PHONE).token, token);

        // The token goes as a form field, and the driver info answered for it must belong to the
        // same phone.
        JsonObject driver = RxHttp.postForm("/driver/getDriverInfo").add("token", token)
                .asResponse(JsonObject.class).blockingFirst();
        assertEquals(PHONE, driver.get("phone").getAsString());
    }

    @Test
    public void wrongCodeComesBackAsTheServersError() {
        post("/login/sendCode", Map.of("phone", PHONE), new Answer<>(ResponseBean.class));
        // The same fields as a real login but an invalid code, so only the code makes the login
        // fail.
        Map<String, String> wrong = Map.of("phone", PHONE, "code", "000000x", "merchanttype", "phone");

        // LoginActivity reads the answer as BaseBean and shows its msg for any code but 100
        BaseBean login = post("/login/doLogin", wrong, new Answer<>(BaseBean.class)).response.body();
        assertNotEquals(100, login.getCode());
        assertEquals("验证码错误", login.getMsg());

        // RxHttp's parser fails with the server's code and message, as BaseObserver hands them on
        Throwable error = RxHttp.postForm("login/doLogin").addAll(wrong)
                .asResponse(LoginData.class).ignoreElements().blockingGet();
        // ignoreElements().blockingGet() hands back the failure as a value instead of throwing it;
        // handleException turns that Throwable into the app's ApiException, which here carries the
        // server's non-100 code and message.
        ApiException api = ApiException.handleException(error);
        assertNotEquals(100, api.getCode());
        assertEquals("验证码错误", api.getMessage());
    }
}
