/*
 * Lifecycle contract for an auth page style: configure, resume hook, release.
 */
package com.dratemex.registration.ui.activity.umeng;

public interface AuthPageConfig {

    public void configAuthPage();

    public void onResume();

    public void release();

}
