/*
 * Runs the sign-in screen, which offers three ways to log in: phone number plus SMS code, WeChat
 * authorization, and one-tap login with the device's own number through UMVerifyHelper. Each of
 * these actions runs only after checkAgree passes. WeChat is asynchronous: wxLogin only sends the
 * request, and the code comes back later as a WxLoginEvent to the EventBus subscriber registered
 * in initData. Logins finished here go through saveLogin and then getRongYunToken, which stores
 * the session and calls loginFinish. Logins finished on a child screen come back to
 * onActivityResult with RESULT_OK, which also calls loginFinish.
 */
package com.dratemex.registration.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.LoginEntity;
import com.dratemex.registration.entity.enums.EnvironmentEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.H5NotifyEvent;
import com.dratemex.registration.entity.event.LoginSuccessEvent;
import com.dratemex.registration.entity.event.WxLoginEvent;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.umeng.AuthPageConfig;
import com.dratemex.registration.ui.activity.umeng.BaseUIConfig;
import com.dratemex.registration.ui.adapter.EnvironmentSpinnerAdapter;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.SpannyUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录页：手机号（下一步进入验证码页）、微信登录、本机号码一键登录，以及环境切换。
 * 登录成功后有 jumpUrl 时打开该页面。
 */
public class LoginActivity extends BaseActivity {

    /**
     * Request code used for both the code-entry screen and the bind-phone screen; onActivityResult
     * treats RESULT_OK under this code as a completed login.
     */
    private static final int REQUEST_LOGIN = 100;
    /**
     * 一键登录：取号成功 / 授权页已拉起
     */
    private static final String CODE_TOKEN_SUCCESS = "600000";
    /**
     * onTokenSuccess returns early on CODE_START_AUTH_PAGE and logs in only on CODE_TOKEN_SUCCESS,
     * the one that carries the token.
     */
    private static final String CODE_START_AUTH_PAGE = "600001";

    /**
     * Passed on to every child login screen, and opened by loginFinish when it is non-empty.
     */
    String jumpUrl;

    ImageView mBackIV;
    LinearLayout mChangeVersionLayout;
    TextView mCurrentVersionTV;
    LinearLayout mPhoneLoginLayout;
    EditText mPhoneET;
    ImageView mClearIV;
    TextView mNextPageTV;
    LinearLayout mWxLoginLayout;
    TextView mOneClickLoginLayout;
    TextView mOtherLoginType;
    ImageView mWxLoginIV;
    LinearLayout mAgreementLayout;
    TextView mAgreementTV;
    ImageView mAgreeCheck;

    //是否勾选协议
    private boolean isAgree = false;
    /**
     * Created anew on each oneClickLogin; the token listener and loginByToken use it to close the
     * auth page.
     */
    private UMVerifyHelper mVerifyHelper;
    /**
     * Set by oneClickLogin and set back to null by releaseAuthPage, so the several release calls
     * (token failure, login result, onDestroy) act only once.
     */
    private AuthPageConfig mAuthPageConfig;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Paired with onPageEnd in onDestroy.
        BaiduMtjUtil.getInstance().onPageStart(LoginActivity.this, "登录页");

        addClick(mBackIV, this::finish);

        //当前环境，点击切换
        mCurrentVersionTV.setText(EnvironmentEnum.getEnumByCode(ConfigUtil.getInstance().getCurrentEnvironment()).getDesc());
        addClick(mChangeVersionLayout, this::showEnvironmentDialog);

        //根据输入显示或隐藏清空按钮，满11位可下一步
        mNextPageTV.setEnabled(false);
        // The length check only gates the button: "1380013800" (10 chars) keeps Next disabled,
        // while any 11 characters enable it; the real format check is isPhoneNumber on click.
        addTextChanges(mPhoneET, charSequence -> {
            mClearIV.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            mNextPageTV.setEnabled(charSequence.length() >= 11);
        });
        addClick(mClearIV, () -> mPhoneET.setText(""));

        //协议勾选
        setAgree(false);
        addClick(mAgreeCheck, () -> setAgree(!isAgree));
        setAgreementText();

