/*
 * Page-turn animation choices: no animation, or a sliding transition.
 */
package com.galrino.softn.core.curl;

/**
 * 翻页动画类型
 */
public enum PageAnimationType {
    NONE, SLIDER
}
