/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served by any registry):
   passes the page's lifecycle on to the WebView. */
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
