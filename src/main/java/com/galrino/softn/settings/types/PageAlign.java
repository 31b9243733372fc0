/*
 * How pages are fitted to the view: by width, by height or automatically.
 */
package com.galrino.softn.settings.types;

/**
 * 页面对齐：HEIGHT 为单页按高度适配，其余为连续浏览
 */
public enum PageAlign {
    WIDTH, HEIGHT, AUTO
}
