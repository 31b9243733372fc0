/* Stand-in for Toaster / ToastUtils (com.hjq:toast, not served by any registry): shows a toast, from any
   thread, in the current style; a new toast replaces the one on screen. */
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * init must run before show, which otherwise throws; calls from other threads are posted to the
 * main looper. Text over 20 characters gets the long duration, and with no style set the
 * platform's default toast is used.
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static IToastStyle sStyle;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void initStyle(IToastStyle style) {
        sStyle = style;
    }

    public static void show(final CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> show(text));
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (sStyle == null) {
            sToast = Toast.makeText(sApplication, text, duration);
        } else {
            float density = sApplication.getResources().getDisplayMetrics().density;
            TextView view = new TextView(sApplication);
            view.setText(text);
            view.setTextColor(sStyle.getTextColor());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sStyle.getTextSize());
            int h = (int) (sStyle.getPaddingHorizontal() * density);
            int v = (int) (sStyle.getPaddingVertical() * density);
            view.setPadding(h, v, h, v);
            GradientDrawable background = new GradientDrawable();
            background.setColor(sStyle.getBackgroundColor());
            background.setCornerRadius(sStyle.getCornerRadius() * density);
            view.setBackground(background);
            sToast = new Toast(sApplication);
            sToast.setView(view);
            sToast.setDuration(duration);
            sToast.setGravity(sStyle.getGravity(), 0, 0);
        }
        sToast.show();
    }
}
