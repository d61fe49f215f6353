// Stand-in for RongCloud IMLib's RongIMClient (no IM server): callback types, error codes, and a client that forwards to the in-process RongIM.
package io.rong.imlib;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Closes the connection; conversations and the user cache stay in the process. */
    public void disconnect() {
        RongIM.getInstance().disconnect();
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        RongIM.getInstance().removeConversation(type, targetId, callback);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        /** The token was refused; the app should fetch a new one. */
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        /** @param left how many more messages are waiting to be delivered in this batch */
        boolean onReceived(Message message, int left);
    }
}
