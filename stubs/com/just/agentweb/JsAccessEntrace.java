/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served by any registry):
   calls JavaScript functions of the loaded page. */
package com.just.agentweb;

public interface JsAccessEntrace {

    void quickCallJs(String method, String... params);
}
