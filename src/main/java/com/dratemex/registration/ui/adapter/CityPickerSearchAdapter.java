/*
 * Shows city search results by writing each GeoAreaEntity's area name into the row's city name
 * TextView. A tap on that name hands the entity to the SelectListner set through setListener.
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

public class CityPickerSearchAdapter extends CommonAdapter<GeoAreaEntity> {
    private SelectListner listener;

    public CityPickerSearchAdapter(Context context, int layoutId, List<GeoAreaEntity> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, GeoAreaEntity geoAreaEntity, int position) {
        TextView mCityNameTV = holder.getView(R.id.mCityNameTV);
        mCityNameTV.setText(geoAreaEntity.getAreaName());
        // The listener is read when the click arrives, so one set after binding still takes
        // effect. If no listener is set, the click does nothing.
        RxView.clicks(mCityNameTV).subscribe(v -> {
            if (listener != null) {
                listener.select(geoAreaEntity);
            }
        });
    }

    public void setListener(SelectListner listener) {
        this.listener = listener;
    }

    /**
     * This is the single callback through which a tapped search result is returned to the caller.
     */
    public interface SelectListner {
        void select(GeoAreaEntity geoAreaEntity);
    }
}
