/*
 * Singleton that starts a firmware update from a zip file and passes DFU library progress on to a
 * single listener. startDfuService launches CgmDfuService. Events reach the internal listener only
 * between registerDfuProgressListener and unregisterDfuProgressListener. The internal listener
 * reports progress in 20-percent steps, completion and errors. It also records whether the update
 * process had started, so the error log can tell the two cases apart.
 */
package com.zenlator.cgmlib.dfu;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zenlator.cgmlib.LogUtils;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DfuManager {

    /**
     * Always 0 because it is final, so updateProgress forwards the progress it is given unchanged.
     */
    public final int mProgress = 0;

    private DfuManager() {
    }

    private static class Holder {
        /**
         * The JVM builds the instance once, when getInstance first loads Holder.
         */
        private static final DfuManager INSTANCE = new DfuManager();
    }

    public static DfuManager getInstance() {
        return DfuManager.Holder.INSTANCE;
    }

    /**
     * 启动Dfud服务
     */
    public void startDfuService(Context context, String deviceAddress, String deviceName, String zipFilePath) {
        //创建Dfu的通知渠道
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and up a notification needs a channel, so the channel is created before
            // the service posts its notification.
            DfuServiceInitiator.createDfuNotificationChannel(context);
        }
        // The bond is not kept after the update, and the service's notification stays on.
        final DfuServiceInitiator starter = new DfuServiceInitiator(deviceAddress).setDeviceName(deviceName).setKeepBond(false).setDisableNotification(false);

        // The first argument is the Uri form of the file and is left null, so only the file path
        // is used.
        starter.setZip(null, zipFilePath);//设置Zip文件
        //启动DfuService
        starter.start(context, CgmDfuService.class);
    }

    /**
     * Holds a single listener. Each call to the setter replaces the previous one, and passing null
     * stops forwarding.
     */
    private OnProgressChangeListener progressChangeListener;

    /**
     * 设置监听
     */
    public void setOnProgressChangeListener(OnProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    public void updateProgress(int state, int progress) {
        if (progressChangeListener != null) {
            progressChangeListener.onStateChange(state, mProgress + progress);
        }
    }

    /**
     * State codes passed to onStateChange. The internal listener sends only NORMAL_OPERATION and
     * COMPLETE_OPERATION, while updateProgress passes on whatever state its caller gives.
     */
    public static final int NORMAL_OPERATION = 1;
    public static final int ABNORMAL_OPERATION = 2;
    public static final int COMPLETE_OPERATION = 4;
    public static final int ABNORMAL_OPERATION_RECOVERY = 3;

    /**
     * Set to false in onDeviceConnecting and to true in onDfuProcessStarted. It is read only in
     * onError, to choose which message to log.
     */
    private boolean isDfuModeEnable;

    private final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            LogUtils.e("DfuManager onDeviceConnecting");
            isDfuModeEnable =false;
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {

            LogUtils.e("DfuManager onDfuProcessStarting");
        }

        @Override
        public void onProgressChanged(final String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
            //更新UI
            LogUtils.e("DfuManager onDfuProcessStarting :" + percent);
            // Only exact multiples of 20 are forwarded. For example, 0, 20, 40 and 100 pass, and
            // 37 is dropped. A step is forwarded only if the library reports that exact value.
            if (percent % 20 == 0) {
                if (progressChangeListener != null) {
                    progressChangeListener.onStateChange(NORMAL_OPERATION, percent);
                }
            }
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            super.onDfuCompleted(deviceAddress);
            LogUtils.e("DfuManager onDfuCompleted");

            if (progressChangeListener != null) {
                // Completion sends 1 as its value, not a percentage.
                progressChangeListener.onStateChange(COMPLETE_OPERATION, 1);
            }
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            super.onDeviceConnected(deviceAddress);
            LogUtils.e("DfuManager onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            super.onDfuProcessStarted(deviceAddress);
            LogUtils.e("DfuManager onDfuProcessStarted");
            isDfuModeEnable =true;
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            super.onEnablingDfuMode(deviceAddress);

            LogUtils.e("DfuManager onEnablingDfuMode");
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            super.onFirmwareValidating(deviceAddress);
            LogUtils.e("DfuManager onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            super.onDeviceDisconnecting(deviceAddress);
            LogUtils.e("DfuManager onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            super.onDeviceDisconnected(deviceAddress);
            LogUtils.e("DfuManager onDeviceDisconnected");
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            super.onDfuAborted(deviceAddress);
            LogUtils.e("DfuManager onDfuAborted");
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            super.onError(deviceAddress, error, errorType, message);
            Log.e("DfuManager", "onError");

            // Only the log line differs between the two branches. The listener gets onError(18) in
            // both cases.
            if (isDfuModeEnable) {
                LogUtils.e("OTA出错----DFU模式已开启---->开启2分半计时");
            } else {
                LogUtils.error("OTA出错----DFU模式未开启?---->继续后续流程");
            }

            //启动报错机制
            if (progressChangeListener != null) {
                progressChangeListener.onError(18);
            }
        }
    };

    /**
     * 注册Dfu服务的接收事件
     */
    public void registerDfuProgressListener(Context context) {
        // Events the DFU service sends before this call are not received by the internal listener.
        DfuServiceListenerHelper.registerProgressListener(context, dfuProgressListener);
    }

    /**
     * 注销Dfu服务的接收事件
     */
    public void unregisterDfuProgressListener(Context context) {
        DfuServiceListenerHelper.unregisterProgressListener(context, dfuProgressListener);
    }

}
