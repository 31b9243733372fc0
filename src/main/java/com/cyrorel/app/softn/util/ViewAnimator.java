/*
 * Defines only the callback interface a side-menu animation reports to: item switches with their
 * position, home-button toggling, and adding views to a container.
 */
package com.cyrorel.app.softn.util;

import android.view.View;

import com.cyrorel.app.softn.interfaces.Resourceble;

/**
 * 侧边菜单动画
 */
public class ViewAnimator {

    public interface ViewAnimatorListener {
        void onSwitch(Resourceble slideMenuItem, int position);

        void disableHomeButton();

        void enableHomeButton();

        void addViewToContainer(View view);
    }
}
