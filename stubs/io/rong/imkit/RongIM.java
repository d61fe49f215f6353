// Stand-in for RongCloud IMKit's RongIM (no IM server): keeps conversations, their messages, unread counts and the connection state in this process.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Callbacks (connect, conversation list, received messages, unread counts) are posted to the main looper.
 * Messages come in only through {@link #deliver(Message)}; while disconnected they wait and are handed over
 * on the next successful connect.
 */
public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    private static final RongIM INSTANCE = new RongIM();

    private static Context appContext;
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    /** Test-set token table: token -> user id, or null for a token the "server" refuses. */
    private static final Map<String, String> tokenUsers = new HashMap<>();

    private final List<Conversation> conversations = new ArrayList<>();
    /** Each conversation's messages in the order they came, by conversation. */
    private final Map<Conversation, List<Message>> history = new HashMap<>();
    private final List<Message> pending = new ArrayList<>();
    /** One listener per set of conversation types; an empty set means all types. */
    private final Map<Set<Conversation.ConversationType>, OnReceiveUnreadCountChangedListener> unreadListeners =
            new LinkedHashMap<>();
    private boolean connected;
    private String currentUserId;

    private RongIM() {
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * A blank token, one with whitespace, or one set to null through {@link #setTokenUserForTest} gets
     * onTokenIncorrect. Other tokens succeed with the user id set for them, else the one a token issued by the
     * stand-in server names after its last '@' (see qmserver.MainApi.rongCloudToken), else the token itself.
     */
    public static RongIMClient connect(final String token, final RongIMClient.ConnectCallback callback) {
        final String userId;
        final boolean accepted;
        synchronized (INSTANCE) {
            if (token == null || token.trim().isEmpty() || !token.equals(token.replaceAll("\\s", ""))) {
                accepted = false;
                userId = null;
            } else if (tokenUsers.containsKey(token)) {
                userId = tokenUsers.get(token);
                accepted = userId != null;
            } else {
                userId = token.substring(token.lastIndexOf('@') + 1);
                accepted = true;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!accepted) {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                List<Message> waiting;
                synchronized (INSTANCE) {
                    INSTANCE.connected = true;
                    INSTANCE.currentUserId = userId;
                    waiting = new ArrayList<>(INSTANCE.pending);
                    INSTANCE.pending.clear();
                }
                if (callback != null) {
                    callback.onSuccess(userId);
                }
                for (int i = 0; i < waiting.size(); i++) {
                    INSTANCE.deliverNow(waiting.get(i), waiting.size() - 1 - i);
                }
            }
        });
        return RongIMClient.getInstance();
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static synchronized void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Test hook: makes connect(token) succeed as userId, or answer onTokenIncorrect when userId is null. */
    public static void setTokenUserForTest(String token, String userId) {
        synchronized (INSTANCE) {
            tokenUsers.put(token, userId);
        }
    }

    /** Test hook: forgets all conversations, listeners, tokens, the user cache and the connection. */
    public static void resetForTest() {
        synchronized (INSTANCE) {
            INSTANCE.conversations.clear();
            INSTANCE.history.clear();
            INSTANCE.pending.clear();
            INSTANCE.unreadListeners.clear();
            INSTANCE.connected = false;
            INSTANCE.currentUserId = null;
            tokenUsers.clear();
        }
        setOnReceiveMessageListener(null);
        RongUserInfoManager.getInstance().resetForTest();
    }

    /** Replaces the listener for these types (none = all types) and reports the current unread count to it. */
    public void setOnReceiveUnreadCountChangedListener(final OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        final Set<Conversation.ConversationType> key = typeSet(types);
        synchronized (this) {
            if (listener == null) {
                unreadListeners.remove(key);
                return;
            }
            unreadListeners.put(key, listener);
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onMessageIncreased(unreadCount(key));
            }
        });
    }

    /** Answers with copies of the stored conversations, newest first. */
    public void getConversationList(final RongIMClient.ResultCallback<List<Conversation>> callback) {
        final List<Conversation> copy = new ArrayList<>();
        synchronized (this) {
            for (Conversation c : conversations) {
                copy.add(copyOf(c));
            }
        }
        Collections.sort(copy, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(copy);
                }
            }
        });
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * Records the private conversation (creating it if new), marks it read and opens the activity that handles
     * rong://{package}/conversation/private (the app declares {@link ConversationActivity} for it).
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        if (targetId == null || targetId.isEmpty()) {
            return;
        }
        synchronized (this) {
            Conversation c = find(Conversation.ConversationType.PRIVATE, targetId);
            if (c == null) {
                c = new Conversation();
                c.setConversationType(Conversation.ConversationType.PRIVATE);
                c.setTargetId(targetId);
                c.setSenderUserId(currentUserId != null ? currentUserId : "");
                c.setSentTime(System.currentTimeMillis());
                conversations.add(c);
            }
            if (title != null) {
                c.setConversationTitle(title);
            }
            c.setUnreadMessageCount(0);
        }
        notifyUnreadListeners();
        openConversationScreen(context != null ? context : appContext, Conversation.ConversationType.PRIVATE,
                targetId, title);
    }

    public void removeConversation(final Conversation.ConversationType type, final String targetId,
                                   final RongIMClient.ResultCallback<Boolean> callback) {
        boolean removed = false;
        final boolean valid = type != null && targetId != null;
        if (valid) {
            synchronized (this) {
                Conversation c = find(type, targetId);
                if (c != null) {
                    removed = conversations.remove(c);
                    history.remove(c);
                }
            }
        }
        final boolean result = removed;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (valid) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
                    }
                }
            }
        });
        if (result) {
            notifyUnreadListeners();
        }
    }

    public synchronized void disconnect() {
        connected = false;
        currentUserId = null;
    }

    /**
     * Test hook (main code does not call it): a message arrives from the "server". When connected, it goes
     * into the conversation list (unread count +1 unless sent by the current user), the receive listener and
     * the unread listeners are called on the main looper, and true is returned. When disconnected it waits for
     * the next successful connect and false is returned.
     */
    public boolean deliver(Message message) {
        if (message == null || (message.getTargetId() == null && message.getSenderUserId() == null)) {
            throw new IllegalArgumentException("message needs a target id or a sender id");
        }
        synchronized (this) {
            if (!connected) {
                pending.add(message);
                return false;
            }
        }
        deliverNow(message, 0);
        return true;
    }

    private void deliverNow(final Message message, final int left) {
        record(message, true);
        post(new Runnable() {
            @Override
            public void run() {
                RongIMClient.OnReceiveMessageListener l;
                synchronized (RongIM.class) {
                    l = receiveListener;
                }
                if (l != null) {
                    l.onReceived(message, left);
                }
            }
        });
        notifyUnreadListeners();
    }

    /**
     * Files the message in its conversation (created if new) as the latest; an incoming one not sent by the
     * current user counts as unread.
     */
    private synchronized void record(Message message, boolean incoming) {
        Conversation.ConversationType type = message.getConversationType() != null
                ? message.getConversationType() : Conversation.ConversationType.PRIVATE;
        String targetId = message.getTargetId() != null ? message.getTargetId() : message.getSenderUserId();
        if (message.getSentTime() == 0) {
            message.setSentTime(System.currentTimeMillis());
        }
        Conversation c = find(type, targetId);
        if (c == null) {
            c = new Conversation();
            c.setConversationType(type);
            c.setTargetId(targetId);
            conversations.add(c);
        }
        String sender = message.getSenderUserId() != null ? message.getSenderUserId() : targetId;
        c.setSenderUserId(sender);
        c.setLatestMessage(message.getContent());
        c.setSentTime(message.getSentTime());
        c.setReceivedTime(System.currentTimeMillis());
        if (incoming && !sender.equals(currentUserId)) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        if (!history.containsKey(c)) {
            history.put(c, new ArrayList<Message>());
        }
        history.get(c).add(message);
    }

    /** The chat screen's send: a text from the current user, filed as the conversation's latest message. */
    void sendText(Conversation.ConversationType type, String targetId, String text) {
        Message message = Message.obtain(targetId, type, TextMessage.obtain(text));
        synchronized (this) {
            message.setSenderUserId(currentUserId != null ? currentUserId : "");
        }
        record(message, false);
    }

    /** The conversation's messages, oldest first (none for a conversation that has none). */
    synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = history.get(find(type, targetId));
        return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
    }

    synchronized String getCurrentUserId() {
        return currentUserId;
    }

    private void notifyUnreadListeners() {
        final Map<Set<Conversation.ConversationType>, OnReceiveUnreadCountChangedListener> snapshot;
        synchronized (this) {
            snapshot = new LinkedHashMap<>(unreadListeners);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<Set<Conversation.ConversationType>, OnReceiveUnreadCountChangedListener> e
                        : snapshot.entrySet()) {
                    e.getValue().onMessageIncreased(unreadCount(e.getKey()));
                }
            }
        });
    }

    private synchronized int unreadCount(Set<Conversation.ConversationType> types) {
        int total = 0;
        for (Conversation c : conversations) {
            if (types.isEmpty() || types.contains(c.getConversationType())) {
                total += c.getUnreadMessageCount();
            }
        }
        return total;
    }

    private Conversation find(Conversation.ConversationType type, String targetId) {
        for (Conversation c : conversations) {
            if (c.getConversationType() == type && targetId.equals(c.getTargetId())) {
                return c;
            }
        }
        return null;
    }

    private static Set<Conversation.ConversationType> typeSet(Conversation.ConversationType... types) {
        Set<Conversation.ConversationType> set = EnumSet.noneOf(Conversation.ConversationType.class);
        if (types != null) {
            for (Conversation.ConversationType t : Arrays.asList(types)) {
                if (t != null) {
                    set.add(t);
                }
            }
        }
        return set;
    }

    private static Conversation copyOf(Conversation c) {
        Conversation r = new Conversation();
        r.setConversationType(c.getConversationType());
        r.setTargetId(c.getTargetId());
        r.setConversationTitle(c.getConversationTitle());
        r.setUnreadMessageCount(c.getUnreadMessageCount());
        r.setLatestMessage(c.getLatestMessage());
        r.setSentTime(c.getSentTime());
        r.setReceivedTime(c.getReceivedTime());
        r.setSenderUserId(c.getSenderUserId());
        r.setSenderUserName(c.getSenderUserName());
        r.setPortraitUrl(c.getPortraitUrl());
        return r;
    }

    private static void openConversationScreen(Context context, Conversation.ConversationType type,
                                               String targetId, String title) {
        if (context == null) {
            return;
        }
        Uri.Builder b = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            b.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, b.build());
        intent.setPackage(context.getPackageName());
        if (context.getPackageManager() == null || context.getPackageManager().resolveActivity(intent, 0) == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
