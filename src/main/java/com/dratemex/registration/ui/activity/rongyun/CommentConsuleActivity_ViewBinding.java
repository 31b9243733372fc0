/*
 * Butter Knife binder that looks up the six @BindView fields of CommentConsuleActivity in a view
 * tree by id and type, assigns them, and clears them again on unbind.
 */
package com.dratemex.registration.ui.activity.rongyun;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.ratingstarview.RatingStarView;

public class CommentConsuleActivity_ViewBinding implements Unbinder {

    private CommentConsuleActivity target;

    public CommentConsuleActivity_ViewBinding(CommentConsuleActivity target) {
        // With only the activity given, the window's decor view is used as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    public CommentConsuleActivity_ViewBinding(CommentConsuleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has the wrong view type, so a
        // layout change shows up when binding, not later.
        target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
        target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.mSubmitTV, "field 'mSubmitTV'", TextView.class);
        target.mRatingStarView = Utils.findRequiredViewAsType(source, R.id.mRatingStarView, "field 'mRatingStarView'", RatingStarView.class);
        target.mRatingTV = Utils.findRequiredViewAsType(source, R.id.mRatingTV, "field 'mRatingTV'", TextView.class);
        target.mContentET = Utils.findRequiredViewAsType(source, R.id.mContentET, "field 'mContentET'", EditText.class);
    }

    @Override
    public void unbind() {
        CommentConsuleActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIV = null;
        target.mTitleTV = null;
        target.mSubmitTV = null;
        target.mRatingStarView = null;
        target.mRatingTV = null;
        target.mContentET = null;
    }
}
