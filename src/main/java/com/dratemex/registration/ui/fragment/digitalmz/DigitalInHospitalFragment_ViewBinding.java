/*
 * Binds the one RecyclerView field of DigitalInHospitalFragment to the view with id mRecyclerView
 * and fails if that view is missing. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class DigitalInHospitalFragment_ViewBinding implements Unbinder {
  private DigitalInHospitalFragment target;

  public DigitalInHospitalFragment_ViewBinding(DigitalInHospitalFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DigitalInHospitalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
