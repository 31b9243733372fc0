/*
 * Declares the Retrofit endpoints behind the app's shared features. These include phone, one-click
 * and WeChat login with token refresh, app and page configuration, cities and hospitals, articles
 * and news, user modules, consultation and referral calls, and chat service records. They also
 * cover statistics and push reporting, feedback, face comparison, speech and report AI calls,
 * blood-sugar uploads, and videos with comments. Each method sets a url_name header whose value
 * differs by backend group, such as base, consultation, video or imessage. Requests use four
 * styles: GET with @Query, form POST with @Field, POST with a serialized @Body object or map, and
 * @Multipart uploads built from a map of RequestBody parts.
 */
package com.dratemex.registration.api.service;

import com.alibaba.fastjson.JSONObject;
import com.dratemex.registration.api.HttpResult;
import com.dratemex.registration.api.model.AppCustomerModel;
import com.dratemex.registration.entity.ActivityEntity;
import com.dratemex.registration.entity.AllArticleEntity;
import com.dratemex.registration.entity.AllGeoAreaEntity;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.AppStatisticEntity;
import com.dratemex.registration.entity.ArticleClassifyEntity;
import com.dratemex.registration.entity.ChannelVisitsParam;
import com.dratemex.registration.entity.ConsultRelationEntity;
import com.dratemex.registration.entity.CustomerServiceRecordEntity;
import com.dratemex.registration.entity.DeviceBloodSugarParam;
import com.dratemex.registration.entity.EquipmentRegisterEntity;
import com.dratemex.registration.entity.FeedbackEntity;
import com.dratemex.registration.entity.HealthCommunityEntity;
import com.dratemex.registration.entity.HomeSectionModuleEntity;
import com.dratemex.registration.entity.HospitalEntity;
import com.dratemex.registration.entity.ImNewConsultRelationEntity;
import com.dratemex.registration.entity.InformationCommentEntity;
import com.dratemex.registration.entity.LoginEntity;
import com.dratemex.registration.entity.NewsEntity;
import com.dratemex.registration.entity.PushStatisticEntity;
import com.dratemex.registration.entity.RYPrivateConversationEntity;
import com.dratemex.registration.entity.ReportInterpretationRecordDTO;
import com.dratemex.registration.entity.RongYunUserEntity;
import com.dratemex.registration.entity.SaveRelationParam;
import com.dratemex.registration.entity.ScanCodeEntity;
import com.dratemex.registration.entity.SectionModuleEntity;
import com.dratemex.registration.entity.SystemConfig;
import com.dratemex.registration.entity.TcmAnswerEntity;
import com.dratemex.registration.entity.UserEntity;
import com.dratemex.registration.entity.VersionEntity;
import com.dratemex.registration.entity.VideoInformationEntity;
import com.dratemex.registration.entity.YXGroupEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Methods return Observables that send their request on subscription. Most wrap the payload in
 * HttpResult, but getCardInfo, getRongYunUserInfo, getNewestConsultRelation, saveComment,
 * uploadSomeFileOrImage and cancelConsult emit a bare String or entity, so their callers get no
 * HttpResult envelope. Paths that begin with a slash resolve from the root of the host and drop
 * any path segment of the base URL, while relative paths are appended to it. getAppConfig and
 * getModule are each overloaded, told apart only by their parameters, and each pair hits the same
 * path.
 */
public interface SystemService {

    /**
     * 执行专业图片识别
     *
     * @param params form-data参数,body：{version：v1,function：ocridcard,activity：true,images：[image1,image2,...]}
     * @return Call
     */
    @Headers({"url_name:face"})
    @Multipart
    @POST("v1/ocridcard")
    Observable<String> getCardInfo(@PartMap Map<String, RequestBody> params);


    /**
     * Asks for version information with three query parameters and yields a VersionEntity inside
     * HttpResult. The GET has no body, and Retrofit appends the values in parameter order and
     * percent-encodes them. For example, deviceType=a, appType=b and appVersion=1.0 give
     * version/getVersionInfo?deviceType=a&appType=b&appVersion=1.0. A null argument drops that
     * parameter from the URL instead of sending an empty value.
     */
    @Headers({"url_name:base"})
    @GET("version/getVersionInfo")
    Observable<HttpResult<VersionEntity>> getVersionInfo(@Query("deviceType") String deviceType,
                                                         @Query("appType") String appType,
                                                         @Query("appVersion") String appVersion);

