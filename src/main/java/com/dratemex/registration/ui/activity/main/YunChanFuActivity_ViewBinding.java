/*
 * Fills the six @BindView fields of YunChanFuActivity from the view tree and clears them in
 * unbind. Without a source view, the window's decor view is searched. Each lookup throws if its id
 * is missing or the view has another class, naming the field in the message. A layout change that
 * drops one of these ids therefore fails when the activity binds rather than at first use.
 */
package com.dratemex.registration.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.GradientTextView;

public class YunChanFuActivity_ViewBinding implements Unbinder {
  private YunChanFuActivity target;

  public YunChanFuActivity_ViewBinding(YunChanFuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YunChanFuActivity_ViewBinding(YunChanFuActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mBaobaoDescTV = Utils.findRequiredViewAsType(source, R.id.mBaobaoDescTV, "field 'mBaobaoDescTV'", TextView.class);
    target.mMamaDescTV = Utils.findRequiredViewAsType(source, R.id.mMamaDescTV, "field 'mMamaDescTV'", TextView.class);
    target.mCatalogRV = Utils.findRequiredViewAsType(source, R.id.mCatalogRV, "field 'mCatalogRV'", RecyclerView.class);
    target.mLeftDateTV = Utils.findRequiredViewAsType(source, R.id.mLeftDateTV, "field 'mLeftDateTV'", GradientTextView.class);
    target.mRightDateTV = Utils.findRequiredViewAsType(source, R.id.mRightDateTV, "field 'mRightDateTV'", GradientTextView.class);
  }

  @Override
  public void unbind() {
    YunChanFuActivity target = this.target;
    // this.target is set to null right after this check, so only the first unbind call gets past
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mBaobaoDescTV = null;
    target.mMamaDescTV = null;
    target.mCatalogRV = null;
    target.mLeftDateTV = null;
    target.mRightDateTV = null;
  }
}
