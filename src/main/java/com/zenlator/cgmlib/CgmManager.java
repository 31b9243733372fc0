/*
 * A lazy-holder singleton that is also the TransmitterLink listener, so connection and reading
 * callbacks come back here. init must run first: it stores the application context that pair
 * checks, and it initialises DbManager, without which database calls do nothing. Pairing is
 * asynchronous: pair stores the callback, and onConnected later saves the transmitter row and
 * completes it. Each reading becomes a GlucoseEntity and is inserted at once.
 */
package com.zenlator.cgmlib;

import android.content.Context;
import android.text.TextUtils;

import com.zenlator.cgmlib.ble.TransmitterLink;
import com.zenlator.cgmlib.cron.WarmLockBradcastReceiver;
import com.zenlator.cgmlib.db.DbManager;
import com.zenlator.cgmlib.entity.CgmEntity;
import com.zenlator.cgmlib.entity.GlucoseEntity;
import com.zenlator.cgmlib.inter.Callback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * CGM 模块入口：初始化数据库与定时上传，配对/解绑发射器，把发射器上报的血糖存入数据库
 */
public class CgmManager implements TransmitterLink.Listener {

    /** 错误码：未初始化 */
    public static final int ERROR_NOT_INIT = 1;
    /** 错误码：序列号为空 */
    public static final int ERROR_EMPTY_SN = 2;
    /** 错误码：没有已配对的设备 */
    public static final int ERROR_NOT_PAIRED = 3;

    /**
     * Null until init runs. pair uses it as its initialised check, while unpair, getCgmInfo and
     * calibration do not check it.
     */
    private Context context;
    /**
     * Only stored and returned in this class; no code here reads it.
     */
    private boolean enableUploadData = true;
    /**
     * Copied into a new transmitter row in onConnected; setting it after a device is saved does
     * not update that row.
     */
    private String userId;
    /**
     * Holds a single pending pair request. A second pair call before onConnected overwrites it, so
     * the first callback is never invoked.
     */
    private Callback pairCallback;

    private CgmManager() {
    }

    private static class Holder {
        private static final CgmManager INSTANCE = new CgmManager();
    }

    public static CgmManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 打开数据库、启动定时上传；已有配对设备时重新连接
     */
    public void init(Context context, Callback callback) {
        // The application context is kept so the singleton does not hold on to an Activity for its
        // whole lifetime.
        this.context = context.getApplicationContext();
        DbManager.getInstance().init(this.context);
        new WarmLockBradcastReceiver().startTask(this.context);
        CgmEntity paired = DbManager.getInstance().getTransmitter();
        // On reconnect to a saved device, onConnected finds a matching serial and leaves the
        // stored row untouched.
        if (paired != null) {
            TransmitterLink.connect(paired.getDeviceSn(), this);
        }
        // Success is reported right away, before any reconnect has finished.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 与序列号为 sn 的发射器配对
     */
    public void pair(String sn, Callback callback) {
        if (context == null) {
            if (callback != null) callback.onFailure(ERROR_NOT_INIT);
            return;
        }
        // TextUtils.isEmpty treats null and "" the same way.
        if (TextUtils.isEmpty(sn)) {
            if (callback != null) callback.onFailure(ERROR_EMPTY_SN);
            return;
        }
        pairCallback = callback;
        // The result arrives later through onConnected, which completes the stored callback.
        TransmitterLink.connect(sn, this);
    }

    /**
     * 解除配对：断开连接并删除配对记录，已存的血糖记录保留
     */
    public void unpair(Callback callback) {
        if (getCgmInfo() == null) {
            if (callback != null) callback.onFailure(ERROR_NOT_PAIRED);
            return;
        }
        // Disconnects first, then deletes the row, so getCgmInfo returns null afterwards.
        TransmitterLink.disconnect();
        DbManager.getInstance().deleteTransmitter();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 当前配对的设备，没有时返回 null
     */
    public CgmEntity getCgmInfo() {
        return DbManager.getInstance().getTransmitter();
    }

    /**
     * 当前配对设备的血糖记录
     */
    public List<GlucoseEntity> getGlucoseList() {
        CgmEntity info = getCgmInfo();
        // With no pairing it queries the serial "", which returns no rows unless some were stored
        // with an empty serial. Rows from an earlier device are not shown once a different device
        // is paired.
        return DbManager.getInstance().getHistoryList(info == null ? "" : info.getDeviceSn());
    }

    /**
     * 用指血值（mmol/L）校准当前连接的发射器；没有连接的设备时返回 false
     */
    public boolean calibration(float value) {
        // Needs both a saved pairing and a live link; the value is passed on without any range
        // check.
        if (getCgmInfo() == null || !TransmitterLink.isConnected()) {
            return false;
        }
        TransmitterLink.calibrate(value);
        return true;
    }

    public boolean isEnableUploadData() {
        return enableUploadData;
    }

    public void setEnableUploadData(boolean enableUploadData) {
        this.enableUploadData = enableUploadData;
    }

    @Override
    public void onConnected(String deviceSn) {
        CgmEntity current = getCgmInfo();
        // A row is written only for a serial that is not already saved. saveTransmitter empties
        // the table first, so pairing B while A is saved leaves only B. sensorFirstTime records
        // the time of this first connection.
        if (current == null || !deviceSn.equals(current.getDeviceSn())) {
            CgmEntity entity = new CgmEntity();
            entity.setDeviceSn(deviceSn);
            entity.setUserId(userId);
            entity.setSensorFirstTime(System.currentTimeMillis());
            DbManager.getInstance().saveTransmitter(entity);
        }
        // The field is cleared before the callback is invoked, so a callback that calls pair again
        // keeps its new pending request instead of having it wiped.
        Callback callback = pairCallback;
        pairCallback = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onDisconnected(String deviceSn) {
        LogUtils.i("cgm disconnected: " + deviceSn);
    }

    @Override
    public void onReading(String deviceSn, long deviceTime, int eventIndex, int sensorIndex, String value) {
        GlucoseEntity entity = new GlucoseEntity();
        entity.deviceSn = deviceSn;
        entity.deviceTimeL = deviceTime;
        // Date takes epoch milliseconds, so deviceTime is read that way; formatting uses the
        // default time zone.
        entity.deviceTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(deviceTime));
        entity.eventIndex = eventIndex;
        entity.sensorIndex = sensorIndex;
        // The serial and sensor index joined with -, e.g. SN1 and 3 give "SN1-3".
        entity.sensorId = deviceSn + "-" + sensorIndex;
        // The raw string is stored as given, without being parsed.
        entity.data = value;
        DbManager.getInstance().insertGlucose(entity);
    }
}
