/*
 * Loads a page into AgentWeb and exposes this activity to the page's scripts, so each bridge
 * method below is called from the page, usually off the main thread. Answers go back through
 * callJs, which posts quickCallJs onto the UI thread. The target is either a function name the
 * page passed or one of the fixed names below. Work that finishes later, such as scanning, face
 * capture, ID-card capture and picture picking, first saves its callback name in ConfigUtil or
 * pictureFunc and answers from onActivityResult. The CGM helper classes in this package use
 * mAgentWeb and cgmManager directly, and EventBus events also end in page calls.
 */
package com.dratemex.registration.ui.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.obnovio.sdk.ui.activity.MonitorActivity;
import com.obnovio.sdk.utils.SPUtil;
import com.obnovio.sdk.utils.SPUtils;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RetrofitParameterBuilder;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.entity.ShareEntity;
import com.dratemex.registration.entity.ThemeUploadImageEntity;
import com.dratemex.registration.entity.UserEntity;
import com.dratemex.registration.entity.VersionEntity;
import com.dratemex.registration.entity.YiXinCaConfigEntity;
import com.dratemex.registration.api.model.param.YiXinCaParam;
import com.dratemex.registration.api.model.param.YiXinCaStateParam;
import com.dratemex.registration.entity.enums.H5CacheTypeEnum;
import com.dratemex.registration.entity.event.BaiduAsrEvent;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.ChangeHospitalEvent;
import com.dratemex.registration.entity.event.ChangeMainTabEvent;
import com.dratemex.registration.entity.event.ExitAppEvent;
import com.dratemex.registration.entity.event.LoginSuccessEvent;
import com.dratemex.registration.entity.event.ReloadHzznEvent;
import com.dratemex.registration.entity.event.SwitchRegisterEvent;
import com.dratemex.registration.entity.event.UpdateH5DataEvent;
import com.dratemex.registration.ui.activity.rongyun.CommentConsuleActivity;
import com.dratemex.registration.ui.activity.setting.PrivacySettingActivity;
import com.dratemex.registration.ui.activity.tool.ImageViewPagerActivity;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.SelectNavigationDialog;
import com.dratemex.registration.ui.dialog.ShareDialog;
import com.dratemex.registration.ui.dialog.UserPrivacyCancelDialog;
import com.dratemex.registration.ui.receiver.AlarmReceiver;
import com.dratemex.registration.ui.widget.StateBarView;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.AlarmManagerUtil;
import com.dratemex.registration.utils.AudioUtil;
import com.dratemex.registration.utils.CGMManager;
import com.dratemex.registration.utils.CacheUtil;
import com.dratemex.registration.utils.CameraUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.ErrorUtils;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.RongYunUtil;
import com.dratemex.registration.utils.TextToSpeechUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.dratemex.registration.utils.WebSocket;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenlator.cgmlib.CgmManager;
import com.zenlator.cgmlib.entity.CgmEntity;
import com.zenlator.cgmlib.entity.GlucoseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * H5 页面：在 AgentWeb 中加载 url（extra "url"，可选 "showTitle"），
 * 并以 "pnumber" 注册 JS 桥（{@link com.dratemex.registration.JavascriptInterface}）。
 * 扫码(301)、身份证(302)、人脸(311)、选图(304/305)的结果在 onActivityResult 中回传给页面。
 */
public class H5Activity extends BaseActivity implements com.dratemex.registration.JavascriptInterface {

    // 页面没有传回调名的桥方法，回传到以下固定的 JS 函数
    private static final String LOCATION_FUNC = "getLocationInfoCallBack";
    /**
     * initializationCGM and startConnectBle both pass CGM_INIT_FUNC, so both bridge calls answer
     * the same page function.
     */
    private static final String CGM_INIT_FUNC = "initializationCGMCallBack";
    /**
     * Pair and unpair answer fixed functions with "success" or "failure", whatever name the page
     * might expect.
     */
    private static final String CGM_PAIR_FUNC = "pairWithUseridCGMCallBack";
    private static final String CGM_UNPAIR_FUNC = "unpairWithErrorCGMCallBack";
    private static final String FACE_FUNC = "faceRecognitionCallBack";
    /**
     * Used only by selectSomePictures(int), which has no callback argument.
     */
    private static final String PICTURE_FUNC = "selectSomePicturesCallBack";
    /**
     * voiceStart gives both names to VoiceDialogListener: one receives the connection state and
     * the other the recognized text.
     */
    private static final String VOICE_CONNECT_FUNC = "voiceConnect";
    private static final String VOICE_TEXT_FUNC = "voiceText";

