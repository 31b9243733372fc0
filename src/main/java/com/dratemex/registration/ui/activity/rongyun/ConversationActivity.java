/*
 * Chat screen for a Rong IM conversation, set up from the launch intent's Uri. The 'title' query
 * parameter fills the header, and the last path segment selects the conversation type. Group chats
 * show a tip that replies may be delayed. Private chats show the consultation steps and, during an
 * active consultation, a countdown to its automatic end one day after acceptance. Back asks for
 * notification permission when it is off, the right menu opens the feedback page, and page start
 * and end go to the analytics helper.
 */
package com.dratemex.registration.ui.activity.rongyun;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.date.DateUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ConsultRelationEntity;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConsultUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.NotificationUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.functions.Consumer;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ConversationActivity extends BaseActivity {

    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mTitleTV)
    TextView mTitleTV;
    @BindView(R.id.mCountDownTimeTV)
    TextView mCountDownTimeTV;
    @BindView(R.id.mConsultTipTV)
    TextView mConsultTipTV;
    @BindView(R.id.mRightMenuTV)
    TextView mRightMenuTV;

    @Override
    protected void initView() {
        // Paired with onPageEnd in onDestroy, and both calls must use the same page name.
        BaiduMtjUtil.getInstance().onPageStart(this, "聊天页面");

        RxView.clicks(mBackIV).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // With notifications allowed, back simply closes the screen. Otherwise a dialog
                // appears: its negative button closes the screen, and its positive button opens
                // the permission settings and leaves the screen open.
                if (NotificationUtil.isPermissionOpen(ConversationActivity.this)) {
                    finish();
                } else {
                    CommonDialog dialog = CommonDialog.newInstance(
                            "温馨提示",
                            "通知权限未开启，无法成功通知到您，去开启吧~",
                            "取消", "去开启");
                    dialog.setListener(new CommonDialog.OnListener() {
                        @Override
                        public void negative() {
                            finish();
                        }

                        @Override
                        public void positive() {
                            NotificationUtil.openPermissionSetting(ConversationActivity.this);
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }
            }
        });

        RxView.clicks(mRightMenuTV).subscribe(o ->
                ARouter.getInstance().build("/ipatientservice/feedBack").navigation()
        );
    }

    @Override
    protected void initData() {
        //获取会话Uri
        Uri uri = getIntent().getData();
        // Requires the intent to carry a data Uri; the title shown is whatever its 'title' query
        // parameter holds.
        String title = uri.getQueryParameter("title");
        //设置标题
        mTitleTV.setText(title);

        // The segment is upper-cased with Locale.US so that 'private' maps to PRIVATE on any
        // device locale. A segment that names no ConversationType makes valueOf throw
        // IllegalArgumentException.
        Conversation.ConversationType type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));

        // Types other than GROUP and PRIVATE leave both the tip and the countdown as the layout
        // declares them.
        if (type == Conversation.ConversationType.GROUP) {
            mCountDownTimeTV.setVisibility(View.GONE);
            mConsultTipTV.setVisibility(View.VISIBLE);
            mConsultTipTV.setText("对方可能正忙,有问题可以留言,TA会及时回复");
        } else if (type == Conversation.ConversationType.PRIVATE) {
            mConsultTipTV.setVisibility(View.VISIBLE);
            mConsultTipTV.setText("问诊医生>沟通病情>医生开单>送药上门/到院登记");

            //如果是私聊的话再看下是否有问诊
            if (ConsultUtil.isChatting()) {
                // Requires a record to be stored under this key whenever isChatting reports an
                // active consultation.
                ConsultRelationEntity relationEntity = Hawk.get("current_chat_info");
                // Both times are in milliseconds, so the elapsed time is converted to seconds and
                // subtracted from 86400, one day. Example: acceptance 3,600,000 ms before the
                // stored now gives 86400 - 3600 = 82800 seconds left. Note that "now" is read from
                // the record, not from the device clock.
                long seconds = 86400 - (relationEntity.getNowDate() - relationEntity.getAcceptTime()) /1000;
                // At zero or below, the day has already passed and no timer starts.
                if (seconds > 0) {
                    mCountDownTimeTV.setVisibility(View.VISIBLE);

                    //开始计时
                    CommonUtil.countdown(seconds).compose(bindToLifecycle()).subscribe(secondList -> {
                        if (secondList > 0) {
                            mCountDownTimeTV.setVisibility(View.VISIBLE);
                            // secondToTime formats the remaining seconds as hours, minutes and
                            // seconds, so 82800 becomes 23:00:00.
                            mCountDownTimeTV.setText("问诊将于" + DateUtil.secondToTime(secondList.intValue()) + "自动结束");
                        } else {
                            // When the count reaches zero, the countdown view is hidden.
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
     * Lets callers outside this class hide the countdown without stopping the timer subscription.
     */
    public void hideCountDown() {
        mCountDownTimeTV.setVisibility(View.GONE);
    }

    @Override
    protected boolean getShowFloating() {
        return false;
    }

    @Override
    protected boolean keyboardEnable() {
        return true;
    }

    @Override
    protected boolean clickHideInput() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_conversation;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only logs the key press. The event still goes to the default handling, so hardware
            // back bypasses the notification check wired to mBackIV.
            LogUtil.error("-------onKeyDown-----------KEYCODE_BACK---------");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and closes the page span opened in initView.
        BaiduMtjUtil.getInstance().onPageEnd(this, "聊天页面");
    }
}
