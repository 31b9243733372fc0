/* Stand-in for RongCloud IMKit (io.rong.imkit, not served by any registry): tells observers the unread count of some conversation types
   whenever it changes. */
package io.rong.imkit.manager;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class UnReadMessageManager {
    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();
    private final Map<IUnReadMessageObserver, Runnable> observers = new HashMap<>();

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    public static UnReadMessageManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        Runnable check = new Runnable() {
            private Integer last;

            @Override
            public void run() {
                RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        if (!count.equals(last)) {
                            last = count;
                            observer.onCountChanged(count);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                }, types);
            }
        };
        synchronized (observers) {
            observers.put(observer, check);
        }
        IMCenter.getInstance().addObserver(check);
        check.run();
    }

    public void removeObserver(IUnReadMessageObserver observer) {
        Runnable check;
        synchronized (observers) {
            check = observers.remove(observer);
        }
        if (check != null) {
            IMCenter.getInstance().removeObserver(check);
        }
    }
}
