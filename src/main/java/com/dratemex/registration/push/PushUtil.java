/*
 * Chooses one vendor push channel from the device manufacturer and starts it. It stores the
 * registration ID each channel reports in ConfigUtil under "CLIENT_ID". HMS, OPPO and vivo IDs
 * reach setClientInfo, either from SDK callbacks here or from HuaweiMessageService, and each
 * arrival also uploads push statistics. getClientId later reads that ID back to fill ${clientId}
 * when getSystemNotificationsUrl expands the configured notification URL template.
 */
package com.dratemex.registration.push;

import android.os.Build;

import cn.hutool.core.util.StrUtil;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.push.HmsMessaging;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.CityEntity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.LogUtil;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Locale;

public class PushUtil {

    private static final String MANUFACTURER_XIAOMI = "XIAOMI";
    private static final String MANUFACTURER_HUAWEI = "HUAWEI";
    private static final String MANUFACTURER_HONOR = "HONOR";
    private static final String MANUFACTURER_OPPO = "OPPO";
    private static final String MANUFACTURER_VIVO = "VIVO";
    private static final String MANUFACTURER_REALME = "REALME";
    private static final String MANUFACTURER_ONEPLUS = "ONEPLUS";
    /**
     * volatile makes the double-checked read in getInstance see a fully constructed object, never
     * one published before its constructor finished.
     */
    private volatile static PushUtil instance;

    private PushUtil() {
    }

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating one.
     */
    public static PushUtil getInstance() {
        if (null == instance) {
            synchronized (PushUtil.class) {
                if (null == instance) {
                    instance = new PushUtil();
                }
            }
        }
        return instance;
    }

    public void initPush() {
        String manufacturer = Build.MANUFACTURER;
        if (StrUtil.isEmpty(manufacturer)) {
            return;
        }
        // Locale.US keeps upper-casing fixed whatever the device language, so "oneplus" still
        // matches ONEPLUS under a Turkish locale. For example "Honor" becomes "HONOR" and goes to
        // HMS.
        switch (manufacturer.toUpperCase(Locale.US)) {
            case MANUFACTURER_HUAWEI:
            case MANUFACTURER_HONOR:
                hmsInit();
                break;
            case MANUFACTURER_OPPO:
            case MANUFACTURER_ONEPLUS://一加
            case MANUFACTURER_REALME:
                oppoInit();
                break;
            case MANUFACTURER_VIVO:
                vivoInit();
                break;
            // Every unlisted maker, Xiaomi included, lands here; a "samsung" device becomes
            // "SAMSUNG" and registers with Mi push.
            default:
                miInit();
                break;
        }
    }


