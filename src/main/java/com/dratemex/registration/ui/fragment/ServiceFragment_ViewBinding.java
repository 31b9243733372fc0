/*
 * Binds the views of a ServiceFragment's inflated layout to that fragment's fields, and later
 * releases them, using ButterKnife's Unbinder pattern. The constructor looks up each view by
 * resource id under the given root view. It checks the view against the expected widget class and
 * writes it straight into the fragment's field. unbind then nulls those same fields. The fragment
 * is the only shared state: this binding holds it in one field between the two calls, so the
 * required order is construct once, then unbind at most once. The binding list and the clearing
 * list each cover 82 fields in matching order, so a view added to one must be added to the other.
 */
package com.dratemex.registration.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.RTextView;

/**
 * Holds no views itself; every looked-up view is stored on the fragment, so the fragment's fields
 * for these views cannot be private, because this class assigns them directly from the same
 * package.
 */
public class ServiceFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call; unbind treats a null value here as
     * the sign that clearing already happened.
     */
    private ServiceFragment target;

    /**
     * The source view must be the inflated root, or an ancestor of every id below, because each
     * lookup searches only beneath it. The target is stored before any lookup runs, so the
     * fragment is recorded even if a later lookup throws.
     */
    public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
        this.target = target;

        // Each call finds the view with this id under source and casts it to the given class. If
        // the id is absent, or the view has an incompatible class, ButterKnife throws
        // IllegalStateException with a message that uses the quoted field description. Assignments
        // run top to bottom, so a failure at, say, the fifth lookup leaves the first four fields
        // set and the rest untouched.
        target.mPatientLayout = Utils.findRequiredViewAsType(source, R.id.mPatientLayout, "field 'mPatientLayout'", LinearLayoutCompat.class);
        target.mPatientNameTV = Utils.findRequiredViewAsType(source, R.id.mPatientNameTV, "field 'mPatientNameTV'", TextView.class);
        target.mPatientNoTV = Utils.findRequiredViewAsType(source, R.id.mPatientNoTV, "field 'mPatientNoTV'", TextView.class);
        target.mShowQrCodeIV = Utils.findRequiredViewAsType(source, R.id.mShowQrCodeIV, "field 'mShowQrCodeIV'", AppCompatImageView.class);
        target.mChangePatientIV = Utils.findRequiredViewAsType(source, R.id.mChangePatientIV, "field 'mChangePatientIV'", AppCompatImageView.class);
        // No adapter or layout manager is attached here; the binding only locates the RecyclerView
        // instances, and the fragment receives them empty of any configuration from this class.
        target.mChatGroupLayout = Utils.findRequiredViewAsType(source, R.id.mChatGroupLayout, "field 'mChatGroupLayout'", LinearLayoutCompat.class);
        target.mGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.mGroupRecyclerView, "field 'mGroupRecyclerView'", RecyclerView.class);
        target.mUnReadMsgTV = Utils.findRequiredViewAsType(source, R.id.mUnReadMsgTV, "field 'mUnReadMsgTV'", AppCompatTextView.class);
        target.mServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.mServiceRecyclerView, "field 'mServiceRecyclerView'", RecyclerView.class);
        // mDiseaseLayout is requested as a NestedScrollView, so the layout element at this id must
        // be that class or a subclass; a plain ScrollView would fail the type check.
        target.mDiseaseLayout = Utils.findRequiredViewAsType(source, R.id.mDiseaseLayout, "field 'mDiseaseLayout'", NestedScrollView.class);
        target.mRecentTargetTV = Utils.findRequiredViewAsType(source, R.id.mRecentTargetTV, "field 'mRecentTargetTV'", AppCompatTextView.class);
        target.mTodayTaskAllLayout = Utils.findRequiredViewAsType(source, R.id.mTodayTaskAllLayout, "field 'mTodayTaskAllLayout'", LinearLayoutCompat.class);
        target.mTodayTaskLayout = Utils.findRequiredViewAsType(source, R.id.mTodayTaskLayout, "field 'mTodayTaskLayout'", LinearLayoutCompat.class);
        // mTodayTaskLableTV is requested as the project's RTextView, so the layout must declare
        // that widget or a subclass of it. A plain TextView at this id would fail the check, while
        // the neighbouring text entries accept broader types.
        target.mTodayTaskLableTV = Utils.findRequiredViewAsType(source, R.id.mTodayTaskLableTV, "field 'mTodayTaskLableTV'", RTextView.class);
        target.mTodayTaskNumTV = Utils.findRequiredViewAsType(source, R.id.mTodayTaskNumTV, "field 'mTodayTaskNumTV'", AppCompatTextView.class);
        target.mFinishTaskIV = Utils.findRequiredViewAsType(source, R.id.mFinishTaskIV, "field 'mFinishTaskIV'", AppCompatImageView.class);
        target.mTodayTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTodayTaskRecyclerView, "field 'mTodayTaskRecyclerView'", RecyclerView.class);
        target.mNoTaskTipTV = Utils.findRequiredViewAsType(source, R.id.mNoTaskTipTV, "field 'mNoTaskTipTV'", AppCompatTextView.class);
        target.mTodaySportLayout = Utils.findRequiredViewAsType(source, R.id.mTodaySportLayout, "field 'mTodaySportLayout'", LinearLayoutCompat.class);
        // These labels are typed as android TextView rather than AppCompatTextView, so any
        // TextView subclass placed in the layout satisfies the check.
        target.mTodaySportLableTV = Utils.findRequiredViewAsType(source, R.id.mTodaySportLableTV, "field 'mTodaySportLableTV'", TextView.class);
        target.mTodaySportTV = Utils.findRequiredViewAsType(source, R.id.mTodaySportTV, "field 'mTodaySportTV'", AppCompatTextView.class);
        target.mTodayDietLayout = Utils.findRequiredViewAsType(source, R.id.mTodayDietLayout, "field 'mTodayDietLayout'", LinearLayoutCompat.class);
        target.mTodayDietLableTV = Utils.findRequiredViewAsType(source, R.id.mTodayDietLableTV, "field 'mTodayDietLableTV'", TextView.class);
        target.mTodayDietTV = Utils.findRequiredViewAsType(source, R.id.mTodayDietTV, "field 'mTodayDietTV'", AppCompatTextView.class);
        target.mFollowUpVisitLayout = Utils.findRequiredViewAsType(source, R.id.mFollowUpVisitLayout, "field 'mFollowUpVisitLayout'", LinearLayoutCompat.class);
        target.mFollowUpVisitTimeTV = Utils.findRequiredViewAsType(source, R.id.mFollowUpVisitTimeTV, "field 'mFollowUpVisitTimeTV'", AppCompatTextView.class);
        target.mFollowUpVisitTV = Utils.findRequiredViewAsType(source, R.id.mFollowUpVisitTV, "field 'mFollowUpVisitTV'", AppCompatTextView.class);
        // mJkzcLayout, mSfpgLayout and mJkkpLayout are RelativeLayout, while the containers from
        // mYyghLayout onward are LinearLayoutCompat. Changing a container type in the XML requires
        // changing the class argument here as well as the field's declared type.
        target.mJkzcLayout = Utils.findRequiredViewAsType(source, R.id.mJkzcLayout, "field 'mJkzcLayout'", RelativeLayout.class);
        target.mSfpgLayout = Utils.findRequiredViewAsType(source, R.id.mSfpgLayout, "field 'mSfpgLayout'", RelativeLayout.class);
        target.mSfpgTitleTV = Utils.findRequiredViewAsType(source, R.id.mSfpgTitleTV, "field 'mSfpgTitleTV'", AppCompatTextView.class);
        target.mSfpgDescTV = Utils.findRequiredViewAsType(source, R.id.mSfpgDescTV, "field 'mSfpgDescTV'", AppCompatTextView.class);
        target.mJkkpLayout = Utils.findRequiredViewAsType(source, R.id.mJkkpLayout, "field 'mJkkpLayout'", RelativeLayout.class);
        target.mYyghLayout = Utils.findRequiredViewAsType(source, R.id.mYyghLayout, "field 'mYyghLayout'", LinearLayoutCompat.class);
        target.mZjjfLayout = Utils.findRequiredViewAsType(source, R.id.mZjjfLayout, "field 'mZjjfLayout'", LinearLayoutCompat.class);
        target.mBgcxLayout = Utils.findRequiredViewAsType(source, R.id.mBgcxLayout, "field 'mBgcxLayout'", LinearLayoutCompat.class);
        target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.mMoreLayout, "field 'mMoreLayout'", LinearLayoutCompat.class);
        // The mTnb entries repeat one pattern per measurement: a container, a value text, a time
        // text and a LineChart, with mTnbBloodSugarUpDownIV as an extra image for the first one.
        // Adding a measurement means adding every piece here and its matching null in unbind.
        target.mTnbDiseaseJieDuLayout = Utils.findRequiredViewAsType(source, R.id.mTnbDiseaseJieDuLayout, "field 'mTnbDiseaseJieDuLayout'", LinearLayoutCompat.class);
        target.mTnbBloodSugarLayout = Utils.findRequiredViewAsType(source, R.id.mTnbBloodSugarLayout, "field 'mTnbBloodSugarLayout'", LinearLayoutCompat.class);
        target.mTnbBloodSugarTV = Utils.findRequiredViewAsType(source, R.id.mTnbBloodSugarTV, "field 'mTnbBloodSugarTV'", AppCompatTextView.class);
        target.mTnbBloodSugarUpDownIV = Utils.findRequiredViewAsType(source, R.id.mTnbBloodSugarUpDownIV, "field 'mTnbBloodSugarUpDownIV'", AppCompatImageView.class);
        target.mTnbBloodSugarTimeTV = Utils.findRequiredViewAsType(source, R.id.mTnbBloodSugarTimeTV, "field 'mTnbBloodSugarTimeTV'", AppCompatTextView.class);
        // LineChart comes from the MPAndroidChart library; the binding only fetches each chart
        // instance, and no data, axes or styling are set at this point.
        target.mTnbBloodSugarLineChart = Utils.findRequiredViewAsType(source, R.id.mTnbBloodSugarLineChart, "field 'mTnbBloodSugarLineChart'", LineChart.class);
        target.mTnbPulseLayout = Utils.findRequiredViewAsType(source, R.id.mTnbPulseLayout, "field 'mTnbPulseLayout'", LinearLayoutCompat.class);
        target.mTnbPulseTV = Utils.findRequiredViewAsType(source, R.id.mTnbPulseTV, "field 'mTnbPulseTV'", AppCompatTextView.class);
        target.mTnbPulseTimeTV = Utils.findRequiredViewAsType(source, R.id.mTnbPulseTimeTV, "field 'mTnbPulseTimeTV'", AppCompatTextView.class);
        target.mTnbPulseLineChart = Utils.findRequiredViewAsType(source, R.id.mTnbPulseLineChart, "field 'mTnbPulseLineChart'", LineChart.class);
        target.mTnbShouSuoYaLayout = Utils.findRequiredViewAsType(source, R.id.mTnbShouSuoYaLayout, "field 'mTnbShouSuoYaLayout'", LinearLayoutCompat.class);
        target.mTnbShouSuoYaTV = Utils.findRequiredViewAsType(source, R.id.mTnbShouSuoYaTV, "field 'mTnbShouSuoYaTV'", AppCompatTextView.class);
        target.mTnbShouSuoYaTimeTV = Utils.findRequiredViewAsType(source, R.id.mTnbShouSuoYaTimeTV, "field 'mTnbShouSuoYaTimeTV'", AppCompatTextView.class);
        target.mTnbShouSuoYaLineChart = Utils.findRequiredViewAsType(source, R.id.mTnbShouSuoYaLineChart, "field 'mTnbShouSuoYaLineChart'", LineChart.class);
        target.mTnbShuZhangYaLayout = Utils.findRequiredViewAsType(source, R.id.mTnbShuZhangYaLayout, "field 'mTnbShuZhangYaLayout'", LinearLayoutCompat.class);
        target.mTnbShuZhangYaTV = Utils.findRequiredViewAsType(source, R.id.mTnbShuZhangYaTV, "field 'mTnbShuZhangYaTV'", AppCompatTextView.class);
        target.mTnbShuZhangYaTimeTV = Utils.findRequiredViewAsType(source, R.id.mTnbShuZhangYaTimeTV, "field 'mTnbShuZhangYaTimeTV'", AppCompatTextView.class);
        target.mTnbShuZhangYaLineChart = Utils.findRequiredViewAsType(source, R.id.mTnbShuZhangYaLineChart, "field 'mTnbShuZhangYaLineChart'", LineChart.class);
        target.mRenalDiseaseJieDuLayout = Utils.findRequiredViewAsType(source, R.id.mRenalDiseaseJieDuLayout, "field 'mRenalDiseaseJieDuLayout'", LinearLayoutCompat.class);
        // SegmentTabLayout comes from the com.flyco.tablayout package; no tabs or selection
        // listener are attached here, only the widget reference.
        target.mSegmentTabLayout = Utils.findRequiredViewAsType(source, R.id.mSegmentTabLayout, "field 'mSegmentTabLayout'", SegmentTabLayout.class);
        // The mLis entries combine a RecyclerView, a LineChart and text views. Each must exist in
        // the layout under the source root, because lookups go by id from that root and not from
        // within mLisCheckLayout.
        target.mLisCheckLayout = Utils.findRequiredViewAsType(source, R.id.mLisCheckLayout, "field 'mLisCheckLayout'", LinearLayoutCompat.class);
        target.mLisJieDuTV = Utils.findRequiredViewAsType(source, R.id.mLisJieDuTV, "field 'mLisJieDuTV'", AppCompatTextView.class);
        target.mLisItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.mLisItemRecyclerView, "field 'mLisItemRecyclerView'", RecyclerView.class);
        target.mLisLineChart = Utils.findRequiredViewAsType(source, R.id.mLisLineChart, "field 'mLisLineChart'", LineChart.class);
        target.mLisJieXiTV = Utils.findRequiredViewAsType(source, R.id.mLisJieXiTV, "field 'mLisJieXiTV'", AppCompatTextView.class);
        target.mSelfCheckLayout = Utils.findRequiredViewAsType(source, R.id.mSelfCheckLayout, "field 'mSelfCheckLayout'", LinearLayoutCompat.class);
        target.mSelfJieDuTV = Utils.findRequiredViewAsType(source, R.id.mSelfJieDuTV, "field 'mSelfJieDuTV'", AppCompatTextView.class);
        // mWeightUpDownIV is the only image view in this block and sits among the BMI entries. As
        // with the other AppCompatImageView entries, no image is assigned to it here.
        target.mBmiTV = Utils.findRequiredViewAsType(source, R.id.mBmiTV, "field 'mBmiTV'", AppCompatTextView.class);
        target.mWeightUpDownIV = Utils.findRequiredViewAsType(source, R.id.mWeightUpDownIV, "field 'mWeightUpDownIV'", AppCompatImageView.class);
        target.mBmiTimeTV = Utils.findRequiredViewAsType(source, R.id.mBmiTimeTV, "field 'mBmiTimeTV'", AppCompatTextView.class);
        target.mBmiLineChart = Utils.findRequiredViewAsType(source, R.id.mBmiLineChart, "field 'mBmiLineChart'", LineChart.class);
        target.mPulseTV = Utils.findRequiredViewAsType(source, R.id.mPulseTV, "field 'mPulseTV'", AppCompatTextView.class);
        target.mPulseTimeTV = Utils.findRequiredViewAsType(source, R.id.mPulseTimeTV, "field 'mPulseTimeTV'", AppCompatTextView.class);
        target.mPulseLineChart = Utils.findRequiredViewAsType(source, R.id.mPulseLineChart, "field 'mPulseLineChart'", LineChart.class);
        target.mShouSuoYaTV = Utils.findRequiredViewAsType(source, R.id.mShouSuoYaTV, "field 'mShouSuoYaTV'", AppCompatTextView.class);
        target.mShouSuoYaTimeTV = Utils.findRequiredViewAsType(source, R.id.mShouSuoYaTimeTV, "field 'mShouSuoYaTimeTV'", AppCompatTextView.class);
        target.mShouSuoYaLineChart = Utils.findRequiredViewAsType(source, R.id.mShouSuoYaLineChart, "field 'mShouSuoYaLineChart'", LineChart.class);
        target.mShuZhangYaTV = Utils.findRequiredViewAsType(source, R.id.mShuZhangYaTV, "field 'mShuZhangYaTV'", AppCompatTextView.class);
        target.mShuZhangYaTimeTV = Utils.findRequiredViewAsType(source, R.id.mShuZhangYaTimeTV, "field 'mShuZhangYaTimeTV'", AppCompatTextView.class);
        target.mShuZhangYaLineChart = Utils.findRequiredViewAsType(source, R.id.mShuZhangYaLineChart, "field 'mShuZhangYaLineChart'", LineChart.class);
        target.mUrineTV = Utils.findRequiredViewAsType(source, R.id.mUrineTV, "field 'mUrineTV'", AppCompatTextView.class);
        target.mUrineTimeTV = Utils.findRequiredViewAsType(source, R.id.mUrineTimeTV, "field 'mUrineTimeTV'", AppCompatTextView.class);
        target.mUrineLineChart = Utils.findRequiredViewAsType(source, R.id.mUrineLineChart, "field 'mUrineLineChart'", LineChart.class);
        target.mBloodSugarTV = Utils.findRequiredViewAsType(source, R.id.mBloodSugarTV, "field 'mBloodSugarTV'", AppCompatTextView.class);
        target.mBloodSugarTimeTV = Utils.findRequiredViewAsType(source, R.id.mBloodSugarTimeTV, "field 'mBloodSugarTimeTV'", AppCompatTextView.class);
        // Last lookup; if the constructor returns normally, every one of the 82 fields refers to a
        // view found under source.
        target.mBloodSugarLineChart = Utils.findRequiredViewAsType(source, R.id.mBloodSugarLineChart, "field 'mBloodSugarLineChart'", LineChart.class);
    }

    /**
     * Must be called at most once per binding; a second call throws rather than silently doing
     * nothing, so releasing the same binding twice shows up as an error.
     */
    @Override
    public void unbind() {
        // Copying the field into a local lets the method clear this.target before the long run of
        // assignments while still reaching the fragment through the local.
        ServiceFragment target = this.target;
        // Worked case: the first call finds a non-null target, nulls the field and clears 82
        // fragment fields. A second call reads null here and throws IllegalStateException before
        // touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first also drops this binding's own reference to the fragment, so the
        // binding object no longer keeps the fragment reachable.
        this.target = null;

        // Nulls each field set by the constructor, in the same order, so the fragment stops
        // referencing the old view tree through these fields. Code in the fragment that reads them
        // after unbind will see null.
        target.mPatientLayout = null;
        target.mPatientNameTV = null;
        target.mPatientNoTV = null;
        target.mShowQrCodeIV = null;
        target.mChangePatientIV = null;
        target.mChatGroupLayout = null;
        target.mGroupRecyclerView = null;
        target.mUnReadMsgTV = null;
        target.mServiceRecyclerView = null;
        target.mDiseaseLayout = null;
        target.mRecentTargetTV = null;
        target.mTodayTaskAllLayout = null;
        target.mTodayTaskLayout = null;
        target.mTodayTaskLableTV = null;
        target.mTodayTaskNumTV = null;
        target.mFinishTaskIV = null;
        target.mTodayTaskRecyclerView = null;
        target.mNoTaskTipTV = null;
        target.mTodaySportLayout = null;
        target.mTodaySportLableTV = null;
        target.mTodaySportTV = null;
        target.mTodayDietLayout = null;
        target.mTodayDietLableTV = null;
        target.mTodayDietTV = null;
        target.mFollowUpVisitLayout = null;
        target.mFollowUpVisitTimeTV = null;
        target.mFollowUpVisitTV = null;
        target.mJkzcLayout = null;
        target.mSfpgLayout = null;
        target.mSfpgTitleTV = null;
        target.mSfpgDescTV = null;
        target.mJkkpLayout = null;
        target.mYyghLayout = null;
        target.mZjjfLayout = null;
        target.mBgcxLayout = null;
        target.mMoreLayout = null;
        target.mTnbDiseaseJieDuLayout = null;
        target.mTnbBloodSugarLayout = null;
        target.mTnbBloodSugarTV = null;
        target.mTnbBloodSugarUpDownIV = null;
        target.mTnbBloodSugarTimeTV = null;
        target.mTnbBloodSugarLineChart = null;
        target.mTnbPulseLayout = null;
        target.mTnbPulseTV = null;
        target.mTnbPulseTimeTV = null;
        target.mTnbPulseLineChart = null;
        target.mTnbShouSuoYaLayout = null;
        target.mTnbShouSuoYaTV = null;
        target.mTnbShouSuoYaTimeTV = null;
        target.mTnbShouSuoYaLineChart = null;
        target.mTnbShuZhangYaLayout = null;
        target.mTnbShuZhangYaTV = null;
        target.mTnbShuZhangYaTimeTV = null;
        target.mTnbShuZhangYaLineChart = null;
        target.mRenalDiseaseJieDuLayout = null;
        target.mSegmentTabLayout = null;
        target.mLisCheckLayout = null;
        target.mLisJieDuTV = null;
        target.mLisItemRecyclerView = null;
        target.mLisLineChart = null;
        target.mLisJieXiTV = null;
        target.mSelfCheckLayout = null;
        target.mSelfJieDuTV = null;
        target.mBmiTV = null;
        target.mWeightUpDownIV = null;
        target.mBmiTimeTV = null;
        target.mBmiLineChart = null;
        target.mPulseTV = null;
        target.mPulseTimeTV = null;
        target.mPulseLineChart = null;
        target.mShouSuoYaTV = null;
        target.mShouSuoYaTimeTV = null;
        target.mShouSuoYaLineChart = null;
        target.mShuZhangYaTV = null;
        target.mShuZhangYaTimeTV = null;
        target.mShuZhangYaLineChart = null;
        target.mUrineTV = null;
        target.mUrineTimeTV = null;
        target.mUrineLineChart = null;
        target.mBloodSugarTV = null;
        target.mBloodSugarTimeTV = null;
        // The last field cleared is mBloodSugarLineChart, matching the last one bound in the
        // constructor. A field bound above but left out of this list would keep its view after
        // unbind.
        target.mBloodSugarLineChart = null;
    }
}
