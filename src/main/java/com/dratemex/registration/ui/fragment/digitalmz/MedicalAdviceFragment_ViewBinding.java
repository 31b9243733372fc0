/*
 * Binds MedicalAdviceFragment's five view fields by id from an inflated layout and clears them
 * again. It works like the hospital binding: each lookup requires the view to exist with the
 * declared type, unbind nulls the fields and the target, and calling unbind twice throws
 * IllegalStateException.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.PrinterTextView;

public class MedicalAdviceFragment_ViewBinding implements Unbinder {
  private MedicalAdviceFragment target;

  public MedicalAdviceFragment_ViewBinding(MedicalAdviceFragment target, View source) {
    this.target = target;

    // A missing view or a type mismatch fails here, with the quoted field label in the error.
    target.mRobotTipTV = Utils.findRequiredViewAsType(source, R.id.mRobotTipTV, "field 'mRobotTipTV'", PrinterTextView.class);
    target.mMedicalAdviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMedicalAdviceRecyclerView, "field 'mMedicalAdviceRecyclerView'", RecyclerView.class);
    target.mBottomOperateLayout = Utils.findRequiredViewAsType(source, R.id.mBottomOperateLayout, "field 'mBottomOperateLayout'", LinearLayout.class);
    target.mFindDoctorReadReportLayout = Utils.findRequiredViewAsType(source, R.id.mFindDoctorReadReportLayout, "field 'mFindDoctorReadReportLayout'", TextView.class);
    target.mOnlineConsultationLayout = Utils.findRequiredViewAsType(source, R.id.mOnlineConsultationLayout, "field 'mOnlineConsultationLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MedicalAdviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the five fields set in the constructor.
    target.mRobotTipTV = null;
    target.mMedicalAdviceRecyclerView = null;
    target.mBottomOperateLayout = null;
    target.mFindDoctorReadReportLayout = null;
    target.mOnlineConsultationLayout = null;
  }
}
