/*
 * Binds the verification-code login screen's view fields from a view tree and later clears them.
 * The one-argument constructor searches the activity's window decor view. The two-argument one
 * resolves each id, casting where a type is given. unbind nulls the same seven fields and may run
 * only once.
 */
package com.dratemex.registration.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.verifycode.VerifyCodeView;

public class LoginValidCodeActivity_ViewBinding implements Unbinder {
  private LoginValidCodeActivity target;

  public LoginValidCodeActivity_ViewBinding(LoginValidCodeActivity target) {
    // Uses the whole window content as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginValidCodeActivity_ViewBinding(LoginValidCodeActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.mPhoneTV, "field 'mPhoneTV'", TextView.class);
    target.mCodeErrorTV = Utils.findRequiredViewAsType(source, R.id.mCodeErrorTV, "field 'mCodeErrorTV'", TextView.class);
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.mVerifyCodeView, "field 'mVerifyCodeView'", VerifyCodeView.class);
    // mTouchView is bound as a plain View, so no type cast is checked for it.
    target.mTouchView = Utils.findRequiredView(source, R.id.mTouchView, "field 'mTouchView'");
    target.mGetCodeTV = Utils.findRequiredViewAsType(source, R.id.mGetCodeTV, "field 'mGetCodeTV'", TextView.class);
    target.mClearCodeIV = Utils.findRequiredViewAsType(source, R.id.mClearCodeIV, "field 'mClearCodeIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginValidCodeActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mPhoneTV = null;
    target.mCodeErrorTV = null;
    target.mVerifyCodeView = null;
    target.mTouchView = null;
    target.mGetCodeTV = null;
    target.mClearCodeIV = null;
  }
}
