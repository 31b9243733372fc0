/* Stand-in for RongCloud CallLib (io.rong.calllib, not served by any registry): call enums. */
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO(1), VIDEO(2);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallDisconnectedReason {
        CANCEL, REJECT, HANGUP, NO_RESPONSE, NETWORK_ERROR
    }
}
