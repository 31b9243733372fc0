/*
 * Declares the outpatient (门诊) REST endpoints as a Retrofit interface, so each method only
 * describes a request: its path, its HTTP verb and how its arguments are encoded. Methods marked
 * @FormUrlEncoded send their @Field arguments as form pairs, and Retrofit leaves out a field whose
 * value is null. The other methods serialize one @Body object with the converter set up on the
 * Retrofit instance. Every method sends the same "url_name:digitalMz" header. Every method returns
 * a cold RxJava Observable, so no request is sent until it is subscribed. Only getInformedConsent
 * is a GET and yields its entity without the HttpResult wrapper.
 */
package com.dratemex.registration.api.service;

import com.dratemex.registration.api.HttpResult;
import com.dratemex.registration.api.model.AppInsuranceJumpInfoVO;
import com.dratemex.registration.api.model.AppWaitPayModel;
import com.dratemex.registration.api.model.ApplyHospitalModel;
import com.dratemex.registration.api.model.AppointmentInfoModel;
import com.dratemex.registration.api.model.CountyModel;
import com.dratemex.registration.api.model.DepositOrderModel;
import com.dratemex.registration.api.model.DepositPayModel;
import com.dratemex.registration.api.model.HospitalConfigModel;
import com.dratemex.registration.api.model.HospitalListModel;
import com.dratemex.registration.api.model.InHospitalFeeModel;
import com.dratemex.registration.api.model.InHospitalModel;
import com.dratemex.registration.api.model.InspectInfoModel;
import com.dratemex.registration.api.model.InternetDoctorModel;
import com.dratemex.registration.api.model.PatientQrCodeModel;
import com.dratemex.registration.api.model.PatientSimpleModel;
import com.dratemex.registration.api.model.PlusCtItemModel;
import com.dratemex.registration.api.model.PrescriptionInfoModel;
import com.dratemex.registration.api.model.RegisterInfoModel;
import com.dratemex.registration.api.model.RevisitInfoModel;
import com.dratemex.registration.api.model.SettlementStateModel;
import com.dratemex.registration.api.model.SmartMedicalQueueModel;
import com.dratemex.registration.api.model.SmartMedicalScheduleModel;
import com.dratemex.registration.api.model.TriageResultModel;
import com.dratemex.registration.api.model.UnfinishedSettlementModel;
import com.dratemex.registration.api.model.UserPatientInfoModel;
import com.dratemex.registration.api.model.param.AppFamiliarPersonParam;
import com.dratemex.registration.api.model.param.AppInsuranceJumpInfoParam;
import com.dratemex.registration.api.model.param.BackRegisterParam;
import com.dratemex.registration.api.model.param.CancelSettlementParam;
import com.dratemex.registration.api.model.param.CloudHisPayParam;
import com.dratemex.registration.api.model.param.DigitalMzStatisticsParam;
import com.dratemex.registration.api.model.param.DigitallMzBaseParam;
import com.dratemex.registration.api.model.param.DigitallMzConfigParam;
import com.dratemex.registration.api.model.param.DigitallMzCreateByGzhJumpParam;
import com.dratemex.registration.api.model.param.GetAppWaitPayParam;
import com.dratemex.registration.api.model.param.GetDepositPayParam;
import com.dratemex.registration.api.model.param.GetInHospitalInfoParam;
import com.dratemex.registration.api.model.param.GetSmartMedicalScheduleParam;
import com.dratemex.registration.api.model.param.InspectInfoParam;
import com.dratemex.registration.api.model.param.PayParam;
import com.dratemex.registration.api.model.param.PreparePayParam;
import com.dratemex.registration.api.model.param.PrescriptionInfoParam;
import com.dratemex.registration.api.model.param.RegisterInfoParam;
import com.dratemex.registration.api.model.param.RevisitInfoParam;
import com.dratemex.registration.api.model.param.SendNurseMsgParam;
import com.dratemex.registration.api.model.param.TriageInspectParam;
import com.dratemex.registration.api.model.param.UnfinishedSettlementParam;
import com.dratemex.registration.api.model.param.YiXinCaParam;
import com.dratemex.registration.api.model.param.YiXinCaSignParam;
import com.dratemex.registration.api.model.param.YiXinCaStateParam;
import com.dratemex.registration.entity.DuplicatePricingEntity;
import com.dratemex.registration.entity.HospitalEntity;
import com.dratemex.registration.entity.InformedConsentEntity;
import com.dratemex.registration.entity.YiXinCaConfigEntity;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/***
 * 数字化门诊接口
 */
public interface DigitalMzService {

