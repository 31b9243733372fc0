/*
 * Binds home rows by striking through the old price text and showing a fixed toast when the more
 * section is tapped; no field of HomeEntity is shown.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.HomeEntity;
import com.dratemex.registration.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeAdapter extends CommonAdapter<HomeEntity> {

    public HomeAdapter(Context context, int layoutId, List<HomeEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, HomeEntity homeEntity, int i) {
        TextView mOldPriceTV = viewHolder.getView(R.id.mOldPriceTV);
        // The strike-through is applied on every bind, so every row that reuses this view shows
        // the old price struck out.
        mOldPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        LinearLayout mMoreLayout = viewHolder.getView(R.id.mMoreLayout);
        RxView.clicks(mMoreLayout).subscribe(aVoid -> {
            ToastUtil.showToast("AAA");
        });
    }
}
