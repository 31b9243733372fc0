/*
 * Fills each view field of a RegisterFragment by finding its id in the given root view and casting
 * it to the field's type, and clears the same fields on unbind. The constructor must run before
 * the fragment touches these fields.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Keeps the fragment whose fields were filled; null means unbind has already run.
   */
  private RegisterFragment target;

  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view is not of the expected class, so a layout change surfaces at binding time.
    target.mNoRobotGifIV = Utils.findRequiredViewAsType(source, R.id.mNoRobotGifIV, "field 'mNoRobotGifIV'", ImageView.class);
    target.mRobotGifIV = Utils.findRequiredViewAsType(source, R.id.mRobotGifIV, "field 'mRobotGifIV'", ImageView.class);
    target.mRobotTipTV = Utils.findRequiredViewAsType(source, R.id.mRobotTipTV, "field 'mRobotTipTV'", PrinterTextView.class);
    target.mRegisterRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRegisterRecyclerView, "field 'mRegisterRecyclerView'", RecyclerView.class);
    target.mGoGuaHaoLayout = Utils.findRequiredViewAsType(source, R.id.mGoGuaHaoLayout, "field 'mGoGuaHaoLayout'", LinearLayout.class);
    target.mGuaHaoTitleTV = Utils.findRequiredViewAsType(source, R.id.mGuaHaoTitleTV, "field 'mGuaHaoTitleTV'", TextView.class);
    target.mGuaHaoDescTV = Utils.findRequiredViewAsType(source, R.id.mGuaHaoDescTV, "field 'mGuaHaoDescTV'", TextView.class);
    target.mAskDoctorLayout = Utils.findRequiredViewAsType(source, R.id.mAskDoctorLayout, "field 'mAskDoctorLayout'", LinearLayout.class);
    target.mChaBaoGaoLayout = Utils.findRequiredViewAsType(source, R.id.mChaBaoGaoLayout, "field 'mChaBaoGaoLayout'", LinearLayout.class);
    target.mChaAILayout = Utils.findRequiredViewAsType(source, R.id.mChaAILayout, "field 'mChaAILayout'", LinearLayout.class);
    target.mMoreServiceLayout = Utils.findRequiredViewAsType(source, R.id.mMoreServiceLayout, "field 'mMoreServiceLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view tree.
    target.mNoRobotGifIV = null;
    target.mRobotGifIV = null;
    target.mRobotTipTV = null;
    target.mRegisterRecyclerView = null;
    target.mGoGuaHaoLayout = null;
    target.mGuaHaoTitleTV = null;
    target.mGuaHaoDescTV = null;
    target.mAskDoctorLayout = null;
    target.mChaBaoGaoLayout = null;
    target.mChaAILayout = null;
    target.mMoreServiceLayout = null;
  }
}