    /**
     * 获取登录验证码
     *
     * @param phoneNo phoneNo
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("login/sendVerificationCode")
    Observable<HttpResult<String>> getCode(@Query("phoneNo") String phoneNo);

    /**
     * 根据手机号验证码登陆
     *
     * @param phoneNo          phoneNo
     * @param verificationCode verificationCode
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("login/loginByPhone")
    Observable<HttpResult<LoginEntity>> loginByPhone(@Query("phoneNo") String phoneNo,
                                                     @Query("verificationCode") String verificationCode);

    /**
     * 一键登录
     *
     * @param umAppKey umAppKey
     * @param token    token
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("youMengApi/oneClickLogin")
    Observable<HttpResult<LoginEntity>> oneClickLogin(@Query("umAppKey") String umAppKey,
                                                      @Query("token") String token);

    /**
     * 获取公众号配置表
     *
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("appGetConfig/getPublicNoCode")
    Observable<HttpResult<SystemConfig>> getAppConfig(@Query("isGetOaid") String isGetOaid);

    /**
     * 获取地区区域
     *
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("city/getCityList")
    Observable<HttpResult<AllGeoAreaEntity>> getAllGeoArea(@Query("versionCode") String versionCode);

    /**
     * 获取热门城市
     *
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("city/getHotCity")
    Observable<HttpResult<AllGeoAreaEntity>> getHotCity();

    /**
     * 根据城市定位医院
     *
     * @param cityCode  cityCode
     * @param latitude  latitude
     * @param longitude longitude
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("organizationHospital/getHospitalByLatLngAndCityCode")
    Observable<HttpResult<HospitalEntity>> getCityHospital(@Query("cityCode") String cityCode,
                                                           @Query("longitude") String longitude,
                                                           @Query("latitude") String latitude);


    /**
     * 根据医院code获取医院信息
     *
     * @param hospitalCode 医院code
     * @return HospitalEntity
     */
    @Headers({"url_name:base"})
    @GET("organizationHospital/getHospitalInfoByCode")
    Observable<HttpResult<HospitalEntity>> getHospitalByCode(@Query("hospitalCode") String hospitalCode);

    /**
     * 获取融云信息
     *
     * @return Call
     */
    @GET("rongCloud/getToken")
    @Headers({"url_name:base"})
    Observable<HttpResult<String>> getRongYunToken(@Query("userId") String userId);

    /**
     * 获取融云用户信息
     *
     * @return Call
     */
    @GET("user/getById")
    @Headers({"url_name:rongyun"})
    Observable<RongYunUserEntity> getRongYunUserInfo(@Query("customerId") String customerId);


    /**
     * 获取文章分类
     *
     * @return 文章分类
     */
    @Headers({"url_name:base"})
    @GET("article/selectArticleClassify")
    Observable<HttpResult<List<ArticleClassifyEntity>>> getArticleClassify();


    /**
     * 获取文章列表
     *
     * @param classificationId 分类id，非必填
     * @param pageNumber       页数：默认1，非必填
     * @param pageLimit        默认10，非必填
     * @return [{"articleTitle": "文章标题", "createTime": "创建时间", "documentId": "主键id", "readNum": 阅读量, "commentNum": 点赞数," +
     *  "ImagePath": "标题图片url", "articleClassification": "文章分类名"}]
     */
    @Headers({"url_name:base"})
    @GET("article/getArticelList")
    Observable<HttpResult<AllArticleEntity>> getArticelList(@Query("classificationId") String classificationId,
                                                            @Query("pageNumber") Integer pageNumber,
                                                            @Query("pageLimit") Integer pageLimit);


