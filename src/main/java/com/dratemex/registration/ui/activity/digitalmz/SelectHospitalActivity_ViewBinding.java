/*
 * Binds the seven views of the hospital selection layout into the activity's fields and clears
 * them again on unbind. The single-argument constructor searches the window's decor view. It must
 * finish before the activity's initView runs, because initView uses every one of these fields.
 */
package com.dratemex.registration.ui.activity.digitalmz;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.NoScrollViewPager;

public class SelectHospitalActivity_ViewBinding implements Unbinder {
    private SelectHospitalActivity target;

    public SelectHospitalActivity_ViewBinding(SelectHospitalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectHospitalActivity_ViewBinding(SelectHospitalActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing ID or a mismatched view class fails
        // immediately instead of leaving a null field.
        target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
        target.mSearchET = Utils.findRequiredViewAsType(source, R.id.mSearchET, "field 'mSearchET'", EditText.class);
        target.mSelectCityLayout = Utils.findRequiredViewAsType(source, R.id.mSelectCityLayout, "field 'mSelectCityLayout'", LinearLayout.class);
        target.mSelectCityTV = Utils.findRequiredViewAsType(source, R.id.mSelectCityTV, "field 'mSelectCityTV'", TextView.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        // mRecyclerView and mViewPager are bound in a different order from their declaration,
        // which has no effect because each lookup is independent.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        SelectHospitalActivity target = this.target;
        // unbind may run only once, and a second call throws because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so callbacks that touch them must not
        // run after unbind.
        target.mBackIV = null;
        target.mSearchET = null;
        target.mSelectCityLayout = null;
        target.mSelectCityTV = null;
        target.mSlidingTabLayout = null;
        target.mRecyclerView = null;
        target.mViewPager = null;
    }
}
