package com.dratemex.registration.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.ConsultRelationEntity;
import com.dratemex.registration.entity.SaveRelationParam;
import com.dratemex.registration.push.PushUtil;
import com.orhanobut.hawk.Hawk;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 融云会话：置顶判断、打开会话、清除未读、保存音视频通话关系
 */
public class RongYunUtil {

    /**
     * 配置了服务号的会话（客服、系统服务）需要置顶
     */
    public static boolean needToTop(String targetId) {
        return !TextUtils.isEmpty(targetId) && ConfigUtil.getInstance().getGroupServiceConfig(targetId) != null;
    }

    /**
     * 置顶会话的头像
     */
    public static int getRySystemPortraitUri(String targetId) {
        return R.drawable.icon;
    }

    /**
     * 所有会话标为已读
     */
    public static void clearAllMsgUnreadStatus() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations == null) {
                    return;
                }
                for (Conversation conversation : conversations) {
                    RongIM.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), null);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.error("清除未读失败：" + errorCode);
            }
        });
    }

    /**
     * 单聊：先取与该医生的问诊关系存为 current_chat_info（会话页按它显示问诊状态），再打开会话页
     */
    public static void handlerPrivateMsg(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        ApiRetrofit.getInstance().getSystemService()
                .getConsultRelation(ConfigUtil.getInstance().getUserId(), conversation.getTargetId())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<ConsultRelationEntity>() {
                    @Override
                    public void success(ConsultRelationEntity entity) {
                        if (entity == null) {
                            Hawk.delete("current_chat_info");
                        } else {
                            Hawk.put("current_chat_info", entity);
                        }
                        openConversation(conversation);
                    }

                    @Override
                    public void failure(String msg) {
                        Hawk.delete("current_chat_info");
                        openConversation(conversation);
                    }
                });
    }

    /**
     * 群聊：打开会话页
     */
    public static void handlerGroupMsg(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        openConversation(conversation);
    }

    /**
     * 记下当前会话，经融云路由打开 BaseApp 注册的会话页
     */
    private static void openConversation(Conversation conversation) {
        ConfigUtil.getInstance().putConversation(conversation);
        Bundle bundle = new Bundle();
        bundle.putString("title", conversation.getConversationTitle() == null ? "" : conversation.getConversationTitle());
        RouteUtils.routeToConversationActivity(BaseApp.getInstance(), conversation.getConversationType(),
                conversation.getTargetId(), bundle);
    }

    /**
     * 系统消息：打开系统通知 H5
     */
    public static void handlerSystemMsg(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        String url = PushUtil.getInstance().getSystemNotificationsUrl(conversation.getTargetId());
        if (!TextUtils.isEmpty(url)) {
            ARouter.getInstance().build("/ipatientservice/h5").withString("url", url).navigation();
        }
    }

    /**
     * 视频通话建立后保存医患通话关系
     */
    public static void savConsultRelation(String targetId, String userId, String sessionId, String doctorId) {
        SaveRelationParam param = new SaveRelationParam();
        param.setTargetId(targetId);
        param.setUserId(userId);
        param.setSessionId(sessionId);
        param.setDoctorId(doctorId);
        ApiRetrofit.getInstance().getSystemService().saveRelation(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String s) {
                    }

                    @Override
                    public void failure(String msg) {
                        LogUtil.error("保存通话关系失败：" + msg);
                    }
                });
    }
}
