/* Stand-in for Umeng one-click login (com.umeng.umverify, not served by any registry): token result listener. */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
