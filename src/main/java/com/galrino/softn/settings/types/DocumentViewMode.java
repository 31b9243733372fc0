/*
 * Document browsing layouts: vertical scroll, horizontal scroll or single page.
 */
package com.galrino.softn.settings.types;

/**
 * 文档浏览方式
 */
public enum DocumentViewMode {
    VERTICALL_SCROLL, HORIZONTAL_SCROLL, SINGLE_PAGE
}
