/* Stand-in for AgentWeb (com.just.agentweb:agentweb, not served by any registry):
   a created AgentWeb that has not loaded its first page yet. */
package com.just.agentweb;

public class PreAgentWeb {

    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        mAgentWeb.ready();
        return this;
    }

    public AgentWeb go(String url) {
        mAgentWeb.getWebCreator().getWebView().loadUrl(url);
        return mAgentWeb;
    }
}
