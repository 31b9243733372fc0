/*
 * Polls the server every 10 seconds for the hospital that the stored patient id is logged into.
 * When the answer differs from the stored hospital, it saves the new hospital info and posts a
 * ChangeHospitalEvent. The Timer is created and scheduled in the constructor, so ticks run from
 * the first getInstance() call. Each tick does nothing until start() sets keeping, and it queries
 * only while MainActivity is the current activity. stop() cancels the timer and clears the
 * singleton, so the next getInstance() builds a new timer.
 */
package com.dratemex.registration.utils;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.HospitalEntity;
import com.dratemex.registration.entity.event.ChangeHospitalEvent;
import com.dratemex.registration.ui.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 后台每10s查询下机器当前在登录那家医院
 */
public class QueryScanHospitalTask {


    private static volatile QueryScanHospitalTask instance = null;// 单例,volatile保证即时可见性

    //10s钟检查一次
    private final TimerTask timerTask;
    private final Timer timer;

    /**
     * Read by the timer thread on every tick; it is false from construction until start() is
     * called.
     */
    private boolean keeping = false;

    private QueryScanHospitalTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the UI thread.
                if (keeping) {
                    if (ActivityUtil.getInstance().getCurrentActivty() instanceof MainActivity) {
                        getCurrentHospital();
                    }
                }
            }
        };

        timer = new Timer();
        // A delay of 0 and a period of 10000 ms mean the first tick runs immediately and then
        // roughly every 10 s, with each tick scheduled after the previous one ran.
        timer.schedule(timerTask, 0, 10000);
    }

    /**
     * 使用查询的接口，看下机器当前的医院信息是否是自己期待重新登录的信息
     */
    private void getCurrentHospital() {
        // Each of these three guards (not logged in, no stored hospital code, no patient id)
        // returns before any request is sent, so the tick is silently skipped.
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        if (StrUtil.isEmpty(ConfigUtil.getInstance().getHospitalCode())) {
            return;
        }
        String patientId = ConfigUtil.getInstance().getPatientId();
        if (StrUtil.isEmpty(patientId)) {
            return;
        }
        ApiRetrofit.getInstance().getDigitalMzService()
                .queryHisReadcardHospital(patientId)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<HospitalEntity>() {

                    @Override
                    public void success(HospitalEntity hospitalEntity) {
                        String hospitalCode = ConfigUtil.getInstance().getHospitalCode();
                        // Acts only on a non-empty returned code that differs from the stored one,
                        // ignoring case. For example, stored "h01" and returned "H01" count as the
                        // same, so no event is posted.
                        if (hospitalEntity != null && StrUtil.isNotEmpty(hospitalEntity.getHospitalCode()) && !hospitalEntity.getHospitalCode().equalsIgnoreCase(hospitalCode)) {//说明当前已经重新登录上医院了

                            // Saved before the event is posted, so on the next tick the stored
                            // code already matches the returned one and the event is not posted
                            // again.
                            ConfigUtil.getInstance().saveHospitalInfo(hospitalEntity);

                            ChangeHospitalEvent changeHospitalEvent = new ChangeHospitalEvent(true);
                            changeHospitalEvent.setChangeHospital(true);
                            EventBus.getDefault().post(changeHospitalEvent);
                        }
                    }

                    // Errors are dropped; the next tick simply asks again.
                    @Override
                    public void failure(String msg) {
                    }
                });
    }

    public static QueryScanHospitalTask getInstance() {
        if (instance == null) {
            synchronized (QueryScanHospitalTask.class) {
                if (instance == null) {
                    instance = new QueryScanHospitalTask();
                }
            }
        }
        return instance;
    }

    public void start() {
        keeping = true;
    }

    /**
     * A cancelled Timer never runs tasks again. After stop(), start() only sets the flag on this
     * instance, and the next getInstance() creates a new instance with a new timer.
     */
    public void stop() {
        keeping = false;

        if (timer != null) {
            timer.cancel();
        }

        if (timerTask != null) {
            timerTask.cancel();
        }

        // Clears the field only while it still points at this object, so stopping an older
        // instance cannot discard a newer one that getInstance() already created.
        synchronized (QueryScanHospitalTask.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
