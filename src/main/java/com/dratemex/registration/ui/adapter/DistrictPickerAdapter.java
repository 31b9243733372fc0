/*
 * Lists districts by writing each GeoAreaEntity's area name into the row's district TextView. A
 * tap on that name passes the entity to the SelectListner given through setListener.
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

public class DistrictPickerAdapter extends CommonAdapter<GeoAreaEntity> {
    private SelectListner listener;

    public DistrictPickerAdapter(Context context, int layoutId, List<GeoAreaEntity> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, GeoAreaEntity geoAreaEntity, int position) {
        TextView mDistrictNameTV = holder.getView(R.id.mDistrictNameTV);
        mDistrictNameTV.setText(geoAreaEntity.getAreaName());
        // The listener field is read at click time, so setting it after rows are bound still
        // works. With no listener set, a tap is ignored.
        RxView.clicks(mDistrictNameTV).subscribe(v -> {
            if (listener != null) {
                listener.select(geoAreaEntity);
            }
        });
    }

    public void setListener(SelectListner listener) {
        this.listener = listener;
    }

    /**
     * This single callback receives the district the user tapped.
     */
    public interface SelectListner {
        void select(GeoAreaEntity geoAreaEntity);
    }
}
