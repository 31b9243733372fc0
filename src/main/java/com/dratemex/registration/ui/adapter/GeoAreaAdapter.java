/*
 * Draws a single-choice list of areas. The entry flagged as selected is bold, coloured area_select
 * and drawn on white. The isProvince flag, fixed in the constructor, only changes the background
 * of unselected rows, to province_area_bg instead of white. Tapping a row makes it the only
 * selected entry, redraws the list, and then reports the position to the SelectCallBack if one is
 * set.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.GeoAreaEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GeoAreaAdapter extends CommonAdapter<GeoAreaEntity> {

    private SelectCallBack callBack;
    private boolean isProvince = false;

    public GeoAreaAdapter(Context context, int layoutId, List<GeoAreaEntity> datas, boolean isProvince) {
        super(context, layoutId, datas);
        this.isProvince = isProvince;
    }

    @Override
    protected void convert(ViewHolder holder, GeoAreaEntity t, int position) {
        LinearLayout mRootLayout = holder.getView(R.id.mRootLayout);
        TextView mAreaTV = holder.getView(R.id.mAreaTV);
        mAreaTV.setText(t.getAreaName());
        // The fake-bold flag is set to true or false on every bind, so a recycled row does not
        // keep the bold text of a previously selected item.
        mAreaTV.getPaint().setFakeBoldText(t.isSelect());
        if (t.isSelect()) {
            mRootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            mAreaTV.setTextColor(ContextCompat.getColor(mContext, R.color.area_select));
        } else {
            if (isProvince) {
                mRootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.province_area_bg));
            } else {
                mRootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            mAreaTV.setTextColor(ContextCompat.getColor(mContext, R.color.area_unselect));

        }
        RxView.clicks(mRootLayout).subscribe(aVoid -> {
            // Every entry is rewritten, so only the tapped one stays selected; for example,
            // tapping position 2 in a list of four leaves only index 2 true.
            for (int i = 0; i < getDatas().size(); i++) {
                if (i == position) {
                    getDatas().get(i).setSelect(true);
                } else {
                    getDatas().get(i).setSelect(false);
                }
            }
            // The flags are already stored when the callback runs, so the host can read the new
            // selection straight from the data list.
            notifyDataSetChanged();
            if (callBack != null) {
                callBack.select(position);
            }
        });
    }


    public void setCallBack(SelectCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SelectCallBack {
        void select(int position);
    }
}
