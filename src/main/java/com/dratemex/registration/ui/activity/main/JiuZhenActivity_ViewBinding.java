/*
 * Binds and clears the visit-services screen's back icon, bottom card layout and two grid lists.
 * The one-argument constructor searches the activity's window decor view. The two-argument one
 * resolves and casts each required id. unbind nulls all four fields and the stored target.
 */
package com.dratemex.registration.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class JiuZhenActivity_ViewBinding implements Unbinder {
  private JiuZhenActivity target;

  public JiuZhenActivity_ViewBinding(JiuZhenActivity target) {
    // Lookups start from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JiuZhenActivity_ViewBinding(JiuZhenActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mCardBottomLayout = Utils.findRequiredViewAsType(source, R.id.mCardBottomLayout, "field 'mCardBottomLayout'", LinearLayout.class);
    target.mMenZhenRV = Utils.findRequiredViewAsType(source, R.id.mMenZhenRV, "field 'mMenZhenRV'", RecyclerView.class);
    target.mZhuyuanRV = Utils.findRequiredViewAsType(source, R.id.mZhuyuanRV, "field 'mZhuyuanRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JiuZhenActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mCardBottomLayout = null;
    target.mMenZhenRV = null;
    target.mZhuyuanRV = null;
  }
}
