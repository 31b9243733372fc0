/*
 * Connects AiChatFragment's view fields to the views inside its layout. The constructor finds each
 * view by id with ButterKnife's Utils.findRequiredViewAsType and stores it into the matching
 * fragment field. unbind sets every one of those fields back to null. The constructor must run
 * once the layout view exists. unbind may be called only once, and a second call throws. The two
 * member lists are kept in step: each field assigned in the constructor is cleared in unbind.
 */
package com.dratemex.registration.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.ui.widget.aichat.RecordAudioButton;

public class AiChatFragment_ViewBinding implements Unbinder {
    /**
     * Points to the bound fragment until unbind runs. Its null value afterwards is what marks the
     * bindings as already cleared.
     */
    private AiChatFragment target;

    /**
     * source must be the inflated root, or a parent, that contains every id listed below. A single
     * missing id makes the whole binding fail.
     */
    public AiChatFragment_ViewBinding(AiChatFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is not found or the view
        // is not of the given class. The quoted "field '...'" text names the field in that
        // message. Lookups run in order, so fields assigned before a failing one stay set.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
        // mWenWenDoctorIV, mPatientNameTV and mScanIV follow. mPatientNameTV is cast to the custom
        // RTextView, so the layout must declare that class for this id.
        target.mWenWenDoctorIV = Utils.findRequiredViewAsType(source, R.id.mWenWenDoctorIV, "field 'mWenWenDoctorIV'", AppCompatImageView.class);
        target.mPatientNameTV = Utils.findRequiredViewAsType(source, R.id.mPatientNameTV, "field 'mPatientNameTV'", RTextView.class);
        target.mScanIV = Utils.findRequiredViewAsType(source, R.id.mScanIV, "field 'mScanIV'", AppCompatImageView.class);
        // The keyboard input group: its container, the switch-to-voice icon, the send icon and the
        // EditText. The EditText is cast to EditText, so any subclass declared in the layout also
        // passes.
        target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.mKeyboardLayout, "field 'mKeyboardLayout'", RelativeLayout.class);
        target.mChangeVoiceIV = Utils.findRequiredViewAsType(source, R.id.mChangeVoiceIV, "field 'mChangeVoiceIV'", AppCompatImageView.class);

