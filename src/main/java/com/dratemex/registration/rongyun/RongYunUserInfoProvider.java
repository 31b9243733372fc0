/*
 * Supplies user names and avatars to RongCloud on demand. getUserInfo always returns null. When
 * the kit's cache has no named entry for the id, it calls the backend and stores the result
 * through refreshUserInfoCache. Unlike the group provider there is no throttle, so each such miss
 * starts a new request.
 */
package com.dratemex.registration.rongyun;

import android.net.Uri;
import android.text.TextUtils;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.RongYunUserEntity;
import com.dratemex.registration.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.UserInfo;

public class RongYunUserInfoProvider implements UserDataProvider.UserInfoProvider {
    @Override
    public UserInfo getUserInfo(String userId) {
        // Any exception from the cache lookup is swallowed, and the method still returns null.
        try {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
            if (userInfo == null || TextUtils.isEmpty(userInfo.getName())) {
                getDoctorInfo(userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void getDoctorInfo(String userId) {
        ApiRetrofit.getInstance().getSystemService().getRongYunUserInfo(userId)
                .compose(RxUtil.normalSchedulers()).subscribe(new Observer<RongYunUserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RongYunUserEntity rongYunUserEntity) {
                LogUtil.error(rongYunUserEntity.toString());
                try {
                    // Only a non-null payload with a non-empty userName is cached; otherwise
                    // nothing is stored and the next lookup requests again. An empty portrait
                    // becomes Uri.parse("").
                    if (rongYunUserEntity.getData() != null && !TextUtils.isEmpty(rongYunUserEntity.getData().getUserName())) {
                        UserInfo info = new UserInfo(userId, rongYunUserEntity.getData().getUserName(), Uri.parse(TextUtils.isEmpty(rongYunUserEntity.getData().getUserPortrait()) ? "" : rongYunUserEntity.getData().getUserPortrait()));
                        RongIM.getInstance().refreshUserInfoCache(info);
                    }
                } catch (Exception e) {
                    // If building or caching the entry throws, a placeholder such as "手机用户u1" for
                    // user "u1", with no avatar, is cached.
                    LogUtil.error(StrUtil.format("用户加载失败,用户id：{}", userId));
                    e.printStackTrace();
                    UserInfo info = new UserInfo(userId, StrUtil.format("手机用户{}", userId), null);
                    RongIM.getInstance().refreshUserInfoCache(info);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request errors cache the same placeholder, so the user shows a name instead of
                // staying blank.
                LogUtil.error(StrUtil.format("用户加载失败,用户id：{}，失败原因：{}", userId, e.toString()));
                UserInfo info = new UserInfo(userId, StrUtil.format("手机用户{}", userId), null);
                RongIM.getInstance().refreshUserInfoCache(info);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
