/*
 * Refreshes the inpatient main-screen item list every 60 seconds through one shared instance,
 * using the inpatient record stored in Hawk under "CURRENT_INHOSPITAL_INFO". Each tick queries
 * only while keeping is set and MainActivity is current, and returns early if no record with a
 * patInHosId is saved. Every reply reaches the callback: a non-empty list comes with an
 * incremented index, and an empty list or a failed call comes as an empty list with the unchanged
 * index. stop() resets index, cancels the timer and discards the instance.
 */
package com.dratemex.registration.utils;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.InspatientInfoModel;
import com.dratemex.registration.api.model.param.InHospitalMainParam;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.ui.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：住院界面轮训任务
 */
public class InHospitalMainTask {
    private static volatile InHospitalMainTask instance;

    private boolean keeping = false;
    private CallBack callBack;
    /**
     * Counts the non-empty lists delivered. An empty or failed reply passes the current value
     * without raising it: replies full, empty, full give 1, 1, 2.
     */
    private int index = 0;
    private boolean isTaskRunning = false;
    /**
     * Ticks only while keeping is set and MainActivity is current. start() sets
     * isTaskRunning when it schedules, so a later start() won't reschedule.
     */
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            isTaskRunning = true;
            if(keeping && ActivityUtil.getInstance().getCurrentActivty() instanceof MainActivity){
                getInHospitalMain();
            }
        }
    };

    private final Timer timer = new Timer();

    private InHospitalMainTask() {
    }

    private void getInHospitalMain(){
        InHospitalMainParam param = new InHospitalMainParam();
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setUserId(ConfigUtil.getInstance().getUserId());

        InspatientInfoModel model = Hawk.get("CURRENT_INHOSPITAL_INFO",null);
        // Without a saved record or its patInHosId, no request is sent and the callback hears
        // nothing this tick.
        if(model == null || StrUtil.isEmpty(model.getPatInHosId())){
            return;
        }
        param.setPatInHosId(model.getPatInHosId());
        param.setPatId(model.getPatId());
        param.setWardId(model.getWardId());

        ApiRetrofit.getInstance().getDigitalZyService().getInHospitalMain(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<InHospitalItemEntity>>() {
                    @Override
                    public void success(List<InHospitalItemEntity> list) {
                        if (CollUtil.isNotEmpty(list) && callBack != null){
                            index ++;
                            callBack.success(list, index);
                        }else{
                            // An empty or null list is passed on as a new empty list, and index
                            // keeps its value.
                            callBack.success(new ArrayList<>(), index);
                        }
                    }

                    @Override
                    public void failure(String errorMsg) {
                        // A request failure is reported the same way as an empty list, not as an
                        // error.
                        callBack.success(new ArrayList<>(), index);
                    }
                });
    }

    public static InHospitalMainTask getInstance() {
        if (instance == null) {
            synchronized (InHospitalMainTask.class) {
                if (instance == null) {
                    instance = new InHospitalMainTask();
                }
            }
        }
        return instance;
    }

    public void start(CallBack callBack) {
        this.callBack = callBack;
        this.keeping = true;
        if(!isTaskRunning){
            isTaskRunning = true;
            // The first tick is immediate, then one every 60000 ms. Later start() calls only swap
            // the callback.
            timer.schedule(timerTask, 0, 60 * 1000);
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
            // A cancelled Timer rejects new tasks, so nulling the singleton lets the next
            // getInstance() create a fresh Timer.
            instance = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface CallBack{
        /**
         * index is the running count of non-empty replies and stays 0 until the first one.
         */
        void success(List<InHospitalItemEntity> list, int index);
    }

}
