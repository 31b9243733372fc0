/*
 * Binds the visit screen's views by id into a VisitFragment's fields and clears them again in
 * unbind, which throws if called twice. It follows the same look-up-then-null pattern as the
 * revisit binding, with ten views, among them a RecyclerView for the pay list.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.PrinterTextView;

public class VisitFragment_ViewBinding implements Unbinder {
  private VisitFragment target;

  public VisitFragment_ViewBinding(VisitFragment target, View source) {
    this.target = target;

    // Any of the ten lookups throws an exception naming the field if source lacks the id or the
    // view has another type.
    target.mRobotTipTV = Utils.findRequiredViewAsType(source, R.id.mRobotTipTV, "field 'mRobotTipTV'", PrinterTextView.class);
    target.mShowQrCodeLayout = Utils.findRequiredViewAsType(source, R.id.mShowQrCodeLayout, "field 'mShowQrCodeLayout'", LinearLayout.class);
    target.mQrCodeIV = Utils.findRequiredViewAsType(source, R.id.mQrCodeIV, "field 'mQrCodeIV'", ImageView.class);
    target.mBackRegisterLayout = Utils.findRequiredViewAsType(source, R.id.mBackRegisterLayout, "field 'mBackRegisterLayout'", LinearLayout.class);
    target.mBackRegisterTV = Utils.findRequiredViewAsType(source, R.id.mBackRegisterTV, "field 'mBackRegisterTV'", TextView.class);
    target.mPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPayRecyclerView, "field 'mPayRecyclerView'", RecyclerView.class);
    target.mCardBalanceLayout = Utils.findRequiredViewAsType(source, R.id.mCardBalanceLayout, "field 'mCardBalanceLayout'", LinearLayout.class);
    target.mCardBalanceSelectIV = Utils.findRequiredViewAsType(source, R.id.mCardBalanceSelectIV, "field 'mCardBalanceSelectIV'", ImageView.class);
    target.mCardBalanceTV = Utils.findRequiredViewAsType(source, R.id.mCardBalanceTV, "field 'mCardBalanceTV'", TextView.class);
    target.mGoPayTV = Utils.findRequiredViewAsType(source, R.id.mGoPayTV, "field 'mGoPayTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target before clearing the fields makes a repeated unbind throw "Bindings already
    // cleared."
    VisitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference so the fragment no longer holds the destroyed view tree.
    target.mRobotTipTV = null;
    target.mShowQrCodeLayout = null;
    target.mQrCodeIV = null;
    target.mBackRegisterLayout = null;
    target.mBackRegisterTV = null;
    target.mPayRecyclerView = null;
    target.mCardBalanceLayout = null;
    target.mCardBalanceSelectIV = null;
    target.mCardBalanceTV = null;
    target.mGoPayTV = null;
  }
}
