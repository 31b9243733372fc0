/*
 * Two alarm helpers. sendAlarmTime schedules a wake-up broadcast to AlarmReceiver at an absolute
 * wall-clock time. setSystemAlarm asks the clock app, through the SET_ALARM intent, to create an
 * alarm with fixed values, and requests the SET_ALARM permission when it is missing.
 */
package com.dratemex.registration.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.AlarmClock;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dratemex.registration.BaseApp;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.receiver.AlarmReceiver;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AlarmManagerUtil {

    public static void sendAlarmTime(long triggerAtMillis) {
        AlarmManager alarmMgr = (AlarmManager) BaseApp.getInstance().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(BaseApp.getInstance(), AlarmReceiver.class);

        // Request code 0 with the same explicit intent yields the same PendingIntent on every
        // call, so AlarmManager replaces any alarm set earlier by this method instead of adding
        // another.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(BaseApp.getInstance(), 0, intent, 0);

        // RTC_WAKEUP takes milliseconds since the epoch and wakes the device. On newer API levels,
        // set may deliver the broadcast inexactly.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
    }

    /**
     * 调用系统闹钟
     */
    public static void setSystemAlarm(BaseActivity activity) {
        if (ContextCompat.checkSelfPermission(activity,
                "com.android.alarm.permission.SET_ALARM") == PackageManager.PERMISSION_GRANTED) {
            //有这个权限会进到这里
            Intent alarm = new Intent("android.intent.action.SET_ALARM");
            // The alarm is fixed at 14:56 with a constant label; callers cannot choose the time.
            alarm.putExtra(AlarmClock.EXTRA_HOUR, 14);//小时
            alarm.putExtra(AlarmClock.EXTRA_MINUTES, 56);//分钟
            alarm.putExtra(AlarmClock.EXTRA_MESSAGE, "123");//内容
            alarm.putExtra(AlarmClock.EXTRA_SKIP_UI, true);//是否跳转
            alarm.putExtra(AlarmClock.EXTRA_VIBRATE, true);//是否震动
            // Request code 100 is the same one used for the permission request in the else branch,
            // so the activity's result handling sees both under one code.
            activity.startActivityForResult(alarm, 100);
            // The permission is requested again through RxPermissions; only a refusal has an
            // effect, which is a toast.
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .request("com.android.alarm.permission.SET_ALARM")
                    .subscribe(granted -> {
                        if (!granted) {//未获取到权限
                            ToastUtil.showToast("您拒绝了文件权限");
                        }
                    });

        } else {
            //没有权限 申请一下吧
            ActivityCompat.requestPermissions(activity,
                    new String[]{"com.android.alarm.permission.SET_ALARM"}, 100);
        }
    }
}
