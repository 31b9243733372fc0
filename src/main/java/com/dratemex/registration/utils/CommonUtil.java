/*
 * Gathers the app's shared helpers: network calls that fetch configuration, user, region, hospital
 * and home-page data, fire-and-forget reports, navigation by ARouter or intents, location and
 * permission prompts, file paths, and string and time parsing. Most network helpers have one
 * shape: build the request, compose RxUtil.normalSchedulers and subscribe a BaseObserver that
 * forwards success and failure to the caller's CallBack when it is not null. Many of them save
 * what they get through ConfigUtil or Hawk before calling back. Their results depend on state
 * saved earlier, such as the user id, getPublicNoCode and the stored area list.
 */
package com.dratemex.registration.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.AllGeoAreaEntity;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.AppStatisticEntity;
import com.dratemex.registration.entity.ArticleClassifyEntity;
import com.dratemex.registration.entity.ChannelVisitsParam;
import com.dratemex.registration.entity.CityEntity;
import com.dratemex.registration.entity.EquipmentRegisterEntity;
import com.dratemex.registration.entity.GeoAreaEntity;
import com.dratemex.registration.entity.HealthCommunityEntity;
import com.dratemex.registration.entity.HospitalEntity;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.entity.PushStatisticEntity;
import com.dratemex.registration.entity.ScanCodeEntity;
import com.dratemex.registration.entity.SystemConfig;
import com.dratemex.registration.entity.UserEntity;
import com.dratemex.registration.entity.VersionEntity;
import com.dratemex.registration.entity.VideoInformationEntity;
import com.dratemex.registration.entity.event.ChangeHospitalEvent;
import com.dratemex.registration.entity.event.GetLocationSuccessEvent;
import com.dratemex.registration.push.PushUtil;
import com.dratemex.registration.rongyun.RongYunConnectionStatusListener;
import com.dratemex.registration.ui.activity.GuideActivity;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.rongyun.CommentConsuleActivity;
import com.dratemex.registration.ui.activity.tool.TransparentDialogActivity;
import com.dratemex.registration.ui.dialog.AppVersionUpdateDialog;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 公共方法：接口调用、跳转、权限提示、字符串/时间/路径工具
 */
public class CommonUtil {

    /**
     * Result callback used by most helpers here; error gets a readable message, either from the
     * server path or one made up locally.
     */
    public interface CallBack<T> {
        void success(T t);

        void error(String msg);
    }

    /**
     * 语音识别 websocket 回调
     */
    public interface CallBackNew<T> {
        void success(T t);

        void onMessage(String message, String filePath);

        void error(String msg);

        void close();
    }

    /**
     * 安装包信息
     */
    public static class ApkInfo {
        /**
         * Package name read from an archive, or empty when the archive could not be read.
         */
        private final String packageName;

        ApkInfo(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    /**
     * Stored with putUnDelete and read with getUnDelete; the default of true marks the first
     * launch.
     */
    private static final String FIRST_START = "is_first_start";

    // ---------------------------------------------------------------- 启动

    /**
     * 获取公众号配置（带设备标识证书，存入 Hawk ASSET_FILE_NAME_CERT）
     */
    public static void getAppConfig(CallBack<SystemConfig> callBack) {
        ApiRetrofit.getInstance().getSystemService().getAppConfig("1")
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<SystemConfig>() {
                    @Override
                    public void success(SystemConfig config) {
                        // Only a non-empty certificate overwrites the stored one, so an empty
                        // reply keeps the previous value; the callback still gets the config,
                        // which may be null.
                        if (config != null && !TextUtils.isEmpty(config.getOaidCert())) {
                            Hawk.put("ASSET_FILE_NAME_CERT", config.getOaidCert());
                        }
                        if (callBack != null) callBack.success(config);
                    }

                    @Override
                    public void failure(String msg) {
                        if (callBack != null) callBack.error(msg);
                    }
                });
    }

    /**
     * 获取并保存 App 配置
     */
    public static void getAppConfig(CallBack callBack, int appType) {
        // Sends the app type with the current version name; the config is saved through ConfigUtil
        // before the callback runs, so the callback can read it back from there.
        ApiRetrofit.getInstance().getSystemService().getAppConfig(String.valueOf(appType), getVersionName())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<AppConfigEntity>() {
                    @Override
                    public void success(AppConfigEntity config) {
                        ConfigUtil.getInstance().saveConfig(config);
                        if (callBack != null) callBack.success(config);
                    }

                    @Override
                    public void failure(String msg) {
                        if (callBack != null) callBack.error(msg);
                    }
                });
    }

