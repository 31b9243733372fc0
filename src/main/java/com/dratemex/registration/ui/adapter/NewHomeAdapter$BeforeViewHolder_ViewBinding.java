/*
 * Fills BeforeViewHolder's layout, record text and button fields from the item view by id, and
 * nulls the same three on unbind.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$BeforeViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.BeforeViewHolder target;

  public NewHomeAdapter$BeforeViewHolder_ViewBinding(NewHomeAdapter.BeforeViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws IllegalStateException during binding, not later when
    // it is used.
    target.mBeforeLayout = Utils.findRequiredViewAsType(source, R.id.mBeforeLayout, "field 'mBeforeLayout'", LinearLayout.class);
    target.mRecordTV = Utils.findRequiredViewAsType(source, R.id.mRecordTV, "field 'mRecordTV'", TextView.class);
    target.mInquiryBT = Utils.findRequiredViewAsType(source, R.id.mInquiryBT, "field 'mInquiryBT'", Button.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.BeforeViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeforeLayout = null;
    target.mRecordTV = null;
    target.mInquiryBT = null;
  }
}
