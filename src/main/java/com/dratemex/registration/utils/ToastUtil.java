/*
 * Shows short messages to the user as centered system toasts, as a toast styled by the ToastUtils
 * library, or as a dialog. Each method returns at once on empty text, and the toast methods use
 * the application context from BaseApp, so they need no activity.
 */
package com.dratemex.registration.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastQQStyle;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.dialog.CommonDialog;

/**
 * @Description: toast 提示 工具类
 */
public class ToastUtil {
    /**
     * 居中提示框
     */
    public static void showToast(String string) {
        // Null or empty text shows nothing, so callers can pass unchecked messages.
        if (TextUtils.isEmpty(string)) return;
        try {
            android.widget.Toast toast = android.widget.Toast.makeText(BaseApp.getInstance(), string, android.widget.Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showCenterToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        try {
            Toast toast = new Toast(BaseApp.getInstance());
            // A custom view from layout_toast replaces makeText so the message takes that layout's
            // styling; it is inflated without a parent, hence the null root.
            View view = LayoutInflater.from(BaseApp.getInstance()).inflate(R.layout.layout_toast, null);
            TextView tvMsg = view.findViewById(R.id.tv_toast_message);
            tvMsg.setText(msg);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用的提示dialog
     */
    public static void showCommonTip(FragmentActivity activity, String str) {
        if (StrUtil.isEmpty(str))
            return;
        // Only the message is passed; the title and button texts are empty strings for
        // CommonDialog to handle.
        CommonDialog dialog = CommonDialog.newInstance("", str, "", "");
        dialog.show(activity.getSupportFragmentManager());
    }

    public static void showMobieNetTip(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        // The QQ style is set again on every call before showing, so this message uses it even if
        // another style was set elsewhere.
        ToastUtils.initStyle(new ToastQQStyle());
        ToastUtils.show(msg);
    }
}