    public static void getVersionInfo(CallBack<VersionEntity> callBack) {
        ApiRetrofit.getInstance().getSystemService().getVersionInfo("android", ConfigUtil.getInstance().getPublicNoCode(), getVersionName())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<VersionEntity>() {
                    @Override
                    public void success(VersionEntity entity) {
                        // A null entity is turned into an error, so success always gets a
                        // VersionEntity.
                        if (callBack == null) return;
                        if (entity == null) {
                            callBack.error("无版本信息");
                        } else {
                            callBack.success(entity);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        if (callBack != null) callBack.error(msg);
                    }
                });
    }

    public static void showUpdateAppDialog(VersionEntity entity, FragmentActivity activity) {
        // Returns without a dialog when there is no entity or activity, or the activity is
        // finishing.
        if (entity == null || activity == null || activity.isFinishing()) return;
        AppVersionUpdateDialog.newInstance(entity).show(activity.getSupportFragmentManager());
    }

    /**
     * 启动页之后的跳转：首次启动进引导页，否则进首页
     */
    public static void doJump(Activity activity) {
        Intent intent;
        // The flag is written false before the guide starts, so only the first launch reaches
        // GuideActivity.
        if ((Boolean) ConfigUtil.getInstance().getUnDelete(FIRST_START, true)) {
            ConfigUtil.getInstance().putUnDelete(FIRST_START, false);
            intent = new Intent(activity, GuideActivity.class);
        } else {
            intent = new Intent(activity, MainActivity.class);
            // Extras and data of the launching intent are copied to MainActivity, so whatever the
            // app was opened with reaches it.
            Intent source = activity.getIntent();
            if (source != null) {
                if (source.getExtras() != null) intent.putExtras(source.getExtras());
                intent.setData(source.getData());
            }
        }
        activity.startActivity(intent);
        // The calling activity finishes in both branches, so back does not return to it.
        activity.finish();
    }