    /**
     * 获取当前用户信息
     *
     * @param version 版号，非必填
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("user/getUserInfoById")
    Observable<HttpResult<UserEntity>> getUserInfoById(@Query("version") String version);

    /**
     * 获取所有模块
     *
     * @param moduleSectionId moduleSectionId 区域id，非必填
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("userConfig/userHaveNoModule")
    Observable<HttpResult<SectionModuleEntity>> getAllModule(@Query("moduleSectionId") String moduleSectionId);


    /**
     * 获取已有模块
     *
     * @param userTag      用户标签，多个标签英文逗号分隔，非必填 (areaCode地区、hospitalCode医院、userAttality用户属性、healthTag用户特征标签、age年龄)
     * @param pageId       页面id
     * @param areaCode     地区标识，非必填
     * @param hospitalCode 医院标识，非必填
     * @param adaptation   适配手机
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("pageSection/getPageInfo")
    Observable<HttpResult<List<HomeSectionModuleEntity>>> getModule(@Query("userTag") String userTag,
                                                                    @Query("pageId") String pageId,
                                                                    @Query("areaCode") String areaCode,
                                                                    @Query("hospitalCode") String hospitalCode,
                                                                    @Query("pageAdaptation") String adaptation);

    /**
     * Four-argument overload of getModule that requests the same pageSection/getPageInfo path
     * without a hospitalCode parameter. Retrofit omits null query values, so calling the
     * five-argument form with hospitalCode null builds the same URL as this one. For example,
     * userTag=t, pageId=p, areaCode=a and adaptation=m give
     * ?userTag=t&pageId=p&areaCode=a&pageAdaptation=m. The Java parameter adaptation is sent under
     * the query name pageAdaptation, so renaming the argument alone does not change the request.
     */
    @Headers({"url_name:base"})
    @GET("pageSection/getPageInfo")
    Observable<HttpResult<List<HomeSectionModuleEntity>>> getModule(@Query("userTag") String userTag, @Query("pageId") String pageId, @Query("areaCode") String areaCode, @Query("pageAdaptation") String adaptation);

    /**
     * 获取"我的"模块列表
     *
     * @param userTag 用户id
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("appView/getMeDetails")
    Observable<HttpResult<List<HomeSectionModuleEntity>>> getMeDetails(@Query("userId") String userTag);

    /**
     * 修改用户模块
     *
     * @param list list userModule 模块表主键id，多条用英文逗号分隔，必填 userId 用户id，必填
     * @return Call
     */
    @Headers({"url_name:base"})
    @FormUrlEncoded
    @POST("userConfig/saveUserDefineModule")
    Observable<HttpResult<String>> saveUserDefineModule(@Field("userModule") String list);

    /**
     * 根据openid获取用户信息
     *
     * @param wxCode wxCode
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("login/selectByWeChat")
    Observable<HttpResult<LoginEntity>> selectByWeChat(@Query("wxCode") String wxCode);

    /**
     * 根据openid和手机号登陆
     *
     * @param wxCode           wxCode
     * @param userPhone        userPhone
     * @param verificationCode verificationCode
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("login/loginByWeChat")
    Observable<HttpResult<LoginEntity>> loginByWeChat(@Query("wxCode") String wxCode,
                                                      @Query("userPhone") String userPhone,
                                                      @Query("verificationCode") String verificationCode);

    /**
     * 新的刷新Token
     *
     * @param refreshToken refreshToken
     * @return Call
     */
    @Headers({"url_name:base"})
    @GET("refresh/refreshToken")
    Observable<HttpResult<LoginEntity>> refreshToken(@Query("refreshToken") String refreshToken);

    /**
     * 获取APP客服电话列表
     *
     * @param hospitalCode hospitalCode
     * @return Call
     */
    @Headers({"url_name:rimservice"})
    @FormUrlEncoded
    @POST("complaint/getAppHomeFloatConfig")
    Observable<HttpResult<AppCustomerModel>> getAppCustomerPhones(@Field("hospitalCode") String hospitalCode,
                                                                  @Field("publicNoCode") String publicNoCode);


    /**
     * 根据扫码渠道ID添加关注医生
     *
     * @param infoJson infoJson doctorIds doctorIds
     * @return Call
     */
    @Headers({"url_name:yixin"})
    @FormUrlEncoded
    @POST("twitter/focusDoctor")
    Observable<HttpResult<String>> focusDoctor(@Field("infoJson") String infoJson);

    /**
     * 获取扫码信息
     *
     * @param channelId channelId
     * @param extInfo   extInfo
     * @param deviceId  deviceId
     * @return Call
     */
    @Headers({"url_name:base"})
    @FormUrlEncoded
    @POST("scanCode/getScanCodeInfo")
    Observable<HttpResult<ScanCodeEntity>> getScanCodeInfo(@Field("channelId") String channelId,
                                                           @Field("extInfo") String extInfo,
                                                           @Field("deviceId") String deviceId);

    /**
     * 正在咨询
     *
     * @param userId userId
     * @return Call
     */
    @Headers({"url_name:consultation"})
    @FormUrlEncoded
    @POST("consultActionApi/selectDuringConsultInfoByUserId")
    Observable<HttpResult<List<RYPrivateConversationEntity>>> selectDuringConsultInfoByUserId(@Field("userId") String userId);

