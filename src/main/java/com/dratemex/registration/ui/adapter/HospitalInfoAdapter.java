/*
 * Fills a hospital list row: a logo loaded through GlideUtil with a default icon, the name, grade
 * and level joined into one label, an optional type tag, the address, and a distance in km. A tap
 * on the row passes the item to the SelectListener, which is read at click time. This adapter
 * always hides the recent-visit marker.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.HospitalInfoModel;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HospitalInfoAdapter extends CommonAdapter<HospitalInfoModel> {

    private SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * 构造方法
     */
    public HospitalInfoAdapter(Context context, int layoutId, List<HospitalInfoModel> datas) {
        super(context, layoutId, datas);
    }


    /**
     * 适配数据
     */
    @Override
    protected void convert(ViewHolder viewHolder, HospitalInfoModel item, int position) {
        RelativeLayout mRootLayout = viewHolder.getView(R.id.mRootLayout);
        TextView mRecentJiuzhenTV = viewHolder.getView(R.id.mRecentJiuzhenTV);
        ImageView mHospitalIconIV = viewHolder.getView(R.id.mHospitalIconIV);
        TextView mHospitalNameTV = viewHolder.getView(R.id.mHospitalNameTV);
        TextView mHospitalLevelTV = viewHolder.getView(R.id.mHospitalLevelTV);
        TextView mHospitalTypeTV = viewHolder.getView(R.id.mHospitalTypeTV);
        TextView mHospitalAddressTV = viewHolder.getView(R.id.mHospitalAddressTV);
        TextView mDistanceTV = viewHolder.getView(R.id.mDistanceTV);

        // Rows are recycled, so the marker is reset to GONE on every bind rather than left as a
        // previous row set it.
        mRecentJiuzhenTV.setVisibility(View.GONE);
        // icon_hospital_default is passed to GlideUtil as the fallback image for the logo.
        GlideUtil.loadImage(mContext, item.getHospitalLogo(), mHospitalIconIV, R.drawable.icon_hospital_default);
        mHospitalNameTV.setText(CommonUtil.getShowText(item.getHospitalName(), ""));
        // Grade and level are joined with no separator, each with an empty fallback. For example,
        // "三级" and "甲等" give "三级甲等".
        mHospitalLevelTV.setText(StrUtil.format("{}{}",
                CommonUtil.getShowText(item.getHospitalGrade(), ""),
                CommonUtil.getShowText(item.getHospitalLevel(), "")));

        // The type tag is hidden when the type is null or empty, so no blank tag is left in the
        // row.
        mHospitalTypeTV.setVisibility(!StrUtil.isEmpty(item.getHospitalType()) ? View.VISIBLE : View.GONE);
        mHospitalTypeTV.setText(CommonUtil.getShowText(item.getHospitalType(), ""));

        // If the layout uses marquee ellipsizing, long text only scrolls while the view is
        // selected.
        mHospitalAddressTV.setSelected(true);
        mHospitalAddressTV.setText(CommonUtil.getShowText(item.getHospitalAddress(), ""));
        // The distance string gets "km" appended with no unit conversion. With the empty fallback,
        // the label reads just "km".
        mDistanceTV.setText(StrUtil.format("{}km", CommonUtil.getShowText(item.getDistance(), "")));

        mRootLayout.setOnClickListener(v -> {
            if (listener != null) listener.select(item);
        });
    }


    public interface SelectListener {
        void select(HospitalInfoModel item);
    }
}
