/*
 * Butter Knife binder that fills the back icon and all-read text fields of
 * ConversationListActivity from a view tree, and clears them on unbind.
 */
package com.dratemex.registration.ui.activity.rongyun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class ConversationListActivity_ViewBinding implements Unbinder {

    private ConversationListActivity target;

    public ConversationListActivity_ViewBinding(ConversationListActivity target) {
        // The window's decor view serves as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ConversationListActivity_ViewBinding(ConversationListActivity target, View source) {
        this.target = target;

        target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
        // A missing or wrongly typed view throws while binding.
        target.mAllReadTV = Utils.findRequiredViewAsType(source, R.id.mAllReadTV, "field 'mAllReadTV'", TextView.class);
    }

    @Override
    public void unbind() {
        ConversationListActivity target = this.target;
        // Unbinding twice throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIV = null;
        target.mAllReadTV = null;
    }
}