    /**
     * 获取咨询关系
     *
     * @param userId   userId
     * @param doctorId doctorId
     * @return Call
     */
    @Headers({"url_name:consultation"})
    @FormUrlEncoded
    @POST("consultRecordApi/getConsultRelation")
    Observable<HttpResult<ConsultRelationEntity>> getConsultRelation(@Field("userId") String userId,
                                                                     @Field("doctorId") String doctorId);

    /**
     * 获取当前医院是否接受申请会诊     * application/x-www-form-urlencoded
     *
     * @param doctorId       doctorId : 对方医生id
     * @param internetHosId: 互联网医院id
     * @param consultType:   0 -- 普通会诊  1 普通转诊   2疑难转诊   3 双向转诊
     * @return Call
     */
    @Headers({"url_name:interhospital"})
    @FormUrlEncoded
    @POST("internetHospitalDocApi/isApplyConsult")
    Observable<HttpResult<List<Boolean>>> isApplyConsult(@Field("doctorId") String doctorId,
                                                         @Field("internetHosId") String internetHosId,
                                                         @Field("consultType") String consultType);

    /**
     * 文章列表-APP
     *
     * @return Call
     */
    @Headers({"url_name:yixin"})
    @GET("twitter/loadArticleList_APP")
    Observable<HttpResult<List<NewsEntity>>> loadArticleList(@Query("userId") String userId,
                                                             @Query("userName") String userName,
                                                             @Query("userHead") String userHead,
                                                             @Query("type") String type,
                                                             @Query("page") int page,
                                                             @Query("pageNum") int pageNum);


    /**
     * 根据医生id和用户id获取最新咨询关系
     *
     * @param doctorId doctorId
     * @param userId   userId
     * @return Call
     */
    @Headers({"url_name:imessage"})
    @GET("imessagebljk/appClinicConsultController/getNewestConsultRelation.action")
    Observable<ImNewConsultRelationEntity> getNewestConsultRelation(@Query("doctorId") String doctorId,
                                                                    @Query("userId") String userId);

    /**
     * 提交咨询评价
     *
     * @param id          id
     * @param evalStar    evalStar
     * @param evalContent evalContent
     * @return Call
     */
    @Headers({"url_name:imessage"})
    @FormUrlEncoded
    @POST("imessagebljk/appointEvaluateController/submitAppointConsultEvaluate.html")
    Observable<String> saveComment(@Field("id") int id,
                                   @Field("evalStar") int evalStar,
                                   @Field("evalContent") String evalContent);

    /**
     * 获取对应用户平台账号信息
     *
     * @param memberId     用户id
     * @param roleId       roleId
     * @param publicNoCode 公众号key
     */
    @Headers({"url_name:base"})
    @POST("/healthmall/doctorInfo/getDoctorAccountInfo")
    Observable<HttpResult<String>> getUserAccountInfo(@Query("memberId") String memberId,
                                                      @Query("roleId") String roleId,
                                                      @Query("publicNoCode") String publicNoCode);

    /**
     * 处理判断用户是否可以领取签约服务信息
     *
     * @param params params
     * @return Call
     */
    @Headers({"url_name:base"})
    @POST("/interncdwholecourse/wholeCourseContractRecordApi/getIsPrompt")
    Observable<HttpResult<JSONObject>> getUserCanReceive(@Body Map<String, Object> params);

    /**
     * 获取签约记录
     *
     * @param userId       userId
     * @param publicNoCode publicNoCode
     * @return Call
     */
    @Headers({"url_name:base"})
    @POST("/interncdwholecourse/contractRecord/getRecordOrderByStatus")
    Observable<HttpResult<String>> getRecordOrderByStatus(@Query("userId") String userId,
                                                          @Query("publicNoCode") String publicNoCode);

    /**
     * 查询预约记录
     *
     * @param userId       userId
     * @param publicNoCode publicNoCode
     * @return Call
     */
    @Headers({"url_name:base"})
    @POST("/interhospital/jmApp/basic/selectAppointmentRecord")
    Observable<HttpResult<String>> selectAppointmentRecord(@Query("userId") String userId,
                                                           @Query("publicNoCode") String publicNoCode);

    /**
     * 海量渠道统计
     *
     * @param params params
     * @return Call
     */
    @Headers({"url_name:base"})
    @POST("appStatistic/saveAppEquipment")
    Observable<HttpResult<String>> saveAppEquipment(@Body PushStatisticEntity params);