    //公众号创建患者信息
    @POST("bluser/appCreateByGzhJump")
    @Headers({"url_name:digitalMz"})
    Observable<HttpResult<String>> appCreateByGzhJump(@Body DigitallMzCreateByGzhJumpParam param);

    @POST("bluser/appCreateByFamiliarPerson")
    @Headers({"url_name:digitalMz"})
    Observable<HttpResult<String>> appCreateByFamiliarPerson(@Body AppFamiliarPersonParam param);

    //判断定位信息是否合理
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("onlinetriage/triage/isNearHospital")
    Observable<HttpResult<Boolean>> isNearHospital(@Field("hospitalCode") String hospitalCode,
                                                   @Field("hospitalAreaId") String hospitalAreaId,
                                                   @Field("longitude") String longitude,
                                                   @Field("latitude") String latitude);

    //查询用户所在地市级行政区划
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("blyygh/api/arDictServiceApi/getDictCity")
    Observable<HttpResult<List<CountyModel>>> getCountyList(@Field("cantCode") String cantCode);

    //根据用户位置查询医院列表
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("organization/api/hospitalService/getHospitalByPageUnderCity")
    Observable<HttpResult<HospitalListModel>> getHospitalByPageUnderCity(@Field("inputString") String inputString,
                                                                         @Field("patientId") String patientId,
                                                                         @Field("publicNoCode") String publicNoCode,
                                                                         @Field("orgCode") String orgCode,
                                                                         @Field("district") String district,
                                                                         @Field("latitude") String latitude,
                                                                         @Field("longitude") String longitude,
                                                                         @Field("currentPage") String currentPage,
                                                                         @Field("pageSize") String pageSize,
                                                                         @Field("sortType") String sortType);

    //查询绑卡患者的所有就诊人信息列表（业务数据+用户数据）
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("usershow/appShowCard/getUsersPatientInformationAndPatientList")
    Observable<HttpResult<List<UserPatientInfoModel>>> getUsersPatientList(@Field("userId") String userId,
                                                                           @Field("publicNoCode") String publicNoCode);


    //根据医院编码获取医院配置信息
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("onlinetriage/triage/getHospitalConfiguration")
    Observable<HttpResult<HospitalConfigModel>> getHospitalConfiguration(@Field("hospitalCode") String hospitalCode,
                                                                         @Field("publicNoCode") String publicNoCode);

    //查询用户所有就诊人信息
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("bluser/appPatServiceApi/getPatientListSampleUuid")
    Observable<HttpResult<List<PatientSimpleModel>>> getPatientListSampleUuid(@Field("userId") String userId);

    //获取患者扫码就诊二维码
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("bluser/userPatientInfo/getPatientCardQrCode")
    Observable<HttpResult<PatientQrCodeModel>> getPatientCardQrCode(@Field("publicNoCode") String publicNoCode,
                                                                    @Field("userId") String userId,
                                                                    @Field("patientId") String patientId);

    //查询预约医生信息
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("interhospital/appointmentDoctorApi/selectAppointmentDoc")
    Observable<HttpResult<InternetDoctorModel>> getInternetDoctorInfo(@Field("jobNumber") String jobNumber,
                                                                      @Field("hospitalCode") String hospitalCode,
                                                                      @Field("publicNoCode") String publicNoCode);

    //判断院区是否支持医保
    @Headers({"url_name:digitalMz"})
    @POST("medicalinsurance/api/person/getAppInsuranceEnabled")
    Observable<HttpResult<AppInsuranceJumpInfoVO>> getAppInsuranceEnabled(@Body AppInsuranceJumpInfoParam param);

    //查询患者挂号信息
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/getUserAppointmentList")
    Observable<HttpResult<List<RegisterInfoModel>>> getRegisterInfo(@Body RegisterInfoParam param);

    //查询患者当前挂号信息
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/getOneAppointmentRecord")
    Observable<HttpResult<AppointmentInfoModel>> getCurrentRegisterInfo(@Body GetSmartMedicalScheduleParam param);

    //查询患者挂号流水信息
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/getPlusCtItemList")
    Observable<HttpResult<List<PlusCtItemModel>>> getPlusCtItemList(@Body RegisterInfoParam param);

    //查询患者门诊复查排队及报告信息
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/getReVisitQueueAndReport")
    Observable<HttpResult<RevisitInfoModel>> getReVisitInfo(@Body RevisitInfoParam param);

    //查询患者入院信息
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/getInHospitalInfo")
    Observable<HttpResult<InHospitalModel>> getInHospitalInfo(@Body GetInHospitalInfoParam param);

    //查询患者检验检查信息
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/getInSpectInfo")
    Observable<HttpResult<InspectInfoModel>> getInspectInfo(@Body InspectInfoParam param);

