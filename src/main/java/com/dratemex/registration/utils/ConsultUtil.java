/*
 * Works out the state of the current consultation from the ConsultRelationEntity that Hawk holds
 * under "current_chat_info". Status codes are compared as strings built with + "". Each check
 * reads Hawk again. When no entity is stored, the status checks are false and isEnd returns true.
 */
package com.dratemex.registration.utils;

import android.text.TextUtils;

import com.dratemex.registration.entity.ConsultRelationEntity;
import com.orhanobut.hawk.Hawk;

public class ConsultUtil {
    // 咨询中
    public static boolean isChatting() {
        ConsultRelationEntity entity = Hawk.get("current_chat_info");

        if (entity == null) {
            return false;
        }

        try {
            // Codes "2", "9" and "99" count as chatting. A null status turns into "null" and
            // matches none of them.
            if ("2".equals(entity.getConsultStatus() + "") || "9".equals(entity.getConsultStatus() + "") || "99".equals(entity.getConsultStatus() + "")) {
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }

    // 是否可以继续咨询（咨询中或者复诊中）
    public static boolean canChat() {
        boolean isChatting = isChatting();

        // Chatting is true, or the returning status is "1".
        ConsultRelationEntity entity = Hawk.get("current_chat_info");
        if (entity == null) {
            return isChatting;
        }

        return "1".equals(entity.getReturningStatus() + "") || isChatting;
    }

    // 复诊中
    public static boolean isReturning() {
        ConsultRelationEntity entity = Hawk.get("current_chat_info");

        if (entity == null) {
            return false;
        }

        try {
            if ("1".equals(entity.getReturningStatus() + "")) {
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }

    // 排队中
    public static boolean isWaiting() {
        ConsultRelationEntity entity = Hawk.get("current_chat_info");

        if (entity == null) {
            return false;
        }

        // Codes "1" and "13" count as waiting.
        return "1".equals(entity.getConsultStatus() + "") || "13".equals(entity.getConsultStatus() + "");
    }

    // 咨询已取消
    public static boolean isCancled() {
        ConsultRelationEntity entity = Hawk.get("current_chat_info");

        if (entity == null) {
            return false;
        }

        // Codes "7" and "11" count as cancelled.
        return "7".equals(entity.getConsultStatus() + "") || "11".equals(entity.getConsultStatus() + "");
    }

    // 已结束
    public static boolean isEnd() {
        // Ended means none of the other states hold. Any unlisted code, such as "5" with a
        // returning status other than "1", counts as ended.
        boolean canChat = canChat();
        boolean isWating = isWaiting();
        boolean isCancled = isCancled();
        boolean hasRefresh = hasRefresh();
        return !canChat && !isWating && !isCancled && !hasRefresh;
    }

    // 已评价
    public static boolean hasComment() {
        // True only for an ended consultation whose evaluation content is not empty.
        if (isEnd()) {

            ConsultRelationEntity entity = Hawk.get("current_chat_info");
            if (entity == null) {
                return false;
            }

            return !TextUtils.isEmpty(entity.getEvaluateContent());
        }

        return false;
    }

    // 时间刷新
    public static boolean hasRefresh() {
        ConsultRelationEntity entity = Hawk.get("current_chat_info");

        if (entity == null) {
            return false;
        }

        // Code "4" marks a refreshed time.
        return "4".equals(entity.getConsultStatus() + "") ? true : false;
    }

    public static boolean isVideoConsult() {
        ConsultRelationEntity entity = Hawk.get("current_chat_info");

        if (entity == null) {
            return false;
        }

        // Consult type "3" marks a video consultation.
        return "3".equals(entity.getConsultType() + "");
    }

    public static boolean isCustomerChat() {
        // Reads the flag with no default, so "is_customer_chat" must be stored before this is
        // called.
        return Hawk.get("is_customer_chat");
    }
}
