/*
 * A centered confirm dialog whose layout holds a retry button, a decline button and a text body
 * that links to the privacy policy. getLayoutId names that layout, and initView wires both buttons
 * and then builds the body text. The retry button calls the listener's again and closes the
 * dialog. The decline button calls ActivityUtil's finishAllActivity, then unAgree, then closes.
 * Tapping the policy title in the body opens the /ipatientservice/h5 route with the policy URL.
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
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.SpannyUtil;

public class UserPrivacyConfirmDialog extends BaseCenterDialog {


    public static UserPrivacyConfirmDialog newInstance() {
        return new UserPrivacyConfirmDialog();
    }

    /**
     * Optional; when it is null, retry only closes the dialog, and decline only calls
     * finishAllActivity and closes.
     */
    private OnListener mListener;

    public void setListener(OnListener listener) {
        this.mListener = listener;
    }

    @BindView(R.id.mAgainTV)
    TextView mAgainTV;           //再想想
    @BindView(R.id.mNoAgreeTV)
    TextView mNoAgreeTV;           //不使用
    @BindView(R.id.mContentTV)
    TextView mContentTV;           //查看内容

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_privacy_confirm;
    }

    @Override
    protected void initView(View view) {
        RxView.clicks(mAgainTV)
                .subscribe(t -> {
                    if (mListener != null) {
                        mListener.again();
                    }
                    this.dismiss();
                });

        RxView.clicks(mNoAgreeTV)
                .subscribe(t -> {
                    // Runs before the listener and dismiss, so unAgree is reached only after
                    // finishAllActivity has returned.
                    ActivityUtil.getInstance().finishAllActivity();
                    if (mListener != null) {
                        mListener.unAgree();
                    }
                    this.dismiss();
                });
        setContentText();
    }

    /**
     * 跳转到隐私保护政策界面
     */
    private void jumpToAgreementPrivacy() {

        // Builds the target from BaseConstant.URL.DOMAIN plus the policy path and passes it as the
        // url extra to the /ipatientservice/h5 route.
        ARouter.getInstance()
                .build("/ipatientservice/h5")
                .withString("url", BaseConstant.URL.DOMAIN + "patientApp/#/privacyPolicy/privacyPolicy")
                .navigation();
    }

    /**
     * 设置弹窗内容文字
     */
    private void setContentText() {

        // The body has three runs. Plain lead text comes first. The policy title follows, carrying
        // a click span and a styled span that paints rgb(84, 201, 181) with underline off. Black
        // closing text ends it.
        SpannyUtil content = new SpannyUtil("我们非常重视您个人信息的保护，承诺严格按照")
              .append("《示例医护在线隐私保护政策》", new ClickableSpan() {
                  //设置点击事件
                  @Override
                  public void onClick(View view) {
                      jumpToAgreementPrivacy();
                  }
              }, new UnderlineSpan() {
                  //设置样式
                  @Override
                  public void updateDrawState(TextPaint ds) {
                      ds.setColor(Color.rgb(84, 201, 181));
                      ds.setUnderlineText(false);
                  }
              })
              .append("保护及处理您的个人信息。如果您不同意我们将无法为您提供服务。", new ForegroundColorSpan(Color.rgb(0, 0, 0)));
        mContentTV.setText(content);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        mContentTV.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
    }

    /**
     * again fires from the retry button and unAgree from the decline button, and dismiss follows
     * each one.
     */
    public interface OnListener {
        void again();

        void unAgree();
    }

    @Override
    public boolean getCancelBack() {
        return false;
    }
}
