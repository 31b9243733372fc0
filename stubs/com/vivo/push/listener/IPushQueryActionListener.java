/* Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): query result listener. */
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(Integer state);
}
