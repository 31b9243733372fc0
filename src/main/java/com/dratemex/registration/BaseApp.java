/*
 * Sets up the application process: the static block installs default pull-to-refresh header and
 * footer factories, and onCreate stores the singleton, records the status bar height, registers
 * lifecycle, QR, logging, routing and crash-log handling. Third-party SDKs (speech recognition,
 * AMap and Tencent location, WeChat, Rong Cloud IM, statistics, push, native library) are started
 * only through initAgree, which onCreate calls when the stored consent flag is set and which can
 * be called again later. Location is exposed through startLocation and startTencentLocation, which
 * rely on the clients built during initAgree or built lazily. The AMap path keeps one pending
 * LocationCallBack in a field shared with the location listener, while the Tencent path passes its
 * callback per request.
 */
package com.dratemex.registration;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.dratemex.registration.baiduasr.dialog.DigitalDialogInput;
import com.dratemex.registration.baiduasr.recog.MyRecognizer;
import com.dratemex.registration.baiduasr.recog.listener.ChainRecogListener;
import com.dratemex.registration.baiduasr.recog.listener.MessageStatusRecogListener;
import com.dratemex.registration.push.PushUtil;
import com.dratemex.registration.rongyun.RongYunConversationClickListener;
import com.dratemex.registration.rongyun.RongYunConversationListBehaviorListener;
import com.dratemex.registration.rongyun.RongYunGroupInfoProvider;
import com.dratemex.registration.rongyun.RongYunReceiveMessageListener;
import com.dratemex.registration.rongyun.RongYunUserInfoProvider;
import com.dratemex.registration.ui.activity.rongyun.ConversationListActivity;
import com.dratemex.registration.ui.activity.rongyun.CustomConversationActivity;
import com.dratemex.registration.ui.base.ActivityLifecycleListener;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.CrashLogHandlerUtils;
import com.dratemex.registration.utils.RongYunUtil;
import com.dratemex.registration.utils.TextToSpeechQueueUtil;
import com.dratemex.registration.utils.TextToSpeechUtil;
import com.dratemex.registration.utils.TextToSpeechUtils;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.BaseDataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;
import io.rong.push.PushEventListener;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends MultiDexApplication so the app can run with more than one dex file on older Android
 * versions, and acts as a process-wide singleton reached through getInstance.
 */
public class BaseApp extends MultiDexApplication {

