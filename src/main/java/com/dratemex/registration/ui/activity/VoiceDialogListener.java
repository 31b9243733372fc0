/*
 * Handles the two buttons of a dialog about starting voice input in an H5Activity's web page, and
 * reports the outcome by calling a named JavaScript function in that page. A negative choice sends
 * "0" to the connect callback. A positive choice requests microphone permission. Depending on the
 * result and on permissionCheck, it then sends "2", sends "0" with a toast, or opens a WebSocket
 * whose connect, error and message events are forwarded to the page.
 */
package com.dratemex.registration.ui.activity;

import android.Manifest;

import com.zenlator.cgmlib.LogUtils;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.dratemex.registration.utils.WebSocket;
import com.tbruyelle.rxpermissions2.RxPermissions;

class VoiceDialogListener implements CommonDialog.OnListener {
    /**
     * Both callback strings are names of JavaScript functions in the page: callbackConnect
     * receives status codes, and callbackText receives each message result.
     */
    final H5Activity activity;
    final String callbackConnect;
    final int permissionCheck;
    final String callbackText;

    VoiceDialogListener(H5Activity activity, String callbackConnect, int permissionCheck, String callbackText) {
        this.activity = activity;
        this.callbackConnect = callbackConnect;
        this.permissionCheck = permissionCheck;
        this.callbackText = callbackText;
    }

    @Override
    public void negative() {
        LogUtils.i("------------------voiceConnect----------1------------");

        activity.mAgentWeb.getJsAccessEntrace().quickCallJs(callbackConnect, "0");
    }

    @Override
    public void positive() {
        activity.runOnUiThread(() -> {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                // Granted now but not before: report "2" to the page instead of connecting
                if (granted && permissionCheck != 0) {
                    LogUtils.i("------------------voiceConnect----------2------------");
                    activity.mAgentWeb.getJsAccessEntrace().quickCallJs(callbackConnect, "2");
                    return;
                }
                if (granted) {
                    // A socket is opened only when permission is granted and permissionCheck is 0.
                    // It replaces any socket already held in activity.webSocket. The page is told
                    // "1" once connected and "0" on error.
                    activity.webSocket = new WebSocket(new CommonUtil.CallBackNew<String>() {

                        @Override
                        public void success(String data) {
                            activity.mAgentWeb.getJsAccessEntrace().quickCallJs(callbackConnect, "1");
                        }

                        @Override
                        public void onMessage(String result, String param) {
                            System.out.println(callbackText + "_文字_" + result);
                            // Each message's result string is passed unchanged to the page's text
                            // callback.
                            activity.mAgentWeb.getJsAccessEntrace().quickCallJs(callbackText, result);
                        }

                        @Override
                        public void error(String err) {
                            LogUtils.i("------------------voiceConnect----------02------------");

                            activity.mAgentWeb.getJsAccessEntrace().quickCallJs(callbackConnect, "0");
                        }

                        @Override
                        public void close() {

                        }
                    });
                } else {
                    // A refusal reports "0", the same code as a negative dialog answer or a socket
                    // error, so the page receives no separate status for a denied permission.
                    LogUtils.i("------------------voiceConnect----------03------------");
                    activity.mAgentWeb.getJsAccessEntrace().quickCallJs(callbackConnect, "0");
                    ToastUtil.showToast("拒绝权限将无法使用此功能!");
                }
            });
        });
    }
}
