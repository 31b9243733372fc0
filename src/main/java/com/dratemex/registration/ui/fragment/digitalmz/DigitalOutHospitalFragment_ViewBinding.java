/*
 * Connects each @BindView field of the fragment to the view with the matching id under a given
 * root view, and clears those fields again on unbind. The constructor performs all lookups at
 * once. unbind can run only once for each binding.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.PrinterTextView;
import com.dratemex.registration.ui.widget.RTextView;

public class DigitalOutHospitalFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled. Setting it to null in unbind marks this binding as
     * used up.
     */
    private DigitalOutHospitalFragment target;

    /**
     * Looks up each view under source by its id and assigns it directly to the fragment's field.
     * The string argument names that field in the error raised when a required view is missing or
     * has the wrong type.
     */
    public DigitalOutHospitalFragment_ViewBinding(DigitalOutHospitalFragment target, View source) {
        this.target = target;

        target.mRobotTipTV = Utils.findRequiredViewAsType(source, R.id.mRobotTipTV, "field 'mRobotTipTV'", PrinterTextView.class);
        target.mDrugLayout = Utils.findRequiredViewAsType(source, R.id.mDrugLayout, "field 'mDrugLayout'", LinearLayout.class);
        target.mDrugRecyclerView = Utils.findRequiredViewAsType(source, R.id.mDrugRecyclerView, "field 'mDrugRecyclerView'", RecyclerView.class);
        target.mReviewLableLayout = Utils.findRequiredViewAsType(source, R.id.mReviewLableLayout, "field 'mReviewLableLayout'", LinearLayout.class);
        target.mReviewTV = Utils.findRequiredViewAsType(source, R.id.mReviewTV, "field 'mReviewTV'", TextView.class);
        target.mOtherAttentionLableLayout = Utils.findRequiredViewAsType(source, R.id.mOtherAttentionLableLayout, "field 'mOtherAttentionLableLayout'", LinearLayout.class);
        target.mOtherAttentionTV = Utils.findRequiredViewAsType(source, R.id.mOtherAttentionTV, "field 'mOtherAttentionTV'", TextView.class);
        // The field is a plain View, so the lookup skips the type cast used for the other fields.
        target.mXuLineView = Utils.findRequiredView(source, R.id.mXuLineView, "field 'mXuLineView'");
        target.mPermanentBtnLayout = Utils.findRequiredViewAsType(source, R.id.mPermanentBtnLayout, "field 'mPermanentBtnLayout'", LinearLayout.class);
        target.mPermanentBtnOneTV = Utils.findRequiredViewAsType(source, R.id.mPermanentBtnOneTV, "field 'mPermanentBtnOneTV'", RTextView.class);
        target.mPermanentBtnTwoTV = Utils.findRequiredViewAsType(source, R.id.mPermanentBtnTwoTV, "field 'mPermanentBtnTwoTV'", RTextView.class);
        target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.mServiceLayout, "field 'mServiceLayout'", CardView.class);
        target.mServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.mServiceRecyclerView, "field 'mServiceRecyclerView'", RecyclerView.class);
    }

    /**
     * Nulls every bound field so the fragment no longer holds references to its views.
     */
    @Override
    public void unbind() {
        DigitalOutHospitalFragment target = this.target;
        // A second call finds target already null and throws, instead of silently clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRobotTipTV = null;
        target.mDrugLayout = null;
        target.mDrugRecyclerView = null;
        target.mReviewLableLayout = null;
        target.mReviewTV = null;
        target.mOtherAttentionLableLayout = null;
        target.mOtherAttentionTV = null;
        target.mXuLineView = null;
        target.mPermanentBtnLayout = null;
        target.mPermanentBtnOneTV = null;
        target.mPermanentBtnTwoTV = null;
        target.mServiceLayout = null;
        target.mServiceRecyclerView = null;
    }
}