    static {
        //设置矢量图兼容
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Runs each time a SmartRefreshLayout needs a default header, so these layout flags
            // are applied to every refresh layout that does not supply its own header.
            layout.setEnableOverScrollDrag(false);        //禁止越界拖动
            layout.setEnableOverScrollBounce(true);      //开启越界回弹功能
            layout.setEnableLoadMoreWhenContentNotFull(true);
            layout.setEnableScrollContentWhenRefreshed(true);
            layout.setPrimaryColorsId(R.color.colorPrimary, R.color.colorPrimary);//全局设置主题颜色
            return new MaterialHeader(context).setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent));
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            layout.setEnableFooterFollowWhenLoadFinished(false);
            // Footer factory used by every SmartRefreshLayout without its own footer; the footer
            // no longer follows the content once loading is finished.
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    /**
     * Single pending AMap result receiver; it is set by startLocation and cleared by the location
     * listener after one delivery.
     */
    private LocationCallBack locationCallBack;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Volatile so a value written in onCreate is visible to other threads calling getInstance.
     */
    private static volatile BaseApp mApp;
    private IWXAPI iwxapi;

    /**
     * Never creates an instance: before onCreate has assigned mApp it throws
     * IllegalStateException, and afterwards it returns the same object each time.
     */
    public static BaseApp getInstance() {
        if (mApp == null) {
            synchronized (BaseApp.class) {
                if (mApp == null) {
                    throw new IllegalStateException("BaseApp 未初始化，请先调用 setInstance");
                }
            }
        }
        return mApp;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any other setup, so getInstance succeeds for code that runs after this
        // point in onCreate.
        mApp = this;
        // Stored with putUnDelete under the key state_bar_height, so the value is cached once at
        // process start.
        ConfigUtil.getInstance().putUnDelete("state_bar_height", CommonUtil.getStatusBarHeight());

        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

        //初始化二维码扫描的布局
        ZXingLibrary.initDisplayOpinion(this);

        // Runs before the consent check, so toasts, Hawk storage and the logger are ready whether
        // or not initAgree runs.
        initLogger();

        // Consent gate: without a stored agreement none of the SDKs in initAgree start here, and
        // getInput, mLocationClient and mTencentLocationManager stay null until initAgree is
        // called.
        if (ConfigUtil.getInstance().getAgree()) {
            initAgree();
        }

        initARouter();

        // Crash logs are saved under the app-specific external Downloads directory returned by
        // getExternalFilesDir.
        CrashLogHandlerUtils.getInstance(this).setSavePath(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).start();
    }


    /**
     * Public so a consent screen can call it after the user agrees; it starts every
     * consent-dependent SDK in a fixed order, and a failure in one step (other than location)
     * propagates and skips the later steps.
     */
    public void initAgree() {
        //百度语音识别
        initBadiAsr();

        // Both location setups share one try block, so if initLocation throws, initTencentLocation
        // is skipped as well and mTencentLocationManager stays null.
        try {
            initLocation();
            initTencentLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initWxPay();

        initRongYun();
        initLianMeng();

        //百度统计
        BaiduMtjUtil.getInstance().init(this, false);
        initUMeng();
        PushUtil.getInstance().initPush();

        //初始化播报文字
        TextToSpeechUtil.getInstance().speak("");
    }

    /**
     * preInit is called before init, and both calls use the same key and channel strings.
     */
    private void initUMeng() {
        //友盟统计
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Umeng");
        //初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, null);
    }

    /**
     * Created during field initialisation; the no-argument Handler constructor binds it to the
     * looper of the thread constructing the Application.
     */
    MyHandle mHandler = new MyHandle(this);

    /**
     * Holds the Application only weakly and its handleMessage just defers to Handler, so messages
     * posted by the speech listener are received but not acted on here.
     */
    static class MyHandle extends Handler {
        WeakReference<Application> app;

        public MyHandle(Application app) {
            this.app = new WeakReference<>(app);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        }
    }

    //百度语音
    private DigitalDialogInput input;

    private void initBadiAsr() {
        // The status listener is given mHandler, so recognition events reach the handler described
        // above.
        MessageStatusRecogListener listener = new MessageStatusRecogListener(mHandler);
        MyRecognizer myRecognizer = new MyRecognizer(this, listener);

        // The chain listener forwards events to each listener added to it; here it holds only the
        // status listener, and it is also handed to DigitalDialogInput.
        ChainRecogListener chainRecogListener = new ChainRecogListener();
        // DigitalDialogInput 输入 ，MessageStatusRecogListener可替换为用户自己的业务逻辑
        chainRecogListener.addListener(listener);

        myRecognizer.setEventListener(chainRecogListener);

        // Recognition parameters passed unchanged to DigitalDialogInput: audio data off,
        // punctuation on, volume callbacks on.
        Map<String, Object> params = new HashMap<>();
        // 设置识别参数
        params.put("accept-audio-data", false);
        params.put("disable-punctuation", false);
        params.put("accept-audio-volume", true);

        params.put("pid", 15372);// 模型ID

        //带VAD的长语音
        params.put("vad.endpoint-timeout", 0);

        // The only assignment of input, so getInput returns null until initAgree has run.
        input = new DigitalDialogInput(myRecognizer, chainRecogListener, params);
    }

    public DigitalDialogInput getInput() {
        return input;
    }

    //微信分享
    private void initWxPay() {
        // Lazy creation shared with getIwxapi: whichever runs first creates and registers the API
        // object, and later calls reuse it.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            // 将该app注册到微信
            iwxapi.registerApp("YOUR_WX_APP_ID");
        }
    }

    /**
     * Creates and registers the WeChat API on demand, so callers get a usable object even when
     * initAgree has not run.
     */
    public IWXAPI getIwxapi() {
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            // 将该app注册到微信
            iwxapi.registerApp("YOUR_WX_APP_ID");
        }
        return iwxapi;
    }

    private void initARouter() {
        // Route tables are registered before ARouter.init so they are available once the router
        // starts.
        com.alibaba.android.arouter.routes.RouteRegister.registerAll();
        ARouter.init(this); // 尽可能早，推荐在Application中初始化
    }

    private void initLogger() {
        // ToastUtils and Hawk are initialised here rather than in initAgree, so both are usable
        // before consent.
        ToastUtils.init(this);
        //全局缓存
        Hawk.init(this).build();

        //Logger日志封装
        final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // (Optional) Whether to show thread info or not. Default true
                .tag("LOG")   // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .build();
        // The adapter reports every priority and tag as not loggable, so Logger calls routed
        // through it produce no Logcat output.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    /**
     * Public and called from initAgree; the order is single-process mode, client flags, IM init,
     * then UI engines, providers, listeners and routes that rely on the initialised IM kit.
     */
    public void initRongYun() {
        // 设置为单进程模式
        RongCoreClient.getInstance().enableSingleProcess(true);

        RongIMClient.getInstance().setReconnectKickEnable(true);

        // Rong Cloud's own push is disabled in the init options, while a push event listener is
        // still registered below.
        InitOption initOption = new InitOption.Builder()
                // 是否使用融云推送
                .enablePush(false).build();
        RongIM.init(this, BaseConstant.Constant.RONGYUN_APPKEY, initOption);

        /*
         * 设置会话列表及会话界面的头像加载
         */
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
                Glide.with(context)
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            }

            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
                Glide.with(context)
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            }
        });

        //融云提供用户信息
        RongIM.setUserInfoProvider(new RongYunUserInfoProvider(), true);
        //融云提供群信息
        RongIM.setGroupInfoProvider(new RongYunGroupInfoProvider(), true);
        //消息监听设置
        RongIM.addOnReceiveMessageListener(new RongYunReceiveMessageListener());

        //会话界面自定义点击、长按事件
        RongIM.setConversationClickListener(new RongYunConversationClickListener());
        //回话列表自定义点击、长按事件
        RongIM.setConversationListBehaviorListener(new RongYunConversationListBehaviorListener());
        // Both conversation screens are routed to the app's own activities, so IM kit navigation
        // opens CustomConversationActivity and ConversationListActivity.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, CustomConversationActivity.class);
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationListActivity, ConversationListActivity.class);

        RongPushClient.setPushEventListener(new PushEventListener() {
            @Override
            public boolean preNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
                // Returning false lets the push SDK continue handling the arrived notification
                // itself.
                return false;
            }

            @Override
            public void afterNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {

            }

            @Override
            public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
                // Returning true reports the click as handled by this listener.
                return true;
            }

            @Override
            public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {

            }

            @Override
            public void onTokenReceived(PushType pushType, String token) {

            }

            @Override
            public void onTokenReportResult(PushType pushType, int resultCode, PushType reportPushType, String token) {

            }
        });


        RongConfigCenter.conversationListConfig().setDataProcessor(new BaseDataProcessor<Conversation>() {
            @Override
            public Conversation.ConversationType[] supportedTypes() {
                // 设置支持的会话类型
                Conversation.ConversationType[] types = new Conversation.ConversationType[5];
                types[0] = Conversation.ConversationType.PRIVATE;
                types[1] = Conversation.ConversationType.GROUP;
                types[2] = Conversation.ConversationType.PUBLIC_SERVICE;
                types[3] = Conversation.ConversationType.APP_PUBLIC_SERVICE;
                types[4] = Conversation.ConversationType.SYSTEM;
                return types;
            }

            /**
             * 会话列表UI展示的数据处理，会话列表会展示此方法中返回的数据
             *
             * @param data 会话列表中的数据
             * @return 会话列表最终用于展示的数据
             */
            @Override
            public List<Conversation> filtered(List<Conversation> data) {

                // Builds a new list in the input order. Example: for [PRIVATE a, SYSTEM b, GROUP
                // c, SYSTEM d] where needToTop is true only for b, the result is [a, b, c]; d is
                // dropped because system conversations are kept only when needToTop is true.
                List<Conversation> list = new ArrayList<>();

                for (Conversation conversation : data) {
                    if (conversation.getConversationType() == Conversation.ConversationType.SYSTEM) {
                        if (RongYunUtil.needToTop(conversation.getTargetId())) {
                            //系统消息置顶
                            IMCenter.getInstance().setConversationToTop(conversation.getConversationType(), conversation.getTargetId(), true, false, null);
                            list.add(conversation);
                        }
                    } else {
                        list.add(conversation);
                    }
                }

                return list;
            }

            /**
             * 是否将该类型的会话聚合展示
             * @return false 为不需要聚合
             */
            @Override
            public boolean isGathered(Conversation.ConversationType type) {
                // False for every type, so no conversation type is gathered into a combined entry.
                return false;
            }
        });
        //设置会话列表刷新延迟时间
        RongConfigCenter.conversationListConfig().setDelayRefreshTime(700);

        /*
         * 设置会话列表头像加载，系统会话使用专用头像
         */
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {//设置系统会话的头像
                if (RongYunUtil.needToTop(conversation.getTargetId())) {
                    Glide.with(context)
                            .load(RongYunUtil.getRySystemPortraitUri(conversation.getTargetId()))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(imageView);

                } else {
                    Glide.with(context)
                            .load(url)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(imageView);
                }
            }

            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
                Glide.with(context)
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            }
        });
    }

    /**
     * Loads the native library by name; System.loadLibrary throws UnsatisfiedLinkError, an Error
     * outside the try in initAgree, so a missing library stops the remaining steps of initAgree.
     */
    private void initLianMeng() {
        System.loadLibrary("msaoaidsec");
    }

    /**
     * Receives one AMap fix; startLocation keeps at most one such callback at a time.
     */
    public interface LocationCallBack {
        void success(AMapLocation aMapLocation);
    }

    /**
     * Privacy flags are set before the client is constructed; the client constructor can throw,
     * which is why this method declares Exception.
     */
    private void initLocation() throws Exception {
        //初始化定位
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
        AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        // Single-shot mode without waiting for the latest fix; cached locations are allowed and
        // mock locations are rejected.
        mLocationOption.setOnceLocationLatest(false);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //开启缓存机制
        mLocationOption.setLocationCacheEnable(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位回调监听
        mLocationClient.setLocationListener(aMapLocation -> {
            // One-shot delivery: the callback is cleared after use and the client is stopped after
            // every result, so each startLocation call yields at most one success call.
            if (BaseApp.this.locationCallBack != null) {
                BaseApp.this.locationCallBack.success(aMapLocation);
                BaseApp.this.locationCallBack = null;
            }
            //停止定位
            mLocationClient.stopLocation();
        });
    }

    /**
     * Replaces any pending callback, so calling this twice before a fix arrives means the first
     * callback is never invoked.
     */
    public void startLocation(LocationCallBack locationCallBack) {
        if (mLocationClient == null) {
            try {
                // Builds the client lazily when initAgree has not created it; a failure is only
                // printed, leaving mLocationClient null for the next line.
                initLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.locationCallBack = locationCallBack;
        mLocationClient.startLocation();
    }


    //腾讯定位
    public TencentLocationManager mTencentLocationManager = null;
    public TencentLocationRequest mTencentLocationRequest = null;

    private void initTencentLocation() {
        //同意隐私政策
        TencentLocationManager.setUserAgreePrivacy(true);
        //创建一个TencentLocationManager实例
        mTencentLocationManager = TencentLocationManager.getInstance(this);
        // The request asks for updates every 10 * 1000 = 10000 milliseconds, with GPS, direction
        // and indoor mode allowed.
        mTencentLocationRequest = TencentLocationRequest.create();
        //设置请求周期
        mTencentLocationRequest.setInterval(10 * 1000);
        //设置请求级别为 3
        mTencentLocationRequest.setRequestLevel(3);
        //允许使用 GPS
        mTencentLocationRequest.setAllowGPS(true);
        //打开方向信息
        mTencentLocationRequest.setAllowDirection(true);
        //打开室内定位模式
        mTencentLocationRequest.setIndoorLocationMode(true);
    }

    /**
     * Needs initTencentLocation to have run; results are delivered on Looper.myLooper() of the
     * calling thread, which is null on a thread that has no looper.
     */
    public void startTencentLocation(TencentLocationCallBack callBack) {
        //请求一次位置更新
        mTencentLocationManager.requestSingleFreshLocation(mTencentLocationRequest, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {

                // Success requires both ERROR_OK and a non-null callback; any other error code
                // sends reason to fail, and a null callback receives nothing.
                if (error == TencentLocation.ERROR_OK && callBack != null) {
                    callBack.success(tencentLocation);
                    // 定位成功
                } else {
                    if (callBack != null) {
                        callBack.fail(reason);
                    }
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        }, Looper.myLooper());
    }

    /**
     * Per-request receiver for startTencentLocation, with fail carrying the reason string from the
     * SDK.
     */
    public interface TencentLocationCallBack {
        void success(TencentLocation tencentLocation);

        void fail(String msg);
    }

    /**
     * Releases the AMap client and drops the Tencent manager reference, then destroys the three
     * text-to-speech helpers.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();

        // mLocationOption is cleared together with the client, so a later startLocation rebuilds
        // both through initLocation.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }

        if (mTencentLocationManager != null) {
            mTencentLocationManager = null;
        }
        //destroy 释放内存
        TextToSpeechUtil.getInstance().destroy();
        TextToSpeechUtils.getInstance().destroy();
        TextToSpeechQueueUtil.getInstance().destroy();

        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, CustomConversationActivity.class);

    }
}
