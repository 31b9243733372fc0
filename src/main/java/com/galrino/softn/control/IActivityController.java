/*
 * Contract for page controllers: gives access to the host Activity.
 */
package com.galrino.softn.control;

import android.app.Activity;

/**
 * 页面控制器
 */
public interface IActivityController {
    Activity getActivity();
}
