/*
 * Binds FindDoctorEntity items to rows of the given layout through CommonAdapter; convert sets no
 * view, so each row shows its layout as inflated.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;

import com.dratemex.registration.entity.FindDoctorEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FindDoctorAdapter extends CommonAdapter<FindDoctorEntity> {

    public FindDoctorAdapter(Context context, int layoutId, List<FindDoctorEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, FindDoctorEntity findDoctorEntity, int position) {

    }
}
