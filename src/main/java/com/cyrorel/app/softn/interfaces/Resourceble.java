/*
 * Menu item contract: an item supplies only its display name through getName.
 */
package com.cyrorel.app.softn.interfaces;

/**
 * 侧边菜单项
 */
public interface Resourceble {
    String getName();
}
