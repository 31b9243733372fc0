/*
 * Binds QRCodeDialog's image view by id and nulls it on unbind, which may run only once.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class QRCodeDialog_ViewBinding implements Unbinder {
  private QRCodeDialog target;

  public QRCodeDialog_ViewBinding(QRCodeDialog target, View source) {
    this.target = target;

    // Throws if mQrCodeIV is missing or is not an ImageView.
    target.mQrCodeIV = Utils.findRequiredViewAsType(source, R.id.mQrCodeIV, "field 'mQrCodeIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    QRCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrCodeIV = null;
  }
}