    /**
     * 地区数据：版本有更新时保存新数据，回调本地保存的省市列表
     */
    public static void getAllGeoArea(CallBack callBack) {
        // Sends the stored area version; new data and its version replace the stored ones only
        // when the result list is not empty. Success and failure both end in backLocalGeoArea, so
        // the caller gets the stored list, old or new, whenever one exists.
        ApiRetrofit.getInstance().getSystemService().getAllGeoArea(ConfigUtil.getInstance().getGeoAreaVersion())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<AllGeoAreaEntity>() {
                    @Override
                    public void success(AllGeoAreaEntity entity) {
                        if (entity != null && entity.getResult() != null && !entity.getResult().isEmpty()) {
                            ConfigUtil.getInstance().saveAllGeoArea(entity);
                            ConfigUtil.getInstance().saveGeoAreaVersion(entity.getVersionCode());
                        }
                        backLocalGeoArea(callBack, "暂无地区数据");
                    }

                    @Override
                    public void failure(String msg) {
                        backLocalGeoArea(callBack, msg);
                    }
                });
    }

    /**
     * Answers from storage: a non-empty stored list goes to success (the list itself, not the
     * entity), otherwise msg goes to error.
     */
    private static void backLocalGeoArea(CallBack callBack, String msg) {
        if (callBack == null) return;
        AllGeoAreaEntity local = ConfigUtil.getInstance().getAllGeoArea();
        if (local != null && local.getResult() != null && !local.getResult().isEmpty()) {
            callBack.success(local.getResult());
        } else {
            callBack.error(msg);
        }
    }

    // ---------------------------------------------------------------- 用户、融云

    public static void getUserInfo(CallBack<UserEntity> callBack) {
        // 未登录（没有 userId）时不请求，免得未登录的 2001 把用户带去登录页
        if (TextUtils.isEmpty(ConfigUtil.getInstance().getUserId())) {
            if (callBack != null) callBack.error("未登录");
            return;
        }
        ApiRetrofit.getInstance().getSystemService().getUserInfoById(null)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<UserEntity>() {
                    @Override
                    public void success(UserEntity user) {
                        // The user is saved through ConfigUtil before the callback runs.
                        ConfigUtil.getInstance().saveUserInfo(user);
                        if (callBack != null) callBack.success(user);
                    }

                    @Override
                    public void failure(String msg) {
                        if (callBack != null) callBack.error(msg);
                    }
                });
    }

    /**
     * 连接融云：没有本地 token 时先向服务端获取
     */
    public static void connetRongyun(CallBack<String> callBack) {
        String userId = ConfigUtil.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            if (callBack != null) callBack.error("未登录");
            return;
        }
        // A stored token is used as is; otherwise one is fetched for this user id and saved under
        // rongyun_token before connecting.
        String token = ConfigUtil.getInstance().getRongyunToken();
        if (!TextUtils.isEmpty(token)) {
            connectRongYun(token, callBack);
            return;
        }
        ApiRetrofit.getInstance().getSystemService().getRongYunToken(userId)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String result) {
                        // An empty token is reported as an error and is not saved.
                        if (TextUtils.isEmpty(result)) {
                            if (callBack != null) callBack.error("获取Token为空");
                            return;
                        }
                        ConfigUtil.getInstance().put("rongyun_token", result);
                        connectRongYun(result, callBack);
                    }

                    @Override
                    public void failure(String msg) {
                        if (callBack != null) callBack.error(msg);
                    }
                });
    }

    private static void connectRongYun(String token, CallBack<String> callBack) {
        // The connection status listener is installed before each connect.
        RongIMClient.setConnectionStatusListener(new RongYunConnectionStatusListener());
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                // success carries the user id returned by the IM connection.
                if (callBack != null) callBack.success(userId);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                if (callBack != null) callBack.error(String.valueOf(errorCode));
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
    }

    /**
     * 账号在其他设备登录：弹出下线提示
     */
    public static void kickedByOtherClient() {
        Intent intent = new Intent(BaseApp.getInstance(), TransparentDialogActivity.class);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    // ---------------------------------------------------------------- 统计上报

    public static void messagePushApi(String messageRequestId) {
        // Empty ids are not reported.
        if (TextUtils.isEmpty(messageRequestId)) return;
        ApiRetrofit.getInstance().getSystemService().messagePushApi(getPlatformType(), messageRequestId)
                .compose(RxUtil.normalSchedulers())
                .subscribe(silentObserver("推送点击上报"));
    }

    public static void uploadPushEquipmentActivateInfo() {
        // Sends the payload built by equipmentInfo; as with the register and login reports below,
        // a failure is only logged.
        ApiRetrofit.getInstance().getSystemService().saveAppEquipmentActivateLog(equipmentInfo())
                .compose(RxUtil.normalSchedulers())
                .subscribe(silentObserver("设备激活上报"));
    }

    public static void uploadPushEquipmentRegisterInfo() {
        ApiRetrofit.getInstance().getSystemService().saveAppEquipmentRegister(equipmentInfo())
                .compose(RxUtil.normalSchedulers())
                .subscribe(silentObserver("设备注册上报"));
    }

    public static void uploadPushUserLoginInfo() {
        ApiRetrofit.getInstance().getSystemService().saveAppUserLoginLog(equipmentInfo())
                .compose(RxUtil.normalSchedulers())
                .subscribe(silentObserver("用户登录上报"));
    }

    public static void uploadPushStatisticsInfo() {
        // Adds the push client id to the device and user identifiers.
        PushStatisticEntity entity = new PushStatisticEntity();
        entity.setClientId(PushUtil.getInstance().getClientId());
        entity.setPlatformType(getPlatformType());
        entity.setDeviceId(Hawk.get("device_id", ""));
        entity.setUserId(ConfigUtil.getInstance().getUserId());
        entity.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        ApiRetrofit.getInstance().getSystemService().saveAppEquipment(entity)
                .compose(RxUtil.normalSchedulers())
                .subscribe(silentObserver("推送设备上报"));
    }

    /**
     * isLogin is sent as given; callers pass the current login state.
     */
    public static void saveAppStatisticInfo(String channel, boolean isLogin) {
        AppStatisticEntity entity = new AppStatisticEntity();
        entity.setChannel(channel);
        entity.setLogin(isLogin);
        entity.setUserId(ConfigUtil.getInstance().getUserId());
        entity.setDeviceId(Hawk.get("device_id", ""));
        entity.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        ApiRetrofit.getInstance().getSystemService().saveAppStatisticInfo(entity)
                .compose(RxUtil.normalSchedulers())
                .subscribe(silentObserver("流量统计"));
    }

    /**
     * Reports a channel visit with the current user id and getPublicNoCode.
     */
    public static void channelAdd(String channelCode, String channelName) {
        ChannelVisitsParam param = new ChannelVisitsParam();
        param.setChannelCode(channelCode);
        param.setChannelName(channelName);
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        ApiRetrofit.getInstance().getSystemService().channelAdd(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(silentObserver("渠道访问"));
    }

    /**
     * 语音识别服务地址与 appId
     */
    public static void audioToken() {
        ApiRetrofit.getInstance().getSystemService().audioToken(ConfigUtil.getInstance().getPublicNoCode())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void success(JSONObject object) {
                        // A null reply leaves the stored url and appId as they were.
                        if (object == null) return;
                        // Saved under CURRENT_VOICE_URL and CURRENT_VOICE_APPID for whoever opens
                        // the speech connection later.
                        Hawk.put("CURRENT_VOICE_URL", object.getString("url"));
                        Hawk.put("CURRENT_VOICE_APPID", object.getString("appId"));
                    }

                    @Override
                    public void failure(String msg) {
                        LogUtil.error("语音token获取失败：" + msg);
                    }
                });
    }

    /**
     * AI 消息点赞/点踩
     */
    public static void insertMessageReviewData(String messageId, String type, String content, String cancel) {
        Map<String, String> param = new HashMap<>();
        param.put("messageId", messageId);
        param.put("type", type);
        // content and cancel are sent as empty strings instead of null; the patient id comes from
        // ConfigUtil.
        param.put("content", nullToEmpty(content));
        param.put("cancel", nullToEmpty(cancel));
        param.put("patientId", ConfigUtil.getInstance().getPatientId());
        ApiRetrofit.getInstance().getAiChatService().insertMessageReviewData(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(silentObserver("消息评价"));
    }

    /**
     * Shared payload of the activation, register and login reports.
     */
    private static EquipmentRegisterEntity equipmentInfo() {
        EquipmentRegisterEntity entity = new EquipmentRegisterEntity();
        entity.setDeviceId(Hawk.get("device_id", ""));
        entity.setPlatformType(getPlatformType());
        entity.setDeviceModel(Build.MODEL);
        entity.setAppVersion(getVersionName());
        entity.setUserId(ConfigUtil.getInstance().getUserId());
        entity.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        return entity;
    }

    /**
     * Observer for fire-and-forget calls: success is ignored and failure is only logged under the
     * given name.
     */
    private static BaseObserver<String> silentObserver(String name) {
        return new BaseObserver<String>() {
            @Override
            public void success(String s) {
            }

            @Override
            public void failure(String msg) {
                LogUtil.error(name + "失败：" + msg);
            }
        };
    }

    private static String getPlatformType() {
        // The platform type is the lower-cased device manufacturer, or "android" when
        // Build.MANUFACTURER is null; Locale.ROOT keeps the lower-casing independent of the device
        // language.
        return Build.MANUFACTURER == null ? "android" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    // ---------------------------------------------------------------- 扫码、医院

    /**
     * 剪贴板/链接中的渠道信息
     */
    public static void getScanCodeInfo(String channelId, String extInfo, Activity activity, CallBack<ScanCodeEntity> callBack) {
        // The stored Clipboard value is cleared first, even when channelId is empty and no request
        // is made, so a saved channel is used at most once.
        ConfigUtil.getInstance().put("Clipboard", "");
        if (TextUtils.isEmpty(channelId)) return;
        ApiRetrofit.getInstance().getSystemService().getScanCodeInfo(channelId, extInfo, Hawk.get("device_id", ""))
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<ScanCodeEntity>() {
                    @Override
                    public void success(ScanCodeEntity entity) {
                        if (callBack != null) callBack.success(entity);
                    }

                    @Override
                    public void failure(String msg) {
                        if (callBack != null) callBack.error(msg);
                    }
                });
    }

    /**
     * 根据医院编码切换当前医院
     */
    public static void getHospitalByCode(String hospitalCode, String channel, String patientId, String clinicRedirect) {
        if (StrUtil.isNotEmpty(channel)) {
            // A channel first sends a statistic report with the current login state; that report
            // runs apart from the hospital request.
            saveAppStatisticInfo(channel, ConfigUtil.getInstance().hasLogin());
        }
        ApiRetrofit.getInstance().getSystemService().getHospitalByCode(hospitalCode)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<HospitalEntity>() {
                    @Override
                    public void success(HospitalEntity hospital) {
                        // A null reply does nothing; otherwise the hospital is saved, a
                        // ChangeHospitalEvent is posted, and a non-empty clinicRedirect opens in
                        // the H5 route.
                        if (hospital == null) return;
                        ConfigUtil.getInstance().saveHospitalInfo(hospital);
                        ChangeHospitalEvent event = new ChangeHospitalEvent(true);
                        event.setChangeHospital(true);
                        EventBus.getDefault().post(event);
                        if (StrUtil.isNotEmpty(clinicRedirect)) {
                            ARouter.getInstance().build("/ipatientservice/h5").withString("url", clinicRedirect).navigation();
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * 模块跳转：需要登录的先去登录；jumpType 0 为原生路由，其余为 H5
     */
    public static void moduleNeedLogin(ModuleEntity module) {
        if (module == null || TextUtils.isEmpty(module.getUrl())) return;
        // Example: getIsLogin 1 without a login goes to the login route carrying the url and
        // jumpType for use after login; when logged in with jumpType 0, the url itself is the
        // ARouter path.
        if (module.getIsLogin() == 1 && !ConfigUtil.getInstance().hasLogin()) {
            ARouter.getInstance().build("/ipatientservice/login").withString("jumpUrl", module.getUrl())
                    .withInt("jumpType", module.getJumpType()).navigation();
        } else if (module.getJumpType() == 0) {
            ARouter.getInstance().build(module.getUrl()).navigation();
        } else {
            ARouter.getInstance().build("/ipatientservice/h5").withString("url", module.getUrl()).navigation();
        }
    }

    public static void openOutLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Outside an activity the new-task flag is needed to start one; when nothing can open the
        // URL the exception ends in a toast.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast("无法打开链接");
        }
    }

    public static void jumpConsuleComment() {
        Activity activity = ActivityUtil.getInstance().getCurrentActivty();
        // Uses the current activity when one is known, else the application context with NEW_TASK.
        Context context = activity != null ? activity : BaseApp.getInstance();
        Intent intent = new Intent(context, CommentConsuleActivity.class);
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpConsuleAppeal() {
        ARouter.getInstance().build("/ipatientservice/h5").withString("url", BaseConstant.URL.FEED_BACK_H5).navigation();
    }

    // ---------------------------------------------------------------- 首页数据

    public static void getVideoList(int pageNo, int pageSize, String keyword, CallBack callBack) {
        ApiRetrofit.getInstance().getSystemService().getVideoList(pageNo, pageSize, keyword)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<VideoInformationEntity>>() {
                    @Override
                    public void success(List<VideoInformationEntity> list) {
                        // A null list becomes an empty list, so success never gets null.
                        if (callBack != null) callBack.success(list == null ? new ArrayList<>() : list);
                    }

                    @Override
                    public void failure(String msg) {
                        if (callBack != null) callBack.error(msg);
                    }
                });
    }

    public static void getArticleClassify(CallBack callBack) {
        ApiRetrofit.getInstance().getSystemService().getArticleClassify()
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<ArticleClassifyEntity>>() {
                    @Override
                    public void success(List<ArticleClassifyEntity> list) {
                        if (callBack != null) callBack.success(list == null ? new ArrayList<>() : list);
                    }

                    @Override
                    public void failure(String msg) {
                        if (callBack != null) callBack.error(msg);
                    }
                });
    }

    public static void getHealthCommunityInfo(CallBack callBack) {
        ApiRetrofit.getInstance().getSystemService().getHealthCommunityInfo()
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<HealthCommunityEntity>() {
                    @Override
                    public void success(HealthCommunityEntity entity) {
                        if (callBack == null) return;
                        // A null entity becomes an error instead of a success.
                        if (entity == null) {
                            callBack.error("暂无数据");
                        } else {
                            callBack.success(entity);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        if (callBack != null) callBack.error(msg);
                    }
                });
    }

    /**
     * 服务接口里没有社区前/后板块的接口，回调失败，首页保持原样
     */
    public static void getBeforeCommunityInfo(CallBack callBack) {
        if (callBack != null) callBack.error("暂无数据");
    }

    public static void getAfterCommunityInfo(CallBack callBack) {
        if (callBack != null) callBack.error("暂无数据");
    }

    // ---------------------------------------------------------------- 定位

    /**
     * 申请定位权限并定位一次，成功后保存为当前位置
     *
     * @param showTip 拒绝权限时是否提示
     * @param tip     提示文字，空时用默认文字
     */
    public static void getLocationInfo(FragmentActivity activity, CallBack<LocationEntity> callBack, boolean showTip, String tip) {
        if (activity == null) {
            // With no activity, permissions cannot be requested, so the callback fails at once.
            if (callBack != null) callBack.error("定位失败");
            return;
        }
        new RxPermissions(activity).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (!granted) {
                        if (showTip) ToastUtil.showToast(StrUtil.isEmpty(tip) ? "请开启定位权限" : tip);
                        if (callBack != null) callBack.error("定位权限未开启");
                        return;
                    }
                    // The location result is handed to the UI thread before saving and posting, so
                    // the callback and the event post run on the main thread.
                    BaseApp.getInstance().startLocation(aMapLocation -> activity.runOnUiThread(() -> {
                        // A null result or any non-zero error code counts as failure, with the
                        // location's own error text when there is one.
                        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                            if (callBack != null) callBack.error(aMapLocation == null ? "定位失败" : aMapLocation.getErrorInfo());
                            return;
                        }
                        LocationEntity entity = new LocationEntity();
                        entity.setProvince(aMapLocation.getProvince());
                        entity.setCity(aMapLocation.getCity());
                        entity.setDistrict(aMapLocation.getDistrict());
                        entity.setAdcode(aMapLocation.getAdCode());
                        entity.setCitycode(aMapLocation.getCityCode());
                        String adCode = nullToEmpty(aMapLocation.getAdCode());
                        // The city code is the six-digit district code with its last two digits
                        // set to 00, e.g. 123456 becomes 123400; codes of any other length are
                        // kept as they are.
                        entity.setCityAdCode(adCode.length() == 6 ? adCode.substring(0, 4) + "00" : adCode);
                        // The alias is looked up among the stored cities, so it stays empty until
                        // area data has been saved.
                        entity.setAreaAlias(findAreaAlias(entity.getCityAdCode()));
                        entity.setLatitude(aMapLocation.getLatitude());
                        entity.setLongitude(aMapLocation.getLongitude());
                        // The location is saved, broadcast through GetLocationSuccessEvent and
                        // then returned, in that order.
                        ConfigUtil.getInstance().saveCurrentLocationInfo(entity);
                        EventBus.getDefault().post(new GetLocationSuccessEvent(entity));
                        if (callBack != null) callBack.success(entity);
                    }));
                });
    }

    /**
     * Returns an empty string when nothing is stored, the code is empty or no city's area code
     * matches exactly.
     */
    private static String findAreaAlias(String areaCode) {
        AllGeoAreaEntity all = ConfigUtil.getInstance().getAllGeoArea();
        if (all == null || all.getResult() == null || TextUtils.isEmpty(areaCode)) return "";
        // 城市列表（getCityList）：每项是一个城市，children 是区县
        for (GeoAreaEntity city : all.getResult()) {
            if (areaCode.equals(city.getAreaCode())) return nullToEmpty(city.getAreaAlias());
        }
        return "";
    }

    /**
     * 给 H5 的定位数据（JSON）
     */
    public static String getLocationJsData(LocationEntity locationEntity) {
        // fastjson serialises the entity's fields; no location gives an empty string.
        return locationEntity == null ? "" : JSON.toJSONString(locationEntity);
    }

    /**
     * 已有位置直接回调；没有时提示开启定位，确认后定位
     */
    public static void showLocationDialog(FragmentActivity activity, CallBack<LocationEntity> callBack) {
        LocationEntity location = ConfigUtil.getInstance().getCurrentLocationInfo();
        if (location != null) {
            // callBack must not be null here, since both this path and the dialog buttons call it
            // without a check.
            callBack.success(location);
            return;
        }
        CommonDialog dialog = CommonDialog.newInstance("温馨提示", "需要获取您的位置信息，为您推荐附近的医院", "取消", "去开启");
        dialog.setListener(new CommonDialog.OnListener() {
            @Override
            public void negative() {
                callBack.error("取消定位");
            }

            @Override
            public void positive() {
                // Confirming runs getLocationInfo with a tip on refusal and the default tip text.
                getLocationInfo(activity, callBack, true, null);
            }
        });
        dialog.show(activity.getSupportFragmentManager());
    }

    /**
     * 当前城市：优先用户选择的地区，其次定位城市；都没有时各字段为空
     */
    public static CityEntity getCurrentCityInfo() {
        CityEntity city = new CityEntity();
        GeoAreaEntity area = ConfigUtil.getInstance().getCurrentSelectArea();
        LocationEntity location = ConfigUtil.getInstance().getCurrentLocationInfo();
        if (area != null) {
            // A selected area wins even when a location is also stored.
            city.setAreaCode(area.getAreaCode());
            city.setAreaName(area.getAreaName());
            city.setAreaAlias(area.getAreaAlias());
            String center = nullToEmpty(area.getCenter());
            // center holds longitude then latitude, e.g. "10.5,20.25" gives longitude "10.5" and
            // latitude "20.25"; with no comma after the first character both stay unset.
            int comma = center.indexOf(',');
            if (comma > 0) {
                city.setLongitude(center.substring(0, comma));
                city.setLatitude(center.substring(comma + 1));
            }
        } else if (location != null) {
            // The located city uses the city-level code, and its coordinates are turned into
            // strings.
            city.setAreaCode(location.getCityAdCode());
            city.setAreaName(location.getCity());
            city.setAreaAlias(location.getAreaAlias());
            city.setLongitude(String.valueOf(location.getLongitude()));
            city.setLatitude(String.valueOf(location.getLatitude()));
        }
        return city;
    }

    // ---------------------------------------------------------------- 权限、图片

    /**
     * 权限说明弹窗：权限都已授予时直接继续，否则先说明用途
     */
    public static void showPemReqDialog(FragmentActivity activity, String tip, CommonDialog.OnListener listener, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // One missing permission is enough to show the dialog; this method never requests
        // permissions itself, so the listener's positive runs both when all are already granted
        // and when the confirm button is tapped.
        boolean allGranted = true;
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            listener.positive();
            return;
        }
        CommonDialog dialog = CommonDialog.newInstance("权限申请", tip, "取消", "去授权");
        dialog.setListener(listener);
        dialog.show(activity.getSupportFragmentManager());
    }

    /**
     * 相册选图，结果在 onActivityResult(304)
     */
    public static void selectPictureFromAlbum(Activity activity, String title, String type, int maxCount, String tag) {
        // 结果为 EasyPhotos.RESULT_PHOTOS 下的 Photo 列表
        EasyPhotos.createAlbum(activity, false).setCount(maxCount).start(304);
    }

    /**
     * 拍照，照片路径存在 camera_path，结果在 onActivityResult(305)
     */
    public static void selectPictureFromCamera(FragmentActivity activity, String tag) {
        // 未授予相机权限时系统拒绝拍照，先申请
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(granted -> {
            // A refused camera permission ends quietly with no result.
            if (!granted) return;
            File file = CameraUtil.getSaveFile(BaseApp.getInstance());
            // The path is saved before the camera starts, so the result handler can find the
            // photo; the camera writes to it through a FileProvider URI with write permission.
            ConfigUtil.getInstance().put("camera_path", file.getAbsolutePath());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(activity, file));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, 305);
        });
    }

    private static Uri fileUri(Context context, File file) {
        // The authority is the package name plus ".fileprovider", which has to match the provider
        // declared in the manifest.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    // ---------------------------------------------------------------- 升级安装

    public static void installApk(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK is shared through the FileProvider with read permission, so the installer can
        // open it.
        intent.setDataAndType(fileUri(activity, new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * @return 下载目录路径，目录不存在时创建
     */
    public static String getDownloadDir() throws IOException {
        File dir = BaseApp.getInstance().getExternalFilesDir("uploadImage");
        // Throws instead of returning a path when external storage is unavailable or the directory
        // cannot be created.
        if (dir == null) throw new IOException("存储不可用");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("无法创建目录");
        return dir.getAbsolutePath();
    }

    public static String getNameFromUrl(String url) {
        // Everything after the last '/', or the whole string when it has none.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public static ApkInfo getApkInfo(String path, Context context) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        // An archive that cannot be read gives an ApkInfo with an empty package name rather than
        // null.
        return new ApkInfo(info == null ? "" : info.packageName);
    }

    // ---------------------------------------------------------------- 系统

    public static int getStatusBarHeight() {
        int id = BaseApp.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Uses the framework's status_bar_height dimension; 0 if the resource is not found.
        return id > 0 ? BaseApp.getInstance().getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dp) {
        // Rounds half up by adding 0.5 before truncating, e.g. 3 dp at density 1.5 is 4.5 + 0.5,
        // giving 5 px.
        return (int) (dp * BaseApp.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isMainProcess() {
        ActivityManager am = (ActivityManager) BaseApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Treats the process as main when the process list is unavailable or this pid is not in
        // it; otherwise the process name must equal the package name.
        if (am == null || am.getRunningAppProcesses() == null) return true;
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) return BaseApp.getInstance().getPackageName().equals(info.processName);
        }
        return true;
    }

    /**
     * 读取剪贴板中的渠道参数，存到 Clipboard；渠道链接只取一次（取后清空剪贴板）
     */
    public static void getClipContent() {
        String text = ClipboardUtil.getClipContent(false);
        // Only text containing "channel=" is used; the clip is then cleared and the part after the
        // first '?' saved, e.g. "x?channel=7&y=1" saves "channel=7&y=1".
        if (text == null || !text.contains("channel=")) return;
        ClipboardUtil.getClipContent(true);
        int index = text.indexOf("?");
        ConfigUtil.getInstance().put("Clipboard", index >= 0 ? text.substring(index + 1) : text);
    }

    public static void setCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Four cookies are set for the url: public_no_code, requestType=native, access_token and
        // grayFlag, each read from ConfigUtil at call time.
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "public_no_code=" + ConfigUtil.getInstance().getPublicNoCode());
        cookieManager.setCookie(url, "requestType=native");
        cookieManager.setCookie(url, "access_token=" + ConfigUtil.getInstance().getAccessToken());
        cookieManager.setCookie(url, "grayFlag=" + ConfigUtil.getInstance().getGrayFlag());
    }

    public static boolean isStaticUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        // Only the path is checked, lower-cased, so query strings and upper-case extensions make
        // no difference.
        String path = Uri.parse(url).getPath();
        if (path == null) return false;
        path = path.toLowerCase(Locale.ROOT);
        String[] suffixes = {".js", ".css", ".png", ".jpg", ".jpeg", ".gif", ".svg", ".webp", ".ico", ".woff", ".woff2", ".ttf"};
        for (String suffix : suffixes) {
            if (path.endsWith(suffix)) return true;
        }
        return false;
    }

    /**
     * 倒计时：每秒发出剩余秒数，直到 0
     */
    public static Observable<Long> countdown(long seconds) {
        // Example: countdown(3) emits 3, 2, 1, 0 one second apart, the first at once, and
        // take(count + 1) ends the stream after 0; negative input gives a single 0.
        long count = Math.max(seconds, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(tick -> count - tick)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 防重复点击
     */
    public static void clickHandler(View view, Runnable action) {
        // Only the first click in each one-second window runs action.
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> action.run());
    }

    // ---------------------------------------------------------------- 文件、路径

    public static String getLubanPath() {
        return makeDir("luban");
    }

    public static String getSaveImgPath() {
        return makeDir("saveImage");
    }

    public static File createRecordFile(String suffix) {
        // Named by the current time in milliseconds plus suffix, inside the record directory; the
        // file itself is not created.
        return new File(makeDir("record"), System.currentTimeMillis() + suffix);
    }

    private static String makeDir(String name) {
        File dir = BaseApp.getInstance().getExternalFilesDir(name);
        // Falls back to the internal files directory when external storage is unavailable.
        if (dir == null) dir = new File(BaseApp.getInstance().getFilesDir(), name);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String convertFileToBase64(String path) {
        File file = new File(path);
        // The buffer is sized from the file length and filled by repeated reads, since one read
        // may return fewer bytes; NO_WRAP keeps the Base64 on one line, and a read failure gives
        // an empty string.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            int read;
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) > 0) {
                offset += read;
            }
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    // ---------------------------------------------------------------- 字符串、时间

    public static String getShowText(Object value, String defaultText) {
        // A value whose text form is empty also falls back to defaultText.
        if (value == null || TextUtils.isEmpty(value.toString())) return defaultText;
        return value.toString();
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String getSmallHead(String url) {
        return nullToEmpty(url);
    }

    public static int strToInt(Object value) {
        try {
            // Any parse failure gives 0, including null, which String.valueOf turns into "null";
            // surrounding spaces are allowed.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float strToFloat(String value, float defaultValue) {
        try {
            // Null input throws inside the try and gives defaultValue.
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * "a=1&b=2" 拆成键值对，值里可以再有 '='
     */
    public static HashMap<String, String> strToMap(String text, String separator) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(text)) return map;
        // The separator is quoted, so characters such as '|' or '.' split literally; pairs without
        // '=' or with an empty key are skipped and only the key is trimmed, e.g. "a=1&b=x=y&c"
        // gives a→1 and b→x=y.
        for (String pair : text.split(java.util.regex.Pattern.quote(separator))) {
            int index = pair.indexOf('=');
            if (index > 0) map.put(pair.substring(0, index).trim(), pair.substring(index + 1));
        }
        return map;
    }

    public static String getParamByUrl(String url, String name) {
        if (TextUtils.isEmpty(url)) return "";
        int index = url.indexOf('?');
        if (index < 0) return "";
        String query = url.substring(index + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) query = query.substring(0, hash);
        // The query is taken after the first '?' and before any '#'; values come back raw, not
        // URL-decoded, and a missing name gives an empty string.
        String value = strToMap(query, "&").get(name);
        return value == null ? "" : value;
    }

    public static boolean isPhoneNumber(String phone) {
        // Exactly eleven digits, the first being 1.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static String getStarMobile(String phone) {
        if (phone == null || phone.length() < 11) return nullToEmpty(phone);
        // Keeps the first three characters and everything from index 7, so an 11-digit number
        // shows its first 3 and last 4 digits; shorter input comes back unmasked.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static Date parseDate(String time) {
        if (TextUtils.isEmpty(time)) return null;
        // Patterns are tried from most to least detailed; SimpleDateFormat.parse may stop before
        // the end of the text, so trailing text after a match is ignored.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static boolean isToday(String time) {
        Date date = parseDate(time);
        if (date == null) return false;
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        Calendar now = Calendar.getInstance();
        // Same day means same year and day of year in the device's default time zone.
        return target.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && target.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * "2024-05-01 08:30:00" → "08:30"
     */
    public static String getHourMinute(String time) {
        Date date = parseDate(time);
        // Unparseable input is returned unchanged, with null turned into an empty string.
        return date == null ? nullToEmpty(time) : new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * "2024-05-01 08:30:00" → "2024-05-01"
     */
    public static String timeToDate(String time) {
        Date date = parseDate(time);
        return date == null ? nullToEmpty(time) : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static String getVersionName() {
        try {
            BaseApp app = BaseApp.getInstance();
            // Any lookup failure gives an empty version name, which is then sent in requests as
            // is.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