    //查询患者处方信息
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/getPrescriptionInfo")
    Observable<HttpResult<PrescriptionInfoModel>> getPrescriptionInfo(@Body PrescriptionInfoParam param);

    //查询页面选择的挂号的排队及分诊信息接口
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/getSmartMedicalSchedule")
    Observable<HttpResult<SmartMedicalScheduleModel>> getSmartMedicalSchedule(@Body GetSmartMedicalScheduleParam param);

    //查询患者分诊及排队信息
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/getTriageAndQueueInfo")
    Observable<HttpResult<SmartMedicalQueueModel>> getTriageAndQueueInfo(@Body GetSmartMedicalScheduleParam param);


    //判断是否住院
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/getInpatientInfo")
    Observable<HttpResult<Boolean>> getPatientHospitalStatus(@Body DigitallMzBaseParam param);

    //查询患者读卡医院
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("rimservice/hisReadcard/queyHisReadcardHospital")
    Observable<HttpResult<HospitalEntity>> queryHisReadcardHospital(@Field("patientId") String patientId);

    //获取待缴费信息
    @Headers({"url_name:digitalMz"})
    @POST("outpatientpay/clinicPay/getAppWaitPay")
    Observable<HttpResult<AppWaitPayModel>> getAppWaitPay(@Body GetAppWaitPayParam param);

    //获取预交金缴费信息
    @Headers({"url_name:digitalMz"})
    @POST("inhospitaldeposit/getDepositPay")
    Observable<HttpResult<DepositPayModel>> getDepositPay(@Body GetDepositPayParam param);

    //判断是否有医保待结算
    @Headers({"url_name:digitalMz"})
    @POST("outpatientpay/clinicPay/getUnfinishedSettlement")
    Observable<HttpResult<UnfinishedSettlementModel>> getUnfinishedSettlement(@Body UnfinishedSettlementParam param);

    //医保视图待缴费按钮缴费
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("outpatientpay/medicalInsurancePay/placeMedicalInsuranceOrder")
    Observable<HttpResult<String>> placeMedicalInsuranceOrder(@Field("publicNoCode") String publicNoCode,
                                                              @Field("hospitalCode") String hospitalCode,
                                                              @Field("hospitalId") String hospitalId,
                                                              @Field("userId") String userId,
                                                              @Field("patientId") String patientId,
                                                              @Field("client") String client,
                                                              @Field("autoIds") String autoIds,
                                                              @Field("acctUsedFlag") String acctUsedFlag);

    // 取消调用支付
    @Headers({"url_name:digitalMz"})
    @POST("outpatientpay/clinicPay/cancelSettlement")
    Observable<HttpResult<Boolean>> cancelSettlement(@Body CancelSettlementParam param);


    //查询门诊配置
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/getConfigValue")
    Observable<HttpResult<String>> getConfigValue(@Body DigitallMzConfigParam param);

    //预备单保存（创建门诊收费单，医保预结算动作）
    @Headers({"url_name:digitalMz"})
    @POST("outpatientpay/formulationPay/saveFormulationPrePay")
    Observable<HttpResult<String>> preparePay(@Body PreparePayParam param);

    //判断是否已经医保预结算过
    @Headers({"url_name:digitalMz"})
    @POST("outpatientpay/formulationPay/queryRepeatWaitPayItem")
    Observable<HttpResult<DuplicatePricingEntity>> duplicatePricing(@Body PreparePayParam param);

    //查询结算状态
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("outpatientpay/formulationPay/getFormulationPayMainById")
    Observable<HttpResult<SettlementStateModel>> getSettlementState(@Field("publicNoCode") String publicNoCode,
                                                                    @Field("payRecordMainId") String payRecordMainId,
                                                                    @Field("createTime") String createTime);

    //激活就诊卡
    @Headers({"url_name:digitalMz"})
    @POST("bluser/appActivateCard")
    @FormUrlEncoded
    Observable<HttpResult<String>> appActivateCard(@Field("publicNoCode") String publicNoCode,
                                                   @Field("hospitalCode") String hospitalCode,
                                                   @Field("userId") String userId,
                                                   @Field("patientId") String patientId);


    //云his缴费创建缴费流水
    @Headers({"url_name:digitalMz"})
    @POST("outpatientpay/paymentHandler/cloudHisAppPay")
    Observable<HttpResult<String>> cloudHisAppPay(@Body CloudHisPayParam param);

    //缴费
    @Headers({"url_name:digitalMz"})
    @POST("outpatientpay/paymentHandler/appPay")
    Observable<HttpResult<String>> pay(@Body PayParam param);

    //后台挂号接口
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/saveAppointmentTriage")
    Observable<HttpResult<String>> saveAppointmentTriage(@Body GetSmartMedicalScheduleParam param);

