/* Stand-in for the Baidu speech SDK (com.baidu.speech, not served by any registry). There is no
 * speech recogniser on this host: a started recognition ends at once with an error
 * ("asr.finish" carrying error -1, "no recogniser on this host") followed by "asr.exit"; stop and
 * cancel end with "asr.exit". No text is ever produced. Events arrive on the main thread. */
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        return new HostEventManager();
    }

    private static class HostEventManager implements EventManager {
        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void registerListener(EventListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                dispatch("asr.finish", "{\"error\":-1,\"sub_error\":-1,\"desc\":\"no recogniser on this host\"}");
                dispatch("asr.exit", "{}");
            } else if ("asr.stop".equals(name) || "asr.cancel".equals(name)) {
                dispatch("asr.exit", "{}");
            }
        }

        private void dispatch(String event, String params) {
            handler.post(() -> {
                for (EventListener listener : listeners) {
                    listener.onEvent(event, params, null, 0, 0);
                }
            });
        }
    }
}
