/*
 * Where the cache lives: the system default or a custom location.
 */
package com.galrino.softn.settings.types;

/**
 * 缓存位置
 */
public enum CacheLocation {
    System, Custom
}
