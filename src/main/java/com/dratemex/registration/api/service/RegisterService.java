/*
 * Declares the Retrofit endpoints for booking an outpatient appointment. They cover looking up a
 * hospital, its branches and department tree, visit-department categories, doctors and recently
 * seen doctors, and available dates, schedules and time slots. They also check booking rules and
 * limits, quote the registration fee and pay from a card balance. Every method is a POST under
 * blyygh/api that carries the header url_name:digitalMz and returns an Observable of HttpResult
 * wrapping a model. Most send their arguments as form fields, while checkRegisterLimit and
 * listScheduleTime serialize a parameter object as the request body through the converter Retrofit
 * is built with.
 */
package com.dratemex.registration.api.service;

import com.dratemex.registration.api.HttpResult;
import com.dratemex.registration.api.model.CardBalancePayModel;
import com.dratemex.registration.api.model.DeptDateModel;
import com.dratemex.registration.api.model.DeptListModel;
import com.dratemex.registration.api.model.DoctorModel;
import com.dratemex.registration.api.model.DoctorScheduleTimeListModel;
import com.dratemex.registration.api.model.HospitalBranchModel;
import com.dratemex.registration.api.model.HospitalModel;
import com.dratemex.registration.api.model.RecentlyDoctorModel;
import com.dratemex.registration.api.model.RegisterFeeCloudModel;
import com.dratemex.registration.api.model.RegisterLimitParam;
import com.dratemex.registration.api.model.ScheduleModel;
import com.dratemex.registration.api.model.VisitDeptTypeModel;
import com.dratemex.registration.api.model.param.ListScheduleTimeParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RegisterService {

    /**
     * 获取当前登录用户卡消费
     *
     * @param publicNoCode publicNoCode
     * @param hosCode      getHosCode
     * @param yyghCode     getYyghCode
     * @param userId       getUserId
     * @param patientId    patientId
     * @param payScene     payScene
     * @return Call
     */
    @Headers({"url_name:digitalMz"})
    @FormUrlEncoded
    @POST("blyygh/api/appointmentRegisterApi/cardBalancePay")
    Observable<HttpResult<CardBalancePayModel>> cardBalancePay(@Field("publicNoCode") String publicNoCode,
                                                               @Field("hosCode") String hosCode,
                                                               @Field("yyghCode") String yyghCode,
                                                               @Field("userId") String userId,
                                                               @Field("patientId") String patientId,
                                                               @Field("payScene") String payScene);

    /**
     * 当班当次不可预约校验
     *
     * @param publicNoCode publicNoCode
     * @param yyghCode     getYyghCode
     * @param patientId    patientId
     * @param registrationID    registrationID
     * @param scheduleId   scheduleId
     * @param startTime    startTime
     * @param endTime      endTime
     * @return Call
     */
    @FormUrlEncoded
    @Headers({"url_name:digitalMz"})
    @POST("blyygh/api/appointmentRegisterApi/checkAppointmentRule")
    Observable<HttpResult<String>> checkAppointmentRule(@Field("publicNoCode") String publicNoCode,
                                                        @Field("yyghCode") String yyghCode,
                                                        @Field("patientId") String patientId,
                                                        @Field("scheduleId") String registrationID,
                                                        @Field("hisTimeId") String scheduleId,
                                                        @Field("startTime") String startTime,
                                                        @Field("endTime") String endTime);

    /**
     * 获取当前登录用户可预约天数
     *
     * @param param param
     * @return Call
     */
    @Headers({"url_name:digitalMz"})
    @POST("blyygh/api/appointmentRegisterApi/checkRegisterLimit")
    Observable<HttpResult<String>> checkRegisterLimit(@Body RegisterLimitParam param);

    /**
     * 获取医院可预约科室树形列表数据
     *
     * @param hosCode      getHosCode
     * @param yyghCode     getYyghCode
     * @param branchCode   branchCode
     * @param publicNoCode publicNoCode
     * @return Call
     */
    @Headers({"url_name:digitalMz"})
    @FormUrlEncoded
    @POST("blyygh/api/deptServiceApi/getDeptListByHosCode")
    Observable<HttpResult<List<DeptListModel>>> getDeptListByHosCode(@Field("hosCode") String hosCode,
                                                                     @Field("yyghCode") String yyghCode,
                                                                     @Field("branchCode") String branchCode,
                                                                     @Field("userId") String publicNoCode);

    /**
     * 查询医生详情
     *
     * @param hosCode      getHosCode
     * @param yyghCode     getYyghCode
     * @param deptCode     deptCode
     * @param doctorCode   doctorCode
     * @param publicNoCode publicNoCode
     * @return Call
     */
    @Headers({"url_name:digitalMz"})
    @FormUrlEncoded
    @POST("blyygh/api/doctorServiceApi/getDocInfoByCode")
    Observable<HttpResult<DoctorModel>> getDocInfoByCode(@Field("hosCode") String hosCode,
                                                         @Field("yyghCode") String yyghCode,
                                                         @Field("deptCode") String deptCode,
                                                         @Field("docCode") String doctorCode,
                                                         @Field("publicNoCode") String publicNoCode,
                                                         @Field("queryMode") String queryMode);

    /**
     * 查询当前科室下医生排班列表
     *
     * @param hosCode      getHosCode
     * @param yyghCode     getYyghCode
     * @param deptCode     deptCode
     * @param publicNoCode publicNoCode
     * @return Call
     */
    @Headers({"url_name:digitalMz"})
    @FormUrlEncoded
    @POST("blyygh/api/doctorServiceApi/getDocListByDeptCode")
    Observable<HttpResult<List<DoctorModel>>> getDocListByDeptCode(@Field("hosCode") String hosCode,
                                                                   @Field("yyghCode") String yyghCode,
                                                                   @Field("deptCode") String deptCode,
                                                                   @Field("publicNoCode") String publicNoCode);

    /**
     * 获取指定医疗机构权限分配、排班、号源可用日期
     *
     * @param yyghCode getYyghCode
     * @param deptCode deptCode
     * @return Call
     */
    @Headers({"url_name:digitalMz"})
    @FormUrlEncoded
    @POST("blyygh/api/hospitalServiceApi/getHosArDateList")
    Observable<HttpResult<List<DeptDateModel>>> getHosArDateList(@Field("yyghCode") String yyghCode,
                                                                 @Field("deptCode") String deptCode);

    /**
     * 获取医院院区信息
     *
     * @param yyghCode     yyghCode
     * @param publicNoCode publicNoCode
     * @return Call
     */
    @Headers({"url_name:digitalMz"})
    @FormUrlEncoded
    @POST("blyygh/api/hos/getHosBranchInfoList")
    Observable<HttpResult<List<HospitalBranchModel>>> getHosBranchInfoList(@Field("yyghCode") String yyghCode,
                                                                           @Field("publicNoCode") String publicNoCode);

    /**
     * 获取医疗机构基本信息
     *
     * @param hosCode   getHosCode
     * @param yyghCode  getYyghCode
     * @param patientId patientId
     * @return Call
     */
    @Headers({"url_name:digitalMz"})
    @FormUrlEncoded
    @POST("blyygh/api/hospitalServiceApi/getHosInfoByCode")
    Observable<HttpResult<HospitalModel>> getHosInfoByCode(@Field("hosCode") String hosCode,
                                                           @Field("yyghCode") String yyghCode,
                                                           @Field("patientId") String patientId);

    /**
     * 获取就诊人最近就诊医生
     *
     * @param publicNoCode publicNoCode
     * @param yyghCode     getYyghCode
     * @param branchCode   branchCode
     * @param patientId    patientId
     * @return Call
     */
    @Headers({"url_name:digitalMz"})
    @FormUrlEncoded
    @POST("blyygh/api/doctorServiceApi/getRecentlyDoctor")
    Observable<HttpResult<List<RecentlyDoctorModel>>> getRecentlyDoctor(@Field("publicNoCode") String publicNoCode,
                                                                        @Field("yyghCode") String yyghCode,
                                                                        @Field("branchCode") String branchCode,
                                                                        @Field("patientId") String patientId);

    /**
     * 获取挂号费用
     *
     * @param publicNoCode publicNoCode
     * @param hosCode      getHosCode
     * @param yyghCode     getYyghCode
     * @param userId       userId
     * @param patientId    patientId
     * @param scheduleId   scheduleId
     * @return Call
     */
    @Headers({"url_name:digitalMz"})
    @FormUrlEncoded
    @POST("blyygh/api/appointmentRegisterApi/getRegistFeeCloud")
    Observable<HttpResult<RegisterFeeCloudModel>> getRegistFeeCloud(@Field("publicNoCode") String publicNoCode,
                                                                    @Field("hosCode") String hosCode,
                                                                    @Field("yyghCode") String yyghCode,
                                                                    @Field("userId") String userId,
                                                                    @Field("patientId") String patientId,
                                                                    @Field("scheduleId") String scheduleId);

    /**
     * 查询当前科室下医生排班列表
     *
     * @param hosCode      getHosCode
     * @param yyghCode     getYyghCode
     * @param deptCode     deptCode
     * @param scheduleDate scheduleDate 排班日期
     * @return Call
     */
    @Headers({"url_name:digitalMz"})
    @FormUrlEncoded
    @POST("blyygh/api/scheduleServiceApi/getScheduleListByDeptCode")
    Observable<HttpResult<List<ScheduleModel>>> getScheduleListByDeptCode(@Field("hosCode") String hosCode,
                                                                          @Field("yyghCode") String yyghCode,
                                                                          @Field("deptCode") String deptCode,
                                                                          @Field("scheduleDate") String scheduleDate);


    /**
     * Posts a form with id, yyghCode, deptCode, scheduleDate, publicNoCode and queryMode and
     * yields a single DoctorScheduleTimeListModel, whereas listScheduleTime takes a body object
     * and yields a list of them. The id is a boxed Long that Retrofit turns into text, so 42 is
     * sent as id=42, and a null value for any of these fields is left out of the form rather than
     * sent empty. scheduleDate goes out exactly as the caller formats it, since this interface
     * does no date handling.
     */
    @Headers({"url_name:digitalMz"})
    @FormUrlEncoded
    @POST("blyygh/api/scheduleServiceApi/getScheduleTimeList")
    Observable<HttpResult<DoctorScheduleTimeListModel>> getScheduleTimeList(@Field("id") Long id,
                                                                            @Field("yyghCode") String yyghCode,
                                                                            @Field("deptCode") String deptCode,
                                                                            @Field("scheduleDate") String scheduleDate,
                                                                            @Field("publicNoCode") String publicNoCode,
                                                                            @Field("queryMode") String queryMode);


    /**
     * 获取就诊科室属性分类
     *
     * @param hosCode getHosCode
     * @return Call
     */
    @Headers({"url_name:digitalMz"})
    @FormUrlEncoded
    @POST("blyygh/api/deptTypeServiceApi/getVisitDeptType")
    Observable<HttpResult<List<VisitDeptTypeModel>>> getVisitDeptType(@Field("hosCode") String hosCode);



    /**
     * 查询当前分院下科室所有排班号源
     *
     * @param param param
     * @return Call
     */
    @Headers({"url_name:digitalMz"})
    @POST("blyygh/api/scheduleServiceApi/listScheduleTime")
    Observable<HttpResult<List<DoctorScheduleTimeListModel>>> listScheduleTime(@Body ListScheduleTimeParam param);
}
