/*
 * Centered dialog that restates the privacy-policy notice with a tappable link to the policy page
 * and offers two buttons. The "again" button opens the account-deletion web page through the
 * router and then calls again(). The other button calls unAgree(). Both buttons dismiss the
 * dialog. Both pages open through the same ARouter web-view route, with the URL built from
 * BaseConstant.URL.DOMAIN.
 */
package com.dratemex.registration.ui.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;
import com.dratemex.registration.utils.SpannyUtil;

public class UserPrivacyCancelDialog extends BaseCenterDialog {


    @BindView(R.id.mContentTV)
    TextView mContentTV;
    @BindView(R.id.mNoAgreeTV)
    TextView mNoAgreeTV;
    @BindView(R.id.mAgainTV)
    TextView mAgainTV;

    private OnListener mListener;


    public static UserPrivacyCancelDialog newInstance() {
        UserPrivacyCancelDialog dialog = new UserPrivacyCancelDialog();
        return dialog;
    }

    public void setListener(OnListener listener) {
        this.mListener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_privacy_cancel;
    }


    @Override
    protected void initView(View view) {


        // The account-deletion page is requested before the listener runs, so again() is called
        // after that navigation has started.
        RxView.clicks(mAgainTV)
                .subscribe(aVoid -> {
                    deleteAccount();
                    if (mListener != null) {
                        mListener.again();
                    }
                    dismiss();
                });

        RxView.clicks(mNoAgreeTV)
                .subscribe(aVoid -> {
                    if (mListener != null) {
                        mListener.unAgree();
                    }
                    dismiss();
                });

        setContentText();
    }

    public interface OnListener {
        void unAgree();

        void again();
    }

    @Override
    public boolean getCancelBack() {
        return false;
    }


    /**
     * This method and deleteAccount target the same route path and differ only in the page path
     * appended to DOMAIN.
     */
    private void jumpToAgreementPrivacy() {
        ARouter.getInstance().build("/ipatientservice/h5")
                .withString("url", BaseConstant.URL.DOMAIN + "patientApp/#/privacyPolicy/privacyPolicy")
                .navigation();
    }

    private void deleteAccount() {
        ARouter.getInstance().build("/ipatientservice/h5")
                .withString("url", BaseConstant.URL.DOMAIN + "/patientApp/#/privacyPolicy/deleteAccount")
                .navigation();
    }

    /**
     * Builds the notice from three pieces: plain lead text, the policy title carrying a click span
     * plus a styling span, and a closing sentence in black.
     */
    private void setContentText() {
        SpannyUtil spannyUtil = new SpannyUtil("我们非常重视对您个人信息的保护，承诺严格按照")
                .append(
                        "《示例应用隐私保护政策》",
                        new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                jumpToAgreementPrivacy();
                            }
                        }, new UnderlineSpan() {
                            // This span's updateDrawState sets the link colour and turns
                            // underlining off, so the title shows in colour without an underline.
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(Color.rgb(0x54, 0xC9, 0xB5));
                                ds.setUnderlineText(false);
                            }
                        }).append(
                        "保护及处理您的个人信息。如果您不同意我们将无法为您提供服务。",
                        new ForegroundColorSpan(Color.rgb(0, 0, 0))
                );
        mContentTV.setText(spannyUtil);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the pressed-link background.
        mContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        mContentTV.setHighlightColor(Color.TRANSPARENT);
    }
}
