/*
 * Binds the four views of NearbyHospitalDialog by id into its fields and clears them again on
 * unbind. Each lookup requires the view to exist with the given type, and unbind may run only once
 * per binding.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NearbyHospitalDialog_ViewBinding implements Unbinder {
  private NearbyHospitalDialog target;

  public NearbyHospitalDialog_ViewBinding(NearbyHospitalDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view has another type.
    target.mCloseIV = Utils.findRequiredViewAsType(source, R.id.mCloseIV, "field 'mCloseIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mMapIV = Utils.findRequiredViewAsType(source, R.id.mMapIV, "field 'mMapIV'", ImageView.class);
    target.mLL = Utils.findRequiredViewAsType(source, R.id.mLL, "field 'mLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NearbyHospitalDialog target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of nulling them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseIV = null;
    target.mTitleTV = null;
    target.mMapIV = null;
    target.mLL = null;
  }
}
