/* Stand-in for RongCloud IMKit (io.rong.imkit, not served by any registry): in-memory cache of user and group display info. A cache miss
   asks the provider the app registered (once at a time per id, so a provider that looks the id
   up here again gets null instead of a loop); refreshed info is kept and the kit's views redraw. */
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Set<String> asking = new HashSet<>();
    private UserDataProvider.UserInfoProvider userInfoProvider;
    private UserDataProvider.GroupInfoProvider groupInfoProvider;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public UserInfo getUserInfo(String userId) {
        UserDataProvider.UserInfoProvider provider;
        synchronized (this) {
            if (userId == null || users.containsKey(userId)) {
                return userId == null ? null : users.get(userId);
            }
            provider = userInfoProvider;
            if (provider == null || !asking.add("u:" + userId)) {
                return null;
            }
        }
        UserInfo info;
        try {
            info = provider.getUserInfo(userId);
        } finally {
            synchronized (this) {
                asking.remove("u:" + userId);
            }
        }
        if (info != null) {
            synchronized (this) {
                users.put(userId, info);
            }
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        UserDataProvider.GroupInfoProvider provider;
        synchronized (this) {
            if (groupId == null || groups.containsKey(groupId)) {
                return groupId == null ? null : groups.get(groupId);
            }
            provider = groupInfoProvider;
            if (provider == null || !asking.add("g:" + groupId)) {
                return null;
            }
        }
        Group group;
        try {
            group = provider.getGroupInfo(groupId);
        } finally {
            synchronized (this) {
                asking.remove("g:" + groupId);
            }
        }
        if (group != null) {
            synchronized (this) {
                groups.put(groupId, group);
            }
        }
        return group;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null || info.getUserId() == null) {
            return;
        }
        synchronized (this) {
            users.put(info.getUserId(), info);
        }
        IMCenter.getInstance().notifyChanged();
    }

    public void refreshGroupInfoCache(Group group) {
        if (group == null || group.getId() == null) {
            return;
        }
        synchronized (this) {
            groups.put(group.getId(), group);
        }
        IMCenter.getInstance().notifyChanged();
    }
}
