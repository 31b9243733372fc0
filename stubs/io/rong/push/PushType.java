/* Stand-in for RongCloud Push (io.rong.push, not served by any registry): push channels. */
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, OPPO, VIVO
}