    /**
     * @param parameters parameters
     * @return Call
     */
    @Headers({"url_name:base"})
    @POST("appStatistic/saveAppEquipmentRegister")
    Observable<HttpResult<String>> saveAppEquipmentRegister(@Body EquipmentRegisterEntity parameters);

    /**
     * 保存App统计信息(流量统计)
     */
    @Headers({"url_name:base"})
    @POST("appStatistic/saveAppStatisticInfo")
    Observable<HttpResult<String>> saveAppStatisticInfo(@Body AppStatisticEntity params);

    /**
     * 新增渠道访问记录
     *
     * @param params param
     * @return Object
     */
    @Headers({"url_name:base"})
    @POST("/interncdads/patient/channel/channelAdd")
    Observable<HttpResult<String>> channelAdd(@Body ChannelVisitsParam params);

    /**
     * 保存App统计信息(流量统计)
     */
    @Headers({"url_name:base"})
    @POST("appStatistic/saveAppEquipmentActivateLog")
    Observable<HttpResult<String>> saveAppEquipmentActivateLog(@Body EquipmentRegisterEntity params);

    /**
     * 保存App统计信息(流量统计)
     */
    @Headers({"url_name:base"})
    @POST("appStatistic/saveAppUserLoginLog")
    Observable<HttpResult<String>> saveAppUserLoginLog(@Body EquipmentRegisterEntity params);

    /**
     * 提交问题反馈
     */
    @Headers({"url_name:base"})
    @POST("problem/saveProblemFeedback")
    Observable<HttpResult<String>> saveFeedBack(@Body FeedbackEntity params);

    /**
     * 发送微信通知
     */
    @Headers({"url_name:base"})
    @GET("message/sendServiceNotice")
    Observable<HttpResult<String>> sendServiceNotice(@Query("openId") String openId,
                                            @Query("userId") String userId);
    /**
     * sendImage
     *
     * @param params form-data参数,body：{ files（file的key,非必填）:file（file的对象，非必填）}
     *               文件
     */
    @Headers({"url_name:theme"})
    @Multipart
    @POST("UploadFileOrImage/multipartImageUpload.action")
    Observable<String> uploadSomeFileOrImage(@PartMap Map<String, RequestBody> params);

    /**
     * 获取首页频道
     *
     * @param areaCode     地区标识，非必填
     * @return 首页板块信息, banner:首页轮播图list，category:首页菜单list  hot_news:首页热门文章list
     */
    @GET("api/getActivity")
    @Headers({"url_name:app-operations"})
    Observable<HttpResult<ActivityEntity>> getActivity(@Query("areaCode") String areaCode);

    /**
     * 提交满意度评价
     */
    @Headers({"url_name:base"})
    @POST("customerServiceRecord/evaluateSever")
    Observable<HttpResult<String>> evaluateSever(@Body CustomerServiceRecordEntity params);

    /**
     * 保存推送关系
     *
     * @param params params
     */
    @Headers({"url_name:base"})
    @POST("/rymsghandler/ryPushApi/saveRelation")
    Observable<HttpResult<String>> saveRelation(@Body SaveRelationParam params);

    /**
     * 开放config
     */
    @Headers({"url_name:base"})
    @GET("appGetConfig/getPublicNoCode")
    Observable<HttpResult<AppConfigEntity>> getAppConfig(@Query("appType")String appType,@Query("versionCode") String versionCode);

    /**
     * 上报推送消息点击
     */
    @Headers({"url_name:base"})
    @FormUrlEncoded
    @POST("/blapp/messagePushApi/click")
    Observable<HttpResult<String>> messagePushApi(@Field("platformType") String platformType,
                                                  @Field("messageRequestId") String messageRequestId);

    /**
     * 人脸识别比对
     *
     * @param params params
     * @return Call
     */
    @Headers({"url_name:base"})
    @POST("/blapp/faceRecognition/compare")
    Observable<HttpResult<String>> recognition(@Body Map<String, Object> params);

    /**
     * 上传音频保存到服务器
     *
     * @param params 音频文件input audio base64编码的语音识别音频数据，支持的音频格式为pcm（不压缩）、wav、amr、m4a，不区分大小写。推荐pcm文件 wav规格＝16000采样率、8bit采样位数
     * @return 识别后的文字
     */
    @Headers({"url_name:base"})
    @Multipart
    @POST("/blapp/aiMenu/audioToText")
    Observable<HttpResult<String>> audioToText(@PartMap Map<String, RequestBody> params);

