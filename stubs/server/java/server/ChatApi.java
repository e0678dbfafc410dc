package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The chat relay that the Easemob stand-in (stubs/hyphenate) talks to in place of Easemob's cloud: chat accounts, their
 * login sessions and each user's inbox of text messages, which the app's client long-polls. A password login creates
 * the account on first use (the app's server registers every driver and passenger with the chat service) and issues a
 * new token; a token login must name the token of the last password login (else 202). A new login replaces the last
 * session, whose poll then ends with 206 (logged in on another device). Messages to a user who is not logged in wait
 * in the inbox. Other server code sends a user a message with {@link #send(String, String, String)} (e.g. a new order
 * for a driver), makes group members with {@link #joinGroup}, and reads what the app sent a user with
 * {@link #messagesTo} (what a user sent or was sent: {@link #messagesOf}).
 */
public class ChatApi {
    private static final long POLL_MS = 5000;

    private static class Account {
        String token;
        int session;
        final List<Map<String, Object>> inbox = new ArrayList<>();
    }

    private final State state;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final List<Map<String, Object>> sent = new ArrayList<>();
    private int sessions;

    public ChatApi(DriverServer server) {
        state = server.state;
        server.route("chat/login", this::login);
        server.route("chat/logout", r -> {
            account(r).session = 0;
            state.notifyAll();
            return null;
        });
        server.route("chat/send", r -> {
            account(r);
            return send(r.get("user"), r.need("to", "接收方不能为空"), r.get("chatType"), r.get("msgId"), r.get("body"));
        });
        server.route("chat/poll", this::poll);
    }

    private Object login(DriverServer.Request r) {
        String user = r.need("user", "用户名不能为空");
        Account account = accounts.get(user);
        if (!r.get("password").isEmpty()) {
            if (account == null) accounts.put(user, account = new Account());
            account.token = UUID.randomUUID().toString();
        } else if (account == null || !r.get("token").equals(account.token)) {
            throw new DriverServer.Fail(202, "用户认证失败");
        }
        account.session = ++sessions;
        state.notifyAll();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", account.token);
        data.put("session", account.session);
        return data;
    }

    private Account account(DriverServer.Request r) {
        Account account = accounts.get(r.get("user"));
        if (account == null || account.session == 0 || !r.get("token").equals(account.token)) {
            throw new DriverServer.Fail(202, "用户认证失败");
        }
        return account;
    }

    /** Waits up to 5 s (the wait frees the state's lock) for messages to the session's user and hands them over. */
    private Object poll(DriverServer.Request r) throws InterruptedException {
        Account account = accounts.get(r.get("user"));
        String session = r.get("session");
        long end = System.currentTimeMillis() + POLL_MS;
        while (account != null && session.equals(String.valueOf(account.session)) && account.inbox.isEmpty()
                && System.currentTimeMillis() < end) {
            state.wait(Math.max(1, end - System.currentTimeMillis()));
        }
        if (account == null || !session.equals(String.valueOf(account.session))) {
            throw new DriverServer.Fail(206, "账号已在其他设备登录");
        }
        List<Map<String, Object>> messages = new ArrayList<>(account.inbox);
        account.inbox.clear();
        return messages;
    }

    /** Sends a text message to a user ("Chat") or to the other members of a group ("GroupChat"); answers the message. */
    public Map<String, Object> send(String from, String to, String chatType, String msgId, String text) {
        synchronized (state) {
            boolean group = "GroupChat".equals(chatType);
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("msgId", msgId == null || msgId.isEmpty() ? UUID.randomUUID().toString() : msgId);
            message.put("from", from);
            message.put("to", to);
            message.put("chatType", group ? "GroupChat" : "Chat");
            message.put("body", text);
            message.put("time", System.currentTimeMillis());
            Collection<String> receivers = group ? groups.getOrDefault(to, Collections.emptySet()) : List.of(to);
            for (String user : receivers) {
                if (!user.equals(from)) accounts.computeIfAbsent(user, u -> new Account()).inbox.add(message);
            }
            sent.add(message);
            state.notifyAll();
            return message;
        }
    }

    /** Sends a text message from one user to another, as the chat service would deliver it. */
    public Map<String, Object> send(String from, String to, String text) {
        return send(from, to, "Chat", null, text);
    }

    public void joinGroup(String group, String user) {
        synchronized (state) {
            groups.computeIfAbsent(group, g -> new HashSet<>()).add(user);
        }
    }

    /** The messages a user sent or was sent so far, oldest first. */
    public List<Map<String, Object>> messagesOf(String user) {
        synchronized (state) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> message : sent) if (user.equals(message.get("from")) || user.equals(message.get("to"))) out.add(message);
            return out;
        }
    }

    /** The messages sent so far to a user or group, oldest first. */
    public List<Map<String, Object>> messagesTo(String to) {
        synchronized (state) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> message : sent) if (to.equals(message.get("to"))) out.add(message);
            return out;
        }
    }
}
