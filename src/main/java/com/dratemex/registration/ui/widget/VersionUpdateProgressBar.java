/*
 * A plain View with no drawing or state of its own: every constructor chains to the three-argument
 * one, which calls init, and init does nothing.
 */
package com.dratemex.registration.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VersionUpdateProgressBar extends View {
    public VersionUpdateProgressBar(Context context) {
        this(context, null);
    }

    public VersionUpdateProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VersionUpdateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

    }
}
