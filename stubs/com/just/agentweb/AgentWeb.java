/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served by any registry): puts a real
   android.webkit.WebView (with a thin progress bar) into the given parent, installs the caller's clients,
   settings and JavaScript interfaces, loads the URL and calls the page's JavaScript. */
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    private final Activity mActivity;
    private final FrameLayout mFrame;
    private final WebView mWebView;
    private final ProgressBar mIndicator;
    private final AgentBuilder mBuilder;
    private View mErrorView;

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder builder) {
        mBuilder = builder;
        mActivity = builder.mActivity;
        mFrame = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.mUseIndicator) {
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(-1, height));
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator = null;
        }
        builder.mParent.addView(mFrame, builder.mLayoutParams);
    }

    /** Applies settings, JavaScript interfaces and clients, as AgentWeb's ready() does. */
    void ready() {
        if (mBuilder.mSettings != null) {
            mBuilder.mSettings.toSetting(mWebView);
            if (mBuilder.mSettings instanceof AbsAgentWebSettings) {
                ((AbsAgentWebSettings) mBuilder.mSettings).bindAgentWebSupport(this);
            }
        } else {
            // Without a settings object, only JavaScript is turned on here, whereas AgentWeb falls
            // back to its own default settings.
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
        for (Map.Entry<String, Object> entry : mBuilder.mJsInterfaces.entrySet()) {
            if (mBuilder.mSecurityType != SecurityType.STRICT_CHECK || hasJavascriptInterface(entry.getValue())) {
                mWebView.addJavascriptInterface(entry.getValue(), entry.getKey());
            }
        }
        mWebView.setWebViewClient(new DefaultWebClient(mActivity, mBuilder.mWebViewClient, this, mBuilder.mInterceptUnknownUrl));
        final WebChromeClient chrome = mBuilder.mWebChromeClient != null ? mBuilder.mWebChromeClient : new WebChromeClient();
        // Only progress and title updates reach the caller's chrome client through this wrapper,
        // whereas AgentWeb forwards every WebChromeClient callback, such as file choosers and
        // JavaScript dialogs, to the client it was given.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mIndicator != null) {
                    mIndicator.setProgress(newProgress);
                    mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                chrome.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                chrome.onReceivedTitle(view, title);
            }
        });
    }

    private static boolean hasJavascriptInterface(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }

    void showErrorView() {
        if (mBuilder.mErrorLayout == 0) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mBuilder.mErrorLayout, mFrame, false);
            mErrorView.setClickable(true);
            View reload = mBuilder.mErrorClickId != 0 ? mErrorView.findViewById(mBuilder.mErrorClickId) : null;
            (reload != null ? reload : mErrorView).setOnClickListener(v -> mWebView.reload());
            mFrame.addView(mErrorView, new FrameLayout.LayoutParams(-1, -1));
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return (method, params) -> {
            StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append('\'').append(params[i] == null ? "" : params[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
            }
            js.append(')');
            mWebView.evaluateJavascript(js.toString(), null);
        };
    }

    public IUrlLoader getUrlLoader() {
        // The loader here can only reload the current page, whereas AgentWeb's IUrlLoader also
        // loads new URLs, data and POST requests.
        return mWebView::reload;
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
                mWebView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                mWebView.stopLoading();
                if (mWebView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
            }
        };
    }

    /** Collects the options of the builder chain; createAgentWeb() builds the view. */
    public static final class AgentBuilder {

        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseIndicator;
        private final Map<String, Object> mJsInterfaces = new LinkedHashMap<>();
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private int mErrorLayout;
        private int mErrorClickId;
        private SecurityType mSecurityType;
        private IAgentWebSettings mSettings;
        private boolean mInterceptUnknownUrl;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            mUseIndicator = true;
            return this;
        }

        public AgentBuilder addJavascriptInterface(String name, Object object) {
            mJsInterfaces.put(name, object);
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            mErrorLayout = layoutRes;
            mErrorClickId = clickViewId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            mSecurityType = type;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        /** Links to other apps are always confirmed with the user (the only way the code asks for). */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            if (mParent == null) {
                throw new NullPointerException("ViewGroup is null, please check your parameters.");
            }
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
