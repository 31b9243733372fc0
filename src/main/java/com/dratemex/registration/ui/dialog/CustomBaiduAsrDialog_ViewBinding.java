/*
 * Connects the six bound fields of CustomBaiduAsrDialog to views in its layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type; it throws
 * when a view is missing or has another type. unbind nulls every field and the stored target, so
 * it can run only once.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.BaiduYinLangView;

public class CustomBaiduAsrDialog_ViewBinding implements Unbinder {
  private CustomBaiduAsrDialog target;

  public CustomBaiduAsrDialog_ViewBinding(CustomBaiduAsrDialog target, View source) {
    this.target = target;

    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.mStatusTV, "field 'mStatusTV'", TextView.class);
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.mContentTV, "field 'mContentTV'", TextView.class);
    target.mCancleTV = Utils.findRequiredViewAsType(source, R.id.mCancleTV, "field 'mCancleTV'", TextView.class);
    target.mOverTV = Utils.findRequiredViewAsType(source, R.id.mOverTV, "field 'mOverTV'", TextView.class);
    target.mLeftView = Utils.findRequiredViewAsType(source, R.id.mLeftView, "field 'mLeftView'", BaiduYinLangView.class);
    target.mRightView = Utils.findRequiredViewAsType(source, R.id.mRightView, "field 'mRightView'", BaiduYinLangView.class);
  }

  @Override
  public void unbind() {
    CustomBaiduAsrDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusTV = null;
    target.mContentTV = null;
    target.mCancleTV = null;
    target.mOverTV = null;
    target.mLeftView = null;
    target.mRightView = null;
  }
}
