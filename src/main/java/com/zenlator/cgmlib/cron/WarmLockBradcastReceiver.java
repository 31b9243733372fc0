/*
 * Runs a repeating job on wake-up alarms. Each "local_action" broadcast holds a partial wake lock,
 * uploads stored glucose readings if uploading is enabled, and then sets the same broadcast to
 * fire one minute later. startTask starts the chain with an alarm set for the current elapsed
 * time, and onReceive keeps it going, so both methods share the static alarm manager and pending
 * intent. An upload reads the raw history rows from the database and posts them as one JSON list.
 * When the server answers with code 200, the same rows are handed back to the database.
 */
package com.zenlator.cgmlib.cron;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import com.zenlator.cgmlib.CgmManager;
import com.zenlator.cgmlib.LogUtils;
import com.zenlator.cgmlib.constants.Constants;
import com.zenlator.cgmlib.db.DbManager;
import com.zenlator.cgmlib.entity.GlucoseEntity;
import com.zenlator.cgmlib.utils.HttpUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WarmLockBradcastReceiver extends BroadcastReceiver {
    /**
     * Delay between runs in milliseconds: 60 * 1000 = 60000, which is one minute on the
     * elapsed-realtime clock.
     */
    long TIME_INTERVAL = 60 * 1000;
    /**
     * Static, so the new receiver instance created for each broadcast still sees the alarm manager
     * and pending intent that startTask set up.
     */
    static AlarmManager alarmManager;
    static PendingIntent pendingIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored, and no new alarm is set for them.
        if ("local_action".equals(intent.getAction())) {
            LogUtils.d("task begin");

            //保持CPU的唤醒
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Aidex");
            // The timeout form lets the lock lapse on its own after 15000 ms, because the method
            // never calls release.
            wakeLock.acquire(15 * 1000);//申请保持CPU运转15秒
            //定时任务中执行逻辑代码
            uploadTask();
            //重新设置下次间隔的定时任务
            if (alarmManager == null || pendingIntent == null) {
                // Rebuilt only when the statics are null, for example in a new process. It uses
                // the same action and request code 0 as startTask, so the pending intent matches
                // the one startTask created.
                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent next = new Intent(context, WarmLockBradcastReceiver.class);
                next.setAction("local_action");
                pendingIntent = PendingIntent.getBroadcast(context, 0, next, PendingIntent.FLAG_IMMUTABLE);
            }
            if (alarmManager != null) {
                // API 34 and up uses the inexact set. API 23 to 33 uses setExactAndAllowWhileIdle
                // so the alarm can fire in Doze. API 19 to 22 uses setExact. Below 19 no alarm is
                // set, so the chain stops after this run.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Build.VERSION.SDK_INT >= 34) {
                        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TIME_INTERVAL, pendingIntent);
                    } else {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TIME_INTERVAL, pendingIntent);
                    }
                } else if (Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TIME_INTERVAL, pendingIntent);
                }
            }
        }
    }

    /**
     * 发送任务
     */
    public void startTask(Context context) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, WarmLockBradcastReceiver.class);
        intent.setAction("local_action");
        // Request code 0 with the same intent gives a matching PendingIntent on every call,
        // so calling startTask again replaces the pending alarm instead of starting a second
        // chain.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 34) {
                // The trigger time is the current elapsed time, so the first run fires at once.
                // After that, onReceive spaces later runs TIME_INTERVAL apart.
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
        }
    }

    /**
     * Counts attempts since the last successful upload. It goes up before each post and is reset
     * to 1 on code 200, and it is only used in logs.
     */
    long count = 1;

    public void uploadTask() {
        if (!CgmManager.getInstance().isEnableUploadData()) {
            return;
        }

        List<GlucoseEntity> cgmData = DbManager.getInstance().getRawHistoryList();
        LogUtils.i("size :" + cgmData.size() + ",count:" + count);
        if (cgmData.isEmpty() || cgmData == null) {
            return;
        }
        if (cgmData.isEmpty()) {
            return;
        }

        LogUtils.i("size :" + cgmData.size());
        JSONObject jsonParams = new JSONObject();
        JSONArray list = new JSONArray();

        try {
            // Each entity becomes one object with four fields, giving a body like
            // {"list":[{"deviceTime":…,"deviceSn":…,"data":…,"sensorId":…}, …]}.
            for (int i = 0; i < cgmData.size(); i++) {
                JSONObject data = new JSONObject();
                GlucoseEntity glucoseEntity = cgmData.get(i);
                data.put("deviceTime", glucoseEntity.deviceTime);
                data.put("deviceSn", glucoseEntity.deviceSn);
                data.put("data", glucoseEntity.data);
                data.put("sensorId", glucoseEntity.sensorId);
                list.put(data);
            }
            jsonParams.putOpt("list", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonParams.toString();

        try {
            count++;
            // The post is asynchronous. The callback runs later and still refers to the same
            // cgmData list read above.
            HttpUtils.doPostAsyn(Constants.getHost() + "/backend/datacenter/cgm-record/saveCgmRecordData", param, new HttpUtils.CallBack() {
                @Override
                public void onRequestComplete(String result) {
                    LogUtils.i("ul：" + result);
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        int code = jsonObj.optInt("code");
                        // Only code 200 passes the rows to updateGlucoseData. Any other code, or a
                        // body that cannot be parsed, leaves the database untouched by this call.
                        if (code == 200) {
                            count = 1;
                            DbManager.getInstance().updateGlucoseData(cgmData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String result) {
                    LogUtils.i("onError：" + result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
