/*
 * Binds the activity's six view fields to views found by id, failing if any required view is
 * missing or has the wrong type.
 */
package com.dratemex.registration.ui.activity.digitalmz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dratemex.registration.R;

public class ShowSignPdfActivity_ViewBinding implements Unbinder {
  private ShowSignPdfActivity target;

  public ShowSignPdfActivity_ViewBinding(ShowSignPdfActivity target) {
    // With no root view given, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ShowSignPdfActivity_ViewBinding(ShowSignPdfActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.mPdfView, "field 'mPdfView'", PDFView.class);
    target.mAgreeLayout = Utils.findRequiredViewAsType(source, R.id.mAgreeLayout, "field 'mAgreeLayout'", LinearLayout.class);
    target.mAgreeIV = Utils.findRequiredViewAsType(source, R.id.mAgreeIV, "field 'mAgreeIV'", ImageView.class);
    target.mSignTV = Utils.findRequiredViewAsType(source, R.id.mSignTV, "field 'mSignTV'", TextView.class);
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.mSubmitTV, "field 'mSubmitTV'", TextView.class);
  }

  /**
   * Clears the target reference first, so a second call throws instead of clearing the fields
   * again.
   */
  @Override
  public void unbind() {
    ShowSignPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mPdfView = null;
    target.mAgreeLayout = null;
    target.mAgreeIV = null;
    target.mSignTV = null;
    target.mSubmitTV = null;
  }
}
