/*
 * Supplies group names and avatars to RongCloud on demand. getGroupInfo always returns null. When
 * the kit's cache lacks a named group, it starts a backend fetch whose result reaches the cache
 * through refreshGroupInfoCache. Two per-group maps throttle these fetches: one marks a request in
 * flight, the other counts attempts, capped at three.
 */
package com.dratemex.registration.rongyun;

import android.net.Uri;
import android.text.TextUtils;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.YXGroupEntity;
import com.dratemex.registration.utils.LogUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.Group;

import java.util.HashMap;
import java.util.Map;

public class RongYunGroupInfoProvider implements UserDataProvider.GroupInfoProvider {
    /**
     * Per group, an absent or true value means a fetch may start and false means one is in flight.
     * Both success and failure set it back to true.
     */
    private Map<String, Boolean> apiCalledMap = new HashMap<>();
    /**
     * Attempts per group, which are never reset, so a group is fetched at most three times for
     * this provider's lifetime.
     */
    private Map<String, Integer> apiCalledSumMap = new HashMap<>();

    @Override
    public Group getGroupInfo(String groupId) {
        Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(groupId);
        boolean aBoolean = apiCalledMap.get(groupId) == null ? true : apiCalledMap.get(groupId);
        Integer integer = apiCalledSumMap.get(groupId) == null ? 0 : apiCalledSumMap.get(groupId);
        System.out.println(aBoolean + ":" + integer + ":sum" + groupInfo + ":---------getGroupInfo----------1-----------:" + groupId);
        if (groupInfo == null || TextUtils.isEmpty(groupInfo.getName())) {
            // For group "g1", the first three cache misses that find no fetch in flight store
            // counts 1, 2 and 3. A fourth sees 3 and stops, even if every fetch failed.
            if (aBoolean && integer < 3) {
                apiCalledSumMap.put(groupId, integer + 1);
                // Marked as in flight before the request, so repeated lookups during the fetch
                // don't start duplicates.
                apiCalledMap.put(groupId, false);
                getIGroupInfo(groupId);
            }
        }
        // Null makes the kit wait; the data arrives later through refreshGroupInfoCache.
        return null;
    }

    private void getIGroupInfo(String groupId) {
        System.out.println("---------getGroupInfo------------2---------:" + groupId);
        ApiRetrofit.getInstance().getSystemService().getYXGroupInfo("-1", groupId)
                .compose(RxUtil.normalSchedulers()).subscribe(new BaseObserver<YXGroupEntity>() {
            @Override
            public void success(YXGroupEntity data) {
                // A null body caches nothing, but the flag is reset, so a later miss may retry
                // while under the cap.
                apiCalledMap.put(groupId, true);
                if (data != null) {
                    try {
                        // An empty head image becomes Uri.parse("").
                        Group group = new Group(groupId, data.getGroupName(), Uri.parse(TextUtils.isEmpty(data.getGroupHeadImg()) ? "" : data.getGroupHeadImg()));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.error(StrUtil.format("群组加载失败,群组id：{}", groupId));
                        // On an exception, or on failure below, a placeholder named "群组" plus the
                        // id (e.g. "群组g1") with no avatar is cached instead.
                        Group group = new Group(groupId, StrUtil.format("群组{}", groupId), null);
                        RongIM.getInstance().refreshGroupInfoCache(group);
                    }
                }
            }

            @Override
            public void failure(String msg) {
                apiCalledMap.put(groupId, true);
                LogUtil.error(StrUtil.format("群组加载失败,群组id：{}，失败原因：{}", groupId, msg));
                Group group = new Group(groupId, StrUtil.format("群组{}", groupId), null);
                RongIM.getInstance().refreshGroupInfoCache(group);
            }
        });
    }
}
