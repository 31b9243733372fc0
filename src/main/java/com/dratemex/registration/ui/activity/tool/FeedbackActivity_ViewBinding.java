/*
 * Binds FeedbackActivity's eleven view fields to views found by id and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. findRequiredViewAsType fails, naming the field, when an id is absent or
 * its view has another type. unbind sets every field to null and works only once.
 */
package com.dratemex.registration.ui.activity.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Using the decor view lets binding run from the activity alone, so its content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mFeedbackListTV = Utils.findRequiredViewAsType(source, R.id.mFeedbackListTV, "field 'mFeedbackListTV'", TextView.class);
    target.mFeedbackType1TV = Utils.findRequiredViewAsType(source, R.id.mFeedbackType1TV, "field 'mFeedbackType1TV'", TextView.class);
    target.mFeedbackType2TV = Utils.findRequiredViewAsType(source, R.id.mFeedbackType2TV, "field 'mFeedbackType2TV'", TextView.class);
    target.mFeedbackType3TV = Utils.findRequiredViewAsType(source, R.id.mFeedbackType3TV, "field 'mFeedbackType3TV'", TextView.class);
    target.mContentET = Utils.findRequiredViewAsType(source, R.id.mContentET, "field 'mContentET'", EditText.class);
    target.mPicRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPicRecyclerView, "field 'mPicRecyclerView'", RecyclerView.class);
    target.mLeftNumberTV = Utils.findRequiredViewAsType(source, R.id.mLeftNumberTV, "field 'mLeftNumberTV'", TextView.class);
    target.mAsrLayout = Utils.findRequiredViewAsType(source, R.id.mAsrLayout, "field 'mAsrLayout'", LinearLayout.class);
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.mSubmitTV, "field 'mSubmitTV'", TextView.class);
    target.mKefuRecyclerView = Utils.findRequiredViewAsType(source, R.id.mKefuRecyclerView, "field 'mKefuRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first keeps the binding from holding the activity after unbind.
    this.target = null;

    target.mBackIV = null;
    target.mFeedbackListTV = null;
    target.mFeedbackType1TV = null;
    target.mFeedbackType2TV = null;
    target.mFeedbackType3TV = null;
    target.mContentET = null;
    target.mPicRecyclerView = null;
    target.mLeftNumberTV = null;
    target.mAsrLayout = null;
    target.mSubmitTV = null;
    target.mKefuRecyclerView = null;
  }
}