    @BindView(R.id.mmStateBarView)
    StateBarView mStateBarView;
    @BindView(R.id.mTitleLayout)
    LinearLayout mTitleLayout;
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mCloseIV)
    ImageView mCloseIV;
    @BindView(R.id.mTitleTV)
    TextView mTitleTV;
    @BindView(R.id.web_layout)
    LinearLayout mWebLayout;
    @BindView(R.id.mUrlTV)
    TextView mUrlTV;
    @BindView(R.id.mErrorIV)
    ImageView mErrorIV;
    @BindView(R.id.mErrorDescTV)
    TextView mErrorDescTV;
    @BindView(R.id.mReloadTV)
    TextView mReloadTV;
    @BindView(R.id.mErrorLayout)
    LinearLayout mErrorLayout;
    @BindView(R.id.mFullScreenBackIV)
    ImageView mFullScreenBackIV;

    /**
     * Package-private so the CGM and dialog helper classes can call page functions through it. It
     * is null until initView builds it.
     */
    AgentWeb mAgentWeb;
    /**
     * Set by the CGM permission listeners once the permissions are granted. While it is null, pair
     * and unpair report ERROR_NOT_INIT without touching the device.
     */
    CGMManager cgmManager;
    /**
     * voiceStop stops it and sets it to null. onDestroy stops it if it is still set, so a running
     * recognizer ends with the activity.
     */
    WebSocket webSocket;

    /**
     * The page address from the "url" extra. It is loaded once, at the end of initView.
     */
    private String url;
    /**
     * When set, this fixed title takes precedence and titles reported by the page are ignored.
     */
    private String showTitle;
    /**
     * 选图结果回传的 JS 函数
     */
    private String pictureFunc;

    /**
     * Hooks resource loading to set cookies, and turns load failures of the top-level document
     * into the error layout.
     */
    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this on a worker thread for every resource, pages and sub-resources
            // alike. The cookie is set before the default loading continues.
            CommonUtil.setCookie(request.getUrl().toString());
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures switch to the error layout, so a failed image or script
            // leaves the page visible.
            if (request.isForMainFrame()) {
                showErrorLayout();
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP error statuses on the main document, such as 404 or 500, get the same error
            // layout as network failures.
            if (request.isForMainFrame()) {
                showErrorLayout();
            }
        }
    };

    /**
     * Updates the title bar from the page title, and treats pages whose titles look like error
     * pages as load failures.
     */
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty or null titles change nothing.
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // A title containing "404" or the can't-open text is treated like a load error, even
            // when no error callback fired.
            if (title.contains("404") || title.contains("网页无法打开")) {
                showErrorLayout();
            } else if (TextUtils.isEmpty(showTitle) && !title.startsWith("http")) {
                // Reached only when no showTitle was given and the title does not start with
                // "http", which skips titles that are really URLs.
                mTitleTV.setText(title);
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initView() {
        // Both extras may be missing; a missing showTitle lets page titles fill the bar.
        url = getIntent().getStringExtra("url");
        showTitle = getIntent().getStringExtra("showTitle");
        // nullToEmpty keeps the TextView from showing "null" when the extra is absent.
        mTitleTV.setText(StrUtil.nullToEmpty(showTitle));
        mUrlTV.setVisibility(View.GONE);
        mFullScreenBackIV.setVisibility(View.GONE);
        // The back icon goes through onBackPressed, so it walks the web history first. The close
        // icon finishes the activity at once.
        addClick(mBackIV, this::onBackPressed);
        addClick(mCloseIV, this::finish);
        addClick(mFullScreenBackIV, this::onBackPressed);
        // The error layout is hidden and the web layout shown before reloading. If the reload
        // fails again, the error callbacks bring the error layout back.
        addClick(mReloadTV, () -> {
            mErrorLayout.setVisibility(View.GONE);
            mWebLayout.setVisibility(View.VISIBLE);
            if (mAgentWeb != null) {
                mAgentWeb.getUrlLoader().reload();
            }
        });
        LogUtil.error(url);
        // Built once, loading url right away. callJs and webView() both depend on this object, so
        // bridge calls that arrive before it exists find it null.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .addJavascriptInterface("pnumber", this)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.layout_agentweb_error, R.id.mReloadTV)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {

                    }

                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        // The settings are first built by the base class, and then two values are
                        // overridden on them.
                        IAgentWebSettings settings = super.toSetting(webView);
                        WebSettings webSettings = settings.getWebSettings();
                        // LOAD_NO_CACHE makes every load fetch from the network instead of the
                        // HTTP cache, so server-side page updates show at once.
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webSettings.setLoadsImagesAutomatically(true);
                        return settings;
                    }
                })
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void initData() {
        // Registering here, after initView, means mAgentWeb already exists when the first event
        // arrives.
        EventBus.getDefault().register(this);
    }

    /**
     * Every main-frame failure, including HTTP error statuses, shows the same fixed no-network
     * text and reload button.
     */
    private void showErrorLayout() {
        mErrorLayout.setVisibility(View.VISIBLE);
        mWebLayout.setVisibility(View.GONE);
        mErrorIV.setImageResource(R.drawable.icon_agentweb_no_net);
        mErrorDescTV.setText("请检查您的网络正常后，重新加载");
        mReloadTV.setText("重新加载");
    }

    /**
     * 在主线程调用页面的 JS 函数
     */
    private void callJs(String func, String... params) {
        // An empty function name ends the call, so a page that passed no callback gets nothing.
        // The call is also skipped while AgentWeb is not built.
        if (TextUtils.isEmpty(func) || mAgentWeb == null) {
            return;
        }
        // WebView must be used on the main thread. Bridge methods, Rx callbacks and EventBus posts
        // may arrive elsewhere, so the call is posted. params become the function's arguments in
        // order.
        runOnUiThread(() -> mAgentWeb.getJsAccessEntrace().quickCallJs(func, params));
    }

    /**
     * No null check: callers must run after initView has created mAgentWeb.
     */
    private WebView webView() {
        return mAgentWeb.getWebCreator().getWebView();
    }

    @Override
    public void onBackPressed() {
        // Web history takes precedence; the activity closes only when the page cannot go back.
        if (mAgentWeb != null && webView().canGoBack()) {
            webView().goBack();
        } else {
            finish();
        }
    }

    /**
     * One subscriber receives every BaseEvent subtype and dispatches on instanceof. EventBus
     * delivers on the posting thread by default, which is why each branch goes through callJs or
     * runOnUiThread.
     */
    @Subscribe
    public void event(BaseEvent event) {
        if (event instanceof BaiduAsrEvent) {
            // The function name comes from ConfigUtil; when it is empty, callJs does nothing.
            callJs((String) ConfigUtil.getInstance().get("BAIDU_ASR_FUNC", ""), ((BaiduAsrEvent) event).getContent());
        } else if (event instanceof LoginSuccessEvent) {
            // The name is stored by jumpLoginForUserId. "vue" means reload the whole page; any
            // other non-empty name receives the user ID; an empty name means nothing happens.
            String func = (String) ConfigUtil.getInstance().get("login_for_userid_func", "");
            if (!TextUtils.isEmpty(func) && !"vue".equals(func)) {
                callJs(func, ConfigUtil.getInstance().getUserId());
            } else if ("vue".equals(func)) {
                runOnUiThread(() -> mAgentWeb.getUrlLoader().reload());
            }
        } else if (event instanceof UpdateH5DataEvent) {
            // sendNotifyToUpdateH5Data posts this event, so every registered H5Activity, including
            // the sender, calls the named function.
            UpdateH5DataEvent updateH5DataEvent = (UpdateH5DataEvent) event;
            // String.valueOf turns null data into the text "null", not an empty string.
            callJs(updateH5DataEvent.getJsFuncName(), String.valueOf(updateH5DataEvent.getData()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the page with no answer at all.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A missing intent or an empty scan text ends without a call; otherwise the scan text goes
        // to the function saved under SCAN_QR_FUNC.
        if (requestCode == 301) {
            HmsScan obj = data == null ? null : data.getParcelableExtra(ScanUtil.RESULT);
            if (obj != null && !TextUtils.isEmpty(obj.showResult)) {
                callJs((String) ConfigUtil.getInstance().get("SCAN_QR_FUNC", ""), obj.showResult);
            }
        } else if (requestCode == 302) {
            // The ID-card photo is found on disk by latestPhoto, not read from the result intent.
            uploadIdCard((String) ConfigUtil.getInstance().get("SCAN_IDENTITY_CARD", ""));
        } else if (requestCode == 311) {
            // Face comparison reads everything it needs from ConfigUtil and disk, so the result
            // intent is not used.
            compareFace();
        } else if (requestCode == 304) {
            // Each picked photo is turned into base64, and the page gets a JSON array of strings.
            // If no photos come back, it gets "[]".
            ArrayList<Photo> photos = data == null ? null : data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            List<String> images = new ArrayList<>();
            if (photos != null) {
                for (Photo photo : photos) {
                    images.add(CommonUtil.convertFileToBase64(photo.path));
                }
            }
            callJs(pictureFunc, JSON.toJSONString(images));
        } else if (requestCode == 305) {
            // The single camera photo is still wrapped in a one-item list, so the page receives
            // the same JSON-array shape as an album pick.
            String cameraPath = (String) ConfigUtil.getInstance().get("camera_path", "");
            callJs(pictureFunc, JSON.toJSONString(Arrays.asList(CommonUtil.convertFileToBase64(cameraPath))));
        }
    }

    /**
     * 相机页把照片存到 CameraUtil 的图片目录，这里取最新的一张
     */
    private File latestPhoto() {
        // Scans the folder that holds the save file. Folders and empty files are skipped. Because
        // of ">=", a file with the same timestamp replaces the current pick, so the one listed
        // later wins a tie.
        File[] files = CameraUtil.getSaveFile(this).getParentFile().listFiles();
        File latest = null;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.length() > 0 && (latest == null || file.lastModified() >= latest.lastModified())) {
                    latest = file;
                }
            }
        }
        // Null when the folder cannot be listed or holds no non-empty file.
        return latest;
    }

    /**
     * 身份证识别，识别结果原样回传页面，第二个参数为照片路径
     */
    private void uploadIdCard(String func) {
        // With no photo on disk, the page gets an empty string and no request is made.
        File photo = latestPhoto();
        if (photo == null) {
            callJs(func, "");
            return;
        }
        showLoading("正在识别");
        // Fixed version, function and activity fields are sent along with the photo as a multipart
        // file part.
        Map<String, okhttp3.RequestBody> params = RetrofitParameterBuilder.newBuilder()
                .addParameter("version", "v1")
                .addParameter("function", "ocridcard")
                .addParameter("activity", "true")
                .addParameter("images", photo)
                .bulider();
        // bindToLifecycle ties the request to this activity's lifecycle, so it is disposed when
        // the activity ends and no callback is delivered afterwards.
        ApiRetrofit.getInstance().getSystemService().getCardInfo(params)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        dismissLoading();
                        // The response text is passed on unparsed, with the photo's absolute path
                        // as the second argument.
                        callJs(func, result, photo.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // A network or server error gives the same empty answer as a missing
                        // photo.
                        callJs(func, "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 人脸比对：照片与页面给的参数一起提交，结果回传页面，成功且有目标地址时打开它
     */
    private void compareFace() {
        // These keys are written by FaceRecognitionDialogListener before the camera starts, so
        // they match the capture that just ended.
        String func = (String) ConfigUtil.getInstance().get("SCAN_FACE_FUNC", "");
        String finalUrl = (String) ConfigUtil.getInstance().get("facePathUrl", "");
        File photo = latestPhoto();
        if (photo == null) {
            callJs(func, "");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        try {
            // faceParam is the JSON text built by faceRecognition. If it does not parse, the
            // exception is swallowed and only the image is sent.
            JSONObject param = JSON.parseObject((String) ConfigUtil.getInstance().get("faceParam", ""));
            if (param != null) {
                params.putAll(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The image is added after putAll, so it replaces any "image" key that faceParam might
        // hold.
        params.put("image", CommonUtil.convertFileToBase64(photo.getAbsolutePath()));
        showLoading("正在识别");
        ApiRetrofit.getInstance().getSystemService().recognition(params)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        callJs(func, StrUtil.nullToEmpty(result));
                        // The target address is opened in this same WebView, and only on success.
                        // It is empty unless faceRecognition got an address starting with "http".
                        if (!TextUtils.isEmpty(finalUrl)) {
                            webView().loadUrl(finalUrl);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        dismissLoading();
                        ToastUtil.showToast(msg);
                        // On failure the server message is shown as a toast and the page gets an
                        // empty string.
                        callJs(func, "");
                    }
                });
    }

    @Override
    protected void onResume() {
        // Keeps the WebView's lifecycle in step with the activity, so the page is resumed and
        // paused along with it.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // TextToSpeechUtil is a shared singleton, so speech that any page started stops when this
        // activity is destroyed.
        TextToSpeechUtil.getInstance().stop();
        if (webSocket != null) {
            webSocket.stop();
        }
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    // ---------------------------------------------------------------- JS 桥：通用

    @JavascriptInterface
    @Override
    public void callPhone(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user places the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * 胎心监护记录归属的账号
     */
    @JavascriptInterface
    @Override
    public void hisheartAccount(String jsPatientAccount, String jsUserAccount) {
        // The patient account is preferred. For example, ("", "u1") stores "u1", while ("p1",
        // "u1") stores "p1".
        SPUtils.putString(this, SPUtil.KEY_USER_ID, StrUtil.isEmpty(jsPatientAccount) ? jsUserAccount : jsPatientAccount);
    }

    @JavascriptInterface
    @Override
    public void updateVersion() {
        // An update dialog appears only when the returned entity's isUpdate is "1", in any case. A
        // null entity or any other value shows the up-to-date toast.
        CommonUtil.getVersionInfo(new CommonUtil.CallBack<VersionEntity>() {
            @Override
            public void success(VersionEntity entity) {
                if (entity != null && "1".equalsIgnoreCase(entity.getIsUpdate())) {
                    // The dialog is posted to the UI thread because the version callback may
                    // arrive on another thread.
                    runOnUiThread(() -> CommonUtil.showUpdateAppDialog(entity, H5Activity.this));
                } else {
                    ToastUtil.showToast("当前已是最新版本");
                }
            }

            @Override
            public void error(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * arg 为原生页面的路由
     */
    @JavascriptInterface
    @Override
    public void jumpNewActivity(String arg) {
        // The page passes an ARouter path, and the navigation uses this activity as the context.
        ARouter.getInstance().build(arg).navigation(this);
    }

    @JavascriptInterface
    @Override
    public void jumpNewActivityAndFinishOldActivity(String arg) {
        // Navigation starts before finish(), so the new screen opens from this one and this page
        // then leaves the stack.
        ARouter.getInstance().build(arg).navigation(this);
        finish();
    }

    @JavascriptInterface
    @Override
    public void jumpNewWebView(String arg) {
        // The target URL's own query decides: needLogin=true sends it to the login check as a
        // module with isLogin 1 and jumpType 1, and anything else opens it directly.
        if ("true".equalsIgnoreCase(CommonUtil.getParamByUrl(arg, "needLogin"))) {
            ModuleEntity moduleEntity = new ModuleEntity();
            moduleEntity.setIsLogin(1);
            moduleEntity.setUrl(arg);
            moduleEntity.setJumpType(1);
            CommonUtil.moduleNeedLogin(moduleEntity);
        } else {
            openH5(arg);
        }
    }

    /**
     * Each call stacks a new H5Activity with no showTitle, so its title comes from the page.
     */
    private void openH5(String link) {
        Intent intent = new Intent(this, H5Activity.class);
        intent.putExtra("url", link);
        startActivity(intent);
    }

    /**
     * 关闭当前页面，requestCode 作为结果码带回上一页
     */
    @JavascriptInterface
    @Override
    public void finishActivity(String activityName, int requestCode) {
        // The page's number becomes the result code that onActivityResult receives in the caller.
        setResult(requestCode);
        finish();
    }

    @JavascriptInterface
    @Override
    public void finishH5AndJumpToHome() {
        // Closes every H5 page, including this one.
        ActivityUtil.getInstance().finishAllH5();
    }

    @JavascriptInterface
    @Override
    public void finishH5AndJumpToHome(int index) {
        ActivityUtil.getInstance().finishAllH5();
        // The tab event is posted after the H5 pages close, so the main screen switches to tab
        // index once it is on top.
        EventBus.getDefault().post(new ChangeMainTabEvent(index));
    }

    /**
     * 关闭当前页面，arg 作为结果数据 "data" 带回上一页
     */
    @JavascriptInterface
    @Override
    public void finishH5AndParameter(String arg) {
        Intent intent = new Intent();
        intent.putExtra("data", arg);
        // RESULT_OK with the string under "data" is what the calling screen must check for.
        setResult(RESULT_OK, intent);
        finish();
    }

    @JavascriptInterface
    @Override
    public void closeCurrentAppPage(boolean typeBack) {
        // Posted to the UI thread because the back path touches the WebView. typeBack true walks
        // the web history first; false closes at once.
        runOnUiThread(() -> {
            if (typeBack) {
                onBackPressed();
            } else {
                finish();
            }
        });
    }

    @JavascriptInterface
    @Override
    public void closeAllH5AndJumpToH5(String arg) {
        ActivityUtil.getInstance().finishAllH5();
        // After every H5 page is closed, a fresh H5 page is opened through its route with the new
        // address as the "url" extra.
        ARouter.getInstance().build("/ipatientservice/h5").withString("url", arg).navigation();
    }

    /**
     * 退出登录：清除本地数据，主页面收到 ExitAppEvent 后去登录
     */
    @JavascriptInterface
    @Override
    public void exitApp() {
        // Local settings are cleared, then the IM session is logged out, then ExitAppEvent is
        // posted, and last the H5 pages are closed.
        ConfigUtil.getInstance().clearAll();
        RongIM.getInstance().logout();
        EventBus.getDefault().post(new ExitAppEvent());
        ActivityUtil.getInstance().finishAllH5();
    }

    /**
     * urlStr 为逗号分隔的图片地址
     */
    @JavascriptInterface
    @Override
    public void showBigImage(String urlStr, int index) {
        // An empty list opens no viewer.
        if (TextUtils.isEmpty(urlStr)) {
            return;
        }
        Intent intent = new Intent(this, ImageViewPagerActivity.class);
        // The list is split on commas, so "a.jpg,b.jpg" with index 1 opens with b.jpg shown first.
        intent.putExtra("mImageUrls", new ArrayList<>(Arrays.asList(urlStr.split(","))));
        intent.putExtra("position", index);
        startActivity(intent);
    }

    /**
     * 图片上传到主题服务，回传第一张的地址，失败时回传空串
     */
    @JavascriptInterface
    @Override
    public void uploadImageByBase64(String image, String callBackName) {
        // The decoded image is written to the CameraUtil save file, and that file is what gets
        // uploaded.
        File file = CameraUtil.getSaveFile(this);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A data-URL prefix is dropped by keeping what follows the first comma:
            // "data:image/png;base64,abc" becomes "abc". A string with no comma is decoded as it
            // is.
            String content = image.contains(",") ? image.substring(image.indexOf(',') + 1) : image;
            out.write(Base64.decode(content, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            // A decode or write failure answers an empty string and sends no request.
            callJs(callBackName, "");
            return;
        }
        // The file goes up as the multipart field "file[0]".
        ApiRetrofit.getInstance().getSystemService()
                .uploadSomeFileOrImage(RetrofitParameterBuilder.newBuilder().addParameter("file[0]", file).bulider())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String o) {
                        String path = "";
                        try {
                            ThemeUploadImageEntity entity = JSON.parseObject(o, ThemeUploadImageEntity.class);
                            // Only the first uploaded path is returned. A parse error, an
                            // unsuccessful response or an empty result list all leave the answer
                            // empty.
                            if (entity != null && entity.isSuccess() && entity.getResult().size() > 0) {
                                path = entity.getResult().get(0).getPath();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callJs(callBackName, path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callJs(callBackName, "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 胎心监护，arg 为监护时长（分钟），不是数字时用默认时长
     */
    @JavascriptInterface
    @Override
    public void startMonitorRecord(String arg) {
        Intent intent = new Intent(this, MonitorActivity.class);
        // Only plain digit strings set the duration: "20" passes 20 minutes, while "20.5", "-1" or
        // an empty value leave MonitorActivity on its default.
        if (StrUtil.isNotEmpty(arg) && arg.matches("\\d+")) {
            intent.putExtra(MonitorActivity.EXTRA_TIME_LONG, Integer.parseInt(arg));
        }
        startActivity(intent);
    }

    @JavascriptInterface
    @Override
    public void jumpJkTaiDongActivity() {
        // Opens the same monitor with no duration extra.
        startActivity(new Intent(this, MonitorActivity.class));
    }

    // ---------------------------------------------------------------- JS 桥：动态血糖仪

    @JavascriptInterface
    @Override
    public void pairWithUseridCGM(String jsUserId, String jsDeviceSn) {
        // The callback is built first, so a missing manager is reported the same way as a device
        // failure: a toast and "failure".
        CgmPairCallback callback = new CgmPairCallback(this, CGM_PAIR_FUNC, jsDeviceSn);
        if (cgmManager == null) {
            callback.onFailure(CgmManager.ERROR_NOT_INIT);
            return;
        }
        // The loading view is shown on the UI thread before pairing. The callback dismisses it in
        // both outcomes.
        runOnUiThread(() -> showLoading("正在配对"));
        cgmManager.pair(jsDeviceSn, callback);
    }

    @JavascriptInterface
    @Override
    public void initializationCGM(String jsDeviceSn) {
        // Only the permission dialog runs here. cgmManager is created later, by the listener, once
        // the permissions are granted.
        initCgm(CGM_INIT_FUNC);
    }

    /**
     * Android 12 起申请蓝牙权限，之前申请定位权限
     */
    private void initCgm(String func) {
        // The dialog must be shown from the UI thread, but bridge calls arrive on another thread.
        runOnUiThread(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Both listeners receive func, and after the grant their init callbacks answer it
                // with "0" or "1".
                CommonUtil.showPemReqDialog(this, "App需要使用蓝牙和存储权限连接血糖仪", new CgmBluetoothDialogListener(this, func),
                        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                CommonUtil.showPemReqDialog(this, "App需要使用定位和存储权限连接血糖仪", new CgmLocationDialogListener(this, func),
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void unpairWithErrorCGM(String jsDeviceSn) {
        // As with pairing, a missing manager reports ERROR_NOT_INIT through the callback: a toast
        // and "failure".
        CgmUnpairCallback callback = new CgmUnpairCallback(this, CGM_UNPAIR_FUNC);
        if (cgmManager == null) {
            callback.onFailure(CgmManager.ERROR_NOT_INIT);
            return;
        }
        runOnUiThread(() -> showLoading("正在解除配对"));
        // The loading view is shown first; the callback dismisses it.
        cgmManager.unpair(callback);
    }

    @JavascriptInterface
    @Override
    public String getGlucoseDateCGM() {
        // Returns every stored reading as one JSON array, with no device or time filter.
        return JSON.toJSONString(CgmManager.getInstance().getGlucoseList());
    }

    /**
     * 当前配对设备的血糖记录；jsDeviceSn 为空时不按设备过滤
     */
    @JavascriptInterface
    @Override
    public String getGlucoseDateRangeWthDeviceSnCGM(String jsDeviceSn) {
        List<GlucoseEntity> list = new ArrayList<>();
        // An empty jsDeviceSn keeps every reading; otherwise the device number must match exactly,
        // so "A1" keeps only readings whose deviceSn is "A1".
        for (GlucoseEntity entity : CgmManager.getInstance().getGlucoseList()) {
            if (StrUtil.isEmpty(jsDeviceSn) || jsDeviceSn.equals(entity.deviceSn)) {
                list.add(entity);
            }
        }
        return JSON.toJSONString(list);
    }

    /**
     * 用指血值校准已连接的血糖仪
     */
    @JavascriptInterface
    @Override
    public void calibration(float jsCalibration, String jsDeviceSn, String jsLocalSn) {
        LogUtil.error("calibrationCGM：" + jsCalibration + " " + jsDeviceSn + " " + jsLocalSn);
        // Only the value is passed on; the two serial numbers are just logged. A false result
        // shows the not-paired message.
        if (!CgmManager.getInstance().calibration(jsCalibration)) {
            runOnUiThread(() -> ToastUtil.showToast(ErrorUtils.getErrorMsg(this, CgmManager.ERROR_NOT_PAIRED)));
        }
    }

    @JavascriptInterface
    @Override
    public String getGlucoseDateRangeWthDeviceSnCGM(Date jsStartDate, Date jsEndDate) {
        List<GlucoseEntity> list = new ArrayList<>();
        for (GlucoseEntity entity : CgmManager.getInstance().getGlucoseList()) {
            // Bounds are inclusive and compared in milliseconds. A null start or end leaves that
            // side open, so two nulls return every reading.
            if ((jsStartDate == null || entity.deviceTimeL >= jsStartDate.getTime())
                    && (jsEndDate == null || entity.deviceTimeL <= jsEndDate.getTime())) {
                list.add(entity);
            }
        }
        return JSON.toJSONString(list);
    }

    @JavascriptInterface
    @Override
    public String getCgmInfo() {
        CgmEntity cgmInfo = CgmManager.getInstance().getCgmInfo();
        // The page gets an empty string, not "null", when no device is paired.
        return cgmInfo == null ? "" : JSON.toJSONString(cgmInfo);
    }

    @JavascriptInterface
    @Override
    public void startConnectBle(String type) {
        // Starts the same permission-and-init flow as initializationCGM and answers CGM_INIT_FUNC.
        initCgm(CGM_INIT_FUNC);
    }

    // ---------------------------------------------------------------- JS 桥：缓存

    /**
     * 缓存大小（MB）
     */
    @JavascriptInterface
    @Override
    public String getAppCache() {
        // The internal and external cache folders are summed. getExternalCacheDir may return null,
        // which dirSize counts as zero.
        long size = dirSize(getCacheDir()) + dirSize(getExternalCacheDir());
        // Bytes are divided twice by 1024 and printed with two decimals: 3,145,728 bytes gives
        // "3.00M".
        return String.format("%.2fM", size / 1024f / 1024f);
    }

    private static long dirSize(File dir) {
        // Recursion ends at a null or missing entry, which counts as 0, or at a plain file, which
        // counts its length.
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += dirSize(file);
            }
        }
        return size;
    }

    @JavascriptInterface
    @Override
    public int clearCache() {
        CacheUtil.cleanAppData(this);
        // Returns 1 once cleanAppData returns, without checking what was deleted.
        return 1;
    }

    @JavascriptInterface
    @Override
    public void putCache(String key, String value) {
        // Any key starting with "hospitalCode-" goes to one per-user slot, since the rest of the
        // key is not stored. So "hospitalCode-a" and "hospitalCode-b" overwrite each other, and
        // ChangeHospitalEvent(false) is posted.
        if (key.startsWith("hospitalCode-")) {
            ConfigUtil.getInstance().putUnDelete("cache-" + ConfigUtil.getInstance().getUserId() + "-hospitalCode", value);
            EventBus.getDefault().post(new ChangeHospitalEvent(false));
        } else if ("userInfoVisitCode".equals(key)) {
            // 更改患者信息
            if (value.equals(ConfigUtil.getInstance().getPatientId())) {
                // Setting the current patient again posts no event, which avoids a needless
                // reload.
                return;
            }
            // This write goes straight to Hawk, not through ConfigUtil, and then
            // ChangeHospitalEvent(true, true, false) is posted.
            Hawk.put("cache-" + ConfigUtil.getInstance().getUserId() + "-userInfoVisitCode", value);
            EventBus.getDefault().post(new ChangeHospitalEvent(true, true, false));
        } else {
            // Every other key is scoped to the user, so user "42" with key "theme" is stored as
            // "cache-42-theme", and another account cannot read it.
            ConfigUtil.getInstance().putUnDelete("cache-" + ConfigUtil.getInstance().getUserId() + "-" + key, value);
        }
    }

    @JavascriptInterface
    @Override
    public String getCache(String key) {
        if (key.equals(H5CacheTypeEnum.CHANGE_PATIENT.getCode())) {
            // Reads of the patient key do not use the stored cache entry; they return ConfigUtil's
            // current patient ID.
            return ConfigUtil.getInstance().getPatientId();
        }
        // Missing entries return an empty string, not null.
        return (String) ConfigUtil.getInstance().getUnDelete("cache-" + ConfigUtil.getInstance().getUserId() + "-" + key, "");
    }

    // ---------------------------------------------------------------- JS 桥：定位、图片

    @JavascriptInterface
    @Override
    public void getLocationInfoWithDialog(String type, boolean isShow) {
        // All three location methods answer LOCATION_FUNC. They differ only in the callback class,
        // whether the dialog is shown and its title.
        runOnUiThread(() -> CommonUtil.getLocationInfo(this, new LocationWithDialogCallback(this, LOCATION_FUNC), isShow, null));
    }

    @JavascriptInterface
    @Override
    public void getLocationInfoDialogTitle(String dialogTitle, String determine) {
        runOnUiThread(() -> CommonUtil.getLocationInfo(this, new LocationDialogTitleCallback(this, LOCATION_FUNC), true, dialogTitle));
    }

    @JavascriptInterface
    @Override
    public void getLocationInfo(String dialogTitle) {
        runOnUiThread(() -> CommonUtil.getLocationInfo(this, new LocationInfoCallback(this, LOCATION_FUNC), true, dialogTitle));
    }

    @JavascriptInterface
    @Override
    public void saveImageToLocal(String[] imgUrls) {
        // Saving happens in SaveImageToLocalDialogListener once the storage dialog is confirmed.
        runOnUiThread(() -> CommonUtil.showPemReqDialog(this, "App需要使用存储权限保存图片", new SaveImageToLocalDialogListener(this, imgUrls),
                Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @JavascriptInterface
    @Override
    public void saveImageToMediaStore(String imgBase64) {
        // Below Android 10, saving to the gallery needs write permission. Without it this call
        // only asks for permission, and the listener gets no image, so the page must call again
        // after the grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            runOnUiThread(() -> CommonUtil.showPemReqDialog(this, "App需要使用存储权限保存图片", new SaveImageToMediaStoreDialogListener(this),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE));
            return;
        }
        try {
            // The data-URL prefix is stripped the same way as in uploadImageByBase64.
            String content = imgBase64.contains(",") ? imgBase64.substring(imgBase64.indexOf(',') + 1) : imgBase64;
            byte[] bytes = Base64.decode(content, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, and that leads to the
            // failure toast.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // insertImage returns the new image's URI text, or null when the insert fails.
            String saved = bitmap == null ? null
                    : MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "IMG_" + System.currentTimeMillis(), "");
            ToastUtil.showToast(saved != null ? "图片已保存到相册" : "图片保存失败");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("图片保存失败");
        }
    }

    @JavascriptInterface
    @Override
    public void selectSomePictures(int num, String callback) {
        // Only one pick can be pending: a later call replaces pictureFunc, and onActivityResult
        // answers whichever name is stored then.
        pictureFunc = callback;
        CommonUtil.selectPictureFromAlbum(this, "选择图片", "album", num, "h5");
    }

    @JavascriptInterface
    @Override
    public void selectSomePictures(int num) {
        // Pages that pass no callback get PICTURE_FUNC.
        selectSomePictures(num, PICTURE_FUNC);
    }

    /**
     * type 为 camera 时拍照，否则从相册选一张
     */
    @JavascriptInterface
    @Override
    public void selectPictures(String callback, String type) {
        pictureFunc = callback;
        // "camera" in any case takes a photo after the camera-permission dialog. Any other type,
        // null included, picks one album image.
        if ("camera".equalsIgnoreCase(type)) {
            runOnUiThread(() -> CommonUtil.showPemReqDialog(this, "App需要使用相机权限拍照", new com.dratemex.registration.ui.dialog.CommonDialog.OnListener() {
                @Override
                public void negative() {
                }

                @Override
                public void positive() {
                    // The photo's result comes back under 305, and onActivityResult reads the file
                    // from camera_path.
                    CommonUtil.selectPictureFromCamera(H5Activity.this, "h5");
                }
            }, Manifest.permission.CAMERA));
        } else {
            CommonUtil.selectPictureFromAlbum(this, "选择图片", "album", 1, "h5");
        }
    }

    @JavascriptInterface
    @Override
    public void openQRCode(String callback, String type) {
        // The callback name and type go to OpenQrCodeDialogListener, and the scan result later
        // comes back under 301.
        runOnUiThread(() -> CommonUtil.showPemReqDialog(this, "App需要使用相机权限扫码", new OpenQrCodeDialogListener(this, callback, type),
                Manifest.permission.CAMERA));
    }

    @JavascriptInterface
    @Override
    public void getIdentityCardInfo(String callback) {
        // The ID-card capture returns under 302, and uploadIdCard answers the callback saved under
        // SCAN_IDENTITY_CARD.
        runOnUiThread(() -> CommonUtil.showPemReqDialog(this, "App需要使用相机权限识别身份证", new IdentityCardDialogListener(this, callback),
                Manifest.permission.CAMERA));
    }

    /**
     * data 为人脸识别通过后打开的地址（可为空），身份证号与 CA 账号状态随照片一起提交比对
     */
    @JavascriptInterface
    @Override
    public void faceRecognition(String data, String idNo, String caAccountState) {
        // These two values become the faceParam JSON that compareFace merges into the comparison
        // request.
        JSONObject param = new JSONObject();
        param.put("idNo", idNo);
        param.put("caAccountState", caAccountState);
        String finalUrl = StrUtil.nullToEmpty(data).startsWith("http") ? data : "";
        runOnUiThread(() -> CommonUtil.showPemReqDialog(this, "App需要使用相机权限进行人脸识别",
                new FaceRecognitionDialogListener(this, FACE_FUNC, finalUrl, param.toJSONString()), Manifest.permission.CAMERA));
    }

    /**
     * CA 云签名授权：data 为 {hospitalCode, careType, patientId, businessDataId, sourceType}，
     * 先查医院的 CA 配置，已开通时更改授权状态，结果（true/false）回传 callback
     */
    @JavascriptInterface
    @Override
    public void caAuthentication(String data, String callback) {
        // Data that parses to null answers "false" at once, with no request.
        JSONObject json = JSON.parseObject(data);
        if (json == null) {
            callJs(callback, "false");
            return;
        }
        // Both requests carry the same publicNoCode and hospitalCode.
        String publicNoCode = ConfigUtil.getInstance().getPublicNoCode();
        YiXinCaParam caParam = new YiXinCaParam();
        caParam.setPublicNoCode(publicNoCode);
        caParam.setHospitalCode(json.getString("hospitalCode"));
        caParam.setCareType(json.getString("careType"));
        YiXinCaStateParam stateParam = new YiXinCaStateParam();
        stateParam.setPublicNoCode(publicNoCode);
        stateParam.setHospitalCode(json.getString("hospitalCode"));
        // A blank patientId in the data falls back to the current patient.
        stateParam.setPatientId(StrUtil.blankToDefault(json.getString("patientId"), ConfigUtil.getInstance().getPatientId()));
        stateParam.setBusinessDataId(json.getString("businessDataId"));
        stateParam.setSourceType(json.getString("sourceType"));
        // Shared by both steps, so a failed config lookup and a failed state change both end in a
        // toast and "false".
        BaseObserver<Boolean> stateObserver = new BaseObserver<Boolean>() {
            @Override
            public void success(Boolean result) {
                // Boolean.TRUE.equals turns a null result into "false".
                callJs(callback, String.valueOf(Boolean.TRUE.equals(result)));
            }

            @Override
            public void failure(String msg) {
                ToastUtil.showToast(msg);
                callJs(callback, "false");
            }
        };
        ApiRetrofit.getInstance().getDigitalMzService().getCaConfig(caParam)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<YiXinCaConfigEntity>() {
                    @Override
                    public void success(YiXinCaConfigEntity config) {
                        // A missing config or an empty caType means the hospital has no CA; the
                        // state change is then skipped.
                        if (config == null || StrUtil.isEmpty(config.getCaType())) {
                            ToastUtil.showToast("该医院暂未开通CA签名");
                            callJs(callback, "false");
                            return;
                        }
                        // The state change is sent only after the config lookup succeeds, so the
                        // two requests run in sequence.
                        ApiRetrofit.getInstance().getDigitalMzService().changeCaState(stateParam)
                                .compose(bindToLifecycle())
                                .compose(RxUtil.normalSchedulers())
                                .subscribe(stateObserver);
                    }

                    @Override
                    public void failure(String msg) {
                        // A failed lookup goes through the state observer's failure, so the page
                        // gets the same answer either way.
                        stateObserver.failure(msg);
                    }
                });
    }

    // ---------------------------------------------------------------- JS 桥：账号、支付

    @JavascriptInterface
    @Override
    public void cancelAccount() {
        // Account cancellation does the same local cleanup as exitApp.
        exitApp();
    }

    /**
     * weChatData 为后台下单返回的支付参数；支付结果由 WXPayEntryActivity 处理（打开回调地址）
     */
    @JavascriptInterface
    @Override
    public void jumpToWeChatPay(String weChatData) {
        // Data that parses to null ends with a toast, and no payment is started.
        JSONObject json = JSON.parseObject(weChatData);
        if (json == null) {
            ToastUtil.showToast("支付参数错误");
            return;
        }
        // The return addresses are saved before the request is sent, so the payment-result screen
        // can read them. nullToEmpty keeps null out of the store.
        ConfigUtil.getInstance().put("wxpay_callback_url", StrUtil.nullToEmpty(json.getString("callbackUrl")));
        ConfigUtil.getInstance().put("wxpay_cancle_callback_url", StrUtil.nullToEmpty(json.getString("cancelCallbackUrl")));
        // Each PayReq field is copied from a lowercase key of the backend's JSON.
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        // sendReq only reports whether the request reached the WeChat app; the payment outcome
        // arrives later, elsewhere.
        if (!BaseApp.getInstance().getIwxapi().sendReq(req)) {
            ToastUtil.showToast("支付失败");
        }
    }

    /**
     * App 中没有支付宝 SDK，订单保持未支付
     */
    @JavascriptInterface
    @Override
    public void aliAppPay(String orderNo) {
        ToastUtil.showToast("暂不支持支付宝支付");
    }

    // ---------------------------------------------------------------- JS 桥：语音

    @JavascriptInterface
    @Override
    public void speak(String contents) {
        // Speaks without a completion callback.
        TextToSpeechUtil.getInstance().speak(contents);
    }

    /**
     * arg 为播放完成后调用的 JS 函数
     */
    @JavascriptInterface
    @Override
    public void speak(String contents, String arg) {
        // When speech finishes, the function named arg is called with no arguments; an empty arg
        // skips the call.
        TextToSpeechUtil.getInstance().speak(contents, () -> callJs(arg));
    }

    @JavascriptInterface
    @Override
    public void speakAdd(String contents, String arg) {
        // Completion is handled the same way as in speak(contents, arg).
        TextToSpeechUtil.getInstance().speakAdd(contents, () -> callJs(arg));
    }

    @JavascriptInterface
    @Override
    public void stopSpeaking() {
        TextToSpeechUtil.getInstance().stop();
    }

    @JavascriptInterface
    @Override
    public void voiceInput(String callBack) {
        // The dialog lists record, network and storage permissions together, and
        // VoiceInputDialogListener then answers callBack.
        runOnUiThread(() -> CommonUtil.showPemReqDialog(this, "App需要使用录音权限进行语音识别", new VoiceInputDialogListener(this, callBack),
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /**
     * 实时语音识别：连接状态回传 voiceConnect，识别文字回传 voiceText
     */
    @JavascriptInterface
    @Override
    public void voiceStart(String type, String fromPage) {
        // Permission state is read before the dialog opens, so the listener gets the state as it
        // was at call time.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        runOnUiThread(() -> CommonUtil.showPemReqDialog(this, "App需要使用录音权限进行语音识别",
                new VoiceDialogListener(this, VOICE_CONNECT_FUNC, permissionCheck, VOICE_TEXT_FUNC), Manifest.permission.RECORD_AUDIO));
    }

    @JavascriptInterface
    @Override
    public String voiceStop() {
        // The connection is stopped and cleared, so the next voiceStart begins fresh. The page
        // always gets "".
        if (webSocket != null) {
            webSocket.stop();
            webSocket = null;
        }
        return "";
    }

    /**
     * 等待录音权限结果后开始录音（在 JS 线程等待）
     */
    @JavascriptInterface
    @Override
    public String record() {
        // The listener writes the page's answer into this one-element array.
        String[] resultData = new String[1];
        // The latch makes the bridge thread wait until RecordDialogListener counts it down after
        // the permission dialog.
        CountDownLatch latch = new CountDownLatch(1);
        runOnUiThread(() -> CommonUtil.showPemReqDialog(this, "App需要使用录音权限进行录音",
                new RecordDialogListener(this, resultData, latch), Manifest.permission.RECORD_AUDIO));
        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupted wait returns "" and starts no recording.
            return "";
        }
        // Permission is checked again after the wait, and recording starts only when it was
        // granted. The listener's text is returned either way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            AudioUtil.getInstance().startRecord();
        }
        return resultData[0];
    }

    /**
     * 停止录音，返回录音文件路径
     */
    @JavascriptInterface
    @Override
    public String stopRecord() {
        AudioUtil.getInstance().stopRecord();
        // The file path is read from record_path after stopRecord, so the recorder's final path is
        // returned.
        return (String) ConfigUtil.getInstance().get("record_path", "");
    }

    // ---------------------------------------------------------------- JS 桥：用户信息

    @JavascriptInterface
    @Override
    public void savePatientInfo(String jsonInfo) {
        // Stored exactly as the page sent it; getPatientInfo returns "" when nothing was saved.
        ConfigUtil.getInstance().put("patient_info", jsonInfo);
    }

    @JavascriptInterface
    @Override
    public String getPatientInfo() {
        return (String) ConfigUtil.getInstance().get("patient_info", "");
    }

    @JavascriptInterface
    @Override
    public String getUserId_2() {
        // Returns ConfigUtil's stored user ID.
        return ConfigUtil.getInstance().getUserId();
    }

    @JavascriptInterface
    @Override
    public String getUserInfo() {
        // With no stored user, a new UserEntity carrying only the user ID is returned, so the page
        // always gets a JSON object.
        UserEntity userEntity = ConfigUtil.getInstance().getUserInfo();
        if (userEntity == null) {
            userEntity = new UserEntity();
            userEntity.setUserId(ConfigUtil.getInstance().getUserId());
        }
        return JSON.toJSONString(userEntity);
    }

    @JavascriptInterface
    @Override
    public void jumpLoginForUserId(String funcName) {
        // The LoginSuccessEvent branch in event() later reads this name: "vue" reloads the page,
        // and any other name receives the user ID.
        ConfigUtil.getInstance().put("login_for_userid_func", funcName);
        ARouter.getInstance().build("/ipatientservice/login").navigation();
    }

    @JavascriptInterface
    @Override
    public void jumpLoginView() {
        // Opens login without storing a callback, so a later login calls no page function.
        ARouter.getInstance().build("/ipatientservice/login").navigation();
    }

    @JavascriptInterface
    @Override
    public String getDeviceInfo() {
        // Returns a JSON object whose keys are deviceType, brand, model, systemVersion and
        // appVersionCode, with the version code given as a string.
        JSONObject info = new JSONObject();
        info.put("deviceType", "android");
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("systemVersion", Build.VERSION.RELEASE);
        info.put("appVersionCode", getAppVersionCode());
        return info.toJSONString();
    }

    @JavascriptInterface
    @Override
    public String getAppVersionCode() {
        try {
            // An unknown package name gives "", not an exception.
            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- JS 桥：闹钟

    /**
     * dateStr 当天 startHour 点起提醒，perHours 为之后每次提醒的间隔小时；只保留下一次未到的提醒
     */
    @JavascriptInterface
    @Override
    public void addAlarmClock(String dateStr, int requestCode, int startHour, ArrayList<Integer> perHours) {
        // Example: startHour 8, perHours [4, 4] and the time now 13:00 on that day. 8:00 is past,
        // so add 4 to get 12:00; still past, so add 4 to get 16:00, which is scheduled. If it were
        // 17:00, the list would run out at 16:00 and nothing would be set.
        try {
            Calendar calendar = Calendar.getInstance();
            // The parsed day starts at midnight, so only the hour is set and minutes and seconds
            // stay zero. A badly formatted day throws and reaches the catch.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dateStr));
            calendar.set(Calendar.HOUR_OF_DAY, startHour);
            long now = System.currentTimeMillis();
            int i = 0;
            while (calendar.getTimeInMillis() <= now && perHours != null && i < perHours.size()) {
                calendar.add(Calendar.HOUR_OF_DAY, perHours.get(i++));
            }
            // The alarm is set only when a future time was reached; otherwise the call ends
            // quietly.
            if (calendar.getTimeInMillis() > now) {
                // AlarmReceiver 的通知发在 serviceReminder 渠道
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ((android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                            new android.app.NotificationChannel("serviceReminder", "服务提醒", android.app.NotificationManager.IMPORTANCE_HIGH));
                }
                // sendAlarmTime schedules a single alarm at the computed time. Creating a channel
                // that already exists changes nothing.
                AlarmManagerUtil.sendAlarmTime(calendar.getTimeInMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消 AlarmManagerUtil 设置的提醒（同一个 PendingIntent）
     */
    @JavascriptInterface
    @Override
    public void delAlarmClock(String dateStr, int startHour, int endHour) {
        // A cancel only works when this PendingIntent matches the one AlarmManagerUtil scheduled:
        // same request code 0, same receiver class.
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(PendingIntent.getBroadcast(BaseApp.getInstance(), 0,
                new Intent(BaseApp.getInstance(), AlarmReceiver.class), 0));
    }

    // ---------------------------------------------------------------- JS 桥：IM、评价、反馈

    @JavascriptInterface
    @Override
    public void startRongYunChat(String targetId, String title) {
        // Opens a private conversation through RongYunUtil, with title as the conversation title.
        RongYunUtil.handlerPrivateMsg(Conversation.obtain(Conversation.ConversationType.PRIVATE, targetId, title));
    }

    @JavascriptInterface
    @Override
    public void startRongYunGroupChat(String groupId, String title) {
        // Same flow as the private chat, with a group conversation type.
        RongYunUtil.handlerGroupMsg(Conversation.obtain(Conversation.ConversationType.GROUP, groupId, title));
    }

    @JavascriptInterface
    @Override
    public void clearSystemMessagesUnreadStatus(String arg) {
        // Clears unread marks on the system conversation whose target is arg, with no result
        // callback.
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, arg, null);
    }

    @JavascriptInterface
    @Override
    public void openConsuleCommentPage(int doctorId) {
        // The int from the page is sent under "consuleId", and "fromH5" is set to true.
        Intent intent = new Intent(this, CommentConsuleActivity.class);
        intent.putExtra("fromH5", true);
        intent.putExtra("consuleId", doctorId);
        startActivity(intent);
    }

    @JavascriptInterface
    @Override
    public void openFeedbackPage() {
        // Opens the feedback screen through its route.
        ARouter.getInstance().build("/ipatientservice/feedBack").navigation();
    }

    // ---------------------------------------------------------------- JS 桥：页面跳转

    /**
     * 回到历史记录中包含 arg 的页面，没有时直接打开 arg
     */
    @JavascriptInterface
    @Override
    public void goBackToUrl(String arg) {
        runOnUiThread(() -> {
            // Example: history [A, B, C, D], current index 3, and arg matching B at index 1. The
            // search starts at index 2, finds B, and moves by 1 - 3 = -2. The nearest earlier
            // match wins, and the current page is never checked.
            WebBackForwardList history = webView().copyBackForwardList();
            for (int i = history.getCurrentIndex() - 1; i >= 0; i--) {
                if (history.getItemAtIndex(i).getUrl().contains(arg)) {
                    webView().goBackOrForward(i - history.getCurrentIndex());
                    return;
                }
            }
            // With no earlier match, loadUrl opens arg as a new history entry.
            webView().loadUrl(arg);
        });
    }

    @JavascriptInterface
    @Override
    public void goBackWebView(boolean finishPage) {
        runOnUiThread(() -> {
            // With finishPage false, a page with no history stays as it is.
            if (webView().canGoBack()) {
                webView().goBack();
            } else if (finishPage) {
                finish();
            }
        });
    }

    @JavascriptInterface
    @Override
    public void jumpByUri(String uri) {
        if (StrUtil.isEmpty(uri)) {
            ToastUtil.showToast("uri不能为空");
            return;
        }
        // Non-empty URIs go to CommonUtil.openOutLink unchanged.
        CommonUtil.openOutLink(this, uri);
    }

    @JavascriptInterface
    @Override
    public void openLinkOnNativeWebview(String arg) {
        // Opens a new H5 page directly, with no needLogin check.
        openH5(arg);
    }

    @JavascriptInterface
    @Override
    public void startNavigation(String latitude, String longitude, String address) {
        // Three map apps are checked by package name in a fixed order, and only the installed ones
        // are offered.
        List<String> navigationList = new ArrayList<>();
        if (installed("com.autonavi.minimap")) {
            navigationList.add("高德地图");
        }
        if (installed("com.baidu.BaiduMap")) {
            navigationList.add("百度地图");
        }
        if (installed("com.tencent.map")) {
            navigationList.add("腾讯地图");
        }
        if (navigationList.isEmpty()) {
            // With no supported map app installed, a toast is shown and no dialog opens.
            ToastUtil.showToast("请先安装地图应用");
            return;
        }
        // The dialog is shown on the UI thread with the installed list and the destination.
        runOnUiThread(() -> SelectNavigationDialog.newInstance(navigationList, address, longitude, latitude)
                .show(getSupportFragmentManager()));
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that is treated
     * as not installed.
     */
    private boolean installed(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @JavascriptInterface
    @Override
    public void switchRegister(String arg) {
        // The flag is true only for "true" in any case; any other value, null included, posts
        // false.
        ActivityUtil.getInstance().finishAllH5();
        EventBus.getDefault().post(new SwitchRegisterEvent("true".equalsIgnoreCase(arg)));
    }

    @JavascriptInterface
    @Override
    public void noThisMethod(String data, String attr) {
        // Fallback for a feature this build lacks: the page gets only a toast asking the user to
        // upgrade.
        ToastUtil.showToast("当前版本暂不支持该功能，请升级App");
    }

    // ---------------------------------------------------------------- JS 桥：微信、分享

    @JavascriptInterface
    @Override
    public void openWxPublicNoNotify() {
        // Sends a subscription request with a fixed scene and template. No result is sent back to
        // the page.
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = 1000;
        req.templateID = "YOUR_WX_TEMPLATE_ID";
        BaseApp.getInstance().getIwxapi().sendReq(req);
    }

    @JavascriptInterface
    @Override
    public void jumpMiniApp(String ghId, String path) {
        // An empty environment leads to the release version.
        jumpMiniApp(ghId, path, "");
    }

    /**
     * environment：test 体验版，develop 开发版，其余正式版
     */
    @JavascriptInterface
    @Override
    public void jumpMiniApp(String ghId, String path, String environment) {
        // An empty original id stops with a toast, and nothing is sent.
        if (StrUtil.isEmpty(ghId)) {
            ToastUtil.showToast("小程序原始id不能为空");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = ghId;
        // The path is set only when non-empty; otherwise the mini program opens its default page.
        if (StrUtil.isNotEmpty(path)) {
            req.path = path;
        }
        // The match ignores case, and a null environment falls to release.
        if ("test".equalsIgnoreCase(environment)) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        } else if ("develop".equalsIgnoreCase(environment)) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }
        BaseApp.getInstance().getIwxapi().sendReq(req);
    }

    @JavascriptInterface
    @Override
    public void shareApp(String shareUrl, String shareTitle, String shareImg, String shareDesc) {
        runOnUiThread(() -> {
            // The share data is set on the dialog before it is shown from the UI thread.
            ShareDialog shareDialog = ShareDialog.newInstance(false);
            shareDialog.setShareEntity(new ShareEntity(shareTitle, shareDesc, shareUrl, shareImg));
            shareDialog.show(getSupportFragmentManager());
        });
    }

    @JavascriptInterface
    @Override
    public void shareImageToWx(String imageUrl) {
        IWXAPI iwxapi = BaseApp.getInstance().getIwxapi();
        // A missing WeChat app stops here, before the image is downloaded.
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.showToast("微信未安装");
            return;
        }
        // Glide loads the bitmap asynchronously, and sharing happens only in onResourceReady, so a
        // failed load shares nothing.
        runOnUiThread(() -> Glide.with(this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                WXMediaMessage msg = new WXMediaMessage(new WXImageObject(resource));
                // The thumbnail is 150 wide and keeps the aspect ratio: 600x900 gives 150x225.
                // Math.max avoids dividing by zero for a zero width.
                msg.setThumbImage(Bitmap.createScaledBitmap(resource, 150, 150 * resource.getHeight() / Math.max(1, resource.getWidth()), true));
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // WXSceneSession sends the image to a chat rather than to the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                iwxapi.sendReq(req);
            }
        }));
    }

    // ---------------------------------------------------------------- JS 桥：隐私、消息、通知

    @JavascriptInterface
    @Override
    public void settingPrivacy() {
        // Opens the native privacy settings screen.
        startActivity(new Intent(this, PrivacySettingActivity.class));
    }

    /**
     * 撤回隐私同意：不同意时清除数据并退出应用
     */
    @JavascriptInterface
    @Override
    public void cancelPrivacy() {
        runOnUiThread(() -> {
            UserPrivacyCancelDialog dialog = UserPrivacyCancelDialog.newInstance();
            dialog.setListener(new UserPrivacyCancelDialog.OnListener() {
                @Override
                public void unAgree() {
                    // The flag is written after clearAll, so it is present whatever the wipe
                    // removes. Then the IM session ends and every activity closes.
                    ConfigUtil.getInstance().clearAll();
                    ConfigUtil.getInstance().putUnDelete("has_agree_privacy", false);
                    RongIM.getInstance().logout();
                    ActivityUtil.getInstance().finishAllActivity();
                }

                @Override
                public void again() {
                }
            });
            dialog.show(getSupportFragmentManager());
        });
    }

    @JavascriptInterface
    @Override
    public int getMessageStatus() {
        // 1 means the user has notifications enabled for this app, and 0 means they are off.
        return NotificationManagerCompat.from(this).areNotificationsEnabled() ? 1 : 0;
    }

    @JavascriptInterface
    @Override
    public void settingMessageStatus(String data) {
        // Opens this app's notification settings page.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
    }

    /**
     * 通知其他页面调用 JS 函数 title，参数为 fromPage
     */
    @JavascriptInterface
    @Override
    public void sendNotifyToUpdateH5Data(String title, String fromPage) {
        // Every registered H5Activity, this one included, receives the event and calls the
        // function named title with fromPage.
        UpdateH5DataEvent event = new UpdateH5DataEvent();
        event.setJsFuncName(title);
        event.setData(fromPage);
        EventBus.getDefault().post(event);
    }

    /**
     * 页面改了就诊人等信息，通知 App 重新加载
     */
    @JavascriptInterface
    @Override
    public void sendNotifyToAPP(String message) {
        LogUtil.error("sendNotifyToAPP：" + message);
        // The message is only logged; the posted event carries no data.
        EventBus.getDefault().post(new ReloadHzznEvent());
    }
}
