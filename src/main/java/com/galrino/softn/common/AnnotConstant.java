package com.galrino.softn.common;

/**
 * 批注相关常量的标记接口
 */
public interface AnnotConstant {
}
