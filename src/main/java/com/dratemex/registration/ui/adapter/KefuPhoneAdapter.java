/*
 * Lists customer service phone numbers. Tapping a number opens the dialer with ACTION_DIAL and a
 * tel: URI, which fills in the number without placing the call.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class KefuPhoneAdapter extends CommonAdapter<String> {

    /**
     * 构造方法
     */
    public KefuPhoneAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }


    /**
     * 适配数据
     */
    @Override
    protected void convert(ViewHolder viewHolder, String item, int position) {
        TextView mPhoneTitleTV = viewHolder.getView(R.id.mPhoneTitleTV);
        TextView mPhoneTV = viewHolder.getView(R.id.mPhoneTV);

        // Numbering appears only when there is more than one number. A single number shows
        // "客服电话："; three numbers show 客服电话1：, 客服电话2：, 客服电话3：, from position + 1.
        if (mDatas.size() <= 1) mPhoneTitleTV.setText("客服电话：");
        else mPhoneTitleTV.setText(StrUtil.format("客服电话{}：", position + 1));

        // Reads mDatas by position, which is the same string as item.
        mPhoneTV.setText(mDatas.get(position));

        // The handler reads mDatas.get(position) at click time, using the position captured when
        // the row was bound.
        RxView.clicks(mPhoneTV).subscribe(o -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse(StrUtil.format("tel:{}", mDatas.get(position)));
            intent.setData(data);
            mContext.startActivity(intent);
        });
    }

}
