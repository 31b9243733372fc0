/*
 * Wires the video detail screen's views into the activity's fields and clears them again. A
 * constructor looks up each view by id under a root view and stores it, cast to the field's type,
 * on the activity. Unbind later sets every one of those fields back to null. Binding must happen
 * after the activity's layout is in place, and unbind may run only once per binding.
 */
package com.dratemex.registration.ui.activity.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.dratemex.registration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoInformationDetailActivity_ViewBinding implements Unbinder {
  private VideoInformationDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups below fail.
   */
  public VideoInformationDetailActivity_ViewBinding(VideoInformationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoInformationDetailActivity_ViewBinding(VideoInformationDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, and the message names the field.
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mShareIV = Utils.findRequiredViewAsType(source, R.id.mShareIV, "field 'mShareIV'", ImageView.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.mAliyunVodPlayerView, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mCommentContentET = Utils.findRequiredViewAsType(source, R.id.mCommentContentET, "field 'mCommentContentET'", EditText.class);
    target.mSendTV = Utils.findRequiredViewAsType(source, R.id.mSendTV, "field 'mSendTV'", TextView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.mTopLayout, "field 'mTopLayout'", LinearLayout.class);
    target.mBootomLayout = Utils.findRequiredViewAsType(source, R.id.mBootomLayout, "field 'mBootomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoInformationDetailActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing, so a binding cannot be
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mShareIV = null;
    target.mAliyunVodPlayerView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mCommentContentET = null;
    target.mSendTV = null;
    target.mTopLayout = null;
    target.mBootomLayout = null;
  }
}
