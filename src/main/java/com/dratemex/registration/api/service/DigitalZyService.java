package com.dratemex.registration.api.service;

import com.dratemex.registration.api.HttpResult;
import com.dratemex.registration.api.model.InspectScheduleModel;
import com.dratemex.registration.api.model.MsunFileUploadModel;
import com.dratemex.registration.api.model.OutHospitalModel;
import com.dratemex.registration.api.model.SurgicalInfoModel;
import com.dratemex.registration.api.model.param.InHospitalMainParam;
import com.dratemex.registration.api.model.param.UploadPatientSignParam;
import com.dratemex.registration.entity.InHospitalItemEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/***
 * 数字化住院接口
 */
public interface DigitalZyService {

    //患者签名上传
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/InHospitalController/uploadPatientSign")
    Observable<HttpResult<String>> uploadPatientSign(@Body UploadPatientSignParam param);

    //查询住院项目信息
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/InHospitalController/getInhospitalItemInfo")
    Observable<HttpResult<List<InHospitalItemEntity>>> getInHospitalMain(@Body InHospitalMainParam param);

    //手术信息查询
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/InHospitalController/getOperationRecordInfo")
    Observable<HttpResult<List<SurgicalInfoModel>>> getSurgicalRecordInfo(@Body InHospitalMainParam param);

    //获取离院信息
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/InHospitalController/getPatOutHospitalInfo")
    Observable<HttpResult<OutHospitalModel>> getPatOutHospitalInfo(@Body InHospitalMainParam param);

    //查询检查预约及排队信息
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/InHospitalController/getPacsAppointAndQueueInfo")
    Observable<HttpResult<List<InspectScheduleModel>>> getPacsAppointAndQueueInfo(@Body InHospitalMainParam param);

    //查询饮食指导
    @Headers({"url_name:digitalMz"})
    @POST("digitalmz/InHospitalController/getMealGuidance")
    Observable<HttpResult<String>> getMealGuidance(@Body InHospitalMainParam param);

    //上传文件到云端
    @Headers({"url_name:digitalMz"})
    @POST("rimservice/yinXinCa/uploadFileToCloud")
    @Multipart
    Observable<HttpResult<MsunFileUploadModel>> uploadFileToCloud(@PartMap Map<String, RequestBody> fileList);
}
