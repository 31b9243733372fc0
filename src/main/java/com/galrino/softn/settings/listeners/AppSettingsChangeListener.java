/*
 * Callback given the settings before and after a change, plus the difference between them.
 */
package com.galrino.softn.settings.listeners;

import com.galrino.softn.settings.AppSettings;

/**
 * 应用设置变化
 */
public interface AppSettingsChangeListener {
    void onAppSettingsChanged(AppSettings oldSettings, AppSettings newSettings, AppSettings.Diff diff);
}
