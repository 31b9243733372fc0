/*
 * Declares the Retrofit endpoints behind the AI service features, from voice upload and message
 * review to patient, hospital, promotion, in-hospital, group chat, pregnancy and indicator
 * queries; several payloads are the response models in this package. Every method returns an
 * RxJava Observable of HttpResult wrapping its payload, and the request is sent when that
 * Observable is subscribed. Bodies come in three styles: multipart parts, form-encoded fields, or
 * one object serialized by the Retrofit converter. Some request types are shared: TodayTaskParam
 * by getExplanation, getLisCheck and getTodayTask, and InHospitalOperationNotify by
 * getOperationRecord and getDrugRemind.
 */
package com.dratemex.registration.api.service;

import com.dratemex.registration.api.HttpResult;
import com.dratemex.registration.api.model.AppPromotionMemberModel;
import com.dratemex.registration.api.model.ApplyHospitalModel;
import com.dratemex.registration.api.model.PatientInfoModel;
import com.dratemex.registration.api.model.PrenatalOverviewModel;
import com.dratemex.registration.api.model.RecentHospitalModel;
import com.dratemex.registration.api.model.ServiceFunctionList;
import com.dratemex.registration.api.model.SmartMedicalQueueModel;
import com.dratemex.registration.api.model.SurgicalInfoModel;
import com.dratemex.registration.api.model.param.AddPromotionScanParam;
import com.dratemex.registration.api.model.param.GetAssociativeIntentionParam;
import com.dratemex.registration.api.model.param.GetRongYunMsgStatusParam;
import com.dratemex.registration.api.model.param.GroupChatListParam;
import com.dratemex.registration.api.model.param.PrenatalOverviewParam;
import com.dratemex.registration.api.model.param.RecentlyHospitalParam;
import com.dratemex.registration.api.model.param.TodayTaskParam;
import com.dratemex.registration.api.model.response.ExplanationModel;
import com.dratemex.registration.api.model.response.LisItemModel;
import com.dratemex.registration.api.model.response.PregnancyGuessYouAskModel;
import com.dratemex.registration.api.model.response.ResidentTagModel;
import com.dratemex.registration.api.model.response.TnbServiceInfoModel;
import com.dratemex.registration.api.model.response.TodayTaskResponseModel;
import com.dratemex.registration.entity.GroupItemModel;
import com.dratemex.registration.entity.SelfCheckHomeIndexModel;
import com.dratemex.registration.entity.aichat.AiInHospitalInspectEntity;
import com.dratemex.registration.entity.aichat.notifyresult.InHospitalOperationNotify;
import com.dratemex.registration.entity.aichat.notifyresult.WaitInspectNotify;
import com.dratemex.registration.entity.aichat.notifyresult.WaitVisitNotify;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface AiChatService {
    /**
     * ai服务 - 语音文件上传
     *
     * @param files
     * @return
     */
    @Multipart
    @Headers("url_name:digitalMz")
    @POST("blapp/intentRecognitionApi/saveVoiceFile")
    Observable<HttpResult<String>> saveVoiceFile(@PartMap Map<String, RequestBody> files);

    /**
     * ai服务 - 插入消息评价数据
     *
     * @param param
     * @return
     */
    @Headers("url_name:base")
    @POST("aiMenu/insertMessageReviewData")
    Observable<HttpResult<String>> insertMessageReviewData(@Body Map<String,String> param);

    /**
     * ai服务-取就诊者基本信息
     *
     * @param patientId
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:digitalMz")
    @POST("bluser/userServiceApi/getPatientByPatientId")
    Observable<HttpResult<PatientInfoModel>> getPatientByPatientId(@Field("patientId") String patientId);


    /**
     * ai服务 - 取功能页配置
     *
     * @param publicNoCode
     * @param userId
     * @param patientId
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:digitalMz")
    @POST("blhome/appHomeConfig/functionPage")
    Observable<HttpResult<ServiceFunctionList>> getServiceFunctionList(@Field("publicNoCode") String publicNoCode,
                                                                       @Field("userId") String userId,
                                                                       @Field("patientId") String patientId);

    /**
     * ai服务 - 取功能地址
     *
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:digitalMz")
    @POST("blhome/appHomeConfig/oneAppFunctionUrl")
    Observable<HttpResult<String>> getAppFunctionUrl(@Field("publicNoCode") String publicNoCode,
                                                     @Field("hospitalCode") String hospitalCode,
                                                     @Field("userId") String userId,
                                                     @Field("patientId") String patientId,
                                                     @Field("configId") String configId);

    /**
     * ai服务-根据用户查推广会员信息
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:digitalMz")
    @POST("digitalmz/appPromotion/queryMemberByUserId")
    Observable<HttpResult<AppPromotionMemberModel>> getAppPromotionUserInfo(@Field("userId") String userId);


    /**
     * ai服务-小程序推广业务
     *
     * @return
     */
    @Headers("url_name:digitalMz")
    @POST("digitalmz/appPromotion/addPromotionScan")
    Observable<HttpResult<String>> addPromotionScan(@Body AddPromotionScanParam param);


    /**
     * ai服务 - 取入院申请信息
     *
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:digitalMz")
    @POST("inhospitaldeposit/admissionApplicationPrepayController/getAapInfo")
    Observable<HttpResult<ApplyHospitalModel>> getAiApplyHospitalInfo(@Field("publicNoCode") String publicNoCode,
                                                                      @Field("hospitalCode") String hospitalCode,
                                                                      @Field("userId") String userId,
                                                                      @Field("patientId") String patientId);

    /**
     * ai服务-取住院待检信息
     *
     * @return
     */
    @Headers("url_name:digitalMz")
    @POST("digitalmz/aiCenterController/getAiGuidanceInSpectInfo")
    Observable<HttpResult<AiInHospitalInspectEntity>> getAiGuidanceInSpectInfo(@Body WaitInspectNotify notify);

    /**
     * ai服务 - 获取关联意图
     *
     * @return
     */
    @Headers("url_name:digitalMz")
    @POST("digitalmz/aiCenterController/associativeIntention")
    Observable<HttpResult<List<String>>> getAssociativeIntention(@Body GetAssociativeIntentionParam param);

    /**
     * ai服务- 智能就诊记录，查询待就诊和就诊中的信息。
     *
     * @return
     */
    @Headers("url_name:digitalMz")
    @POST("digitalmz/aiCenterController/getWaitVisitAndQueue")
    Observable<HttpResult<List<SmartMedicalQueueModel>>> getWaitVisitAndQueue(@Body WaitVisitNotify notify);


    /**
     * ai服务 - 查询手术记录
     *
     * @param notifyModel
     * @return
     */
    @Headers("url_name:digitalMz")
    @POST("inhospitaldeposit/operation/getOperationRecord")
    Observable<HttpResult<List<SurgicalInfoModel>>> getOperationRecord(@Body InHospitalOperationNotify notifyModel);


    /**
     * ai服务 - 取用药提醒
     *
     * @param param
     * @return
     */
    @Headers("url_name:digitalMz")
    @POST("inhospitaldeposit/sendMessage/getDrugRemind")
    Observable<HttpResult<String>> getDrugRemind(@Body InHospitalOperationNotify param);

    /**
     * ai服务 - 取当前患者群组
     *
     * @param param
     * @return
     */
    @Headers("url_name:digitalMz")
    @POST("blapp/residentTag/getGroupChatList")
    Observable<HttpResult<List<GroupItemModel>>> getGroupChatList(@Body GroupChatListParam param);


    /**
     * ai服务 - 院区是否开通功能
     *
     * @param hospitalCode
     * @param configId
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:digitalMz")
    @POST("blhome/appFunctionConfiguration/haveOpenFunction")
    Observable<HttpResult<Boolean>> haveOpenFunction(@Field("hospitalCode") String hospitalCode,
                                                     @Field("configId") String configId);

    /**
     * ai服务 - 核实消息已读
     *
     * @param param
     * @return
     */
    @Headers("url_name:digitalMz")
    @POST("blapp/intentRecognitionApi/getMessageReadStatus")
    Observable<HttpResult<String>> getMessageReadStatus(@Body GetRongYunMsgStatusParam param);

    /**
     * ai服务 - 医学数据解读
     *
     * @param param
     * @return
     */
    @Headers("url_name:digitalMz")
    @POST("digitalmz/ckdApi/interpretationsMedicalData")
    Observable<HttpResult<ExplanationModel>> getExplanation(@Body TodayTaskParam param);

    /**
     * ai服务 - 猜你想问
     *
     * @param pregnancyId
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:digitalMz")
    @POST("maternity/pregnancyInfoApi/getGuessYouAskByPregnancyIdNew")
    Observable<HttpResult<PregnancyGuessYouAskModel>> getGuessYouAskByPregnancyId(@Field("pregnancyId") Long pregnancyId);

    /**
     * ai服务 - 取检验指标
     *
     * @param param
     * @return
     */
    @Headers("url_name:digitalMz")
    @POST("digitalmz/ckdApi/getLisIndicators")
    Observable<HttpResult<List<LisItemModel>>> getLisCheck(@Body TodayTaskParam param);

    /**
     * ai服务 - 取产检概览
     *
     * @param param
     * @return
     */
    @Headers("url_name:digitalMz")
    @POST("maternity/prenatalCheckup/getPrenatalOverview")
    Observable<HttpResult<PrenatalOverviewModel>> getPrenatalOverview(@Body PrenatalOverviewParam param);

    /**
     * ai服务 - 取最近院区
     *
     * @param param
     * @return
     */
    @Headers("url_name:digitalMz")
    @POST("organization/api/hospitalService/queryRecentlyHospital")
    Observable<HttpResult<RecentHospitalModel>> getRecentlyHospital(@Body RecentlyHospitalParam param);

    /**
     * ai服务 - 取居民标签
     *
     * @param patientId
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:digitalMz")
    @POST("digitalmz/renalDiseaseManage/getResidentTag")
    Observable<HttpResult<ResidentTagModel>> getResidentTag(@Field("patientId") String patientId);

    /**
     * ai服务 - 取自测指标趋势
     *
     * @param patientId
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:digitalMz")
    @POST("digitalmz/renalDiseaseManage/getHomeIndexTrend")
    Observable<HttpResult<SelfCheckHomeIndexModel>> getSelfCheck(@Field("patientId") String patientId);

    /**
     * ai服务 - 取糖尿病服务信息
     *
     * @param patientId
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:digitalMz")
    @POST("interncdwholecourse/stepRecordApi/selectPatientTodoAndHealthRecords")
    Observable<HttpResult<TnbServiceInfoModel>> getTnbServiceInfo(@Field("patientId") String patientId);

    /**
     * ai服务 - 取今日任务
     *
     * @param param
     * @return
     */
    @Headers("url_name:digitalMz")
    @POST("digitalmz/ckdApi/queryCkdTodayTask")
    Observable<HttpResult<TodayTaskResponseModel>> getTodayTask(@Body TodayTaskParam param);

}
