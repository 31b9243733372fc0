/* Stand-in for RongCloud Push (io.rong.push, not served by any registry): keeps the app's push
   event listener; there is no push server, so no notification ever arrives through it. */
package io.rong.push;

public class RongPushClient {
    private static PushEventListener pushEventListener;

    public static void setPushEventListener(PushEventListener listener) {
        pushEventListener = listener;
    }

    public enum ConversationType {
        NONE("none"), PRIVATE("private"), GROUP("group"), SYSTEM("system"),
        APP_PUBLIC_SERVICE("app_public_service"), PUBLIC_SERVICE("public_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