    private void hmsInit() {
        try {
            // Auto-init lets the HMS SDK fetch a token by itself; the token then arrives in
            // HuaweiMessageService.onNewToken, which stores it.
            HmsMessaging.getInstance(BaseApp.getInstance()).setAutoInitEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void miInit() {
        try {
            // Registration runs only when CommonUtil reports the main process.
            if (CommonUtil.isMainProcess()) {
                // 注册push服务
                MiPushClient.registerPush(BaseApp.getInstance(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("小米初始化失败");
        }
    }

    private void oppoInit() {
        HeytapPushManager.init(BaseApp.getInstance(), true);
        // Without Heytap push support, registration is skipped and this channel stores no client
        // ID.
        if (!HeytapPushManager.isSupportPush(BaseApp.getInstance())) {
            LogUtil.error("不支持oppo推送服务");
            return;
        }
        HeytapPushManager.register(BaseApp.getInstance(), "YOUR_OPPO_APP_KEY",
                "YOUR_OPPO_APP_SECRET", new ICallBackResultService() {
                    @Override
                    public void onRegister(int code, String s, String s1, String s2) {
                        LogUtil.error("oppo registerID:" + s);
                        // The second argument is taken as the registration ID and stored; the
                        // other callbacks below leave their results unused.
                        getInstance().setClientInfo(s);
                    }

                    @Override
                    public void onUnRegister(int i, String s, String s1) {

                    }

                    @Override
                    public void onSetPushTime(int i, String s) {

                    }

                    @Override
                    public void onGetPushStatus(int i, int i1) {

                    }

                    @Override
                    public void onGetNotificationStatus(int code, int i1) {

                    }

                    @Override
                    public void onError(int code, String s, String s1, String s2) {

                    }
                });
    }

    private void vivoInit() {
        try {
            PushConfig build = new PushConfig.Builder().agreePrivacyStatement(true).build();
            PushClient.getInstance(BaseApp.getInstance()).initialize(build);
        } catch (VivoPushException e) {
            e.printStackTrace();
            LogUtil.error("vivo初始化失败，请检查配置");
        }
        PushClient.getInstance(BaseApp.getInstance().getApplicationContext()).turnOnPush(state -> {
            // Only state 0 counts as push switched on. Only then is the regId queried and stored;
            // any other state just logs.
            if (state == 0) {
                PushClient.getInstance(BaseApp.getInstance()).getRegId(new IPushQueryActionListener() {
                    @Override
                    public void onSuccess(String result) {
                        getInstance().setClientInfo(result);
                        LogUtil.error("vivo 获取regid成功：" + result);
                    }

                    @Override
                    public void onFail(Integer state) {
                        LogUtil.error("vivo 获取regid失败：" + state);
                    }
                });
            } else {
                LogUtil.error("vivo打开push失败");
            }
        });
    }

    /**
     * Every channel uses this method. It overwrites the stored ID, so the latest callback wins,
     * then uploads push statistics.
     */
    public void setClientInfo(String cid) {
        ConfigUtil.getInstance().put("CLIENT_ID", cid);
        CommonUtil.uploadPushStatisticsInfo();
    }

    public String getClientId() {
        return (String) ConfigUtil.getInstance().get("CLIENT_ID", "");
    }

    /**
     * Realme goes to the OPPO channel in initPush but returns false here; only OPPO and OnePlus
     * match, ignoring case.
     */
    public boolean isOppoPhone() {
        return MANUFACTURER_OPPO.equalsIgnoreCase(Build.MANUFACTURER) || MANUFACTURER_ONEPLUS.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public boolean isXiaoMiPhone() {
        return MANUFACTURER_XIAOMI.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Fills the configured template by plain text replacement, or returns "" when config or
     * template is missing. Example: template "h?t=${targetId}&a=#areaCode#", messageId "" and area
     * code "310000" yield "h?t=&a=310000". Slots not listed stay as written.
     */
    public String getSystemNotificationsUrl(String messageId) {
        CityEntity currentCityInfo = CommonUtil.getCurrentCityInfo();
        String publicNoCode = ConfigUtil.getInstance().getPublicNoCode();
        String userId = ConfigUtil.getInstance().getUserId();
        AppConfigEntity config = ConfigUtil.getInstance().getConfig();
        if (config == null || StrUtil.isEmpty(config.getSystemNotificationsUrl())) {
            return "";
        }
        return config.getSystemNotificationsUrl()
                .replace("${targetId}", messageId)
                .replace("${publicNoCode}", publicNoCode)
                .replace("${userId}", userId)
                .replace("${clientId}", PushUtil.getInstance().getClientId())
                .replace("${areaCode}", CommonUtil.nullToEmpty(ConfigUtil.getInstance().getAreaCode()))
                .replace("#areaCode#", CommonUtil.nullToEmpty(ConfigUtil.getInstance().getAreaCode()))
                .replace("${longitude}", CommonUtil.nullToEmpty(currentCityInfo.getLongitude()))
                .replace("${latitude}", CommonUtil.nullToEmpty(currentCityInfo.getLatitude()));
    }

    /**
     * Same replacement scheme for the chat template, filling hospital code, hospital name and area
     * code, with null values turned into empty text.
     */
    public String getChatCustomerServiceUrl(String messageId) {
        AppConfigEntity config = ConfigUtil.getInstance().getConfig();
        if (config == null || StrUtil.isEmpty(config.getChatCustomerServiceUrl())) {
            return "";
        }
        return config.getChatCustomerServiceUrl()
                .replace("${targetId}", messageId)
                .replace("${hospitalCode}", CommonUtil.nullToEmpty(ConfigUtil.getInstance().getHospitalCode()))
                .replace("${hospitalName}", CommonUtil.nullToEmpty(ConfigUtil.getInstance().getHospitalName()))
                .replace("${areaCode}", CommonUtil.nullToEmpty(ConfigUtil.getInstance().getAreaCode()));

    }
}
