/* Stand-in for RongCloud IMLib (io.rong.imlib, not served by any registry): a plain in-memory IM
   with no server. connect() succeeds at once with the user id taken from the token (the text
   before the first '@' or ';', else the whole token). sendMessage() stores the message in its
   conversation and calls the callbacks; a message whose sender is set to another user than the
   connected one is stored as received and handed to the receive listeners (the stand-in's way to
   deliver an incoming message). Conversation lists and unread counts come from this store. As the
   IM server does when the account connects on another device, kickOffline() (called by the backend
   stand-in when a new login ends the session the connection's token came from) drops the connection
   and reports KICKED_OFFLINE_BY_OTHER_CLIENT. */
package io.rong.imlib;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private static ConnectionStatusListener connectionStatusListener;

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;
    private String token;
    private int nextMessageId = 1;
    private boolean reconnectKickEnable;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + ":" + targetId;
    }

    /** Starts unconnected; the in-memory store stays (as the SDK's local database does). */
    public static void init(Context context, String appKey, InitOption initOption) {
        connectionStatusListener = null;
        INSTANCE.status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    }

    /**
     * connect() runs onDatabaseOpened, each status change and onSuccess on the calling thread
     * before it returns, so state read straight after the call is already CONNECTED; the RongCloud
     * SDK instead contacts its server and reports the result asynchronously.
     */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) {
                callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            }
            return;
        }
        String userId = token.split("[@;]", 2)[0];
        if (userId.isEmpty()) {
            userId = token;
        }
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        synchronized (INSTANCE) {
            if (!userId.equals(INSTANCE.currentUserId)) {
                // Another user: start from an empty store, as with a per-user database.
                INSTANCE.conversations.clear();
                INSTANCE.messages.clear();
            }
            INSTANCE.currentUserId = userId;
            INSTANCE.token = token;
        }
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        }
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(userId);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null && !receiveListeners.contains(listener)) {
            receiveListeners.add(listener);
        }
    }

    public static boolean removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        return receiveListeners.remove(listener);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            listener.onChanged(newStatus);
        }
    }

    /** The IM server's side: the connection made with this token is ended (the account logged in elsewhere). */
    public void kickOffline(String imToken) {
        synchronized (this) {
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED || !imToken.equals(token)) {
                return;
            }
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT));
    }

    public void setReconnectKickEnable(boolean enable) {
        reconnectKickEnable = enable;
    }

    public void logout() {
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * pushContent and pushData are ignored here, while the SDK uses them for the offline push
     * notification. onAttached and then onSuccess or onError also run before this method returns,
     * not after a server round trip.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getConversationType() == null || message.getTargetId() == null) {
            if (callback != null) {
                callback.onError(message, ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        long now = System.currentTimeMillis();
        boolean incoming;
        synchronized (this) {
            incoming = message.getSenderUserId() != null && !message.getSenderUserId().equals(currentUserId);
            message.setMessageId(nextMessageId++);
            message.setSentTime(now);
            if (incoming) {
                message.setMessageDirection(Message.MessageDirection.RECEIVE);
                message.setReceivedStatus(new Message.ReceivedStatus(0));
                message.setReceivedTime(now);
            } else {
                message.setSenderUserId(currentUserId);
                message.setMessageDirection(Message.MessageDirection.SEND);
                message.setSentStatus(status == ConnectionStatusListener.ConnectionStatus.CONNECTED
                        ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            }
            Conversation c = conversation(message.getConversationType(), message.getTargetId(), true);
            messages.get(key(message.getConversationType(), message.getTargetId())).add(message);
            c.setLatestMessage(message.getContent());
            c.setSentTime(now);
            if (incoming) {
                c.setReceivedTime(now);
                c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
            }
        }
        if (callback != null) {
            callback.onAttached(message);
            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
            } else {
                callback.onSuccess(message);
            }
        }
        if (incoming) {
            for (OnReceiveMessageWrapperListener l : receiveListeners) {
                l.onReceived(message, 0, false, false);
            }
        }
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId, boolean create) {
        String k = key(type, targetId);
        Conversation c = conversations.get(k);
        if (c == null && create) {
            c = Conversation.obtain(type, targetId, null);
            conversations.put(k, c);
            messages.put(k, new ArrayList<>());
        }
        return c;
    }

    /** Top conversations first, then the latest activity first. */
    synchronized List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /**
     * The callback runs at once on the caller's thread, as it does in the other ResultCallback
     * methods below. The SDK delivers query results asynchronously.
     */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = conversations();
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation c = conversation(type, targetId, needCreate);
            if (c == null) {
                if (callback != null) {
                    callback.onSuccess(false);
                }
                return;
            }
            c.setTop(isTop);
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Newest first, at most count messages. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            List<Message> list = messages.get(key(type, targetId));
            if (list != null) {
                for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) {
                    result.add(list.get(i));
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation c = conversation(type, targetId, false);
            if (c != null) {
                c.setUnreadMessageCount(0);
                for (Message m : messages.get(key(type, targetId))) {
                    if (m.getReceivedStatus() != null) {
                        m.getReceivedStatus().setRead();
                    }
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        int count = 0;
        for (Conversation c : conversations()) {
            if (wanted.isEmpty() || wanted.contains(c.getConversationType())) {
                count += c.getUnreadMessageCount();
            }
        }
        if (callback != null) {
            callback.onSuccess(count);
        }
    }

    /** There are no other devices to tell. */
    public void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                           OperationCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Drafts are not kept. */
    public void clearTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public enum ErrorCode {
        UNKNOWN(-1), RC_NET_UNAVAILABLE(30002), PARAMETER_ERROR(33003);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, SIGN_OUT
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }
}
