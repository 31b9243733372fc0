/*
 * Runs one fetal-monitoring session as an Android started service. onStartCommand resets the
 * session state from the Intent extras. It then starts fetal-sound capture through TaiYinUtils and
 * a Timer that every 500 ms samples ParseData.currentRate into the static PackageData lists and
 * drives the floating window. When the elapsed time passes the requested minutes, or is_breakoff
 * is seen during a running session, the timer hands off to the main-thread handler, which stops
 * counting and saves a Record. The insert callback then picks the follow-up screen from
 * is_breakoff and ObnoVioApplication.isMonitor and disconnects Bluetooth.
 */
package com.obnovio.sdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.cwkj.bluetooth.data.ByteEntity;
import cn.cwkj.bluetooth.parse.ParseData;

import com.google.gson.Gson;
import com.obnovio.sdk.ObnoVioApplication;
import com.obnovio.sdk.R;
import com.obnovio.sdk.db.PackageData;
import com.obnovio.sdk.db.RecordDao;
import com.obnovio.sdk.db.TutelagePackageData;
import com.obnovio.sdk.db.bean.Record;
import com.obnovio.sdk.model.MonitorStateEvent;
import com.obnovio.sdk.ui.activity.MonitorActivity;
import com.obnovio.sdk.ui.activity.MonitorFinishActivity;
import com.obnovio.sdk.utils.DateTimeTool;
import com.obnovio.sdk.utils.LocalBluetoothManager;
import com.obnovio.sdk.utils.LogUtils;
import com.obnovio.sdk.utils.SPUUIDUtils;
import com.obnovio.sdk.utils.SPUtil;
import com.obnovio.sdk.utils.SPUtils;
import com.obnovio.sdk.utils.TaiYinUtils;
import com.obnovio.sdk.utils.floatwindow.MyWindowManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class NSTService extends Service {

    /**
     * START is the initial stateFlag; INTERRUPT also serves as the state posted in
     * MonitorStateEvent when an interrupted record is saved while the monitor page is open.
     */
    public static final int START = 0;//开始监护
    public static final int CHANGE = 1;
    public static final int REFRESH_VALUE = 2;
    public static final int DEFAULT = 3;
    public static final int INTERRUPT = 4;//中断监护
    /**
     * Sent when the elapsed time passes the session length.
     */
    public static final int TIME_OUT = 11;//超时
    public long flag = 10 * 1000;
    public Timer timer;
    public String bondedDeviceAddress;

    public static Disposable mDisposable;
    public ByteEntity byteEntity;
    /**
     * Static and only appended to here, one fhr1 value per tick; this class never clears it, so it
     * keeps growing across sessions in the same process.
     */
    public static List<Integer> list = new ArrayList<>();
    /**
     * Set false at each start and on timeout. If it is true while a session runs, the next tick
     * ends the session as an interruption, and saveDataDB reads it again to choose the follow-up
     * screen.
     */
    public static boolean is_breakoff; //中断标记

    /**
     * Session length in minutes from the monitor_time_long extra, 0 when missing; with 0 the first
     * tick (500 ms) already exceeds it and times out. time_long * 60 * 1000 is int arithmetic and
     * overflows above 35791 minutes.
     */
    public static int time_long;// 监护时长
    /**
     * Elapsed milliseconds, advanced by 500 per tick on the timer thread and stored as the
     * record's duration.
     */
    public static int currrent_time_long;    // 当前监护时长
    /**
     * Only while this is true can the timer report an interruption; every end path sets it false.
     */
    public static boolean is_monitor_start; // 监护中
    public String voiceName;
    public String start_time;
    public static int stateFlag = START;//状态
    public String address;
    public static TaiYinUtils taiYinUtils;
    public long t1;
    public long t2;

    public NSTService() {
    }

    public ByteEntity getMonitorData() {
        return ParseData.currentRate;
    }

    /**
     * Created with no Looper argument while the service is being constructed, so it binds to the
     * main thread's Looper. The timer thread posts here so that window updates and finishing run
     * on the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_VALUE:
                    // byteEntity is the sample the timer just took, so the floating window shows
                    // the latest fhr1.
                    if (byteEntity != null) {
                        MyWindowManager.setMonitorWindowValue(String.valueOf(byteEntity.getFhr1()));//更新胎心
                    }
                    break;
                case INTERRUPT:
                    is_monitor_start = false;
                    SPUtils.putInt(NSTService.this, "monitor_finish", 2);
                    finishMonitor();
                    LogUtils.e("NSTService" + "+" + "is_breakoff=" + is_breakoff);
                    break;//中断监护
                case TIME_OUT:
                    // Clamps the elapsed time to the exact limit, since the tick that triggers the
                    // timeout has already gone 500 ms past it. For example, a 20-minute session
                    // saves 1,200,000 rather than 1,200,500.
                    currrent_time_long = time_long * 60 * 1000;
                    is_monitor_start = false;
                    is_breakoff = false;
                    SPUtils.putInt(NSTService.this, "monitor_finish", 1);
                    finishMonitor();
                    break;
            }
        }
    };

    /**
     * Counting stops before the save, so no later tick adds samples while the record is being
     * built.
     */
    private void finishMonitor() {
        LogUtils.e("finishMonitor");
        stopNSTService();
        saveDataDB();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Moves the service to the foreground (Android O and later) or posts the notification,
        // once per service instance and before any start command arrives.
        sendNotification();
        Log.e("TAG", "onCreate:------service ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("TAG", "onStartCommand:------service ");
        // A null intent means the system restarted the service, which the default onStartCommand
        // result allows; the session is then neither reset nor restarted.
        if (intent != null) {
            currrent_time_long = 0;
            is_breakoff = false;
            // monitor_finish records how the session ended: 0 while running, 1 after a timeout, 2
            // after an interruption.
            SPUtils.putInt(NSTService.this, "monitor_finish", 0);
            is_monitor_start = intent.getBooleanExtra("is_monitor_start", false);
            time_long = intent.getIntExtra("monitor_time_long", 0);
            voiceName = intent.getStringExtra("monitor_voice_file_name");
            start_time = intent.getStringExtra("monitor_start_time");
            Log.d("TAG", "onStartCommand:------start_time " + start_time);
            LogUtils.e("time_long=" + time_long + " voiceName=" + voiceName);
            TaiYinUtils.getInstance(getApplicationContext());
            // The "" + turns a missing start-time extra into the text "null" rather than a null
            // reference.
            TaiYinUtils.start(getApplicationContext(), "" + start_time);//胎音从这开始
            TaiYinUtils.getInstance(getApplicationContext()).playVoice();
            // Started last, after the counters are reset, so the first tick at delay 0 counts up
            // from zero.
            startCountTimer(time_long);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Only acts on API 26 and later, where a notification needs a channel. Creating channel_1
     * again on a later onCreate keeps the existing channel.
     */
    private void startForegroundWithChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent_main = new Intent(this, MonitorActivity.class);
            Intent[] intents = {intent_main};
            PendingIntent pendingIntent = PendingIntent.getActivities(this, 100, intents, PendingIntent.FLAG_CANCEL_CURRENT); //  1.第一个参数是:   上下文(位置)
            //2.第二个参数是:请求码，可以根据这个来分别处理  3.第三个参数就是: 我们要打开的Activity   4.第四个参数是:指定该PendingIntent的行为。
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("channel_1", "123", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, "channel_1")
                    .setContentTitle("通知")
                    .setContentText("胎心监护正在后台运行")
                    .setSmallIcon(R.mipmap.ic_sdk_launcher)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
            // Uses id 1, the same id the pre-O branch passes to notify.
            startForeground(1, notification);
        }
    }

    private void sendNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundWithChannel();
        } else {
            Intent intent_main = new Intent(this, MonitorActivity.class);
            Intent[] intents = {intent_main};
            PendingIntent pendingIntent = PendingIntent.getActivities(this, 100, intents, PendingIntent.FLAG_CANCEL_CURRENT); //  1.第一个参数是:   上下文(位置)
            //2.第二个参数是:请求码，可以根据这个来分别处理  3.第三个参数就是: 我们要打开的Activity   4.第四个参数是:指定该PendingIntent的行为。
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_sdk_launcher);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sdk_launcher));
            builder.setContentTitle("通知");// 设置标题
            builder.setContentText("胎心监护正在后台运行");
            builder.setContentIntent(pendingIntent);//点击通知时启动对应Activity
            builder.setAutoCancel(true); //点击后通知消失
            Notification mNotification = builder.build();//创建通知
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);// 通过通知管理器发送通知
            notificationManager.notify(1, mNotification);
        }
    }

    /**
     * Cancels counting only and saves nothing, so a session ended through onDestroy writes no
     * record.
     */
    public void stopNSTService() {
        cancelCountTimer();
        is_monitor_start = false;
        LogUtils.e("stopNSTService");
    }

    private void saveDataDB() {
        // Called before getUUID below, which supplies the record's local id.
        SPUUIDUtils.saveUUID(this);
        Record record = new Record();
        if (SPUtil.getMoniotrLocation(NSTService.this)) {
            record.setInside("1");
        } else {
            record.setInside("0");
        }
        record.setUserid(SPUtil.getUserId(NSTService.this));
        record.setLocalrecordid(SPUUIDUtils.getUUID(NSTService.this));
        record.setSerialNumber(SPUtils.getString(NSTService.this, "sn", ""));
        record.setUploadStateTaiyin(0);//胎音上传状态 0 未传
        record.setRecordStartTime(this.start_time);
        // The due date from preferences is turned into gestational weeks at save time.
        record.setGestationalWeeks(DateTimeTool.getGestationaYunlWeek(DateTimeTool.toDate(SPUtil.getYuChanQi(NSTService.this))));//传入预产期
        // Holds the exact limit after a timeout, or the elapsed time after an interruption.
        record.setDuration(currrent_time_long);
        Log.e("jianhu--", "存的  currrent_time_long--" + currrent_time_long);
        TutelagePackageData packageData = new TutelagePackageData();
        //RecordData
        packageData.setFhr1(PackageData.fhr1);
        packageData.setTaidong_auto(PackageData.taidong_auto);
        packageData.setToco(PackageData.toco);
        packageData.setTaidong(PackageData.taidong);
        // The four per-tick lists are stored as one JSON string, taken from the static PackageData
        // fields rather than from this instance.
        record.setRecordData(new Gson().toJson(packageData));
        record.setSoundPath(voiceName);
        record.setFeelingId(0);//感受状态，默认0
        record.setFeelingString("高兴");
        record.setPurposeId(0);//监护目的       0 日常监护
        record.setPurposeString("日常监护");
        record.setCloudRecordId(0L);//云端id

        try {
            TaiYinUtils.getInstance(getApplicationContext()).save();
            // The callback receives the inserted row id; -1 means the insert failed.
            new RecordDao(this).addDate(this, record).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (aLong.intValue() != -1) {
                        if (is_breakoff) {
                            // isMonitor decides the follow-up. On the monitor page an interruption
                            // goes out as an EventBus event and a finished session opens
                            // MonitorFinishActivity; elsewhere both cases show the floating finish
                            // dialog.
                            if (ObnoVioApplication.isMonitor) {
                                LogUtils.e("在监护页面,通知监测页面链接中断");
                                EventBus.getDefault().post(new MonitorStateEvent(INTERRUPT));
                            } else {
                                LogUtils.e("弹窗提示中断");
                                toShowInterruptPage();
                            }
                        } else {
                            if (ObnoVioApplication.isMonitor) {
                                LogUtils.e("在监护页面,通知监测页面跳转到监护完成页面");
                                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity
                                // from a service context.
                                startActivity(new Intent(NSTService.this, MonitorFinishActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                toShowInterruptPage();
                                LogUtils.e("不在监护页面,弹窗提示去上傳");
                            }
                            LogUtils.e("数据插入成功");
                        }

                    } else {
                        LogUtils.e("数据插入失败");
                    }
                    // Runs whether or not the insert succeeded, so elapsed time is reset and the
                    // Bluetooth link dropped after every save attempt.
                    currrent_time_long = 0;
                    LocalBluetoothManager.disconnectBluetooth();
                }
            });

        } catch (Exception e) {
            LogUtils.e("e=" + e.getMessage());
        }
        LogUtils.e("NSTservice+onComplete ");
    }

    private void toShowInterruptPage() {
        // Posted to the main-thread handler so the window is shown on the main thread, whichever
        // thread runs the insert callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyWindowManager.getInstance().showMonitorFinishDialog(ObnoVioApplication.getInstance());
            }
        });
    }

    private void startCountTimer(int time_long) {
        // Cancels any earlier timer so a repeated start command doesn't leave two timers advancing
        // the same counter.
        cancelCountTimer();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread and samples the latest parsed reading every 500
                // ms, regardless of when readings arrive.
                byteEntity = getMonitorData();
                list.add(byteEntity.getFhr1());
                handler.sendEmptyMessage(REFRESH_VALUE);

                PackageData.fhr1.add(byteEntity.getFhr1());
                PackageData.toco.add(byteEntity.getToco());
                PackageData.taidong.add(byteEntity.getTaidong());
                PackageData.taidong_auto.add(byteEntity.getTaidong_auto());

                // With time_long = 20 the limit is 1,200,000 ms, so the 2401st tick (1,200,500) is
                // the first to exceed it.
                currrent_time_long += 500;
                Log.e("jianhu--", "监护中-currrent_time_long--" + currrent_time_long);
                if (currrent_time_long > time_long * 60 * 1000) {
                    Log.e("jianhu--", "监护结束currrent_time_long--" + currrent_time_long);
                    // cancel() stops only this task; the Timer itself is cancelled later by
                    // finishMonitor on the main thread.
                    cancel();
                    handler.sendEmptyMessage(TIME_OUT);
                } else if (is_breakoff && currrent_time_long <= time_long * 60 * 1000 && is_monitor_start) {
                    cancel();
                    handler.sendEmptyMessage(INTERRUPT);
                }
            }
        };
        timer.schedule(timerTask, 0, 500);
    }

    private void cancelCountTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("service onDestroy----");
        // Stops the timer so its thread doesn't outlive the service.
        stopNSTService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service that can't be bound.
        return null;
    }


}
