/*
 * Lists counties as single choice options. Tapping one marks only that county as selected, redraws
 * the list and reports it to the optional SelectListener.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.CountyModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectHospitalCountyAdapter extends CommonAdapter<CountyModel> {
    private SelectListener listener;

    public SelectHospitalCountyAdapter(Context context, int layoutId, List<CountyModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CountyModel entity, int position) {
        TextView mCountyNameTV = holder.getView(R.id.mCountyNameTV);
        mCountyNameTV.setText(entity.getCantName());
        // The selected county is disabled, which is how the layout can distinguish it.
        mCountyNameTV.setEnabled(!entity.isSelect());
        mCountyNameTV.setOnClickListener(view -> {
            // position is captured at bind time. Every item is cleared except that index, so
            // exactly one county ends up selected.
            for (int i = 0; i < getDatas().size(); i++) {
                getDatas().get(i).setSelect(position == i);
            }
            // A full refresh is needed because the previously selected row must also be redrawn as
            // enabled.
            notifyDataSetChanged();
            // A listener is optional; without one, the click only updates the selection.
            if (listener != null){
                listener.select(entity);
            }
        });

    }

    public void setListener(SelectListener listener){
        this.listener = listener;
    }

    public interface SelectListener{
        void select(CountyModel countyModel);
    }
}
