/*
 * Shows a configured H5 page in an embedded AgentWeb browser and bridges it to the app's login and
 * user data. reCreate builds the page URL from the app config and current user, tearing down any
 * previous browser first. It runs on first load, on the reload icon, when a page needing a user id
 * is shown while logged out, and after a login for pages that handle login by full reload. The
 * WebViewClient serves static resources through Glide with request headers and switches to a local
 * error layout when the main page fails. EventBus events forward login results and data updates to
 * JavaScript, while WebInterface lets the page call back into the app.
 */
package com.dratemex.registration.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.UserEntity;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.LoginSuccessEvenet;
import com.dratemex.registration.entity.event.UpdateH5DataEvent;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindFragment extends BaseFragment {

    @BindView(R.id.web_layout)
    LinearLayout mWebLayout;
    @BindView(R.id.mTitleTV)
    TextView mTitleTV;
    @BindView(R.id.mReloadIV)
    ImageView mReloadIV;
    private AgentWeb mAgentWeb;

    /**
     * Full address of the page last loaded by reCreate; the error callbacks compare against it so
     * that only failures of the main page, not of its sub-resources, show the error layout, and
     * onShowFragment inspects its userId parameter.
     */
    private String url;

    @BindView(R.id.mErrorIV)
    ImageView mErrorIV;
    @BindView(R.id.mErrorDescTV)
    TextView mErrorDescTV;
    @BindView(R.id.mReloadTV)
    TextView mReloadTV;
    @BindView(R.id.mErrorLayout)
    LinearLayout mErrorLayout;

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Cookies are set for every request the page makes, before deciding whether to
            // intercept it.
            CommonUtil.setCookie(request.getUrl().toString());
            //只拦截静态资源
            if(CommonUtil.isStaticUrl(url)) {
                try {

                    // Static resources are fetched through Glide's download cache with the public
                    // number code, access token and gray flag headers, so the page's own request
                    // for them is replaced by this one carrying those headers.
                    FutureTarget<File> future =
                            Glide.with(mContext)
                                    .downloadOnly()
                                    .load(new GlideUrl(url, new LazyHeaders.Builder()
                                            .addHeader("public_no_code", ConfigUtil.getInstance().getPublicNoCode())
                                            .addHeader("access_token", ConfigUtil.getInstance().getAccessToken())
                                            .addHeader("grayFlag", ConfigUtil.getInstance().getGrayFlag()+"")
                                            .build()))
                                    .submit();

                    // get() blocks the WebView background thread that calls this method until the
                    // download finishes; an interruption, download failure or missing file falls
                    // through to the default handling below, which lets the WebView load the URL
                    // itself.
                    File imgFile = future.get();
                    // Only the cached file's bytes are supplied; the response declares an empty
                    // MIME type and utf-8 encoding.
                    WebResourceResponse response = new WebResourceResponse("",
                            "utf-8", new FileInputStream(imgFile));
                    return response;
                } catch (InterruptedException | ExecutionException | FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            String link = request.getUrl().toString();
            // Only an error for the URL loaded by reCreate triggers the error layout; a failed
            // image or script on the page does not.
            if (!TextUtils.isEmpty(link) && link.equals(url)) {
                showErrorLayout();
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            String link = request.getUrl().toString();
            if (!TextUtils.isEmpty(link) && link.equals(url)) {
                showErrorLayout();
            }
        }

    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                // Some failures arrive as an ordinary page whose title carries the error, so a
                // title containing 404 or the page-cannot-open text also shows the error layout.
                if(title.contains("404")||title.contains("网页无法打开")){
                     showErrorLayout();
                }
            }
        }

    };

    @Override
    protected int getContentView() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(View view) {

        RxView.clicks(mReloadIV).subscribe(o -> {
            reCreate();
        });
    }


    private void reCreate() {
        // The old AgentWeb is destroyed before its views are removed, so its WebView is stopped
        // before a new one is attached to the same parent.
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onDestroy();
        mWebLayout.removeAllViews();
        mErrorLayout.setVisibility(View.GONE);
        mWebLayout.setVisibility(View.VISIBLE);
        AppConfigEntity config = ConfigUtil.getInstance().getConfig();
        // With no config or an empty view point the method stops here, leaving the web area empty.
        if (config == null) return;
        String webview_url = config.getViewPoint();
        if (TextUtils.isEmpty(webview_url)) return;
        // Example: a view point of /find?uid=#userId# with user id 42 becomes BaseDoMain followed
        // by /find?uid=42; #userName# and #userHead# are substituted the same way.
        url = BaseConstant.URL.BaseDoMain + webview_url
                .replace("#userId#", ConfigUtil.getInstance().getUserId())
                .replace("#userName#", ConfigUtil.getInstance().getUserName())
                .replace("#userHead#", ConfigUtil.getInstance().getUserHeader());
        LogUtil.error(url);

        // The page gets the WebInterface methods under the JavaScript name pnumber; the two
        // clients above handle resource interception and error detection, and
        // layout_agentweb_error with its mReloadTV button is the browser's own main-frame error
        // view.
        mAgentWeb = AgentWeb.with(this)//传入Activity或者Fragment
                .setAgentWebParent(mWebLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()// 使用默认进度条
                .addJavascriptInterface("pnumber", new WebInterface())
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
                        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                        WebSettings webSettings = iAgentWebSettings.getWebSettings();
                        // 取消缓存
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
                        return iAgentWebSettings;
                    }
                })
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(url);  //WebView载入该url地址的页面并显示。


    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView; the event method below receives login and
        // H5 data events only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        reCreate();
    }

    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        /**
         * 页面需要userId但当前未登录时，重新加载webview。
         */
        boolean h5_need_head=!TextUtils.isEmpty(CommonUtil.getParamByUrl(url,"userId"));
        boolean haveloginH5 = ConfigUtil.getInstance().hasLogin();
        if(h5_need_head && !haveloginH5){
            reCreate();
        }
    }

    /**
     * 登录成功后回调h5登录函数或刷新页面；收到h5数据更新事件时调用对应的js函数。
     * @param event
     */
    @Subscribe
    public void event(BaseEvent event) {
        if (event instanceof LoginSuccessEvenet) {

            // The function name was stored by WebInterface.jumpLoginForUserId before the login
            // screen was opened; it defaults to an empty string, in which case neither branch
            // runs.
            String finename = (String) ConfigUtil.getInstance().get("login_for_userid_func", "");
            // An ordinary function name is called with the new user id; the special value vue
            // instead refreshes user info and rebuilds the whole page, so its placeholders get the
            // logged-in user's values.
            if (!TextUtils.isEmpty(finename) && !"vue".equals(finename)) {
                mAgentWeb.getJsAccessEntrace().quickCallJs(finename, ConfigUtil.getInstance().getUserId());
            } else if ("vue".equals(finename)) {
                CommonUtil.getUserInfo(new CommonUtil.CallBack() {
                    @Override
                    public void success(Object entity) {
                        reCreate();
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
            }
        } else if (event instanceof UpdateH5DataEvent) {
            UpdateH5DataEvent event1 = (UpdateH5DataEvent) event;
            if (!TextUtils.isEmpty(event1.getJsFuncName())) {
                try {
                    if (mContext != null && mAgentWeb != null && mAgentWeb.getWebCreator() != null && mAgentWeb.getWebCreator().getWebView() != null) {
                        // The WebView is touched only on the UI thread, since the event may be
                        // posted from another thread.
                        mContext.runOnUiThread(() -> {
                            // The data is turned into a string and then JSON-encoded, so it
                            // reaches JavaScript as a quoted string literal; e.g. function refresh
                            // with data 5 runs javascript:refresh("5"), and null data arrives as
                            // the string "null".
                            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" + event1.getJsFuncName() + "(" + JSON.toJSONString(String.valueOf(event1.getData())) + ")");
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides the browser and shows the local no-network panel; its reload button restores the
     * browser and reloads the current AgentWeb page rather than rebuilding it through reCreate.
     */
    private void showErrorLayout() {
        mErrorLayout.setVisibility(View.VISIBLE);
        mWebLayout.setVisibility(View.GONE);
        mErrorIV.setImageResource(R.drawable.icon_agentweb_no_net);
        mErrorDescTV.setText("请检查您的网络正常后，重新加载");
        mReloadTV.setText("重新加载");
        RxView.clicks(mReloadTV).subscribe(o -> {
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
        // Drops the EventBus subscription made in initData and destroys the browser together with
        // the fragment's view.
        EventBus.getDefault().unregister(this);
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pauses and resumes the WebView as the fragment's visibility changes; before the first
        // reCreate there is no browser and nothing happens.
        if (mAgentWeb != null) {
            if (isVisibleToUser) {
                mAgentWeb.getWebLifeCycle().onResume();
            } else {
                mAgentWeb.getWebLifeCycle().onPause();
            }
        }
    }

    /**
     * 供h5调用的js接口，注册名为 pnumber。
     **/
    class WebInterface {

        /**
         * Opens the given URL in a separate H5Activity instead of navigating this page.
         */
        @JavascriptInterface
        public void jumpNewWebView(String url) {
            Intent intent = new Intent(mContext, H5Activity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        /**
         * Opens the login route without storing a callback name, so after login only a name stored
         * earlier, if any, is called back.
         */
        @JavascriptInterface
        public void jumpLoginView() {
            //跳转登录
            ARouter.getInstance().build("/ipatientservice/login").navigation();
        }

        @JavascriptInterface
        public String getUserId() {
            //获取用户id
            return ConfigUtil.getInstance().getUserId();
        }


        /**
         * Stores funcName under login_for_userid_func before opening login; the LoginSuccessEvenet
         * handler reads it back and either calls that function with the user id or, for vue,
         * rebuilds the page.
         */
        @JavascriptInterface
        public void jumpLoginForUserId(String funcName) {
            ConfigUtil.getInstance().put("login_for_userid_func", funcName);
            ARouter.getInstance().build("/ipatientservice/login").navigation();
        }

        /**
         * Returns the stored user as a JSON string; when none is stored, a new entity holding only
         * the current user id is serialized instead.
         */
        @JavascriptInterface
        public String getUserInfo() {
            UserEntity userEntity = ConfigUtil.getInstance().getUserInfo();

            if (userEntity==null){
                userEntity=new UserEntity();
                userEntity.setUserId(ConfigUtil.getInstance().getUserId());
                return JSON.toJSONString(userEntity);
            }
            return JSON.toJSONString(userEntity);
        }
    }

}