    //逾期未就诊设置
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/userNotVisitClick")
    Observable<HttpResult<String>> backRegister(@Body BackRegisterParam param);


    //获取CA配置
    @Headers({"url_name:digitalMz"})
    @POST("rimservice/yinXinCa/getCaConfig")
    Observable<HttpResult<YiXinCaConfigEntity>> getCaConfig(@Body YiXinCaParam param);

    //上传患者签名至CA
    @Headers({"url_name:digitalMz"})
    @POST("rimservice/yinXinCa/patientSign")
    Observable<HttpResult<Boolean>> uploadYiXinCaSign(@Body YiXinCaSignParam param);

    //更改云签名状态
    @Headers({"url_name:digitalMz"})
    @POST("rimservice/yinXinCa/changeCaState")
    Observable<HttpResult<Boolean>> changeCaState(@Body YiXinCaStateParam param);


    //获取入院须知
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("inhospitaldeposit/admissionApplicationPrepayController/getAdmissionNotice")
    Observable<HttpResult<String>> getAdmissionNotice(@Field("hospitalCode") String hospitalCode);

    //查询申请报道信息
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("inhospitaldeposit/admissionApplicationPrepayController/getAapInfo")
    Observable<HttpResult<ApplyHospitalModel>> getApplyHospitalInfo(@Field("hospitalCode") String hospitalCode,
                                                                    @Field("userId") String userId,
                                                                    @Field("patientId") String patientId,
                                                                    @Field("publicNoCode") String publicNoCode,
                                                                    @Field("registrationConfirmed") Boolean registrationConfirmed);

    //创建报道订单:生成账单流水并等待缴费功能
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("inhospitaldeposit/admissionApplicationPrepayController/placeAnOrder")
    Observable<HttpResult<String>> payHospital(@Field("hospitalCode") String hospitalCode,
                                               @Field("publicNoCode") String publicNoCode,
                                               @Field("userId") String userId,
                                               @Field("patientId") String patientId,
                                               @Field("hisCardNo") String hisCardNo,
                                               @Field("hisDeptName") String hisDeptName,
                                               @Field("outpatId") String outpatId,
                                               @Field("patientIdcard") String patientIdcard,
                                               @Field("hisWardName") String hisWardName,
                                               @Field("hisDeptAddress") String hisDeptAddress,
                                               @Field("admissionCardId") String admissionCardId,
                                               @Field("smartMedical") boolean smartMedical,
                                               @Field("agreeReco") String agreeReco,
                                               @Field("amount") String amount);

    //申请报道开始报道接口
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("inhospitaldeposit/admissionApplicationPrepayController/execInHospitalPatsSave")
    Observable<HttpResult<String>> applyHospital(@Field("hospitalCode") String hospitalCode,
                                                 @Field("admissionCardId") String admissionCardId,
                                                 @Field("outPatId") String outPatId);

    //查询住院费用信息
    @Headers({"url_name:digitalMz"})
    @POST("inhospitaldeposit/homePageInpatientInfo/getInpatientCharge")
    Observable<HttpResult<InHospitalFeeModel>> getInpatientCharge(@Body GetInHospitalInfoParam param);

    //查询电子知情同意书接口
    @GET("rimservice/informed/getInformedConsent")
    @Headers({"url_name:digitalMz"})
    Observable<InformedConsentEntity> getInformedConsent(@Query("publicNoCode") String publicNoCode,
                                                         @Query("hospitalCode") String hospitalCode);

    //预存金账单创建
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("inhospitaldeposit/saveOrder")
    Observable<HttpResult<DepositOrderModel>> saveDepositOrder(@Field("hospitalCode") String hospitalCode,
                                                               @Field("publicNoCode") String publicNoCode,
                                                               @Field("userId") String userId,
                                                               @Field("patientId") String patientId,
                                                               @Field("amount") BigDecimal amount,
                                                               @Field("patInHosCode") String patInHosCode,
                                                               @Field("payType") String patType,
                                                               @Field("patInHosId") String patInHosId);

    //统计数据上传
    @Headers({"url_name:digitalMz"})
    @POST("rimservice/digitalMzStatistics/save")
    Observable<HttpResult<String>> saveStatistics(@Body DigitalMzStatisticsParam param);


    //住院患者呼叫护士
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/InHospitalController/sendNurseMsg")
    Observable<HttpResult<String>> sendNurseMsg(@Body SendNurseMsgParam param);

    //检查检验分诊
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/smartMedicalController/lisAndPacsTriage")
    Observable<HttpResult<List<TriageResultModel>>> triageInspect(@Body TriageInspectParam param);
}
