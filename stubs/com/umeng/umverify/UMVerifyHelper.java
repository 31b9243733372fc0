/* Stand-in for Umeng one-click login (com.umeng.umverify, not served by any registry): there is no
   carrier sign-in on this host, so every token request fails through the listener with the code
   CODE_NOT_AVAILABLE. Listeners and the UI config are kept as given. */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {
    /** Stand-in failure code: one-click login is not available on this device. */
    public static final String CODE_NOT_AVAILABLE = "600024";

    private static UMVerifyHelper instance;
    private final Context context;
    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthUIConfig authUIConfig;
    private String authSDKInfo;

    private UMVerifyHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper(context);
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        authUIConfig = config;
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void quitLoginPage() {
    }

    public void releasePreLoginResultListener() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    private void fail() {
        final UMTokenResultListener listener = authListener;
        if (listener == null) {
            return;
        }
        String ret;
        try {
            ret = new JSONObject().put("code", CODE_NOT_AVAILABLE)
                    .put("msg", "one-click login is not available on this device").toString();
        } catch (JSONException e) {
            ret = "{}";
        }
        final String result = ret;
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(result));
    }
}