    /**
     * 音频识别token
     *
     * @return JSONObject     {code:token}
     */
    @Headers({"url_name:base"})
    @POST("/blapp/aiMenu/audioToken")
    Observable<HttpResult<JSONObject>> audioToken(@Query("publicNoCode") String params);

    /**
     * 报告解读
     *
     * @param params ReportInterpretationRecordDTO
     */
    @Headers({"url_name:base"})
    @POST("/blapp/aiMenu/reportInterpretation")
    Observable<HttpResult<JSONObject>> reportInterpretation(@Body ReportInterpretationRecordDTO params);

    /**
     * 血糖设备上传
     */
    @Headers({"url_name:base"})
    @POST("/interncdwholecourse/bloodSugarRecord/deviceBloodSugarUpload")
    Observable<HttpResult<String>> deviceBloodSugarUpload(@Body DeviceBloodSugarParam params);


    /**
     * 获取信息
     */
    @Headers({"url_name:base"})
    @POST("/interncdwholecourse/bloodSugarRecord/getRecentTime")
    Observable<HttpResult<String>> getRecentTime(@Body DeviceBloodSugarParam params);

    /**
     * 智能问答
     */
    @Headers({"url_name:consultation"})
    @POST("artificialIntelligenceConsultApi/intelligentAnswer")
    Observable<HttpResult<String>> tcmAnswer(@Body TcmAnswerEntity params);

    /**
     * 视频搜索
     */
    @Headers({"url_name:video"})
    @GET("video/searchVideo")
    Observable<HttpResult<List<VideoInformationEntity>>> getVideoList(@Query("pageNo") Integer pageNo,
                                                                      @Query("pageSize") Integer pageSize,
                                                                      @Query("keyword") String keyword);

    /**
     * Fetches one video by id from the video backend. needPlayAuth is a primitive boolean, so it
     * always appears in the query as needPlayAuth=true or needPlayAuth=false, while a null videoId
     * is simply omitted. The result is a single VideoInformationEntity, the same type getVideoList
     * returns in a list.
     */
    @Headers({"url_name:video"})
    @GET("video/getVideoDetail")
    Observable<HttpResult<VideoInformationEntity>> getVideoDetail(@Query("videoId") String videoId, @Query("needPlayAuth") boolean needPlayAuth);

    /**
     * Pages through the comments on a video. pageNo and pageSize are boxed Integers, so null
     * leaves them out of the URL, and any other number is sent as its decimal text, e.g.
     * pageNo=2&pageSize=20. The emitted list holds InformationCommentEntity items.
     */
    @Headers({"url_name:video"})
    @GET("video/getCommentList")
    Observable<HttpResult<List<InformationCommentEntity>>> getVideoCommentList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("videoId") String videoId);

    @Headers({"url_name:video"})
    @FormUrlEncoded
    @POST("video/saveComment")
    Observable<HttpResult<String>> saveVideoComment(@Field("userId") String userId, @Field("videoId") String videoId, @Field("content") String content);

    /**
     * 取消咨询
     */
    @Headers({"url_name:consultation"})
    @FormUrlEncoded
    @POST("applyConsultApi/cancelConsult")
    Observable<String> cancelConsult(@Field("clinicInfoId") int id);

    /**
     * 获取群组信息
     */
    @Headers({"url_name:onlinedoctor"})
    @FormUrlEncoded
    @POST("appGroupApi/getGroupInfo")
    Observable<HttpResult<YXGroupEntity>> getYXGroupInfo(@Field("doctorId") String doctorId,
                                                         @Field("groupCode") String groupCode);
    /**
     * 获取聊天信息
     */
    @Headers({"url_name:base"})
    @GET("customerServiceRecord/getServiceDataById")
    Observable<HttpResult<CustomerServiceRecordEntity>> getServiceDataById(@Query("userId") String userId,
                                                                           @Query("groupCode") String groupCode);

    /**
     * 获取健康社区首页数据
     */
    @Headers({"url_name:cloudphs"})
    @GET("healthInformation/getIndexHealthInformation")
    Observable<HttpResult<HealthCommunityEntity>> getHealthCommunityInfo();

    /**
     * 用户转诊
     * @param consultInfoId 会诊信息id
     * @return Call
     */
    @Headers({"url_name:consultation"})
    @FormUrlEncoded
    @POST("applyConsultApi/userReferral")
    Observable<HttpResult<String>> userReferral(@Field("consultInfoId") String consultInfoId);

}
