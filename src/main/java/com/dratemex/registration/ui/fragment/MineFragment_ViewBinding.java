package com.dratemex.registration.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.ui.widget.RTextView;

/**
 * Binds the fragment's 13 views. Each lookup throws if the id is missing from the layout.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Throws if the view is absent or not an AppCompatImageView, naming the field in the
        // message.
        target.mMessageIV = Utils.findRequiredViewAsType(source, R.id.mMessageIV, "field 'mMessageIV'", AppCompatImageView.class);
        target.mUnReadMsgTV = Utils.findRequiredViewAsType(source, R.id.mUnReadMsgTV, "field 'mUnReadMsgTV'", TextView.class);
        target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.mAvatarIV, "field 'mAvatarIV'", AvatarImageView.class);
        target.mNickNameTV = Utils.findRequiredViewAsType(source, R.id.mNickNameTV, "field 'mNickNameTV'", AppCompatTextView.class);
        target.mEditInfoTV = Utils.findRequiredViewAsType(source, R.id.mEditInfoTV, "field 'mEditInfoTV'", RTextView.class);
        // The field is a plain View, so there is no type check here, unlike the typed lookups.
        target.mHzznLayout = Utils.findRequiredView(source, R.id.mHzznLayout, "field 'mHzznLayout'");
        target.mMyFamilyLayout = Utils.findRequiredViewAsType(source, R.id.mMyFamilyLayout, "field 'mMyFamilyLayout'", LinearLayout.class);
        target.mHealthRecordLayout = Utils.findRequiredViewAsType(source, R.id.mHealthRecordLayout, "field 'mHealthRecordLayout'", LinearLayout.class);
        target.mRegisterRecordLayout = Utils.findRequiredViewAsType(source, R.id.mRegisterRecordLayout, "field 'mRegisterRecordLayout'", LinearLayout.class);
        target.mConsultRecordLayout = Utils.findRequiredViewAsType(source, R.id.mConsultRecordLayout, "field 'mConsultRecordLayout'", LinearLayout.class);
        target.mFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.mFeedbackLayout, "field 'mFeedbackLayout'", LinearLayout.class);
        target.mPromotionQrCodeLayout = Utils.findRequiredViewAsType(source, R.id.mPromotionQrCodeLayout, "field 'mPromotionQrCodeLayout'", LinearLayout.class);
        target.mSettingLayout = Utils.findRequiredViewAsType(source, R.id.mSettingLayout, "field 'mSettingLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Unbinding works once only. target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the fragment holds no views after unbinding. Any later use of
        // them fails with a NullPointerException.
        target.mMessageIV = null;
        target.mUnReadMsgTV = null;
        target.mAvatarIV = null;
        target.mNickNameTV = null;
        target.mEditInfoTV = null;
        target.mHzznLayout = null;
        target.mMyFamilyLayout = null;
        target.mHealthRecordLayout = null;
        target.mRegisterRecordLayout = null;
        target.mConsultRecordLayout = null;
        target.mFeedbackLayout = null;
        target.mPromotionQrCodeLayout = null;
        target.mSettingLayout = null;
    }
}
