package com.dratemex.registration.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.RYConnectSuccessEvent;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.RongYunUtil;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.DataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息
 */

public class MessageFragment extends BaseFragment {

    @BindView(R.id.mAllReadTV)
    TextView mAllReadTV;
    @BindView(R.id.mTitleTV)
    TextView mTitleTV;

    @Override
    protected int getContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        // When already connected, post right away so the list is built without reconnecting.
        // Otherwise connect first and post only on success; on a connect error nothing is posted
        // and the list is never added.
        if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            EventBus.getDefault().post(new RYConnectSuccessEvent());
        } else {
            CommonUtil.connetRongyun(new CommonUtil.CallBack<String>() {
                @Override
                public void success(String result) {
                    EventBus.getDefault().post(new RYConnectSuccessEvent());
                }

                @Override
                public void error(String errorInfo) {
                }
            });
        }
        RxView.clicks(mAllReadTV).subscribe(o -> clearAllUnreadMsg());
    }

    /**
     * 清空全部未读消息
     */
    private void clearAllUnreadMsg() {
        CommonDialog commonDialog = CommonDialog.newInstance("温馨提示", "是否将全部信息标记为已读？", "取消", "确定");
        commonDialog.setListener(new CommonDialog.OnListener() {
            @SuppressLint("CheckResult")
            @Override
            public void positive() {
                RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversationList) {
                        // A null or empty list means there is nothing to mark as read.
                        if (conversationList == null || conversationList.size() == 0) {
                            return;
                        }
                        for (Conversation conversation : conversationList) {
                            RongIM.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), null);
                            // Reports the conversation's last received time as the read position,
                            // so the read state is synced beyond this device. Success and error
                            // are both ignored.
                            RongIMClient.getInstance().syncConversationReadStatus(conversation.getConversationType(), conversation.getTargetId(), conversation.getReceivedTime(), new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode error) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void negative() {
            }
        });
        // The child fragment manager ties the dialog to this fragment. Only "确定" clears unread
        // state; "取消" does nothing.
        commonDialog.show(getChildFragmentManager());
    }

    @Override
    protected void initData() {

    }

    private void initConversationFragment() {
        // Page timing starts when the list is built and ends in onDestroyView.
        BaiduMtjUtil.getInstance().onPageStart(getActivity(), "消息");
        FragmentTransaction transaction = mContext.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.conversationlist, initConversationList());
        // The list is added to the host activity's fragment manager. commitAllowingStateLoss lets
        // the add go through even after the activity has saved its state, at the cost of that
        // state.
        transaction.commitAllowingStateLoss();

        RongYunUtil.clearAllMsgUnreadStatus();
    }

    public Fragment initConversationList() {
        ConversationListFragment listFragment = new ConversationListFragment();

        // The data processor and the image engine are set on the global RongConfigCenter. They
        // affect every conversation list in the app, not just this one, and are set before the
        // fragment is returned.
        RongConfigCenter.conversationListConfig().setDataProcessor(new DataProcessor<Conversation>() {
            @Override
            public Conversation.ConversationType[] supportedTypes() {
                return new Conversation.ConversationType[]{
                        Conversation.ConversationType.PRIVATE,
                        Conversation.ConversationType.GROUP,
                        Conversation.ConversationType.PUBLIC_SERVICE,
                        Conversation.ConversationType.APP_PUBLIC_SERVICE,
                        Conversation.ConversationType.SYSTEM
                };
            }

            @Override
            public boolean isGathered(Conversation.ConversationType type) {
                if (type.equals(Conversation.ConversationType.SYSTEM)) {
                }
                // Always false, so every supported type, SYSTEM included, is shown as its own
                // conversation rather than grouped.
                return false;
            }

            @Override
            public List<Conversation> filtered(List<Conversation> data) {
                // Pins each conversation whose target needs to be on top and returns the list
                // unchanged.
                for (Conversation conversation : data) {
                    //置顶指定消息
                    if (RongYunUtil.needToTop(conversation.getTargetId())) {
                        IMCenter.getInstance().setConversationToTop(conversation.getConversationType(), conversation.getTargetId(), true, false, null);
                    }
                }
                return data;
            }
        });
        // 设置刷新消息的延迟时间，防止连续的刷新（单位：毫秒）
        RongConfigCenter.conversationListConfig().setDelayRefreshTime(700);

         RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
             @Override
             public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation uiConversation) {
                 // Pinned targets get a portrait from RongYunUtil instead of the given url. Both
                 // paths crop it to a circle.
                 if (RongYunUtil.needToTop(uiConversation.getTargetId())) {
                     Glide.with(context)
                             .load(RongYunUtil.getRySystemPortraitUri(uiConversation.getTargetId()))
                             .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                             .into(imageView);
                 } else {
                     Glide.with(context)
                             .load(url)
                             .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                             .into(imageView);
                 }
             }
        });

        return listFragment;
    }

    @Subscribe
    public void event(BaseEvent event) {
        if (event instanceof RYConnectSuccessEvent) {
            // The subscriber runs on whatever thread posted the event, which may be the connect
            // callback's thread, so the fragment transaction is moved to the UI thread.
            mContext.runOnUiThread(() -> initConversationFragment());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView registers on every view creation, and EventBus throws if the same subscriber
        // registers twice, so unregistering here is required.
        EventBus.getDefault().unregister(this);
        BaiduMtjUtil.getInstance().onPageEnd(getActivity(), "消息");
    }

}
