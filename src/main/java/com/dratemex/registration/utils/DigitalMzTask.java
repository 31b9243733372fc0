/*
 * Polls several patient-facing hospital queries on a fixed 15-second cycle and broadcasts each
 * result over the default EventBus as an AiTaskConsumerEvent tagged with an
 * AiConversationItemEnum. A single instance owns one Handler. start posts a runnable that fires
 * the five query methods and then re-posts itself, and stop cancels it and drops the singleton.
 * Each query reads the recently visited hospital code from Hawk and the current ids from
 * ConfigUtil at call time, and it skips the round when that code is empty. It posts either the
 * server data stamped with those ids, or a placeholder carrying the patient id when the answer is
 * empty or the call fails.
 */
package com.dratemex.registration.utils;

import android.os.Handler;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.AppWaitPayModel;
import com.dratemex.registration.api.model.ApplyHospitalModel;
import com.dratemex.registration.api.model.RecentHospitalModel;
import com.dratemex.registration.api.model.SmartMedicalQueueModel;
import com.dratemex.registration.api.model.SurgicalInfoModel;
import com.dratemex.registration.api.model.UnfinishedSettlementModel;
import com.dratemex.registration.api.model.param.GetAppWaitPayParam;
import com.dratemex.registration.api.model.param.UnfinishedSettlementParam;
import com.dratemex.registration.entity.aichat.AiInHospitalInspectEntity;
import com.dratemex.registration.entity.aichat.notifyresult.InHospitalOperationNotify;
import com.dratemex.registration.entity.aichat.notifyresult.WaitInspectNotify;
import com.dratemex.registration.entity.aichat.notifyresult.WaitVisitNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.event.AiTaskConsumerEvent;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DigitalMzTask {
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile DigitalMzTask instance;
    /**
     * Created with the no-argument constructor, so the polling runnable runs on the Looper of the
     * thread that first calls getInstance, and that thread must have a Looper.
     */
    private final Handler handler;
    /**
     * The currently scheduled polling loop, kept so that start and stop can remove it from the
     * handler.
     */
    private Runnable runnable;
    /**
     * Wall-clock millis of the last getDigitalInspect attempt; the starting value of 0 lets the
     * first attempt pass the 5-second gate.
     */
    private long lastStartTime;
    private DigitalMzTask() {
        lastStartTime = 0;
        handler = new Handler();
    }
    /**
     * Double-checked locking: the unsynchronized check avoids taking the lock once the instance
     * exists, and the second check inside the lock stops two threads from each building one.
     */
    public static DigitalMzTask getInstance() {
        if (instance == null) {
            synchronized (DigitalMzTask.class) {
                if (instance == null) {
                    instance = new DigitalMzTask();
                }
            }
        }
        return instance;
    }
    /**
     * Removing the previous runnable first means repeated calls restart one loop rather than
     * stacking several 15-second loops on the same handler.
     */
    public void start() {
        if(runnable!=null)
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                // The five queries are fired back to back and complete asynchronously, so their
                // events can arrive in any order and a round does not wait for the previous
                // round's responses.
                getDigitalMzQueue();
                getWaitPay();
                getDigitalInspect();
                getInHospitalApply();
                getSurgicalRecordInfo();
                // Rescheduling from inside run keeps the loop going until stop removes it; the 15
                // s delay counts from when this round was fired, not from when its responses
                // arrive.
                handler.postDelayed(this, 15000);//15秒轮询一次
            }
        };
        // The first round runs as soon as the handler's looper reaches it, not after 15 s.
        handler.post(runnable);
    }
    /**
     * Cancels the pending round and clears the singleton, so the next getInstance builds a new
     * object with a fresh Handler and lastStartTime back at 0; requests already in flight still
     * deliver their events.
     */
    public void stop() {
        handler.removeCallbacks(runnable);
        try {
            instance=null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取候诊排队信息
     */
    private void getDigitalMzQueue() {
        // When nothing is stored under this key the new RecentHospitalModel default is used;
        // StrUtil.isEmpty treats both null and "" as empty, and in that case no request is sent
        // and no event is posted.
        String hospitalCode  = Hawk.get("AI_RENCENT_HOSPITAL", new RecentHospitalModel()).getRecentlyVisitedHospitalCode();
        if(StrUtil.isEmpty(hospitalCode))
            return;
        // Captured once here, so the callbacks stamp results with the patient this request was
        // made for even if ConfigUtil changes before the response arrives.
        String patientId = ConfigUtil.getInstance().getPatientId();
        WaitVisitNotify param = new WaitVisitNotify();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(hospitalCode);
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPatientId(patientId);
        ApiRetrofit.getInstance().getAiChatService()
                .getWaitVisitAndQueue(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<SmartMedicalQueueModel>>() {
                    @Override
                    public void success(List<SmartMedicalQueueModel> res) {
                        // A null or empty list still posts one placeholder carrying the patient
                        // and hospital codes, so subscribers get a DIGITAL_MZ_QUEUE event for this
                        // round.
                        if (CollUtil.isEmpty(res)) {
                            SmartMedicalQueueModel queueModel = new SmartMedicalQueueModel();
                            queueModel.setPatientId(patientId);
                            queueModel.setHospitalCode(hospitalCode);
                            EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.DIGITAL_MZ_QUEUE, queueModel));
                        } else {
                            // One event per non-null entry: a list of three queue records produces
                            // three events, each stamped with the request's hospital and patient
                            // ids.
                            for (SmartMedicalQueueModel queueModel : res) {
                                if(queueModel != null) {
                                    queueModel.setHospitalCode(param.getHospitalCode());
                                    queueModel.setPatientId(param.getPatientId());
                                    EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.DIGITAL_MZ_QUEUE, queueModel));
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(String str) {
                        // A failed call is reported the same way as an empty list.
                        SmartMedicalQueueModel queueModel = new SmartMedicalQueueModel();
                        queueModel.setPatientId(patientId);
                        queueModel.setHospitalCode(hospitalCode);
                        EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.DIGITAL_MZ_QUEUE, queueModel));
                    }
                });
    }


    /**
     * 查询待缴费项目
     */
    private void getWaitPay(){
        String hospitalCode  = Hawk.get("AI_RENCENT_HOSPITAL", new RecentHospitalModel()).getRecentlyVisitedHospitalCode();
        if(StrUtil.isEmpty(hospitalCode))
            return;
        String patientId = ConfigUtil.getInstance().getPatientId();
        GetAppWaitPayParam param = new GetAppWaitPayParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(hospitalCode);
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPatientId(patientId);
        param.setPayScene("PatientApp");
        param.setHospitalChargeIterfaceUsedScene("1");
        ApiRetrofit.getInstance().getDigitalMzService()
                .getAppWaitPay(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<AppWaitPayModel>() {
                    // On failure the code falls back to the unfinished-settlement query, passing
                    // the same param so the fallback uses the same hospital and patient ids.
                    @Override
                    public void failure(String str) {
                        //查询出错时改为查询未完结项
                        getUnfinishedSettlement(param);
                    }

                    @Override
                    public void success(AppWaitPayModel payModel) {
                        // Only a response with at least one presInfoVOS entry is posted directly,
                        // flagged false; a null model or an empty list also goes to the fallback,
                        // so the DIGITAL_MZ_PAY event comes from one of the two paths.
                        if (null == payModel || CollUtil.isEmpty(payModel.getPresInfoVOS())) {
                            getUnfinishedSettlement(param);
                        } else {
                            payModel.setUnfinishedSettlementFlag(false);
                            payModel.setPatientId(patientId);
                            payModel.setHospitalCode(hospitalCode);
                            EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.DIGITAL_MZ_PAY, payModel));
                        }
                    }
                });
    }

    /**
     *  查询未完结项
     */
    private void getUnfinishedSettlement(GetAppWaitPayParam getAppWaitPayParam) {
        UnfinishedSettlementParam param = new UnfinishedSettlementParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(getAppWaitPayParam.getHospitalCode());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPatientId(getAppWaitPayParam.getPatientId());
        ApiRetrofit.getInstance().getDigitalMzService()
                .getUnfinishedSettlement(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<UnfinishedSettlementModel>() {
                    @Override
                    public void success(UnfinishedSettlementModel unfinishedSettlement) {
                        // Results are reported only through DIGITAL_MZ_PAY: the flag is true
                        // whenever the server returns any non-null settlement model, whatever its
                        // content, and only that case also carries the hospital code.
                        if (null == unfinishedSettlement) {
                            AppWaitPayModel payModel = new AppWaitPayModel();
                            payModel.setUnfinishedSettlementFlag(false);
                            payModel.setPatientId(getAppWaitPayParam.getPatientId());
                            EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.DIGITAL_MZ_PAY, payModel));
                        } else {
                            AppWaitPayModel payModel = new AppWaitPayModel();
                            payModel.setUnfinishedSettlementFlag(true);
                            payModel.setPatientId(getAppWaitPayParam.getPatientId());
                            payModel.setHospitalCode(getAppWaitPayParam.getHospitalCode());
                            EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.DIGITAL_MZ_PAY, payModel));
                        }
                    }
                    @Override
                    public void failure(String string) {
                        // A failure posts the same flag-false placeholder as a null result.
                        AppWaitPayModel payModel = new AppWaitPayModel();
                        payModel.setUnfinishedSettlementFlag(false);
                        payModel.setPatientId(getAppWaitPayParam.getPatientId());
                        EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.DIGITAL_MZ_PAY, payModel));
                    }
                });
    }



    /**
     * 获取检查清单，5秒内不重复查询
     */
    private void getDigitalInspect() {
        // A call within 5000 ms of the previous attempt is skipped. With the 15 s cycle this only
        // matters when start is called again soon after: start at 0 s, then again at 3 s, gives
        // 3000 <= 5000, so the second immediate round skips the inspection query.
        if(System.currentTimeMillis() - lastStartTime <= 5000)
            return;
        // The timestamp is updated before the hospital check, so an attempt with no hospital code
        // still opens a new 5-second window.
        lastStartTime = System.currentTimeMillis();
        String recentlyVisitedHospitalCode  = Hawk.get("AI_RENCENT_HOSPITAL", new RecentHospitalModel()).getRecentlyVisitedHospitalCode();
        if(StrUtil.isEmpty(recentlyVisitedHospitalCode))
            return;
        String patientId = ConfigUtil.getInstance().getPatientId();
        WaitInspectNotify param = new WaitInspectNotify();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(recentlyVisitedHospitalCode);
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPatientId(patientId);
        //  检验项目
        ApiRetrofit.getInstance().getAiChatService()
                .getAiGuidanceInSpectInfo(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<AiInHospitalInspectEntity>() {
                    @Override
                    public void success(AiInHospitalInspectEntity res) {
                        // A null result and a failure both post an entity carrying only the
                        // patient id; a real result is stamped with both the hospital and patient
                        // ids.
                        if (null == res) {
                            AiInHospitalInspectEntity inspectEntity = new AiInHospitalInspectEntity();
                            inspectEntity.setPatientId(patientId);
                            EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.DIGITAL_MZ_INSPECT, inspectEntity));
                        } else {
                            res.setHospitalCode(param.getHospitalCode());
                            res.setPatientId(param.getPatientId());
                            EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.DIGITAL_MZ_INSPECT, res));
                        }
                    }

                    @Override
                    public void failure(String str) {
                        AiInHospitalInspectEntity inspectEntity = new AiInHospitalInspectEntity();
                        inspectEntity.setPatientId(patientId);
                        EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.DIGITAL_MZ_INSPECT, inspectEntity));
                    }
                });
    }
    /**
     * 获取入院申请单
     */
    private void getInHospitalApply(){
        String hospitalCode  = Hawk.get("AI_RENCENT_HOSPITAL", new RecentHospitalModel()).getRecentlyVisitedHospitalCode();
        if(StrUtil.isEmpty(hospitalCode))
            return;
        String patientId = ConfigUtil.getInstance().getPatientId();

        // Unlike the other queries, this endpoint takes the ids as separate arguments in the order
        // publicNoCode, hospital code, user id, patient id.
        ApiRetrofit.getInstance().getAiChatService()
                .getAiApplyHospitalInfo(ConfigUtil.getInstance().getPublicNoCode(), hospitalCode,ConfigUtil.getInstance().getUserId(), patientId)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<ApplyHospitalModel>() {
                    @Override
                    public void success(ApplyHospitalModel res) {
                        // The placeholder for a null result or a failure carries only the patient
                        // id, not the hospital code.
                        if(null == res) {
                               ApplyHospitalModel applyHospital = new ApplyHospitalModel();
                               applyHospital.setPatientId(patientId);
                               EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.IN_HOSPITAL_APPLY, applyHospital));
                        }else{
                            res.setHospitalCode(hospitalCode);
                            res.setPatientId(patientId);
                            EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.IN_HOSPITAL_APPLY, res));
                        }


                    }
                    @Override
                    public void failure(String str) {
                        ApplyHospitalModel applyHospital = new ApplyHospitalModel();
                        applyHospital.setPatientId(patientId);
                        EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.IN_HOSPITAL_APPLY, applyHospital));
                    }
                });
    }

    /**
     * 获取住院手术记录信息，仅在记录的时间为当天时查询
     */
    private void getSurgicalRecordInfo() {
        // The stored time is keyed per patient by appending the patient id; the 0L default is the
        // epoch, which falls on a different day from the current date, so a patient with no stored
        // time is normally skipped.
        long inHospitalTime = Hawk.get("AI_OPERATE_IN_HOME_TIME" + ConfigUtil.getInstance().getPatientId(), 0L);
        // isSameDay compares calendar days, so a time stored at any hour earlier today passes,
        // while one from yesterday stops the query until a new time is stored.
        if(!DateUtil.isSameDay(DateUtil.date(),DateUtil.date(inHospitalTime)))
            return;
        String hospitalCode = Hawk.get("AI_RENCENT_HOSPITAL", new RecentHospitalModel()).getRecentlyVisitedHospitalCode();
        if (StrUtil.isEmpty(hospitalCode)) {
            return;
        }
        String patientId = ConfigUtil.getInstance().getPatientId();
        InHospitalOperationNotify hospitalOperationNotify = new InHospitalOperationNotify();
        hospitalOperationNotify.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        hospitalOperationNotify.setHospitalCode(hospitalCode);
        hospitalOperationNotify.setUserId(ConfigUtil.getInstance().getUserId());
        hospitalOperationNotify.setPatientId(patientId);
        ApiRetrofit.getInstance().getAiChatService()
                .getOperationRecord(hospitalOperationNotify)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<SurgicalInfoModel>>() {
                    @Override
                    public void success(List<SurgicalInfoModel> res) {
                        // An empty list or a failed lookup posts one placeholder with the patient
                        // id; otherwise each record is posted as its own
                        // IN_HOSPITAL_OPERATION_PROGRESS event.
                        if (CollUtil.isEmpty(res)) {
                            SurgicalInfoModel surgicalInfo = new SurgicalInfoModel();
                            surgicalInfo.setPatientId(patientId);
                            EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.IN_HOSPITAL_OPERATION_PROGRESS, surgicalInfo));
                        } else {
                            for (SurgicalInfoModel infoModel : res) {
                                infoModel.setPatientId(patientId);
                                EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.IN_HOSPITAL_OPERATION_PROGRESS, infoModel));
                            }
                        }
                    }

                    @Override
                    public void failure(String str) {
                        SurgicalInfoModel surgicalInfo = new SurgicalInfoModel();
                        surgicalInfo.setPatientId(patientId);
                        EventBus.getDefault().post(new AiTaskConsumerEvent<>(AiConversationItemEnum.IN_HOSPITAL_OPERATION_PROGRESS, surgicalInfo));
                    }
                });
    }


}
