/*
 * Polls the exam and inspection schedule of the current inpatient every 10 seconds through one
 * shared instance, and hands non-empty results to a single registered callback. start() stores the
 * callback and schedules the timer task once. Each tick queries only while keeping is set and
 * MainActivity is the current activity. A query needs an inpatient record saved in Hawk under
 * "CURRENT_INHOSPITAL_INFO", and each result item gets an open flag before delivery. stop()
 * cancels the timer and drops the instance, so the next getInstance() builds a fresh one.
 */
package com.dratemex.registration.utils;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.InspatientInfoModel;
import com.dratemex.registration.api.model.InspectScheduleModel;
import com.dratemex.registration.api.model.param.InHospitalMainParam;
import com.dratemex.registration.ui.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：住院检查、检验进度轮训任务
 */
public class InHospitalCheckProgressTask {
    private static volatile InHospitalCheckProgressTask instance;

    /**
     * Set by start() and cleared by stop(). While it is false, ticks send no request.
     */
    private boolean keeping = false;
    private CallBack callBack;
    private boolean isTaskRunning = false;
    /**
     * Counts the lists delivered to the callback: 1 on the first delivery. stop() resets it.
     */
    private int index = 0;
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // start() sets and reads this flag, so the task is scheduled only once.
            isTaskRunning = true;
            if(keeping && ActivityUtil.getInstance().getCurrentActivty() instanceof MainActivity){
                getCheckProgress();
            }
        }
    };

    /**
     * new Timer() starts its own thread at construction, and the ticks run on that thread.
     */
    private final Timer timer = new Timer();
    private InHospitalCheckProgressTask() {
    }

    private void getCheckProgress(){
        InHospitalMainParam param = new InHospitalMainParam();
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setUserId(ConfigUtil.getInstance().getUserId());

        InspatientInfoModel model = Hawk.get("CURRENT_INHOSPITAL_INFO",null);
        // If there is no saved inpatient record, or the record has no patInHosId, this tick sends
        // no request.
        if(model == null || StrUtil.isEmpty(model.getPatInHosId())){
            return;
        }
        param.setPatInHosId(model.getPatInHosId());
        param.setPatId(model.getPatId());
        param.setWardId(model.getWardId());

        ApiRetrofit.getInstance().getDigitalZyService().getPacsAppointAndQueueInfo(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<InspectScheduleModel>>() {
                    @Override
                    public void success(List<InspectScheduleModel> list) {
                        // An empty or null list, or a missing callback, delivers nothing and
                        // leaves index unchanged.
                        if (CollUtil.isNotEmpty(list) && callBack != null) {
                            index++;
                            for(int i=0; i<list.size(); i++){
                                InspectScheduleModel model = list.get(i);
                                // The open flag is read from Hawk under patientId + "-" +
                                // itemName, defaulting to false. For example, patient "P1" and
                                // item "CT" read the key "P1-CT". Any appointment not dated today
                                // is then forced open.
                                model.setOpenFlag(Hawk.get(ConfigUtil.getInstance().getPatientId() + "-" + model.getItemName(), false));
                                if(!CommonUtil.isToday(model.getAppointmentTime())){
                                    model.setOpenFlag(true);
                                }
                            }
                            callBack.success(list, index);
                        }
                    }

                    // Errors are dropped. The next tick, 10 seconds later, simply asks again.
                    @Override
                    public void failure(String errorMsg) {

                    }
                });

    }

    public static InHospitalCheckProgressTask getInstance() {
        // Double-checked locking. The volatile field makes the constructed instance visible to
        // other threads.
        if (instance == null) {
            synchronized (InHospitalCheckProgressTask.class) {
                if (instance == null) {
                    instance = new InHospitalCheckProgressTask();
                }
            }
        }
        return instance;
    }

    public void start(CallBack callBack) {
        LogUtil.error("InHospitalCheckProgressTask---------start");
        this.callBack = callBack;
        this.keeping = true;
        if(!isTaskRunning){
            // The first run is immediate, then one every 10000 ms with a fixed delay. A TimerTask
            // can be scheduled only once, which is why the flag guards this call. A second start()
            // only swaps the callback.
            timer.schedule(timerTask, 0, 10 * 1000);
            isTaskRunning = true;
        }
    }

    public void stop() {
        keeping = false;
        isTaskRunning = false;
        index = 0;
        if(timer != null){
            timer.cancel();
        }

        if(timerTask != null){
            timerTask.cancel();
        }
        try {
            // A cancelled Timer cannot take new tasks, so the singleton is dropped. getInstance()
            // must be called again before the next start().
            instance = null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public interface CallBack{
        void success(List<InspectScheduleModel> list, int index);
    }

}
