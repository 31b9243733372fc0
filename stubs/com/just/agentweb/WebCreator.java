/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served by any registry):
   gives access to the created WebView. */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

    WebView getWebView();
}
