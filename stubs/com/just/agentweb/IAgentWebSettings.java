/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served by any registry):
   applies settings to the WebView and gives access to them. */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {

    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
