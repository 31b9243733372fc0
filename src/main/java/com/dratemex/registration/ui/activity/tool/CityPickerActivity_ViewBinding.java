/*
 * Binds CityPickerActivity's nine view fields to views found by id under a root view, and sets
 * them back to null on unbind so the activity no longer holds its views.
 */
package com.dratemex.registration.ui.activity.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.SideLetterBar;

public class CityPickerActivity_ViewBinding implements Unbinder {
  private CityPickerActivity target;

  @UiThread
  public CityPickerActivity_ViewBinding(CityPickerActivity target) {
    // Defaults the root to the window's decor view, covering the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityPickerActivity_ViewBinding(CityPickerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, so layout and field types must match.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.mBackLayout, "field 'mBackLayout'", LinearLayout.class);
    target.mCityPageLayout = Utils.findRequiredViewAsType(source, R.id.mCityPageLayout, "field 'mCityPageLayout'", LinearLayout.class);
    target.mCityRV = Utils.findRequiredViewAsType(source, R.id.mCityRV, "field 'mCityRV'", RecyclerView.class);
    target.mSideLetterBar = Utils.findRequiredViewAsType(source, R.id.mSideLetterBar, "field 'mSideLetterBar'", SideLetterBar.class);
    target.mSearcgRV = Utils.findRequiredViewAsType(source, R.id.mSearcgRV, "field 'mSearcgRV'", RecyclerView.class);
    target.mSearchET = Utils.findRequiredViewAsType(source, R.id.mSearchET, "field 'mSearchET'", EditText.class);
    target.mDistrictPageLayout = Utils.findRequiredViewAsType(source, R.id.mDistrictPageLayout, "field 'mDistrictPageLayout'", LinearLayout.class);
    target.mSelectCityTV = Utils.findRequiredViewAsType(source, R.id.mSelectCityTV, "field 'mSelectCityTV'", TextView.class);
    target.mDistrictRV = Utils.findRequiredViewAsType(source, R.id.mDistrictRV, "field 'mDistrictRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityPickerActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a newly bound field needs a line in both
    // places.
    target.mBackLayout = null;
    target.mCityPageLayout = null;
    target.mCityRV = null;
    target.mSideLetterBar = null;
    target.mSearcgRV = null;
    target.mSearchET = null;
    target.mDistrictPageLayout = null;
    target.mSelectCityTV = null;
    target.mDistrictRV = null;
  }
}
