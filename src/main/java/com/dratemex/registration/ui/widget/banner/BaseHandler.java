/*
 * A Handler that passes messages to a HandlerOperate only while its weakly held Context is still
 * reachable, so queued messages do not keep that context alive.
 */
package com.dratemex.registration.ui.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class BaseHandler extends Handler {
    private final WeakReference<Context> mActivity;
    private HandlerOperate handlerOperate;

    BaseHandler(Context mActivity, HandlerOperate operate) {
        this.mActivity = new WeakReference<>(mActivity);
        handlerOperate = operate;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the context is collected, messages are silently dropped.
        if (mActivity.get() != null && handlerOperate != null) {
            handlerOperate.handleMessage(msg);
        }

    }

    //定义一个辅助的接口，实现该接口
    interface HandlerOperate {
        void handleMessage(Message msg);
    }
}
