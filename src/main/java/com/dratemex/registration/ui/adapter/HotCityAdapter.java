/*
 * Lists hot cities as tappable text. Taps are observed with RxBinding's RxView.clicks, and the
 * tapped GeoAreaEntity goes to the SelectListner if one is set.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.GeoAreaEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HotCityAdapter extends CommonAdapter<GeoAreaEntity> {

    private SelectListner listener;

    public void setListener(SelectListner listener) {
        this.listener = listener;
    }

    /**
     * 构造方法
     */
    public HotCityAdapter(Context context, int layoutId, List<GeoAreaEntity> datas) {
        super(context, layoutId, datas);
    }


    /**
     * 适配数据
     */
    @Override
    protected void convert(ViewHolder viewHolder, GeoAreaEntity item, int position) {
        TextView mHotCityTV = viewHolder.getView(R.id.mHotCityTV);
        mHotCityTV.setText(item.getAreaName());
        // Subscribing to RxView.clicks installs the view's click listener, so rebinding a recycled
        // row replaces the handler with one for the new item. The listener field is read only when
        // a click arrives.
        RxView.clicks(mHotCityTV).subscribe(o -> {
            if (listener != null) listener.select(item);
        });
    }


    public interface SelectListner {
        void select(GeoAreaEntity item);
    }

}
