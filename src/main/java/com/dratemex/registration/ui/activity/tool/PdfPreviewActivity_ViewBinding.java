/*
 * Connects PdfPreviewActivity's five view fields to its layout. The one-argument constructor
 * searches the window's decor view and the two-argument one searches any given root. Each view is
 * looked up by id and cast to its declared type, and the lookup fails when a view is missing or
 * mistyped. unbind nulls the same fields so the activity no longer holds the views.
 */
package com.dratemex.registration.ui.activity.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.dratemex.registration.R;

public class PdfPreviewActivity_ViewBinding implements Unbinder {
  private PdfPreviewActivity target;

  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPdfView'", PhotoView.class);
    target.mPreviousPageTV = Utils.findRequiredViewAsType(source, R.id.mPreviousPageTV, "field 'mPreviousPageTV'", TextView.class);
    target.mNextPageTV = Utils.findRequiredViewAsType(source, R.id.mNextPageTV, "field 'mNextPageTV'", TextView.class);
    target.mDownloadTV = Utils.findRequiredViewAsType(source, R.id.mDownloadTV, "field 'mDownloadTV'", TextView.class);
  }

  @Override
  public void unbind() {
    PdfPreviewActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mPdfView = null;
    target.mPreviousPageTV = null;
    target.mNextPageTV = null;
    target.mDownloadTV = null;
  }
}
