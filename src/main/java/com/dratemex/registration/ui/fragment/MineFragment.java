package com.dratemex.registration.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.AppPromotionMemberModel;
import com.dratemex.registration.entity.UserEntity;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.ReceiveNewMsgEvent;
import com.dratemex.registration.ui.activity.rongyun.ConversationListActivity;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.GlideUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment {
    @BindView(R.id.mMessageIV)
    AppCompatImageView mMessageIV;
    @BindView(R.id.mUnReadMsgTV)
    TextView mUnReadMsgTV;
    @BindView(R.id.mAvatarIV)
    AvatarImageView mAvatarIV;
    @BindView(R.id.mNickNameTV)
    AppCompatTextView mNickNameTV;
    @BindView(R.id.mEditInfoTV)
    RTextView mEditInfoTV;
    @BindView(R.id.mHzznLayout)
    View mHzznLayout;
    @BindView(R.id.mMyFamilyLayout)
    LinearLayout mMyFamilyLayout;
    @BindView(R.id.mHealthRecordLayout)
    LinearLayout mHealthRecordLayout;
    @BindView(R.id.mRegisterRecordLayout)
    LinearLayout mRegisterRecordLayout;
    @BindView(R.id.mConsultRecordLayout)
    LinearLayout mConsultRecordLayout;
    @BindView(R.id.mFeedbackLayout)
    LinearLayout mFeedbackLayout;
    @BindView(R.id.mPromotionQrCodeLayout)
    LinearLayout mPromotionQrCodeLayout;
    @BindView(R.id.mSettingLayout)
    LinearLayout mSettingLayout;

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView(View view) {
        // Paired with onPageEnd in onDestroyView, so each view lifetime is timed once.
        BaiduMtjUtil.getInstance().onPageStart(getActivity(), "我的");

        // Paired with unregister in onDestroyView. EventBus throws if this registers twice without
        // it.
        EventBus.getDefault().register(this);

        // 消息
        RxView.clicks(mMessageIV).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            startActivity(new Intent(mContext, ConversationListActivity.class));
        });

        //长按跳转医院主页
        RxView.longClicks(mHzznLayout).debounce(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
            DigitalMzUtil.jumpH5NoHospital(
                    BaseConstant.URL.DOMAIN + "patientApp/#/seekMedical/hospitalHome?hospitalCode=0531_3456&hospitalName=${hospitalName}&areaCode=${areaCode}&longitude=${longitude}&latitude=${latitude}&isDigitalMz=${isDigitalMz}&showPatientPickerOnInit=${showPatientPickerOnInit}"
            );
        });

        //点击头像
        RxView.clicks(mAvatarIV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ARouter.getInstance().build("/ipatientservice/h5").withString("url", BaseConstant.URL.DOMAIN + "blapp/appView/editUserInfo").navigation();
            CommonUtil.channelAdd("patient_edit_info", "APP我的_编辑资料");
        });
        //点击昵称
        RxView.clicks(mNickNameTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ARouter.getInstance().build("/ipatientservice/h5").withString("url", BaseConstant.URL.DOMAIN + "blapp/appView/editUserInfo").navigation();
            CommonUtil.channelAdd("patient_edit_info", "APP我的_编辑资料");
        });
        //点击编辑资料
        RxView.clicks(mEditInfoTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ARouter.getInstance().build("/ipatientservice/h5").withString("url", BaseConstant.URL.DOMAIN + "blapp/appView/editUserInfo").navigation();
            CommonUtil.channelAdd("patient_edit_info", "APP我的_编辑资料");
        });
        //点击我的家人
        RxView.clicks(mMyFamilyLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            DigitalMzUtil.jumpH5NoHospital(
                    BaseConstant.URL.DOMAIN + "patientApp/#/patientMange/patientMangeIndex"
            );
        });
        //点击健康档案
        RxView.clicks(mHealthRecordLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ARouter.getInstance().build("/ipatientservice/h5")
                    .withString("url", BaseConstant.URL.DOMAIN + "patientApp/#/findDoctor/inquiry?redirectUrl=https%3a%2f%2fehr.example%2fmsun-areahealth-app-ehrview%2fehrviewEvent%2fgetEhrviewPage")
                    .navigation();
        });
        //点击就诊记录
        RxView.clicks(mRegisterRecordLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            DigitalMzUtil.jumpH5NoHospital(
                    BaseConstant.URL.DOMAIN + "patientApp/#/yygh/finishedRecode?areaCode=${areaCode}&userId=${userId}&patientId=${patientId}&publicNoCode=app_patient&toHome=1"
            );
        });
        //点击咨询记录
        RxView.clicks(mConsultRecordLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ARouter.getInstance().build("/ipatientservice/h5")
                    .withString("url", BaseConstant.URL.DOMAIN + "patientApp/#/consultRecord")
                    .navigation();
        });
        RxView.clicks(mFeedbackLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ARouter.getInstance().build("/ipatientservice/h5")
                    .withString("url", BaseConstant.URL.FEED_BACK_H5)
                    .withString("showTitle", "投诉建议")
                    .navigation();
            CommonUtil.channelAdd("patient_advice", "APP我的_投诉建议");
        });
        //点击推广二维码
        RxView.clicks(mPromotionQrCodeLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ARouter.getInstance().build("/ipatientservice/h5")
                    .withString("url", BaseConstant.URL.PROMOTION_QR_CODE_URL.replace("${userId}", ConfigUtil.getInstance().getUserId()))
                    .navigation();
        });
        //点击设置
        RxView.clicks(mSettingLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ARouter.getInstance().build("/ipatientservice/h5")
                    .withString("url", BaseConstant.URL.DOMAIN + "blapp/appView/settingView?appType=android&isShowFeedBack=1&versionCode=5.74.0")
                    .navigation();
            CommonUtil.channelAdd("patient_setting", "APP我的_设置");
        });
    }

    @Override
    protected void initData() {
        // Shows cached user info first. onResume then fetches fresh info, caches it and redraws.
        UserEntity userEntity = ConfigUtil.getInstance().getUserInfo();
        if (userEntity != null) {
            mNickNameTV.setText(userEntity.getUserName());
            GlideUtil.loadAvatar(mContext, userEntity.getHeadportraitUrl(), mAvatarIV);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtil.audioToken();
        // Runs on every resume. The promotion entry is shown only when this call succeeds and is
        // hidden on any error.
        DigitalMzUtil.getAppPromotionUserInfo(new CommonUtil.CallBack<AppPromotionMemberModel>() {
            @Override
            public void success(AppPromotionMemberModel result) {
                mPromotionQrCodeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void error(String errorInfo) {
                mPromotionQrCodeLayout.setVisibility(View.GONE);
            }
        });

        CommonUtil.getUserInfo(new CommonUtil.CallBack<UserEntity>() {
            @Override
            public void success(UserEntity result) {
                // Any exception from saving or showing the result is caught and printed. The
                // nickname and avatar then keep their earlier values.
                try {
                    ConfigUtil.getInstance().saveUserInfo(result);
                    mNickNameTV.setText(result.getUserName());
                    GlideUtil.loadAvatar(mContext, result.getHeadportraitUrl(), mAvatarIV);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errorInfo) {

            }
        });
    }

    @Subscribe
    public void event(BaseEvent event) {
        if (event instanceof ReceiveNewMsgEvent) {
            int unReadMsg = ((ReceiveNewMsgEvent) event).getUnreadMsg();
            // Badge rule: 0 or below hides it, 5 shows "5", 120 shows "99+".
            mUnReadMsgTV.setVisibility(unReadMsg > 0 ? View.VISIBLE : View.GONE);
            mUnReadMsgTV.setText(unReadMsg > 99 ? "99+" : unReadMsg + "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaiduMtjUtil.getInstance().onPageEnd(getActivity(), "我的");
        EventBus.getDefault().unregister(this);
    }

}