        target.mSendIV = Utils.findRequiredViewAsType(source, R.id.mSendIV, "field 'mSendIV'", AppCompatImageView.class);
        target.mKeyboardET = Utils.findRequiredViewAsType(source, R.id.mKeyboardET, "field 'mKeyboardET'", EditText.class);
        // The bottom container and the voice group: the voice background, tip text, voice
        // container, the RecordAudioButton, the switch-to-keyboard icon and mYinLangIV. mYinLangIV
        // is cast to plain ImageView, unlike the AppCompatImageView icons around it.
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.mBottomLayout, "field 'mBottomLayout'", RelativeLayout.class);
        target.mVoiceBgLayout = Utils.findRequiredViewAsType(source, R.id.mVoiceBgLayout, "field 'mVoiceBgLayout'", LinearLayout.class);
        target.mVoiceTipTV = Utils.findRequiredViewAsType(source, R.id.mVoiceTipTV, "field 'mVoiceTipTV'", TextView.class);
        target.mVoiceLayout = Utils.findRequiredViewAsType(source, R.id.mVoiceLayout, "field 'mVoiceLayout'", RelativeLayout.class);
        target.mRecordAudioButton = Utils.findRequiredViewAsType(source, R.id.mRecordAudioButton, "field 'mRecordAudioButton'", RecordAudioButton.class);
        target.mChangeKeyboardIV = Utils.findRequiredViewAsType(source, R.id.mChangeKeyboardIV, "field 'mChangeKeyboardIV'", AppCompatImageView.class);
        target.mYinLangIV = Utils.findRequiredViewAsType(source, R.id.mYinLangIV, "field 'mYinLangIV'", ImageView.class);
        // mMsunGptTipLayout and its tip text, followed by the conversation RecyclerView, the
        // to-bottom icon and the two containers named mChatRootLayout and mConversationLayout.
        target.mMsunGptTipLayout = Utils.findRequiredViewAsType(source, R.id.mMsunGptTipLayout, "field 'mMsunGptTipLayout'", LinearLayout.class);
        target.mMsunGptTipTV = Utils.findRequiredViewAsType(source, R.id.mMsunGptTipTV, "field 'mMsunGptTipTV'", AppCompatTextView.class);
        target.mConversationListView = Utils.findRequiredViewAsType(source, R.id.mConversationListView, "field 'mConversationListView'", RecyclerView.class);
        target.mToBottomIV = Utils.findRequiredViewAsType(source, R.id.mToBottomIV, "field 'mToBottomIV'", AppCompatImageView.class);
        target.mChatRootLayout = Utils.findRequiredViewAsType(source, R.id.mChatRootLayout, "field 'mChatRootLayout'", RelativeLayout.class);
        target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.mConversationLayout, "field 'mConversationLayout'", RelativeLayout.class);
        // Two sets share this part of the layout: the set named mPregnancyClose (layout, name,
        // time, open icon) and the set named mPregnancyOpen (layout, name, time, close icon,
        // description).
        target.mPregnancyCloseLayout = Utils.findRequiredViewAsType(source, R.id.mPregnancyCloseLayout, "field 'mPregnancyCloseLayout'", LinearLayout.class);
        target.mCloseNameTV = Utils.findRequiredViewAsType(source, R.id.mCloseNameTV, "field 'mCloseNameTV'", AppCompatTextView.class);
        target.mCloseTimeTV = Utils.findRequiredViewAsType(source, R.id.mCloseTimeTV, "field 'mCloseTimeTV'", AppCompatTextView.class);
        target.mOpenPregnancyIV = Utils.findRequiredViewAsType(source, R.id.mOpenPregnancyIV, "field 'mOpenPregnancyIV'", AppCompatImageView.class);
        target.mPregnancyOpenLayout = Utils.findRequiredViewAsType(source, R.id.mPregnancyOpenLayout, "field 'mPregnancyOpenLayout'", LinearLayout.class);
        target.mNameTV = Utils.findRequiredViewAsType(source, R.id.mNameTV, "field 'mNameTV'", AppCompatTextView.class);
        target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.mTimeTV, "field 'mTimeTV'", AppCompatTextView.class);
        target.mClosePregnancyIV = Utils.findRequiredViewAsType(source, R.id.mClosePregnancyIV, "field 'mClosePregnancyIV'", AppCompatImageView.class);
        target.mDescTV = Utils.findRequiredViewAsType(source, R.id.mDescTV, "field 'mDescTV'", AppCompatTextView.class);
        // The check item name and time texts and mAppoientIV, the icon named with that spelling in
        // both R.id and the field.
        target.mCheckItemNameTV = Utils.findRequiredViewAsType(source, R.id.mCheckItemNameTV, "field 'mCheckItemNameTV'", AppCompatTextView.class);
        target.mCheckTimeTV = Utils.findRequiredViewAsType(source, R.id.mCheckTimeTV, "field 'mCheckTimeTV'", AppCompatTextView.class);
        target.mAppoientIV = Utils.findRequiredViewAsType(source, R.id.mAppoientIV, "field 'mAppoientIV'", AppCompatImageView.class);
        // mWeightLayout, mBabyKicksLayout, mGluLayout and mPressureLayout are cast to
        // LinearLayoutCompat, while other containers in this class use LinearLayout. Changing the
        // class in the layout means changing the class argument here and the field type in the
        // fragment.
        target.mWeightLayout = Utils.findRequiredViewAsType(source, R.id.mWeightLayout, "field 'mWeightLayout'", LinearLayoutCompat.class);
        target.mWeightTV = Utils.findRequiredViewAsType(source, R.id.mWeightTV, "field 'mWeightTV'", AppCompatTextView.class);
        target.mWeightUpDownIV = Utils.findRequiredViewAsType(source, R.id.mWeightUpDownIV, "field 'mWeightUpDownIV'", AppCompatImageView.class);
        target.mBabyKicksLayout = Utils.findRequiredViewAsType(source, R.id.mBabyKicksLayout, "field 'mBabyKicksLayout'", LinearLayoutCompat.class);
        target.mBabyKicksTV = Utils.findRequiredViewAsType(source, R.id.mBabyKicksTV, "field 'mBabyKicksTV'", AppCompatTextView.class);
        target.mBabyKicksUnitTV = Utils.findRequiredViewAsType(source, R.id.mBabyKicksUnitTV, "field 'mBabyKicksUnitTV'", AppCompatTextView.class);
        target.mGluLayout = Utils.findRequiredViewAsType(source, R.id.mGluLayout, "field 'mGluLayout'", LinearLayoutCompat.class);
        target.mGluTV = Utils.findRequiredViewAsType(source, R.id.mGluTV, "field 'mGluTV'", AppCompatTextView.class);
        // Diastolic and systolic values are bound to two separate text views under the same
        // pressure layout.
        target.mPressureLayout = Utils.findRequiredViewAsType(source, R.id.mPressureLayout, "field 'mPressureLayout'", LinearLayoutCompat.class);
        target.mDiastolicPressureTV = Utils.findRequiredViewAsType(source, R.id.mDiastolicPressureTV, "field 'mDiastolicPressureTV'", AppCompatTextView.class);
        target.mSystolicPressureTV = Utils.findRequiredViewAsType(source, R.id.mSystolicPressureTV, "field 'mSystolicPressureTV'", AppCompatTextView.class);
        // The last pair: the container named mGuessYouWantLayout and its RecyclerView.
        target.mGuessYouWantLayout = Utils.findRequiredViewAsType(source, R.id.mGuessYouWantLayout, "field 'mGuessYouWantLayout'", LinearLayout.class);
        target.mGuessYouWantRecyclerView = Utils.findRequiredViewAsType(source, R.id.mGuessYouWantRecyclerView, "field 'mGuessYouWantRecyclerView'", RecyclerView.class);
    }

    /**
     * Called to release the view references, typically when the fragment's view is destroyed.
     * After it returns, the fragment must not read any of these fields until a new binding is
     * created.
     */
    @Override
    public void unbind() {
        AiChatFragment target = this.target;
        // A second call finds target already null and throws, so unbind must be called at most
        // once for each binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields. This marks the binding as released, and this
        // object no longer holds the fragment.
        this.target = null;
        // Each field bound in the constructor is set to null here in the same order. A field added
        // there must also be added here, or it keeps pointing at the old view.
        target.mRootLayout = null;
        target.mWenWenDoctorIV = null;
        target.mPatientNameTV = null;
        target.mScanIV = null;
        target.mKeyboardLayout = null;
        target.mChangeVoiceIV = null;
        target.mSendIV = null;
        target.mKeyboardET = null;
        target.mBottomLayout = null;
        target.mVoiceBgLayout = null;
        target.mVoiceTipTV = null;
        target.mVoiceLayout = null;
        target.mRecordAudioButton = null;
        target.mChangeKeyboardIV = null;
        target.mYinLangIV = null;
        target.mMsunGptTipLayout = null;
        target.mMsunGptTipTV = null;
        target.mConversationListView = null;
        target.mToBottomIV = null;
        target.mChatRootLayout = null;
        target.mConversationLayout = null;
        target.mPregnancyCloseLayout = null;
        target.mCloseNameTV = null;
        target.mCloseTimeTV = null;
        target.mOpenPregnancyIV = null;
        target.mPregnancyOpenLayout = null;
        target.mNameTV = null;
        target.mTimeTV = null;
        target.mClosePregnancyIV = null;
        target.mDescTV = null;
        target.mCheckItemNameTV = null;
        target.mCheckTimeTV = null;
        target.mAppoientIV = null;
        target.mWeightLayout = null;
        target.mWeightTV = null;
        target.mWeightUpDownIV = null;
        target.mBabyKicksLayout = null;
        target.mBabyKicksTV = null;
        target.mBabyKicksUnitTV = null;
        target.mGluLayout = null;
        target.mGluTV = null;
        target.mPressureLayout = null;
        target.mDiastolicPressureTV = null;
        target.mSystolicPressureTV = null;
        target.mGuessYouWantLayout = null;
        target.mGuessYouWantRecyclerView = null;
    }
}
