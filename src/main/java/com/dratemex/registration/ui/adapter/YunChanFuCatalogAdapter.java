/*
 * Binds catalog entries to rows that show each entry's name next to an icon. The icon is a local
 * drawable resource id carried by the entity, so no network image loading is involved and every
 * entry must supply a valid resource id.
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

public class YunChanFuCatalogAdapter extends CommonAdapter<CatalogEntity> {

    public YunChanFuCatalogAdapter(Context context, int layoutId, List<CatalogEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CatalogEntity entity, int position) {
        ImageView icon = holder.getView(R.id.mIconIV);
        TextView name = holder.getView(R.id.mNameTV);

        name.setText(entity.getName());
        // setImageResource loads the drawable directly from resources on the main thread when the
        // row is bound.
        icon.setImageResource(entity.getDrawableId());
    }
}