        //获取验证码，进入输入验证码页
        addClickWithThrottle(mNextPageTV, () -> {
            String phone = mPhoneET.getText().toString();
            // Checks run in order: empty, then phone format, then agreement; sendCode runs only
            // when all three pass.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast("请输入手机号！");
                return;
            }
            if (!CommonUtil.isPhoneNumber(phone)) {
                ToastUtil.showToast("请输入正确手机号！");
                return;
            }
            if (!checkAgree()) {
                return;
            }
            sendCode(phone);
        });

        //微信登录
        addClick(mWxLoginLayout, () -> {
            if (checkAgree()) {
                wxLogin();
            }
        });

        //本机号码一键登录
        addClick(mOneClickLoginLayout, () -> {
            if (checkAgree()) {
                oneClickLogin();
            }
        });
    }

    @Override
    protected void initData() {
        //接收微信授权结果（WXEntryActivity 发出 WxLoginEvent）
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps the flag and the checkbox icon in step; always change isAgree through here.
     */
    private void setAgree(boolean agree) {
        isAgree = agree;
        mAgreeCheck.setImageResource(agree ? R.drawable.icon_login_checked : R.drawable.icon_login_unchecked);
    }

    /**
     * Shows the toast only when not agreed, so callers just return on false.
     */
    private boolean checkAgree() {
        if (!isAgree) {
            ToastUtil.showToast("请先阅读并同意《服务协议》和《隐私保护政策》");
        }
        return isAgree;
    }

    /**
     * 协议文字，两个协议可点击打开
     */
    private void setAgreementText() {
        // Each link is a ClickableSpan for the tap plus an UnderlineSpan whose draw state sets the
        // color and removes the underline.
        SpannyUtil content = new SpannyUtil("我已阅读并同意")
                .append("《服务协议》", new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        openH5(BaseConstant.URL.DOMAIN + "patientApp/#/privacyPolicy/serviceTerms");
                    }
                }, new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.rgb(84, 201, 181));
                        ds.setUnderlineText(false);
                    }
                })
                .append("和")
                .append("《隐私保护政策》", new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        openH5(BaseConstant.URL.DOMAIN + "patientApp/#/privacyPolicy/privacyPolicy");
                    }
                }, new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.rgb(84, 201, 181));
                        ds.setUnderlineText(false);
                    }
                });
        mAgreementTV.setText(content);
        // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
        // hides the press background.
        mAgreementTV.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreementTV.setHighlightColor(Color.TRANSPARENT);
    }

    private void openH5(String url) {
        ARouter.getInstance().build("/ipatientservice/h5").withString("url", url).navigation();
    }

    /**
     * 切换环境：清空本地数据并记录新环境，重启应用后使用新环境的地址
     */
    private void showEnvironmentDialog() {
        // The dialog's `which` indexes straight into this list, so the list keeps the enum's
        // declared order.
        List<EnvironmentEnum> environmentList = Arrays.asList(EnvironmentEnum.values());
        EnvironmentSpinnerAdapter adapter = new EnvironmentSpinnerAdapter(this, environmentList);
        new AlertDialog.Builder(this)
                .setTitle("切换环境")
                .setAdapter(adapter, (dialog, which) -> {
                    EnvironmentEnum environmentEnum = environmentList.get(which);
                    // Picking the environment already in use closes the dialog with no change.
                    if (environmentEnum.getCode().equals(ConfigUtil.getInstance().getCurrentEnvironment())) {
                        return;
                    }
                    // The label updates at once, but per the toast the new addresses apply only
                    // after a restart.
                    ConfigUtil.getInstance().changeEnvironment(environmentEnum);
                    mCurrentVersionTV.setText(environmentEnum.getDesc());
                    ToastUtil.showToast("已切换到" + environmentEnum.getDesc() + "，重启应用后生效");
                })
                .show();
    }

    /**
     * 发送验证码，成功后进入输入验证码页
     */
    private void sendCode(String phone) {
        // Each branch below dismisses this loading dialog.
        showLoading("正在发送验证码...");
        // bindToLifecycle disposes the request with the activity, so callbacks do not run on a
        // finished screen.
        ApiRetrofit.getInstance().getSystemService().getCode(phone)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        ToastUtil.showToast("验证码已发送");
                        Intent intent = new Intent(LoginActivity.this, LoginValidCodeActivity.class);
                        intent.putExtra("phoneNo", phone);
                        intent.putExtra("jumpUrl", jumpUrl);
                        // The result comes back to onActivityResult under REQUEST_LOGIN.
                        startActivityForResult(intent, REQUEST_LOGIN);
                    }

                    @Override
                    public void failure(String msg) {
                        dismissLoading();
                        // Uses the server message when present, else a default text.
                        ToastUtil.showToast(TextUtils.isEmpty(msg) ? "获取验证码失败！" : msg);
                    }
                });
    }

    /**
     * 请求微信授权，结果由 WXEntryActivity 以 WxLoginEvent 送回
     */
    private void wxLogin() {
        IWXAPI iwxapi = BaseApp.getInstance().getIwxapi();
        // Without WeChat installed, it shows a toast and sends no request.
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.showToast("微信未安装");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        // Nothing comes back from this call; the auth code arrives later through event() as a
        // WxLoginEvent.
        iwxapi.sendReq(req);
    }

    @Subscribe
    @Override
    public void event(BaseEvent event) {
        // Ignores all other BaseEvent types.
        if (event instanceof WxLoginEvent) {
            String wxCode = ((WxLoginEvent) event).getCode();
            // With the default EventBus mode the subscriber runs on the posting thread, so the
            // work moves to the UI thread, which loginByWxCode needs for its dialogs and views.
            runOnUiThread(() -> loginByWxCode(wxCode));
        }
    }

    /**
     * 微信code登录：已绑定手机号直接登录，未绑定时进入绑定手机号页
     */
    private void loginByWxCode(String wxCode) {
        // An empty code means authorization gave nothing; it shows a toast and sends no request.
        if (TextUtils.isEmpty(wxCode)) {
            ToastUtil.showToast("获取微信信息失败！");
            return;
        }
        showLoading("正在登录...");
        ApiRetrofit.getInstance().getSystemService().selectByWeChat(wxCode)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<LoginEntity>() {
                    @Override
                    public void success(LoginEntity result) {
                        // A null result, an unbound phone or a missing userId all go to the
                        // bind-phone screen with the same wxCode; loading is dismissed only here
                        // because the saveLogin path keeps it until getRongYunToken finishes.
                        if (result == null || !result.isBindPhone() || TextUtils.isEmpty(result.getUserId())) {
                            dismissLoading();
                            Intent intent = new Intent(LoginActivity.this, LoginBindPhoneActivity.class);
                            intent.putExtra("wxCode", wxCode);
                            intent.putExtra("jumpUrl", jumpUrl);
                            startActivityForResult(intent, REQUEST_LOGIN);
                            return;
                        }
                        saveLogin(result);
                    }

                    @Override
                    public void failure(String msg) {
                        dismissLoading();
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * 一键登录：拉起授权页取 token，再用 token 登录
     */
    private void oneClickLogin() {
        // Listener callbacks hand their work to the UI thread with runOnUiThread before touching
        // the page or toasts.
        mVerifyHelper = UMVerifyHelper.getInstance(this, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                JSONObject json = JSON.parseObject(ret);
                // A null parse gives an empty code, which matches neither constant and is ignored;
                // other codes are ignored too.
                String code = json == null ? "" : json.getString("code");
                if (CODE_START_AUTH_PAGE.equals(code)) {
                    return;
                }
                if (CODE_TOKEN_SUCCESS.equals(code)) {
                    String token = json.getString("token");
                    runOnUiThread(() -> loginByToken(token));
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                runOnUiThread(() -> {
                    // On failure it closes the auth page and releases the page config before the
                    // toast, so a later tap starts fresh.
                    mVerifyHelper.quitLoginPage();
                    releaseAuthPage();
                    ToastUtil.showToast("一键登录失败，请使用其他方式登录");
                });
            }
        });
        mVerifyHelper.setAuthSDKInfo("YOUR_UMVERIFY_SECRET");
        // Order matters: the helper exists and has its SDK info before the auth page is
        // configured, and getLoginToken runs last with timeout 5000.
        mAuthPageConfig = BaseUIConfig.init(this, mVerifyHelper);
        mAuthPageConfig.configAuthPage();
        mVerifyHelper.getLoginToken(this, 5000);
    }

    private void loginByToken(String token) {
        showLoading("正在登录...");
        ApiRetrofit.getInstance().getSystemService().oneClickLogin("YOUR_UMENG_APP_KEY", token)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<LoginEntity>() {
                    @Override
                    public void success(LoginEntity result) {
                        // The auth page closes on both outcomes before the result is checked.
                        mVerifyHelper.quitLoginPage();
                        releaseAuthPage();
                        // A result with no userId counts as a failed login, even though the
                        // request itself succeeded.
                        if (result == null || TextUtils.isEmpty(result.getUserId())) {
                            dismissLoading();
                            ToastUtil.showToast("登录失败");
                            return;
                        }
                        saveLogin(result);
                    }

                    @Override
                    public void failure(String msg) {
                        dismissLoading();
                        mVerifyHelper.quitLoginPage();
                        releaseAuthPage();
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * The null check makes repeated calls do nothing after the first.
     */
    private void releaseAuthPage() {
        if (mAuthPageConfig != null) {
            mAuthPageConfig.release();
            mAuthPageConfig = null;
        }
    }

    /**
     * 保存用户，再取融云Token完成登录（同验证码登录）
     */
    private void saveLogin(LoginEntity result) {
        // user_id is stored first because getRongYunToken reads it back through getUserId; a
        // missing refresh token is stored as "".
        ConfigUtil.getInstance().put("user_id", result.getUserId());
        ConfigUtil.getInstance().put("refresh_token", TextUtils.isEmpty(result.getRefreshToken()) ? "" : result.getRefreshToken());
        CommonUtil.getUserInfo(null);
        // The loading dialog stays open until getRongYunToken dismisses it.
        getRongYunToken();
    }

    /**
     * 获取融云Token
     */
    private void getRongYunToken() {
        // Depends on saveLogin having stored user_id just before.
        String userId = ConfigUtil.getInstance().getUserId();
        ApiRetrofit.getInstance().getSystemService().getRongYunToken(userId)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        // An empty token undoes the login: it clears user info, blanks user_id,
                        // refresh_token and access_token, and never sets has_login.
                        if (TextUtils.isEmpty(result)) {
                            ConfigUtil.getInstance().clearUserInfo();
                            ConfigUtil.getInstance().put("user_id", "");
                            ConfigUtil.getInstance().put("refresh_token", "");
                            ConfigUtil.getInstance().put("access_token", "");
                            ToastUtil.showToast("获取Token为空");
                            return;
                        }
                        ToastUtil.showToast("登录成功");
                        // has_login and rongyun_token are set only here, when the token is
                        // non-empty; the two events that follow tell other screens about the
                        // login.
                        ConfigUtil.getInstance().put("has_login", true);
                        ConfigUtil.getInstance().put("rongyun_token", result);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        //登陆成功通知H5刷新
                        EventBus.getDefault().post(new H5NotifyEvent());
                        //登录成功保存应用统计信息
                        CommonUtil.saveAppStatisticInfo("", true);
                        //登录绑定推广UserId
                        String AI_APPPROMOTION_USERID = Hawk.get("AI_APPPROMOTION_USERID");
                        // Binds the promotion user id saved in Hawk under
                        // "AI_APPPROMOTION_USERID".
                        DigitalMzUtil.bindAppPromotionUserId(AI_APPPROMOTION_USERID, false);
                        loginFinish();
                    }

                    @Override
                    public void failure(String msg) {
                        dismissLoading();
                        // Blanks the three stored keys, so a failed token request leaves no
                        // partial session.
                        ConfigUtil.getInstance().put("user_id", "");
                        ConfigUtil.getInstance().put("refresh_token", "");
                        ConfigUtil.getInstance().put("access_token", "");
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * 登录完成：登录页是任务栈底（退出登录后）时先打开首页，有 jumpUrl 时打开该页面，然后关闭登录页
     */
    private void loginFinish() {
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        if (!TextUtils.isEmpty(jumpUrl)) {
            openH5(jumpUrl);
        }
        // Tells whichever screen started this one for a result that login succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //验证码页或绑定手机号页登录成功
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            // The child screen reported RESULT_OK, so only the closing step remains here.
            loginFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the auth page config before the activity is torn down.
        releaseAuthPage();
        super.onDestroy();
        BaiduMtjUtil.getInstance().onPageEnd(LoginActivity.this, "登录页");
    }
}
