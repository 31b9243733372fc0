/*
 * Binds the search screen's seven views into SearchActivity fields by id and type, and sets them
 * all back to null in unbind. The activity's @BindView ids must match the ids used here. The
 * one-argument constructor finds views under the window's decor view, so the content view must be
 * in place first.
 */
package com.dratemex.registration.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class, so the layout and the field types must stay in step.
    target.mSearchContentET = Utils.findRequiredViewAsType(source, R.id.mSearchContentET, "field 'mSearchContentET'", EditText.class);
    target.mCancleTV = Utils.findRequiredViewAsType(source, R.id.mCancleTV, "field 'mCancleTV'", TextView.class);
    target.mHistoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.mHistoryFlowLayout, "field 'mHistoryFlowLayout'", FlowLayout.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.mHistoryLayout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mExtendTV = Utils.findRequiredViewAsType(source, R.id.mExtendTV, "field 'mExtendTV'", TextView.class);
    target.mFindFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFindFlowLayout, "field 'mFindFlowLayout'", FlowLayout.class);
    target.mFindLayout = Utils.findRequiredViewAsType(source, R.id.mFindLayout, "field 'mFindLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind reaches this check with a null target and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchContentET = null;
    target.mCancleTV = null;
    target.mHistoryFlowLayout = null;
    target.mHistoryLayout = null;
    target.mExtendTV = null;
    target.mFindFlowLayout = null;
    target.mFindLayout = null;
  }
}
