/*
 * Binds catalog entries to rows of an icon and a name, taken from each CatalogEntity's drawable id
 * and name. Click handling, if any, sits outside this adapter.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratemex.registration.R;
import com.dratemex.registration.entity.CatalogEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class JiuZhenCatalogAdapter extends CommonAdapter<CatalogEntity> {

    /**
     * 构造方法
     */
    public JiuZhenCatalogAdapter(Context context, int layoutId, List<CatalogEntity> datas) {
        super(context, layoutId, datas);
    }


    /**
     * 适配数据
     */
    @Override
    protected void convert(ViewHolder viewHolder, CatalogEntity item, int position) {
        ImageView mIconIV = viewHolder.getView(R.id.mIconIV);
        TextView mNameTV = viewHolder.getView(R.id.mNameTV);

        mNameTV.setText(item.getName());
        // getDrawableId() must be a valid drawable resource id, since it goes straight to
        // setImageResource.
        mIconIV.setImageResource(item.getDrawableId());
    }

}
