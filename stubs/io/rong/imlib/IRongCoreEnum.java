/* Stand-in for RongCloud IMLib core (io.rong.imlib, not served by any registry): error codes. */
package io.rong.imlib;

public interface IRongCoreEnum {

    enum CoreErrorCode {
        UNKNOWN(-1), RC_NET_UNAVAILABLE(30002), PARAMETER_ERROR(33003);

        private final int code;

        CoreErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }
}
