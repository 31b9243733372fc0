/* Stand-in for RongCloud IMKit's centre (io.rong.imkit, not served by any registry): the kit
   layer over the in-memory RongIMClient stand-in. It keeps the app's kit listeners and message
   interceptor and calls them where the kit would: before and after a send, and for each received
   message before the app's receive listeners. addObserver/removeObserver/notifyChanged are
   stand-in plumbing through which the kit's own views redraw after a change. */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private Context context;
    private String appKey;
    private InitOption initOption;
    private MessageInterceptor messageInterceptor;
    private RongIM.OnSendMessageListener sendMessageListener;
    private ConversationClickListener conversationClickListener;
    private ConversationListBehaviorListener conversationListBehaviorListener;

    private final RongIMClient.OnReceiveMessageWrapperListener dispatcher = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            MessageInterceptor interceptor = messageInterceptor;
            boolean stopped = interceptor != null && interceptor.interceptReceivedMessage(message, left, hasPackage, offline);
            if (!stopped) {
                for (RongIMClient.OnReceiveMessageWrapperListener l : receiveListeners) {
                    l.onReceived(message, left, hasPackage, offline);
                }
            }
            notifyChanged();
            return stopped;
        }
    };

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey, InitOption initOption) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.appKey = appKey;
        INSTANCE.initOption = initOption;
        // A fresh init is a fresh kit: no listeners or views of an earlier start, not connected.
        INSTANCE.receiveListeners.clear();
        INSTANCE.observers.clear();
        RongIMClient.init(context, appKey, initOption);
        RongIMClient.addOnReceiveMessageListener(INSTANCE.dispatcher);
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        if (listener != null && !receiveListeners.contains(listener)) {
            receiveListeners.add(listener);
        }
    }

    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        messageInterceptor = interceptor;
    }

    void setSendMessageListener(RongIM.OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        MessageInterceptor interceptor = messageInterceptor;
        if (message != null && interceptor != null && interceptor.interceptOnSendMessage(message)) {
            return;
        }
        RongIM.OnSendMessageListener sendListener = sendMessageListener;
        if (message != null && sendListener != null) {
            message = sendListener.onSend(message);
            if (message == null) {
                return;
            }
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                MessageInterceptor i = messageInterceptor;
                if (i != null) {
                    i.interceptOnSentMessage(m);
                }
                RongIM.OnSendMessageListener l = sendMessageListener;
                if (l != null) {
                    l.onSent(m, null);
                }
                if (callback != null) {
                    callback.onSuccess(m);
                }
                notifyChanged();
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                RongIM.OnSendMessageListener l = sendMessageListener;
                if (l != null && m != null) {
                    l.onSent(m, RongIM.SentMessageErrorCode.UNKNOWN);
                }
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
                notifyChanged();
            }
        });
    }

    /** Changes the flag only when it differs, so a data processor may call this on every refresh. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, RongIMClient.ResultCallback<Boolean> callback) {
        boolean[] changed = {needCreate};
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation c : conversations) {
                    if (c.getConversationType() == type && c.getTargetId().equals(targetId)) {
                        changed[0] = c.isTop() != isTop;
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, needCreate, callback);
        if (changed[0]) {
            notifyChanged();
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
        notifyChanged();
    }

    /** Stand-in plumbing: run on the main thread after each change of the store. */
    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    public void notifyChanged() {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable r : observers) {
            main.post(() -> {
                if (observers.contains(r)) {
                    r.run();
                }
            });
        }
    }
}
