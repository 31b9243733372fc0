/*
 * Bottom sheet that shows one question with a title and its answers in a TcmQuestionFlowLayout,
 * and passes the chosen answer to a Listener when confirmed. newInstance puts the title and the
 * serializable question into the arguments. initView reads them back, wraps each answer string as
 * unselected, and hands the list and the question's radio flag to the flow layout. Outside taps do
 * not cancel it, and the back key finishes the whole host activity.
 */
package com.dratemex.registration.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.TcmAnswerItemEntity;
import com.dratemex.registration.entity.TcmQuestionEntity;
import com.dratemex.registration.ui.base.BaseBottomDialog;
import com.dratemex.registration.ui.widget.TcmQuestionFlowLayout;
import com.dratemex.registration.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TcmConsultQuestionDialog extends BaseBottomDialog {

    @BindView(R.id.mQuestionTitleTV)
    TextView mQuestionTitleTV;
    @BindView(R.id.mTcmFlowLayout)
    TcmQuestionFlowLayout mTcmFlowLayout;
    @BindView(R.id.mSureTV)
    TextView mSureTV;

    private Listener mListener;

    public static TcmConsultQuestionDialog newInstance(String questionTitle, TcmQuestionEntity question) {
        TcmConsultQuestionDialog dialog = new TcmConsultQuestionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("questionTitle", questionTitle);
        bundle.putSerializable("question", question);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tcm_consult_question;
    }

    @Override
    protected void initView(View view) {
        // Returning false leaves the key event unconsumed after finish() has been requested on the
        // host activity.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                getActivity().finish();
            }
            return false;
        });

        Bundle args = getArguments();
        String questionTitle = args.getString("questionTitle");
        // Precondition: the question must be present with a non-null answer list, read back as the
        // object stored with putSerializable.
        TcmQuestionEntity question = (TcmQuestionEntity) args.get("question");

        // Each answer starts unselected. For example, three answer strings become three
        // TcmAnswerItemEntity items marked false, in the same order.
        List<TcmAnswerItemEntity> answerList = new ArrayList<>(question.getAnswerList().size());
        for (int i = 0; i < question.getAnswerList().size(); i++) {
            TcmAnswerItemEntity answerItemEntity = new TcmAnswerItemEntity(question.getAnswerList().get(i), false);
            answerList.add(answerItemEntity);
        }

        mTcmFlowLayout.setFlowLayout(answerList, question.isRadioFlag());

        mQuestionTitleTV.setText(questionTitle);

        RxView.clicks(mSureTV)
                .subscribe(aVoid -> {
                    // A null or empty answer keeps the sheet open with a toast; only a non-empty
                    // answer reaches the listener and dismisses.
                    String answer = mTcmFlowLayout.getAnswer();
                    if (TextUtils.isEmpty(answer)) {
                        ToastUtil.showToast("请选择答案");
                        return;
                    }
                    if (mListener != null) {
                        mListener.sure(answer);
                    }
                    dismiss();
                });
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    public void setmListener(Listener mListener) {
        this.mListener = mListener;
    }

    public interface Listener {
        void sure(String answer);
    }
}
