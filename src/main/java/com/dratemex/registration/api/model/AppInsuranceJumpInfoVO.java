/*
 * Holds the values for a jump to an insurance page: a redirect flag, this system's id, the target
 * URL, the client, a settlement-centre flag and a message. Each value is stored exactly as set,
 * with no checks.
 */
package com.dratemex.registration.api.model;

public class AppInsuranceJumpInfoVO{

	/**
	 * The accessors are getRedirect and setRedirect, so JavaBean-based mapping names this property
	 * redirect, not isRedirect. As a Boolean it stays null until set.
	 */
	private Boolean isRedirect;
	//本系统appid
	private String originId;
	//远程页面url，拼接本系统pid传参跳转医保pid页面
	private String pageUrl;
	private String client;
	/**
	 * Exposed through getNetSettleCenter and setNetSettleCenter, so its bean property is
	 * netSettleCenter. It is null until set.
	 */
	private Boolean isNetSettleCenter;
	private String msg;

	public Boolean getRedirect() {
		return isRedirect;
	}

	public void setRedirect(Boolean redirect) {
		isRedirect = redirect;
	}

	public String getOriginId() {
		return originId;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
	}

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

	public Boolean getNetSettleCenter() {
		return isNetSettleCenter;
	}

	public void setNetSettleCenter(Boolean netSettleCenter) {
		isNetSettleCenter = netSettleCenter;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
