/*
 * Display settings for one document, keyed by file name. The defaults are unspecified rotation,
 * single-page view, height alignment and sliding page turns, with every flag false and every
 * number zero.
 */
package com.galrino.softn.settings.books;

import com.galrino.softn.core.curl.PageAnimationType;
import com.galrino.softn.settings.types.BookRotationType;
import com.galrino.softn.settings.types.DocumentViewMode;
import com.galrino.softn.settings.types.PageAlign;

/**
 * 单个文档的显示设置
 */
public class BookSettings {
    /**
     * Final, so the file a settings object belongs to cannot change after construction.
     */
    public final String fileName;
    public BookRotationType rotation = BookRotationType.UNSPECIFIED;
    public DocumentViewMode viewMode = DocumentViewMode.SINGLE_PAGE;
    public PageAlign pageAlign = PageAlign.HEIGHT;
    public PageAnimationType animationType = PageAnimationType.SLIDER;
    public boolean splitPages;
    public boolean splitRTL;
    public boolean cropPages;
    public boolean nightMode;
    public boolean positiveImagesInNightMode;
    public int contrast;
    public int gamma;
    public int exposure;
    public boolean autoLevels;

    public BookSettings(String fileName) {
        this.fileName = fileName;
    }
}
