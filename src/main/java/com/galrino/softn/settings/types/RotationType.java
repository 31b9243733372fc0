/*
 * App orientation setting: automatic, landscape or portrait.
 */
package com.galrino.softn.settings.types;

/**
 * 应用方向设置
 */
public enum RotationType {
    AUTOMATIC, LANDSCAPE, PORTRAIT
}
