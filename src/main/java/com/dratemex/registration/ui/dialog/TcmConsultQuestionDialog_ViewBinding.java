/*
 * Binds TcmConsultQuestionDialog's title text, answer flow layout and confirm button fields to
 * views found by id, and each lookup fails on a missing or mistyped view. unbind clears those
 * fields; it nulls its target first, so calling it again throws IllegalStateException.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.TcmQuestionFlowLayout;

public class TcmConsultQuestionDialog_ViewBinding implements Unbinder {
    private TcmConsultQuestionDialog target;

    public TcmConsultQuestionDialog_ViewBinding(TcmConsultQuestionDialog target, View source) {
        this.target = target;

        target.mQuestionTitleTV = Utils.findRequiredViewAsType(source, R.id.mQuestionTitleTV, "field 'mQuestionTitleTV'", TextView.class);
        target.mTcmFlowLayout = Utils.findRequiredViewAsType(source, R.id.mTcmFlowLayout, "field 'mTcmFlowLayout'", TcmQuestionFlowLayout.class);
        target.mSureTV = Utils.findRequiredViewAsType(source, R.id.mSureTV, "field 'mSureTV'", TextView.class);
    }

    @Override
    public void unbind() {
        TcmConsultQuestionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuestionTitleTV = null;
        target.mTcmFlowLayout = null;
        target.mSureTV = null;
    }
}
