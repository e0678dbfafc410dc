// Stand-in for Easemob's com.hyphenate.chat.EMClient (hyphenate-chat), whose client is native code for Android devices
// talking to Easemob's cloud: login, logout and sending go to the server stand-in's chat relay (stubs/server ChatApi,
// at the host setting driver.host, default http://127.0.0.1:8090/), which relays messages between users. After login
// a background thread long-polls the relay; received text messages reach the EMMessageListeners and connection changes
// the EMConnectionListeners on that thread, and login/logout callbacks come on the client's worker thread, as the real
// SDK calls them off the main thread. Error codes: 200 already logged in, 202 authentication failed, 206 logged in on
// another device, 300 server not reachable, 2 network lost. One client per process: a new Application gets a new one.
package com.hyphenate.chat;

import android.app.ActivityThread;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    private static EMClient instance;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "EMClient");
        thread.setDaemon(true);
        return thread;
    });
    private Context app;
    private volatile String user, token;
    private volatile int session;
    private volatile boolean connected;

    /** An error answer of the relay, or 300 when it can't be reached. */
    private static class ChatError extends Exception {
        final int code;

        ChatError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static synchronized EMClient getInstance() {
        Object current = ActivityThread.currentApplication();
        if (instance == null || instance.app != null && current != null && instance.app != current) {
            if (instance != null) instance.session = 0;
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * The options are ignored in this stub, unlike the real SDK, which takes its app key and
     * settings from them.
     */
    public void init(Context context, EMOptions options) {
        app = context.getApplicationContext();
    }

    public boolean isSdkInited() {
        return app != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void login(String username, String password, EMCallBack callback) {
        login(username, "password", password, callback);
    }

    public void loginWithToken(String username, String token, EMCallBack callback) {
        login(username, "token", token, callback);
    }

    private void login(String username, String kind, String secret, EMCallBack callback) {
        worker.execute(() -> {
            if (session != 0) {
                callback.onError(200, "User is already login");
                return;
            }
            int mine;
            try {
                JsonObject data = call("chat/login", "user", username, kind, secret).getAsJsonObject();
                user = username;
                token = data.get("token").getAsString();
                mine = session = data.get("session").getAsInt();
            } catch (ChatError e) {
                callback.onError(e.code, e.getMessage());
                return;
            }
            connected = true;
            callback.onSuccess();
            for (EMConnectionListener l : connectionListeners) l.onConnected();
            Thread poll = new Thread(() -> poll(mine), "EMClient-receive");
            poll.setDaemon(true);
            poll.start();
        });
    }

    /**
     * unbindToken is ignored in this stub; the real SDK uses it to unbind the device's push token
     * on logout.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        worker.execute(() -> {
            if (session != 0) {
                try {
                    call("chat/logout", "user", user, "token", token);
                } catch (ChatError ignored) {
                }
            }
            session = 0;
            connected = false;
            user = null;
            token = null;
            if (callback != null) callback.onSuccess();
        });
    }

    public boolean isConnected() {
        return session != 0 && connected;
    }

    /**
     * Only a login made in this process counts here, unlike the real SDK, which also remembers a
     * login from an earlier run for auto-login.
     */
    public boolean isLoggedInBefore() {
        return user != null;
    }

    public String getCurrentUser() {
        return user;
    }

    public String getAccessToken() {
        return token;
    }

    /** There is no Huawei push here; the token is not sent anywhere. */
    public void sendHMSPushTokenToServer(String token) {
    }

    void send(EMMessage message) {
        worker.execute(() -> {
            if (session == 0) return;
            try {
                call("chat/send", "user", user, "token", token, "to", message.getTo(), "chatType",
                        message.getChatType().name(), "msgId", message.getMsgId(),
                        "body", ((EMTextMessageBody) message.getBody()).getMessage());
            } catch (ChatError e) {
                android.util.Log.e("EMClient", "send failed: " + e.getMessage());
            }
        });
    }

    /** Long-polls the relay while this login lasts; a replaced login (206) ends it. */
    private void poll(int mine) {
        while (session == mine) {
            try {
                List<EMMessage> messages = new ArrayList<>();
                for (JsonElement e : call("chat/poll", "user", user, "session", String.valueOf(mine)).getAsJsonArray()) {
                    JsonObject m = e.getAsJsonObject();
                    messages.add(EMMessage.received(m.get("msgId").getAsString(), m.get("from").getAsString(),
                            m.get("to").getAsString(), m.get("chatType").getAsString(), m.get("body").getAsString(),
                            m.get("time").getAsLong()));
                }
                if (session != mine) return;
                if (!connected) {
                    connected = true;
                    for (EMConnectionListener l : connectionListeners) l.onConnected();
                }
                if (!messages.isEmpty()) {
                    for (EMMessageListener l : chatManager.listeners) l.onMessageReceived(messages);
                }
            } catch (ChatError e) {
                if (session != mine) return;
                boolean replaced = e.code == 206;
                if (replaced) session = 0;
                if (connected || replaced) {
                    connected = false;
                    for (EMConnectionListener l : connectionListeners) l.onDisconnected(replaced ? 206 : 2);
                }
                if (!replaced) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }
    }

    private static JsonElement call(String path, String... params) throws ChatError {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
            String host = System.getProperty("driver.host", "http://127.0.0.1:8090/");
            HttpURLConnection c = (HttpURLConnection) new URL(host + (host.endsWith("/") ? "" : "/") + path).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(30000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer;
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                answer = JsonParser.parseReader(in).getAsJsonObject();
            }
            int code = answer.get("code").getAsInt();
            if (code != 100) throw new ChatError(code, String.valueOf(answer.get("msg")));
            return answer.get("data");
        } catch (IOException | RuntimeException e) {
            throw new ChatError(300, String.valueOf(e));
        }
    }
}
