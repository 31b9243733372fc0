/*
 * Fills each row of a news list from a NewsEntity: author avatar, name, role, hospital and
 * department, title, and the read, comment and like counts, and wires two click actions. A tap on
 * the row opens the item's detail URL through an ARouter route, or the login route when no user id
 * is stored. A tap on the care view calls care, which posts a focus request for the item's author;
 * on success it sets the entity's focus flag and redraws the list, so the next bind hides that
 * view. The user id from ConfigUtil is the login state that both paths check.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.FocusDoctorEntity;
import com.dratemex.registration.entity.NewsEntity;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.SpannyUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewsListAdapter extends CommonAdapter<NewsEntity> {

    public NewsListAdapter(Context context, int layoutId, List<NewsEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NewsEntity newsEntity, int position) {
        LinearLayout mRootLayout = holder.getView(R.id.mRootLayout);
        AvatarImageView mAvatarIV = holder.getView(R.id.mAvatarIV);
        TextView mNameTV = holder.getView(R.id.mNameTV);
        TextView mZhiChengTV = holder.getView(R.id.mZhiChengTV);
        TextView mHospitalTV = holder.getView(R.id.mHospitalTV);
        TextView mCareTV = holder.getView(R.id.mCareTV);
        TextView mTitleTV = holder.getView(R.id.mTitleTV);
        TextView mSeeNumTV = holder.getView(R.id.mSeeNumTV);
        TextView mCommentNumTV = holder.getView(R.id.mCommentNumTV);
        TextView mZanNumTV = holder.getView(R.id.mZanNumTV);
        mTitleTV.setText(newsEntity.getContentInfo());

        // The head value passes through CommonUtil.getSmallHead before loading, so the avatar uses
        // that derived address rather than the raw one.
        String doctorHead = CommonUtil.getSmallHead(newsEntity.getUserHead());
        GlideUtil.loadDoctorAvatar(mContext, doctorHead, mAvatarIV);

        mNameTV.setText(newsEntity.getUserName());
        mZhiChengTV.setText(newsEntity.getDoctorRole());

        // A department that is empty or the literal text "null" is treated as absent, so only the
        // hospital shows; otherwise both join with a space, for example hospital "A" and
        // department "B" give "A B".
        if (TextUtils.isEmpty(newsEntity.getDeptName()) || "null".equals(newsEntity.getDeptName())) {
            mHospitalTV.setText(newsEntity.getHospitalName());
        } else {
            mHospitalTV.setText(newsEntity.getHospitalName() + " " + newsEntity.getDeptName());
        }

        mTitleTV.setText(newsEntity.getContentInfo());
        // The care view shows only while the author is not yet followed; care sets the flag, so
        // after the redraw this branch hides it.
        if (newsEntity.isFlagFocus()) {
            mCareTV.setVisibility(View.GONE);
        } else {
            mCareTV.setVisibility(View.VISIBLE);
        }

        // Each bind subscribes to clicks on this row's view, and the lambda captures the entity
        // currently bound, so a recycled view acts on its newest item.
        RxView.clicks(mCareTV).subscribe(o -> {
            care(newsEntity);
        });
        // The read count is drawn in blue, followed by a grey label; the comment and like lines
        // below put a grey label first, then the count in dark grey.
        mSeeNumTV.setText(new SpannyUtil(newsEntity.getContentReadNum(), new ForegroundColorSpan(Color.rgb(50, 144, 254)))
                .append("人浏览", new ForegroundColorSpan(Color.rgb(160, 162, 162))));
        mCommentNumTV.setText(new SpannyUtil("评论 ", new ForegroundColorSpan(Color.rgb(160, 162, 162)))
                .append(newsEntity.getContentCommentNum(), new ForegroundColorSpan(Color.rgb(51, 51, 51))));
        mZanNumTV.setText(new SpannyUtil("点赞 ", new ForegroundColorSpan(Color.rgb(160, 162, 162)))
                .append(newsEntity.getContentAgreeNum(), new ForegroundColorSpan(Color.rgb(51, 51, 51))));

        // throttleFirst passes the first tap and drops any further taps for one second, so a quick
        // double tap opens only one screen.
        RxView.clicks(mRootLayout).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // An empty stored user id means no login: show a toast and go to the login
                    // route instead of the detail page.
                    if (TextUtils.isEmpty(ConfigUtil.getInstance().getUserId())) {
                        ToastUtil.showToast("未登录，请先登录");
                        ARouter.getInstance().build("/ipatientservice/login").navigation();
                    } else {
                        // The detail page gets the entity's URL under the "url" key.
                        ARouter.getInstance().build("/ipatientservice/h5")
                                .withString("url", newsEntity.getDetailUrl())
                                .navigation();

                    }
                });
    }

    /**
     * Follows the author of a news item on behalf of the logged-in user; returns early to the
     * login route when no user id is stored.
     */
    private void care(NewsEntity newsEntity) {
        if (TextUtils.isEmpty(ConfigUtil.getInstance().getUserId()) ) {
            ToastUtil.showToast("未登录，请先登录");
            ARouter.getInstance().build("/ipatientservice/login").navigation();
            return;
        }

        // The request body pairs the current user id with the news item's user id as the doctor to
        // follow, serialized to JSON by fastjson.
        FocusDoctorEntity focusDoctorEntity = new FocusDoctorEntity();
        focusDoctorEntity.setUserId(ConfigUtil.getInstance().getUserId());
        focusDoctorEntity.setDoctorId(newsEntity.getUserId());
        String json = JSON.toJSONString(focusDoctorEntity);
        // normalSchedulers from RxUtil is applied before subscribing, so the callbacks below run
        // on whatever threads that transformer sets.
        ApiRetrofit.getInstance().getSystemService()
                .focusDoctor(json)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String response) {
                        ToastUtil.showToast("关注成功");
                        // Marking the entity and refreshing the whole list makes convert run
                        // again, which hides this item's care view.
                        newsEntity.setFlagFocus(true);
                        NewsListAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void failure(String message) {
                        // On failure the entity is left unchanged, so the care view stays visible
                        // for another try.
                        ToastUtil.showToast("关注失败");
                    }
                });
    }

}
