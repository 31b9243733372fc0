/*
 * Runs a 10-second timer through one shared instance. While keeping is set and MainActivity is
 * current, each tick logs a line and constructs an InHospitalOperationNotify. start() stores the
 * callback and schedules the task once. stop() cancels the timer and discards the instance, so
 * getInstance() builds a new one.
 */
package com.dratemex.registration.utils;

import com.dratemex.registration.api.model.SurgicalInfoModel;
import com.dratemex.registration.entity.aichat.notifyresult.InHospitalOperationNotify;
import com.dratemex.registration.ui.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：住院手术申请单轮询任务
 */
public class InHospitalSurgicalTask {
    private static volatile InHospitalSurgicalTask instance;

    private boolean keeping = false;
    private CallBack callBack;
    private boolean isTaskRunning = false;
    private int index = 0;
    /**
     * Runs on the Timer's thread. Its flag write repeats what start() already set.
     */
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            isTaskRunning = true;
            if(keeping && ActivityUtil.getInstance().getCurrentActivty() instanceof MainActivity){
                getSurgicalRecordInfo();
            }
        }
    };

    private final Timer timer = new Timer();

    private InHospitalSurgicalTask() {
    }

    private void getSurgicalRecordInfo(){
        LogUtil.error("InHospitalMainTask--------getInHospitalMain");
        // Each qualifying tick creates a fresh InHospitalOperationNotify, and this code does not
        // keep the object.
        new InHospitalOperationNotify();
    }

    public static InHospitalSurgicalTask getInstance() {
        if (instance == null) {
            synchronized (InHospitalSurgicalTask.class) {
                if (instance == null) {
                    instance = new InHospitalSurgicalTask();
                }
            }
        }
        return instance;
    }

    public void start(CallBack callBack) {
        LogUtil.error("InHospitalMainTask---------start");
        this.callBack = callBack;
        this.keeping = true;
        if(!isTaskRunning){
            // The schedule is made only once per instance.
            isTaskRunning = true;
            // The first run is immediate, then one every 10000 ms.
            timer.schedule(timerTask, 0, 10 * 1000);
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
            // A cancelled Timer rejects new tasks, so the next getInstance() builds a new instance
            // with its own Timer.
            instance = null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public interface CallBack{
        void success(SurgicalInfoModel model);
    }

}
