/*
 * Fills AppVersionUpdateDialog's four views by id when constructed: the release-notes text, the
 * Update and Ignore buttons and the progress bar. It fails at once if any id is missing or has
 * another type, because initView and the download callbacks use these fields without null checks.
 * unbind clears all four fields and forgets the dialog, and calling it twice throws
 * IllegalStateException.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class AppVersionUpdateDialog_ViewBinding implements Unbinder {
    private AppVersionUpdateDialog target;

    @UiThread
    public AppVersionUpdateDialog_ViewBinding(AppVersionUpdateDialog target, View source) {
        this.target = target;

        target.mContentTV = Utils.findRequiredViewAsType(source, R.id.mContentTV, "field 'mContentTV'", TextView.class);
        target.mUpdateTV = Utils.findRequiredViewAsType(source, R.id.mUpdateTV, "field 'mUpdateTV'", TextView.class);
        target.mIgnoreTV = Utils.findRequiredViewAsType(source, R.id.mIgnoreTV, "field 'mIgnoreTV'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppVersionUpdateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the views is what makes a second unbind hit the exception
        // above.
        this.target = null;

        target.mContentTV = null;
        target.mUpdateTV = null;
        target.mIgnoreTV = null;
        target.mProgressBar = null;
    }
}
