/*
 * Polls the inpatient daily fee list once a minute through one shared instance, and passes each
 * non-null result to the registered callback. Ticks query only while keeping is set and
 * MainActivity is current. The request is built from ConfigUtil's hospital code, PublicNoCode,
 * patient id and user id alone, with no saved inpatient record. start() schedules the task once,
 * and stop() cancels it and discards the instance.
 */
package com.dratemex.registration.utils;

import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.InHospitalFeeModel;
import com.dratemex.registration.api.model.param.GetInHospitalInfoParam;
import com.dratemex.registration.ui.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：住院费用日清单轮训开
 */
public class InHospitalFeeDetailTask {
    private static volatile InHospitalFeeDetailTask instance;

    private boolean keeping = false;
    private CallBack callBack;
    private boolean isTaskRunning = false;
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            isTaskRunning = true;
            if(keeping && ActivityUtil.getInstance().getCurrentActivty() instanceof MainActivity){
                getInpatientCharge();
            }
        }
    };

    private final Timer timer = new Timer();
    private InHospitalFeeDetailTask() {
    }

    private void getInpatientCharge(){
        GetInHospitalInfoParam param = new GetInHospitalInfoParam();
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setUserId(ConfigUtil.getInstance().getUserId());

        // This poll goes to getDigitalMzService(), while the inpatient-record polls go to
        // getDigitalZyService().
        ApiRetrofit.getInstance().getDigitalMzService().getInpatientCharge(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<InHospitalFeeModel>() {
                    @Override
                    public void success(InHospitalFeeModel model) {

                        // A null model or a missing callback is dropped. Failures are ignored
                        // until the next minute's tick.
                        if (model != null){
                            if(callBack != null){
                                callBack.success(model);
                            }
                        }
                    }

                    @Override
                    public void failure(String errorMsg) {

                    }
                });

    }

    public static InHospitalFeeDetailTask getInstance() {
        if (instance == null) {
            synchronized (InHospitalFeeDetailTask.class) {
                if (instance == null) {
                    instance = new InHospitalFeeDetailTask();
                }
            }
        }
        return instance;
    }

    public void start(CallBack callBack) {
        this.callBack = callBack;
        this.keeping = true;
        if(!isTaskRunning){
            // The flag is set before scheduling because a TimerTask can be scheduled only once, so
            // later start() calls just replace the callback. The first run is immediate, then one
            // every 60000 ms.
            isTaskRunning = true;
            timer.schedule(timerTask, 0, 60 * 1000);
        }
    }

    public void stop() {
        keeping = false;
        isTaskRunning = false;
        if(timer != null){
            timer.cancel();
        }

        if(timerTask != null){
            timerTask.cancel();
        }
        try {
            // A cancelled Timer cannot be reused. Nulling the singleton makes getInstance() build
            // a new Timer and a new task.
            instance = null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public interface CallBack{
        void success(InHospitalFeeModel model);
    }

}
