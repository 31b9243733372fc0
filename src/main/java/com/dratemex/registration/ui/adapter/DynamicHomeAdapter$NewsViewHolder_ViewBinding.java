/*
 * Connects the thirteen view fields of a NewsViewHolder to the views of one news row, and
 * disconnects them again. The constructor looks up each id inside source and stores the match on
 * the holder. unbind nulls the same fields and may be called only once per binding, since a second
 * call finds target already cleared and throws.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.AvatarImageView;

public class DynamicHomeAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private DynamicHomeAdapter.NewsViewHolder target;

  @UiThread
  public DynamicHomeAdapter$NewsViewHolder_ViewBinding(DynamicHomeAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if source lacks the id or the view found is not of the requested
    // class, and the quoted field name appears in the message.
    target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.mMoreLayout, "field 'mMoreLayout'", LinearLayout.class);
    target.mTopMoreLayout = Utils.findRequiredViewAsType(source, R.id.mTopMoreLayout, "field 'mTopMoreLayout'", LinearLayout.class);
    // mLineView is kept as a plain View, so this lookup checks only that the id is present, not
    // the view's class.
    target.mLineView = Utils.findRequiredView(source, R.id.mLineView, "field 'mLineView'");
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.mAvatarIV, "field 'mAvatarIV'", AvatarImageView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.mNameTV, "field 'mNameTV'", TextView.class);
    target.mZhiChengTV = Utils.findRequiredViewAsType(source, R.id.mZhiChengTV, "field 'mZhiChengTV'", TextView.class);
    target.mHospitalTV = Utils.findRequiredViewAsType(source, R.id.mHospitalTV, "field 'mHospitalTV'", TextView.class);
    target.mCareTV = Utils.findRequiredViewAsType(source, R.id.mCareTV, "field 'mCareTV'", TextView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mSeeNumTV = Utils.findRequiredViewAsType(source, R.id.mSeeNumTV, "field 'mSeeNumTV'", TextView.class);
    target.mCommentNumTV = Utils.findRequiredViewAsType(source, R.id.mCommentNumTV, "field 'mCommentNumTV'", TextView.class);
    target.mZanNumTV = Utils.findRequiredViewAsType(source, R.id.mZanNumTV, "field 'mZanNumTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicHomeAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes reuse fail at once, instead of nulling
    // fields on a holder that was already released.
    this.target = null;

    target.mMoreLayout = null;
    target.mTopMoreLayout = null;
    target.mLineView = null;
    target.mRootLayout = null;
    target.mAvatarIV = null;
    target.mNameTV = null;
    target.mZhiChengTV = null;
    target.mHospitalTV = null;
    target.mCareTV = null;
    target.mTitleTV = null;
    target.mSeeNumTV = null;
    target.mCommentNumTV = null;
    target.mZanNumTV = null;
  }
}
