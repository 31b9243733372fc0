/*
 * Chat screen that hosts CustomConversationFragment and adjusts its header to the conversation
 * type. initView wires back and menu clicks, checks the targetId extra, and decides what consult
 * id to give the fragment. For targets that match a group service config, that decision depends on
 * a service-record lookup; for all others the id is null. Each path that installs the fragment
 * also stores an is_customer_chat flag in Hawk. initData sets the title, the tip text, the
 * right-menu URL and, for private chats in progress, a countdown to the end of the consultation.
 */
package com.dratemex.registration.ui.activity.rongyun;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.ChatRestrictionServiceEntity;
import com.dratemex.registration.entity.ConsultRelationEntity;
import com.dratemex.registration.entity.CustomerServiceRecordEntity;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.ConsultUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.NotificationUtil;
import com.orhanobut.hawk.Hawk;

import io.rong.imlib.model.Conversation;

/**
 * 聊天页面的Activity
 */
public class CustomConversationActivity extends BaseActivity {

    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mTitleTV)
    TextView mTitleTV;
    @BindView(R.id.mRightMenuTV)
    TextView mRightMenuTV;
    @BindView(R.id.mCountDownTimeTV)
    TextView mCountDownTimeTV;
    @BindView(R.id.mConsultTipTV)
    TextView mConsultTipTV;

    /**
     * The feedback page is the default; group chats replace it with the group-member page in
     * initData.
     */
    private String mRightMenuUrl = BaseConstant.URL.FEED_BACK_H5;

    @Override
    protected int getContentView() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initView() {
        BaiduMtjUtil.getInstance().onPageStart(this, "聊天页面");
        // Leaving is immediate when notification permission is open. Otherwise a dialog appears:
        // cancel closes the screen, and "go open" opens the settings but keeps the screen open.
        mBackIV.setOnClickListener(v -> {
            if (NotificationUtil.isPermissionOpen(this)) {
                finish();
                return;
            }
            CommonDialog dialog = CommonDialog.newInstance("温馨提示", "通知权限未开启，无法成功通知到您，去开启吧~", "取消", "去开启");
            dialog.setListener(new CommonDialog.OnListener() {
                @Override
                public void negative() {
                    finish();
                }

                @Override
                public void positive() {
                    NotificationUtil.openPermissionSetting(CustomConversationActivity.this);
                }
            });
            dialog.show(getSupportFragmentManager());
        });
        // The URL is read when the click happens, so a value set later in initData still applies.
        mRightMenuTV.setOnClickListener(v -> {
            Intent intent = new Intent(this, H5Activity.class);
            intent.putExtra("url", mRightMenuUrl);
            startActivity(intent);
        });
        String targetId = getIntent().getExtras().getString("targetId");
        // With no targetId the screen sends the user to MainActivity, finishes and never installs
        // the chat fragment.
        if (StrUtil.isEmpty(targetId)) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
            return;
        }
        ChatRestrictionServiceEntity entity = ConfigUtil.getInstance().getGroupServiceConfig(targetId);
        // The lookup runs only when a config exists and targetId contains that config's key; every
        // other target goes to the else branch.
        if (entity != null && targetId.contains(entity.getKey())) {
            String id = ConfigUtil.getInstance().getUserId();
            // The Retrofit instance is chosen by the config's service value and then queried with
            // the user id and target id.
            ApiRetrofit.getInstance(entity.getService()).getSystemServicePULS()
                    .getServiceDataById(id, targetId)
                    .compose(RxUtil.normalSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<CustomerServiceRecordEntity>() {
                        @Override
                        public void success(CustomerServiceRecordEntity customerServiceRecordEntity) {
                            Hawk.put("is_customer_chat", true);
                            try {
                                // Only a record that exists and is still unrated passes its id.
                                // For example, starLevel 0 with id 42 gives container(42), while a
                                // null record or starLevel 3 gives container(null).
                                if (customerServiceRecordEntity == null || customerServiceRecordEntity.getStarLevel() != 0) {
                                    //已评价，或者不存在记录
                                    container(null);
                                } else {
                                    Long consultId = customerServiceRecordEntity.getId();
                                    container(consultId);
                                }
                            } catch (Exception e) {
                                // Any exception while reading the record still installs the
                                // fragment, without a consult id.
                                container(null);
                                e.printStackTrace();
                            }
                            LogUtil.error("查询当前用户是否结束客服:true");
                        }

                        @Override
                        public void failure(String msg) {
                            // A failed lookup marks the chat as not a customer chat but still
                            // opens it.
                            Hawk.put("is_customer_chat", false);
                            container(null);
                            LogUtil.error("查询当前用户是否结束客服:false");
                        }
                    });
        } else {
            // Targets without a matching config are flagged as customer chats and get no consult
            // id.
            Hawk.put("is_customer_chat", true);
            container(null);
        }

    }

    protected void container(Long consultId) {
        // The fragment gets this activity's tip view, so it can change the tip text itself.
        CustomConversationFragment fragment = new CustomConversationFragment(mConsultTipTV, consultId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        // This can run from a network callback after the state has been saved, and there a plain
        // commit would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        mTitleTV.setText(title);
        Conversation.ConversationType type = ConfigUtil.getInstance().getConversationType();
        // The conversation type comes from ConfigUtil rather than from the intent.
        if (type == Conversation.ConversationType.GROUP) {
            mCountDownTimeTV.setVisibility(View.GONE);
            mConsultTipTV.setVisibility(View.VISIBLE);
            mConsultTipTV.setText("对方可能正忙,有问题可以留言,TA会及时回复");
            String groupId = bundle.getString("targetId");
            // The group id is added to the end of the member-page URL that the right-menu click
            // opens.
            mRightMenuUrl = BaseConstant.URL.GROUP_MEMBER_H5 + groupId;
            mRightMenuTV.setText("•••");
            mRightMenuTV.setTextSize(12);
            mRightMenuTV.setTextColor(Color.BLACK);
        } else if (type == Conversation.ConversationType.PRIVATE) {
            mConsultTipTV.setVisibility(View.VISIBLE);
            mConsultTipTV.setText("问诊医生>沟通病情>医生开单>送药上门/到院登记");
            if (ConsultUtil.isChatting()) {
                ConsultRelationEntity relationEntity = Hawk.get("current_chat_info");
                // The time since the chat was accepted is the server's current time minus the
                // accept time, in milliseconds. Both values come from the entity stored in Hawk.
                long endTime = relationEntity.getNowDate() - relationEntity.getAcceptTime();
                // The time left is 24 hours minus the elapsed seconds. For example, 3,600,000 ms
                // elapsed gives 86400 − 3600 = 82800 s, shown as 23:00:00.
                long remainSeconds = 24 * 60 * 60 - endTime / 1000;
                // If 24 hours have already passed, the countdown view keeps its layout visibility
                // and no timer starts.
                if (remainSeconds > 0) {
                    mCountDownTimeTV.setVisibility(View.VISIBLE);
                    CommonUtil.countdown(remainSeconds).compose(bindToLifecycle()).subscribe(timeLong -> {
                        // Each tick shows the time left, and the view hides once the value reaches
                        // zero.
                        if (timeLong > 0) {
                            mCountDownTimeTV.setVisibility(View.VISIBLE);
                            mCountDownTimeTV.setText(StrUtil.format("问诊将于{}自动结束", DateUtil.secondToTime(timeLong.intValue())));
                        } else {
                            mCountDownTimeTV.setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                mCountDownTimeTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets other code hide the countdown, for example once the consultation has ended.
     */
    public void hideCountDown() {
        mCountDownTimeTV.setVisibility(View.GONE);
    }

    /**
     * 重写此方法处理返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are only logged here; super still handles them as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtil.error("-------onKeyDown-----------KEYCODE_BACK---------");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This ends the statistics page started at the top of initView.
        BaiduMtjUtil.getInstance().onPageEnd(this, "聊天页面");
    }

    @Override
    protected boolean keyboardEnable() {
        return true;
    }

    @Override
    protected boolean getShowFloating() {
        return false;
    }

    @Override
    protected boolean clickHideInput() {
        return false;
    }
}
