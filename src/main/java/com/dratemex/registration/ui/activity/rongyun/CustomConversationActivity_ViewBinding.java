/*
 * Butter Knife binder that fills the five header views of CustomConversationActivity (back icon,
 * title, right menu, countdown and tip) from a view tree, and sets them back to null on unbind.
 */
package com.dratemex.registration.ui.activity.rongyun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class CustomConversationActivity_ViewBinding implements Unbinder {
    private CustomConversationActivity target;

    /**
     * With only the activity given, the window's decor view is the root for every lookup.
     */
    public CustomConversationActivity_ViewBinding(CustomConversationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomConversationActivity_ViewBinding(CustomConversationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or has another view
        // type. All five views must therefore exist in activity_conversation.
        target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
        target.mCountDownTimeTV = Utils.findRequiredViewAsType(source, R.id.mCountDownTimeTV, "field 'mCountDownTimeTV'", TextView.class);
        target.mConsultTipTV = Utils.findRequiredViewAsType(source, R.id.mConsultTipTV, "field 'mConsultTipTV'", TextView.class);
        target.mRightMenuTV = Utils.findRequiredViewAsType(source, R.id.mRightMenuTV, "field 'mRightMenuTV'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomConversationActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call before the fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIV = null;
        target.mTitleTV = null;
        target.mCountDownTimeTV = null;
        target.mConsultTipTV = null;
        target.mRightMenuTV = null;
    }
}
