/*
 * A centered dialog that explains what personal data is collected, links to the privacy policy and
 * the service agreement, and asks the user to agree or decline. initView wires the two buttons and
 * then fills the content TextView with spanned text built by setContentText. Agreeing stores true
 * under the key has_agree_privacy through ConfigUtil, calls the listener's agree and closes.
 * Declining closes first and then calls unAgree. Each link routes to the same /ipatientservice/h5
 * page with a different url extra.
 */
package com.dratemex.registration.ui.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.SpannyUtil;

public class UserPrivacyDialog extends BaseCenterDialog {


    public static UserPrivacyDialog newInstance() {
        return new UserPrivacyDialog();
    }

    /**
     * May stay null; the buttons then only close the dialog, though agreeing still writes the
     * flag.
     */
    private OnListener mListener;

    public void setListener(OnListener listener) {
        this.mListener = listener;
    }

    @BindView(R.id.mAgreeTV)
    TextView mAgreeTV;           //同意
    @BindView(R.id.mNoAgreeTV)
    TextView mNoAgreeTV;           //不同意
    @BindView(R.id.mContentTV)
    TextView mContentTV;           //弹窗内容

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_privacy;
    }

    @Override
    protected void initView(View view) {
        RxView.clicks(mAgreeTV)
                .subscribe(t -> {
                    // The flag is written before the listener runs, so code reached from agree
                    // sees it already stored.
                    ConfigUtil.getInstance().putUnDelete("has_agree_privacy", true);
                    if (mListener != null) {
                        mListener.agree();
                    }
                    this.dismiss();
                });

        RxView.clicks(mNoAgreeTV)
                .subscribe(t -> {
                    // Unlike the agree path, dismiss comes before the callback here, so unAgree
                    // runs with the dialog already closing.
                    this.dismiss();
                    if (mListener != null) {
                        mListener.unAgree();
                    }
                });
        setContentText();
    }

    /**
     * 跳转到服务协议界面
     */
    private void jumpToUserAgreement() {

        // Same route as jumpToAgreementPrivacy; only the path after BaseConstant.URL.DOMAIN
        // differs, selecting the service terms page.
        ARouter.getInstance()
                .build("/ipatientservice/h5")
                .withString("url", BaseConstant.URL.DOMAIN + "patientApp/#/privacyPolicy/serviceTerms")
                .navigation();
    }


    /**
     * 跳转到隐私保护政策界面
     */
    private void jumpToAgreementPrivacy() {

        ARouter.getInstance()
                .build("/ipatientservice/h5")
                .withString("url", BaseConstant.URL.DOMAIN + "patientApp/#/privacyPolicy/privacyPolicy")
                .navigation();
    }

    /**
     * 设置弹窗内容文字
     */
    private void setContentText() {

        // The text is built from alternating runs. It opens with the intro paragraph, the policy
        // link, a black connector, the agreement link and black text. Five bold permission names
        // follow, each with a black description ending in a newline. The closing notice repeats
        // both links.
        SpannyUtil content = new SpannyUtil("感谢您信任并使用示例医护！" +
                "\n示例医护极为重视保护您的个人隐私，并尊重您对个人隐私的各种权利。我们将严格在国家法律允许范围内，且只以为您提供服务为目的，收集必要的相关信息。" +
                "我们将尽全力保障这些信息的安全，以避免任何泄漏、滥用等情况的发生。为了便于您更详细了解您的权利和义务，敬请您仔细阅读")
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
                .append("及", new ForegroundColorSpan(Color.rgb(0, 0, 0)))
                .append("《示例医护服务协议》", new ClickableSpan() {
                    //设置点击事件
                    @Override
                    public void onClick(View view) {
                        jumpToUserAgreement();
                    }
                }, new UnderlineSpan() {
                    //设置样式
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.rgb(84, 201, 181));
                        ds.setUnderlineText(false);
                    }
                })
                .append("，然后郑重做出授权与否的决定。我们期待与您开启一段追求健康的旅程。我们会根据您使用服务的具体功能需要收集使用信息，" +
                        "可能使用您以下权限:\n", new ForegroundColorSpan(Color.rgb(0, 0, 0)))

                .append("设备信息", new StyleSpan(Typeface.BOLD))
                .append(":使用设备标识码进行统计、账号安全风控\n", new ForegroundColorSpan(Color.rgb(0, 0, 0)))
                .append("存储权限", new StyleSpan(Typeface.BOLD))
                .append(":上传病例图片、病情照片、影像资料\n", new ForegroundColorSpan(Color.rgb(0, 0, 0)))
                .append("位置信息", new StyleSpan(Typeface.BOLD))
                .append(":提供推荐医院、推荐医生服务\n", new ForegroundColorSpan(Color.rgb(0, 0, 0)))
                .append("相机/摄像头", new StyleSpan(Typeface.BOLD))
                .append(":与医生视频问诊\n", new ForegroundColorSpan(Color.rgb(0, 0, 0)))
                .append("麦克风", new StyleSpan(Typeface.BOLD))
                .append(":与医生电话问诊、视频问诊\n" +
                        "【特别提示】当您点击[我同意]即表示您已充分阅读、理解并接受", new ForegroundColorSpan(Color.rgb(0, 0, 0)))

                //设置样式和点击事件
                .append("《示例医护在线隐私保护政策》", new ClickableSpan() {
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
                .append("及", new ForegroundColorSpan(Color.rgb(0, 0, 0)))
                .append("《示例医护服务协议》", new ClickableSpan() {
                    //设置点击事件
                    @Override
                    public void onClick(View view) {
                        jumpToUserAgreement();
                    }
                }, new UnderlineSpan() {
                    //设置样式
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.rgb(84, 201, 181));
                        ds.setUnderlineText(false);
                    }
                })
                .append("的全部内容。", new ForegroundColorSpan(Color.rgb(0, 0, 0)));
        mContentTV.setText(content);
        // Needed for the ClickableSpans to react to taps; without it the links render but do
        // nothing.
        mContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        mContentTV.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
    }

    /**
     * Callbacks for the user's choice: agree runs after the flag is stored, and unAgree runs after
     * dismiss is called.
     */
    public interface OnListener {
        void agree();

        void unAgree();
    }

    @Override
    public boolean getCancelBack() {
        return false;
    }
}
