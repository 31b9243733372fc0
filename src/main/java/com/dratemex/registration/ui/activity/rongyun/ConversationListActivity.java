/*
 * Shows the RongIM conversation list by placing AppConversationListFragment into the layout, and
 * offers a "mark all as read" action. initView wires the clicks and adds the fragment, which also
 * starts page statistics. initData registers with EventBus and posts RYConnectSuccessEvent, at
 * once if RongIM is already connected, or else after connetRongyun reports success. onDestroy
 * unregisters and ends the statistics page that initConversationFragment started.
 */
package com.dratemex.registration.ui.activity.rongyun;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dratemex.registration.R;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.RYConnectSuccessEvent;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.fragment.AppConversationListFragment;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.RongYunUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会话列表页面
 */
public class ConversationListActivity extends BaseActivity {

    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mAllReadTV)
    TextView mAllReadTV;

    @Override
    protected void initView() {
        // The all-read link only opens a confirmation dialog; nothing is cleared until the user
        // confirms.
        CommonUtil.clickHandler(mAllReadTV, this::clearAllUnreadMsg);
        CommonUtil.clickHandler(mBackIV, this::finish);
        //加载会话列表 Fragment
        initConversationFragment();
    }

    @Override
    protected void initData() {
        // Registration comes before any post from this method. The event handler in this class
        // ignores every event.
        EventBus.getDefault().register(this);
        if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            EventBus.getDefault().post(new RYConnectSuccessEvent());
        } else {
            // On a failed connect the error callback does nothing, so no event is posted and no
            // retry happens here.
            CommonUtil.connetRongyun(new CommonUtil.CallBack<String>() {
                @Override
                public void success(String s) {
                    EventBus.getDefault().post(new RYConnectSuccessEvent());
                }

                @Override
                public void error(String s) {
                }
            });
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the register call in initData.
        EventBus.getDefault().unregister(this);
        // This ends the page that initConversationFragment started, using the same page name.
        BaiduMtjUtil.getInstance().onPageEnd(this, "消息");
    }

    @Subscribe
    @Override
    public void event(BaseEvent event) {
    }

    private void initConversationFragment() {
        BaiduMtjUtil.getInstance().onPageStart(this, "消息");
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        AppConversationListFragment fragment = new AppConversationListFragment();

        // replace swaps out any fragment already in R.id.conversationlist rather than stacking a
        // new one on top.
        fragmentTransaction.replace(R.id.conversationlist, fragment);

        fragmentTransaction.commit();
        RongYunUtil.clearAllMsgUnreadStatus();
    }

    private void clearAllUnreadMsg() {
        CommonDialog dialog = CommonDialog.newInstance("温馨提示", "是否将全部信息标记为已读？", "取消", "确定");
        dialog.setListener(new CommonDialog.OnListener() {
            @Override
            public void positive() {
                RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        // A null or empty list ends the action quietly.
                        if (conversations == null || conversations.size() == 0) {
                            return;
                        }
                        for (Conversation conversation : conversations) {
                            // For each conversation, the unread state is cleared on the device
                            // with no callback, and then read status up to its last received time
                            // is synced. The results of both calls are ignored.
                            RongIM.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(),
                                    conversation.getTargetId(), null);
                            //未读数同步到融云服务器
                            RongIMClient.getInstance().syncConversationReadStatus(conversation.getConversationType(),
                                    conversation.getTargetId(),
                                    conversation.getReceivedTime(), new RongIMClient.OperationCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                        }
                    }

                    // A failure to fetch the list is ignored, so the user gets no feedback.
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void negative() {

            }
        });
        dialog.show(getSupportFragmentManager());
    }
}
