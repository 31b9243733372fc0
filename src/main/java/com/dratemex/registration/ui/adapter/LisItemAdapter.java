/*
 * Shows a list of plain strings, one TextView per row, passed through CommonUtil.getShowText with
 * an empty fallback. There is no click handling or other state.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dratemex.registration.R;
import com.dratemex.registration.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LisItemAdapter extends CommonAdapter<String> {

    /**
     * 构造方法
     */
    public LisItemAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }


    /**
     * 适配数据
     */
    @Override
    protected void convert(ViewHolder viewHolder, String item, int position) {
        TextView mNameTV = viewHolder.getView(R.id.mNameTV);

        // The empty fallback keeps the row blank instead of showing placeholder text.
        mNameTV.setText(CommonUtil.getShowText(item, ""));
    }

}
