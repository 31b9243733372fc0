/*
 * Fills each recently visited doctor row with the doctor's picture, name and department name. The
 * picture is loaded through GlideUtil and the texts go through getShowText.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.RecentlyDoctorModel;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RecentDoctorAdapter extends CommonAdapter<RecentlyDoctorModel> {

    public RecentDoctorAdapter(Context context, int layoutId, List<RecentlyDoctorModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RecentlyDoctorModel entity, int position) {
        ImageView mDoctorIconIV = holder.getView(R.id.mDoctorIconIV);
        TextView mDoctorNameTV = holder.getView(R.id.mDoctorNameTV);
        TextView mDeptNameTV = holder.getView(R.id.mDeptNameTV);
        // The image is loaded with mContext into the row's ImageView. A recycled row therefore
        // gets the current entity's picture on every bind.
        GlideUtil.loadImage(mContext,entity.getPic(),mDoctorIconIV);
        // Name and department both pass "" to getShowText, so missing values appear as blank text.
        mDoctorNameTV.setText(CommonUtil.getShowText(entity.getDocName(),""));
        mDeptNameTV.setText(CommonUtil.getShowText(entity.getDeptName(),""));
    }
}
