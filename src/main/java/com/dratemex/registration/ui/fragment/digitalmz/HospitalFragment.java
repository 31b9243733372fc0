/*
 * Shows an inpatient dashboard: a fixed grid of hospital service shortcuts, a card for the
 * patient's duty nurse, and a panel of inpatient fee figures. The grid is built once in initView,
 * which also registers for events. Data loading starts only when a sticky
 * SmartMedicalScheduleEvent carrying OLD_HOSPITAL arrives, which fires the nurse-info and fee
 * requests side by side. Each request reads the same hospital, account, patient and user
 * identifiers from ConfigUtil and, on success, fills its own views and attaches throttled click
 * handlers. The nurse card can page the nurse with a fixed request type, or send a text message
 * and then place an audio call.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.net.Uri;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.InHospitalFeeModel;
import com.dratemex.registration.api.model.InHospitalModel;
import com.dratemex.registration.api.model.param.GetInHospitalInfoParam;
import com.dratemex.registration.api.model.param.SendNurseMsgParam;
import com.dratemex.registration.entity.HospitalServiceModel;
import com.dratemex.registration.entity.enums.HospitalMsgTypeEnum;
import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.SmartMedicalScheduleEvent;
import com.dratemex.registration.ui.adapter.HospitalServiceAdapter;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.SpannyUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HospitalFragment extends BaseFragment {

    /**
     * These views are filled in by HospitalFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.mRootLayout)
    CardView mRootLayout;
    @BindView(R.id.mAvatarIV)
    AvatarImageView mAvatarIV;
    @BindView(R.id.mNurseNameTV)
    TextView mNurseNameTV;
    @BindView(R.id.mCallLayout)
    RTextView mCallLayout;
    @BindView(R.id.mYaoMeiLeLayout)
    RTextView mYaoMeiLeLayout;
    @BindView(R.id.mTestBloodSugarLayout)
    RTextView mTestBloodSugarLayout;
    @BindView(R.id.mNeedHelpLayout)
    RTextView mNeedHelpLayout;
    @BindView(R.id.mHospitalServiceRootLayout)
    CardView mHospitalServiceRootLayout;
    @BindView(R.id.mFeeRootLayout)
    LinearLayout mFeeRootLayout;
    @BindView(R.id.mTodayCostLayout)
    LinearLayout mTodayCostLayout;
    @BindView(R.id.mRemainingSumLayout)
    LinearLayout mRemainingSumLayout;
    @BindView(R.id.mTotalCostLayout)
    LinearLayout mTotalCostLayout;
    @BindView(R.id.mRemainingSumTV)
    TextView mRemainingSumTV;
    @BindView(R.id.mTodayCostTV)
    TextView mTodayCostTV;
    @BindView(R.id.mTotalCostTV)
    TextView mTotalCostTV;
    @BindView(R.id.mServiceRecyclerView)
    RecyclerView mServiceRecyclerView;

    public static HospitalFragment newInstance() {
        return new HospitalFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hospital;
    }

    /**
     * No loading happens here; both requests are started from event once the matching schedule
     * event arrives.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // Four columns, so the six entries below fill one full row and half of a second.
        mServiceRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Each entry pairs an icon, a label and the URL constant handed to the adapter; the order
        // of the add calls is the display order.
        List<HospitalServiceModel> datas = new ArrayList<>();
        datas.add(new HospitalServiceModel(R.drawable.icon_zyyj, "住院押金", BaseConstant.URL.HOSPITAL_ZYYJ_URL));
        datas.add(new HospitalServiceModel(R.drawable.icon_zybg, "住院报告", BaseConstant.URL.HOSPITAL_ZYBG_URL));
        datas.add(new HospitalServiceModel(R.drawable.icon_zyfy, "住院费用", BaseConstant.URL.HOSPITAL_ZYFY_URL));
        datas.add(new HospitalServiceModel(R.drawable.icon_hospital_menu_default, "诊疗计划", BaseConstant.URL.HOSPITAL_TODAY_PLAN_URL));
        datas.add(new HospitalServiceModel(R.drawable.icon_zyxj, "住院宣教", BaseConstant.URL.HOSPITAL_ZYXJ_URL));
        datas.add(new HospitalServiceModel(R.drawable.icon_hospital_menu_default, "手术查询", BaseConstant.URL.HOSPITAL_SSCX_URL));
        mServiceRecyclerView.setAdapter(new HospitalServiceAdapter(getContext(), R.layout.item_hospital_service, datas));

        // The subscriber is marked sticky, so a SmartMedicalScheduleEvent posted before this view
        // existed is still delivered right after this call; onDestroyView undoes the registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Receives every BaseEvent, but only a SmartMedicalScheduleEvent whose enum is OLD_HOSPITAL
     * triggers loading; any other event type or enum value is ignored. Because delivery is sticky,
     * this can run immediately on register with an event posted earlier.
     */
    @Subscribe(sticky = true)
    public void event(BaseEvent event) {
        if (event instanceof SmartMedicalScheduleEvent) {
            if (((SmartMedicalScheduleEvent) event).getScheduleEnum() != SmartMedicalScheduleEnum.OLD_HOSPITAL)
                return;

            // Stores false under DIGITAL_MZ_SHOW_LOADING in Hawk before either request starts.
            Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
           // The two requests are independent and their results may arrive in either order; each
           // one touches only its own views.
           getInHospitalInfo();
           getInpatientCharge();

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so no events reach the fragment while its
        // views are unbound.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the fee summary. On a null payload or a failure, the fee panel keeps whatever
     * visibility and text it already had.
     */
    private void getInpatientCharge() {
        GetInHospitalInfoParam param = new GetInHospitalInfoParam();
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setUserId(ConfigUtil.getInstance().getUserId());

        ApiRetrofit.getInstance()
                .getDigitalMzService()
                .getInpatientCharge(param)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<InHospitalFeeModel>() {
                    @Override
                    public void success(InHospitalFeeModel data) {
                        if (null != data) {
                            mFeeRootLayout.setVisibility(View.VISIBLE);
                            SpannyUtil spannyUtil = new SpannyUtil();
                            // The currency sign is drawn at 12 dp and the amount at 18 dp
                            // (AbsoluteSizeSpan with dip true). The amount is always underlined
                            // because the remaining-sum row always navigates to ZYJF_URL. "0.00"
                            // is passed to getShowText as the default text.
                            spannyUtil.append("￥", new AbsoluteSizeSpan(12, true))
                                    .append(CommonUtil.getShowText(data.getRemainingSum(),"0.00"), new AbsoluteSizeSpan(18, true), new UnderlineSpan());
                            mRemainingSumTV.setText(spannyUtil);
                            // throttleFirst lets the first tap in each one-second window through
                            // and drops the rest, so a double tap 300 ms apart opens the page
                            // once.
                            RxView.clicks(mRemainingSumLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                                DigitalMzUtil.jumpH5(BaseConstant.URL.ZYJF_URL);
                            });


                            // With an empty admissionId, the cost rows do nothing on tap (see the
                            // handlers below), so this branch draws their amounts without
                            // underline; the other branch underlines them.
                            if (StrUtil.isEmpty(data.getAdmissionId())) {
                                SpannyUtil spannyUtil2 = new SpannyUtil();
                                spannyUtil2.append("￥", new AbsoluteSizeSpan(12, true))
                                        .append(data.getTodayCost(), new AbsoluteSizeSpan(18, true));
                                // When the server sends the literal text 暂未结算 for today's cost,
                                // that text is shown alone without the ￥ prefix; any other value
                                // gets the prefixed, sized span.
                                mTodayCostTV.setText("暂未结算".equals(data.getTodayCost()) ? "暂未结算" : spannyUtil2);
                                SpannyUtil spannyUtil3 = new SpannyUtil();
                                spannyUtil3.append("￥", new AbsoluteSizeSpan(12, true))
                                        .append(CommonUtil.getShowText(data.getTotalCost(), "0.00"), new AbsoluteSizeSpan(18, true));
                                mTotalCostTV.setText(spannyUtil3);
                            } else {
                                SpannyUtil spannyUtil3 = new SpannyUtil();
                                spannyUtil3.append("￥", new AbsoluteSizeSpan(12, true))
                                        .append(data.getTodayCost(), new AbsoluteSizeSpan(18, true), new UnderlineSpan());
                                mTodayCostTV.setText("暂未结算".equals(data.getTodayCost()) ? "暂未结算" : spannyUtil3);

                                SpannyUtil spannyUtil4 = new SpannyUtil();
                                spannyUtil4.append("￥", new AbsoluteSizeSpan(12, true))
                                        .append(CommonUtil.getShowText(data.getTotalCost(), "0.00"), new AbsoluteSizeSpan(18, true), new UnderlineSpan());
                                mTotalCostTV.setText(spannyUtil4);

                            }


                            // Both cost rows open the same detail page. The ${hospitalId},
                            // ${siteId} and ${admissionId} placeholders in the template are
                            // replaced from this response; for example, admissionId A1 fills the
                            // ${admissionId} slot with A1. The admissionId check runs at tap time,
                            // and an empty id makes the tap do nothing.
                            RxView.clicks(mTodayCostLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                                if (StrUtil.isEmpty(data.getAdmissionId())) return;
                                DigitalMzUtil.jumpH5(BaseConstant.URL.ZYFY_DETAIL_URL
                                        .replace("${hospitalId}", data.getHospitalId())
                                        .replace("${siteId}", data.getSiteId())
                                        .replace("${admissionId}", data.getAdmissionId()));
                            });
                            RxView.clicks(mTotalCostLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                                if (StrUtil.isEmpty(data.getAdmissionId())) return;
                                DigitalMzUtil.jumpH5(BaseConstant.URL.ZYFY_DETAIL_URL
                                        .replace("${hospitalId}", data.getHospitalId())
                                        .replace("${siteId}", data.getSiteId())
                                        .replace("${admissionId}", data.getAdmissionId()));
                            });

                        }
                    }

                    // Errors leave the fee panel unchanged and show nothing to the user.
                    @Override
                    public void failure(String message) {

                    }
                });
    }

    /**
     * Loads the duty-nurse record and hands it to refreshState; a failure changes nothing on
     * screen.
     */
    private void getInHospitalInfo() {
        GetInHospitalInfoParam param = new GetInHospitalInfoParam();
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        ApiRetrofit.getInstance()
                .getDigitalMzService()
                .getInHospitalInfo(param)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<InHospitalModel>() {
                    @Override
                    public void success(InHospitalModel data) {

                        refreshState(data);

                    }

                    @Override
                    public void failure(String message) {

                    }
                });
    }

    /**
     * Pages the duty nurse with a fixed request type. Unlike the other two requests, the parameter
     * carries no user id, only hospital, account and patient identifiers plus the enum code as
     * key. The outcome is shown as a centered toast: a fixed success text, or the failure message
     * from the server.
     */
    private void sendNurseMsg(HospitalMsgTypeEnum hmte) {
        SendNurseMsgParam param = new SendNurseMsgParam();
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setKey(hmte.getCode());
        ApiRetrofit.getInstance()
                .getDigitalMzService()
                .sendNurseMsg(param)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String data) {
                        ToastUtil.showCenterToast("发送成功");
                    }

                    @Override
                    public void failure(String message) {
                        ToastUtil.showCenterToast(message);
                    }
                });
    }

    /**
     * Hides the whole nurse card when there is no record or no duty nurse id; in that case none of
     * the click handlers below are attached.
     */
    private void refreshState(InHospitalModel inHospitalModel) {
        if (inHospitalModel == null || inHospitalModel.getDurNurseId() == null) {
            mRootLayout.setVisibility(View.GONE);
            return;
        }

        mRootLayout.setVisibility(View.VISIBLE);
        // The call button is hidden when there is no RongCloud user id. The handler checks again
        // at tap time and shows a toast instead of calling.
        mCallLayout.setVisibility(StrUtil.isEmpty(inHospitalModel.getDurNurseRongYunUserId()) ? View.GONE : View.VISIBLE);
        RxView.clicks(mCallLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (StrUtil.isEmpty(inHospitalModel.getDurNurseRongYunUserId())) {
                ToastUtil.showCenterToast("融云id获取失败");
                return;
            }
            // Refreshes the IM user-info cache for the nurse's RongCloud id with the nurse's name
            // and avatar. A null avatar URL goes through getShowText with an empty default before
            // it is parsed.
            UserInfo userInfo = new UserInfo(inHospitalModel.getDurNurseRongYunUserId(), inHospitalModel.getDurNurseName(), Uri.parse(CommonUtil.getShowText(inHospitalModel.getDurNurseUrl(), "")));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
            // Kept in a local so the send callback below can use it to start the call.
            String targetId = inHospitalModel.getDurNurseRongYunUserId();

            // 给护士发送消息
            Message textMessage = Message.obtain(inHospitalModel.getDurNurseRongYunUserId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("有事咨询，需要语音通话"));
            // The text content is taken back out, given sender info made of the current user's id
            // with an empty name, and set back on the message before sending.
            TextMessage textMassage = (TextMessage) textMessage.getContent();
            UserInfo info = new UserInfo(ConfigUtil.getInstance().getUserId(), "", Uri.EMPTY);
            textMassage.setUserInfo(info);
            textMessage.setContent(textMassage);
            // The audio call is started only from onSuccess, so if the text message fails or is
            // cancelled, no call is placed; the other callbacks do nothing.
            RongIM.getInstance().sendMessage(textMessage, "", "", new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {

                    LogUtil.error("------onSuccess-------" + message.toString());
                    // 发起单人音频通话
                    RongCallKit.startSingleCall(mContext, targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onCanceled(Message message) {

                }

                @Override
                public void onProgress(Message message, int i) {

                }
            });
        });


        // Loads the avatar, passing the a_hushi drawable as the default image argument.
        GlideUtil.loadImage(mContext, inHospitalModel.getDurNurseUrl(), mAvatarIV, R.drawable.a_hushi);
        mNurseNameTV.setText(CommonUtil.getShowText(inHospitalModel.getDurNurseName(), ""));
        // Each of the three request buttons sends one HospitalMsgTypeEnum value through
        // sendNurseMsg, with the same one-second tap throttle as the call button.
        RxView.clicks(mYaoMeiLeLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            sendNurseMsg(HospitalMsgTypeEnum.REPLACE_INFUSION);
        });
        RxView.clicks(mNeedHelpLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            sendNurseMsg(HospitalMsgTypeEnum.NEED_HELP);
        });
        RxView.clicks(mTestBloodSugarLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            sendNurseMsg(HospitalMsgTypeEnum.BLOOD_SUGAR);
        });
    }

}
