/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served by any registry): the WebViewClient that
   AgentWeb installs. It passes page events on to the caller's client, shows the main-frame error view,
   and sends links with other schemes (tel:, weixin:, ...) to other apps after asking the user. */
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

public class DefaultWebClient extends WebViewClient {

    /**
     * Only ASK exists in this stub, and no code here reads it, so links to other apps always go
     * through the dialog below; AgentWeb's own enum also has values that open such links directly
     * or refuse them.
     */
    public enum OpenOtherPageWays {
        ASK
    }

    private final Activity mActivity;
    private final WebViewClient mDelegate;
    private final AgentWeb mAgentWeb;
    private final boolean mInterceptUnknownUrl;
    private boolean mMainFrameError;

    DefaultWebClient(Activity activity, WebViewClient delegate, AgentWeb agentWeb, boolean interceptUnknownUrl) {
        mActivity = activity;
        mDelegate = delegate != null ? delegate : new WebViewClient();
        mAgentWeb = agentWeb;
        mInterceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("javascript") || scheme.equals("data")) {
            return mDelegate.shouldOverrideUrlLoading(view, request);
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (mActivity == null || intent.resolveActivity(mActivity.getPackageManager()) == null) {
            return mInterceptUnknownUrl || mDelegate.shouldOverrideUrlLoading(view, request);
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage("您需要离开当前页面前往其他应用吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("离开", (dialog, which) -> {
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // the app went away since the check
                    }
                })
                .show();
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return mDelegate.shouldInterceptRequest(view, request);
    }

    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return mDelegate.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mMainFrameError = false;
        mDelegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mMainFrameError) {
            mAgentWeb.hideErrorView();
        }
        mDelegate.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mMainFrameError = true;
            mAgentWeb.showErrorView();
        }
        mDelegate.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        mDelegate.onReceivedHttpError(view, request, errorResponse);
    }
}
