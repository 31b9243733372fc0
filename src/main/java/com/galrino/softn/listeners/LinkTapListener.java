/*
 * Callback fired with a link's URI string when that link is tapped.
 */
package com.galrino.softn.listeners;

/**
 * 点击文档中的链接
 */
public interface LinkTapListener {
    void onLinkTap(String uri);
}
