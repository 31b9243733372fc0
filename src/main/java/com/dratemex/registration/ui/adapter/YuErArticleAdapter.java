/*
 * Adapter for article entities whose convert method binds nothing, so each row shows its inflated
 * layout unchanged, whatever data the entity holds.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;

import com.dratemex.registration.entity.YuErArticleEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YuErArticleAdapter extends CommonAdapter<YuErArticleEntity> {

    public YuErArticleAdapter(Context context, int layoutId, List<YuErArticleEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, YuErArticleEntity entity, int position) {

    }
}
