/*
 * Adapter for date entities whose convert method binds nothing, so each row shows its inflated
 * layout unchanged, whatever the entity holds.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;

import com.dratemex.registration.entity.YunChanFuDateEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YunChanFuDateAdapter extends CommonAdapter<YunChanFuDateEntity> {
    public YunChanFuDateAdapter(Context context, int layoutId, List<YunChanFuDateEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, YunChanFuDateEntity entity, int position) {

    }
}
