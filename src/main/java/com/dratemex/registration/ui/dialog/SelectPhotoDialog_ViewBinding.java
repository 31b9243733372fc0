/*
 * Binds the three buttons of SelectPhotoDialog by id and nulls them on unbind. All three are
 * looked up as TextView, so each must be a TextView in the layout or the lookup throws.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class SelectPhotoDialog_ViewBinding implements Unbinder {
  private SelectPhotoDialog target;

  public SelectPhotoDialog_ViewBinding(SelectPhotoDialog target, View source) {
    this.target = target;

    target.mCameraTV = Utils.findRequiredViewAsType(source, R.id.mCameraTV, "field 'mCameraTV'", TextView.class);
    // mAlbumLayout is also required to be a TextView; a layout that uses another view type here
    // fails at bind time.
    target.mAlbumLayout = Utils.findRequiredViewAsType(source, R.id.mAlbumLayout, "field 'mAlbumLayout'", TextView.class);
    target.mCancleTV = Utils.findRequiredViewAsType(source, R.id.mCancleTV, "field 'mCancleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPhotoDialog target = this.target;
    // A null target means this binding was already cleared, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraTV = null;
    target.mAlbumLayout = null;
    target.mCancleTV = null;
  }
}
