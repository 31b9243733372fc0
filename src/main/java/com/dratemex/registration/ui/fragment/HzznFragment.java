/*
 * Hosts a hospital-detail web page in an AgentWeb view and connects it to native login,
 * navigation, per-user cache and dialer features. reCreate builds the page URL from the app config
 * and the selected hospital, discards any earlier web instance and loads the new one. It runs on
 * first data load, on taps of the reload icon, and on EventBus events for login, reload and
 * hospital changes. The page calls back into the app through a JavaScript object named "pnumber",
 * whose cache writes can post hospital-change events that lead back into reCreate. The web client
 * serves static assets through Glide with request headers, and a failure of the main URL swaps the
 * web container for an error layout.
 */
package com.dratemex.registration.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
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

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.FutureTarget;
import com.jakewharton.rxbinding2.view.RxView;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.CityEntity;
import com.dratemex.registration.entity.HospitalEntity;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.entity.UserEntity;
import com.dratemex.registration.entity.enums.H5CacheTypeEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.ChangeHospitalEvent;
import com.dratemex.registration.entity.event.LoginSuccessEvent;
import com.dratemex.registration.entity.event.ReloadHzznEvent;
import com.dratemex.registration.entity.event.UpdateH5DataEvent;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HzznFragment extends BaseFragment {

    @BindView(R.id.web_layout)
    LinearLayout mWebLayout;
    @BindView(R.id.mChangeHospitalLayout)
    LinearLayout mChangeHospitalLayout;
    @BindView(R.id.mChangeHospitalTV)
    TextView mChangeHospitalTV;
    @BindView(R.id.mChangeHospitalArrowIV)
    ImageView mChangeHospitalArrowIV;
    @BindView(R.id.mReloadIV)
    ImageView mReloadIV;
    @BindView(R.id.mErrorIV)
    ImageView mErrorIV;
    @BindView(R.id.mErrorDescTV)
    TextView mErrorDescTV;
    @BindView(R.id.mReloadTV)
    TextView mReloadTV;
    @BindView(R.id.mErrorLayout)
    LinearLayout mErrorLayout;
    @BindView(R.id.mAiCustomerPhoneIV)
    ImageView mAiCustomerPhoneIV;

    /**
     * Replaced on each successful reCreate; stays null until the first reCreate gets past its
     * early returns, so every user of it must check for null.
     */
    private AgentWeb mAgentWeb;
    /**
     * The URL most recently passed to go(); failing requests are compared with it to tell a
     * main-page failure from a sub-resource failure, and onShowFragment reads its userId
     * parameter.
     */
    private String url;

    @Override
    protected int getContentView() {
        return R.layout.fragment_hzzn;
    }

    @Override
    protected void initView(View view) {
        //百度统计页面统计开始
        BaiduMtjUtil.getInstance().onPageStart(getActivity(), "首页");

        // The reload icon rebuilds the whole web view rather than reloading the page, so the URL
        // is recomputed from the current config and hospital.
        RxView.clicks(mReloadIV)
                .subscribe((v)->{
                    reCreate();
                });
    }

    /*
    * 重新创建WebView
    * */
    private void reCreate() {
        // With no config loaded, or with the digital clinic enabled, the method leaves the current
        // web view and error state untouched.
        AppConfigEntity config = ConfigUtil.getInstance().getConfig();
        if (config == null) {
            return;
        }
        //如果开启了数字门诊应用则不加载智能服务Fragment中的web应用
        if (ConfigUtil.getInstance().showDigitalMz()) {
            return;
        }
        // The previous instance's lifecycle is ended before its container is emptied, so the old
        // WebView is released before a new one is attached.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        mWebLayout.removeAllViews();
        mErrorLayout.setVisibility(View.GONE);
        mWebLayout.setVisibility(View.VISIBLE);
        HospitalEntity hospitalInfo = ConfigUtil.getInstance().getHospitalInfo();
        // Placeholders are filled by literal string replacement, and a missing hospital gives an
        // empty code and name. For example, a template "/h5/detail?code=${hospitalCode}" with code
        // "H01" becomes DOMAIN + "/h5/detail?code=H01". Since showDigitalMz returned false above,
        // ${isDigitalMz} normally becomes "0" here.
        url = BaseConstant.URL.DOMAIN + config.getHospitalDetailsUrl().replace("${hospitalCode}", hospitalInfo == null ? "" : hospitalInfo.getHospitalCode())
                .replace("${hospitalName}", hospitalInfo == null ? "" : hospitalInfo.getHospitalName())
                .replace("${isDigitalMz}", ConfigUtil.getInstance().showDigitalMz() ? "1" : "0")
                .replace("${showPatientPickerOnInit}", DigitalMzUtil.getShowSelectUserPatient(1));

        mChangeHospitalTV.setText(hospitalInfo == null ? "请选择医院" : StrUtil.format("{}", hospitalInfo.getHospitalName()));
        // Read once per rebuild and captured by the click handler below; when true, the arrow is
        // hidden and taps on the hospital row do nothing.
        boolean flag = Hawk.get("DIGITAL_MZ_CLOSE_HOSPITAL", false);
        mChangeHospitalArrowIV.setVisibility(flag ? View.GONE : View.VISIBLE);
        RxView.clicks(mChangeHospitalLayout)
                .subscribe((v) -> {
                    if (flag) {
                        return;
                    }
                    CityEntity cityEntity = CommonUtil.getCurrentCityInfo();
                    if (config == null || TextUtils.isEmpty(config.getChangeHospitalUrl())) {
                        return;
                    }
                    ModuleEntity moduleEntity = new ModuleEntity();
                    moduleEntity.setIsLogin(1);
                    // orgCode is blanked, and longitude and latitude come from the current city
                    // with null turned into empty text. isLogin = 1 makes moduleNeedLogin require
                    // a login before it opens the hospital picker.
                    moduleEntity.setUrl(BaseConstant.URL.DOMAIN + config.getChangeHospitalUrl().replace("${orgCode}", "")
                            .replace("${lng}", CommonUtil.nullToEmpty(cityEntity.getLongitude()))
                            .replace("${lat}", CommonUtil.nullToEmpty(cityEntity.getLatitude())));
                    moduleEntity.setJumpType(1);
                    CommonUtil.moduleNeedLogin(moduleEntity);
                });

        LogUtil.error(url);

        // "pnumber" is the name under which HzznWebInterface is visible to page scripts. The
        // main-frame error view is reloaded by the view with ID mReloadTV inside
        // layout_agentweb_error.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .addJavascriptInterface("pnumber", new HzznWebInterface())
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.layout_agentweb_error, R.id.mReloadTV)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings settings = super.toSetting(webView);
                        WebSettings webSettings = settings.getWebSettings();
                        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and
                        // goes to the network only when nothing is cached.
                        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                        webSettings.setLoadsImagesAutomatically(true);
                        return settings;
                    }

                    // Left empty, so none of the base class's support binding runs for this
                    // instance.
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {

                    }
                })
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void initData() {
        // Registration is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        reCreate();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void onShowFragment() {
        super.onShowFragment();

        // Rebuilds from current state when the loaded URL carries a userId parameter but the app
        // is no longer logged in.
        String userId = CommonUtil.getParamByUrl(url, "userId");
        if (StrUtil.isNotEmpty(userId)) {
            if (!ConfigUtil.getInstance().hasLogin()) {
                reCreate();
            }
        }
    }

    /**
     * EventBus delivers on the posting thread by default, which is why the web view work below is
     * moved onto the UI thread.
     */
    @Subscribe
    public void event(BaseEvent event) {
        if (event instanceof LoginSuccessEvent) {
            mContext.runOnUiThread(() -> reCreate());

            // The function name stored by jumpLoginForUserId chooses the follow-up after login.
            // Any name other than "vue" is called in the page with the user id. "vue" fetches user
            // info and rebuilds again on success. An empty name adds nothing to the rebuild.
            String func = (String) ConfigUtil.getInstance().get("login_for_userid_func", "");
            if (!TextUtils.isEmpty(func) && !"vue".equals(func)) {
                mAgentWeb.getJsAccessEntrace().quickCallJs(func, ConfigUtil.getInstance().getUserId());
            } else if ("vue".equals(func)) {
                CommonUtil.getUserInfo(new CommonUtil.CallBack() {
                    @Override
                    public void success(Object t) {
                        reCreate();
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
            }
        } else if (event instanceof UpdateH5DataEvent) {
            UpdateH5DataEvent updateH5DataEvent = (UpdateH5DataEvent) event;
            if (!TextUtils.isEmpty(updateH5DataEvent.getJsFuncName())) {
                try {
                    if (mContext != null && mAgentWeb != null && mAgentWeb.getWebCreator() != null && mAgentWeb.getWebCreator().getWebView() != null) {
                        // The data goes through String.valueOf, so null becomes the text "null",
                        // and is then escaped and wrapped in single quotes. For example, fn with
                        // data it's loads "javascript:fn('it\'s')".
                        mContext.runOnUiThread(() -> mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" + updateH5DataEvent.getJsFuncName() + "('" + escapeJs(String.valueOf(updateH5DataEvent.getData())) + "')"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event instanceof ReloadHzznEvent) {
            mContext.runOnUiThread(() -> reCreate());
        } else if (event instanceof ChangeHospitalEvent) {
            ChangeHospitalEvent hospitalEvent = (ChangeHospitalEvent) event;
            if (hospitalEvent.isRefreshHzzn()) {
                mContext.runOnUiThread(() -> reCreate());
            }
        }
    }

    /*
    * 转义数据，使其可安全放入js单引号字符串中
    * */
    private static String escapeJs(String s) {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; input a'b\ becomes a\'b\\.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    class HzznWebInterface {
        public HzznWebInterface() {
        }

        @JavascriptInterface
        public void jumpNewWebView(String url) {
            // A needLogin=true query parameter, in any letter case, sends the URL through the
            // login gate; otherwise H5Activity opens the URL directly.
            String needLogin = CommonUtil.getParamByUrl(url, "needLogin");
            if ("true".equalsIgnoreCase(needLogin)) {
                ModuleEntity moduleEntity = new ModuleEntity();
                moduleEntity.setIsLogin(1);
                moduleEntity.setUrl(url);
                moduleEntity.setJumpType(1);
                CommonUtil.moduleNeedLogin(moduleEntity);
            } else {
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void jumpLoginView() {
            ARouter.getInstance().build("/ipatientservice/login").navigation();
        }

        @JavascriptInterface
        public String getUserId() {
            return ConfigUtil.getInstance().getUserId();
        }

        /**
         * The stored name is read by the LoginSuccessEvent branch of event once login completes.
         */
        @JavascriptInterface
        public void jumpLoginForUserId(String func) {
            ConfigUtil.getInstance().put("login_for_userid_func", func);
            ARouter.getInstance().build("/ipatientservice/login").navigation();
        }

        @JavascriptInterface
        public String getUserInfo() {
            // With no stored user, a user object holding only the user id is returned, so the page
            // always gets at least the id.
            UserEntity userEntity = ConfigUtil.getInstance().getUserInfo();
            if (userEntity == null) {
                UserEntity tmp = new UserEntity();
                tmp.setUserId(ConfigUtil.getInstance().getUserId());
                return JSON.toJSONString(tmp);
            }
            return JSON.toJSONString(userEntity);
        }

        /*
        * 保存一个患者信息
        * */
        @JavascriptInterface
        public void savePatientInfo(String patientInfo) {
            LogUtil.error("------------------savePatientInfo----------------------");
            // Stored with put, unlike the entries from putCache, which use putUnDelete.
            ConfigUtil.getInstance().put("patient_info", patientInfo);
        }

        @JavascriptInterface
        public String getPatientInfo() {
            return (String) ConfigUtil.getInstance().get("patient_info", "");
        }

        @JavascriptInterface
        public void putCache(String key, String value) {
            // Cache keys are scoped per user as "cache-<userId>-<key>"; for example, user 42 and
            // key "theme" give "cache-42-theme". Every key starting with "hospitalCode-" maps to
            // the single entry "cache-<userId>-hospitalCode".
            if (key.startsWith("hospitalCode-")) {
                ConfigUtil.getInstance().putUnDelete("cache-" + ConfigUtil.getInstance().getUserId()  + "-hospitalCode", value);
                EventBus.getDefault().post(new ChangeHospitalEvent(false));
            } else if ("userInfoVisitCode".equals(key)) {
                // 更改患者信息
                if (value.equals(ConfigUtil.getInstance().getPatientId())) {
                    return;
                }
                Hawk.put("cache-" + ConfigUtil.getInstance().getUserId()  + "-userInfoVisitCode", value);
                EventBus.getDefault().post(new ChangeHospitalEvent(true, true, false));
            } else {
                ConfigUtil.getInstance().putUnDelete("cache-" + ConfigUtil.getInstance().getUserId() + "-" + key, value);
            }

        }

        @JavascriptInterface
        public String getCache(String key) {
            // The CHANGE_PATIENT code is answered with the current patient id instead of a cache
            // lookup.
            if (key.equals(H5CacheTypeEnum.CHANGE_PATIENT.getCode())) {
                return ConfigUtil.getInstance().getPatientId();
            }
            return (String) ConfigUtil.getInstance().getUnDelete("cache-" + ConfigUtil.getInstance().getUserId()  + "-" + key, "");
        }

        @JavascriptInterface
        public void jumpMiniApp(String originId, String path) {
            // originId小程序原始ID path path拼接地址
            if (StrUtil.isEmpty(originId)) {
                ToastUtil.showToast("小程序原始id不能为空");
                return;
            }
            String APP_ID = "YOUR_WECHAT_APP_ID";
            // The request needs the mini program's original ID. An empty path is left unset, and
            // the release build is requested.
            IWXAPI api = WXAPIFactory.createWXAPI(BaseApp.getInstance(), APP_ID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.userName = originId;
            if (StrUtil.isNotEmpty(path)) {
                req.path = path;
            }
            //可选打开 开发版，体验版和正式版
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        }

        @JavascriptInterface
        public void callPhone(String phoneNumber) {
            LogUtil.error("------------------callPhone----------------------");
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNumber);
            intent.setData(data);
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumpByUri(String uri) {
            if (StrUtil.isEmpty(uri)) {
                ToastUtil.showToast("uri不能为空");
                return;
            }
            // An empty uri is rejected with a toast before the link is handed on.
            CommonUtil.openOutLink(getActivity(), uri);
        }

    }

    /**
     * 拦截静态资源请求并在主页面加载失败时显示错误布局
     */
    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Cookies are set for every request URL, static or not, before anything else.
            CommonUtil.setCookie(request.getUrl().toString());
            if (CommonUtil.isStaticUrl(url)) {
                try {
                    // Static URLs are fetched through Glide's download cache with the auth
                    // headers. future.get() blocks until the file is ready, which this background
                    // callback can afford. On any listed exception the code falls through to the
                    // default network load.
                    FutureTarget<File> future = Glide.with(mContext).downloadOnly()
                            .load(new GlideUrl(url, new LazyHeaders.Builder()
                                    .addHeader("public_no_code", ConfigUtil.getInstance().getPublicNoCode())
                                    .addHeader("access_token", ConfigUtil.getInstance().getAccessToken())
                                    .addHeader("grayFlag", ConfigUtil.getInstance().getGrayFlag() + "")
                                    .build())).submit();
                    return new WebResourceResponse("", "utf-8", new FileInputStream(future.get()));
                } catch (InterruptedException | FileNotFoundException | ExecutionException e) {
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        // Passes through unchanged; on current API levels the request-based overload above is
        // used.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * 页面刚开始加载时触发的方法
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        /**
         * 页面加载完毕时触发的方法
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * 页面发生无法挽回的错误时回调,重写此方法处理错误加载页面
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a failure of exactly the main URL shows the error layout. For example, if url
            // is ".../detail?code=H01", a failing image request leaves the page visible.
            super.onReceivedError(view, request, error);
            String failUrl = request.getUrl().toString();
            //失败的路由和传过来的路由一样
            if (!TextUtils.isEmpty(failUrl) && failUrl.equals(url)) {
                showErrorLayout();
            }
        }

        /**
         * 页面发生无法挽回的错误时回调,重写此方法处理错误加载页面(API >= 23)
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Same exact-match rule as onReceivedError, applied to HTTP error responses.
            super.onReceivedHttpError(view, request, errorResponse);
            String failUrl = request.getUrl().toString();
            //失败的路由和传过来的路由一样
            if (!TextUtils.isEmpty(failUrl) && failUrl.equals(url)) {
                showErrorLayout();
            }
        }
    };
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        /**
         * 页面加载进度条
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        /**
         * 获取到网页标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                // Error pages that load with a normal status are caught by their title: "404" or
                // the fixed error phrase.
                if (title.contains("404") || title.contains("网页无法打开")) {
                    showErrorLayout();
                }
            }
        }
    };

    /**
     * Hides the web container and shows a no-network message.
     */
    private void showErrorLayout() {
        mErrorLayout.setVisibility(View.VISIBLE);
        mWebLayout.setVisibility(View.GONE);
        mErrorIV.setImageResource(R.drawable.icon_agentweb_no_net);
        mErrorDescTV.setText("请检查您的网络正常后，重新加载");
        mReloadTV.setText("重新加载");
        // Each call subscribes the retry text again. Retry reloads the current instance's page
        // instead of calling reCreate, so the URL is not recomputed.
        RxView.clicks(mReloadTV).subscribe((v) -> {
            mErrorLayout.setVisibility(View.GONE);
            mWebLayout.setVisibility(View.VISIBLE);
            if (mAgentWeb != null) {
                mAgentWeb.getUrlLoader().reload();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in initData, and the page statistics end
        // pairs with onPageStart in initView.
        EventBus.getDefault().unregister(this);
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onDestroy();
        //百度统计页面统计结束
        BaiduMtjUtil.getInstance().onPageEnd(getActivity(), "首页");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pauses or resumes the WebView as the fragment's visibility changes in a pager; before
        // the first rebuild there is no web view to update.
        super.setUserVisibleHint(isVisibleToUser);
        if (mAgentWeb != null) {
            if (isVisibleToUser) {
                mAgentWeb.getWebLifeCycle().onResume();
            } else {
                mAgentWeb.getWebLifeCycle().onPause();
            }
        }
    }
}
