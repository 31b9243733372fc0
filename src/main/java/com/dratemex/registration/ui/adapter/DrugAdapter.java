/*
 * Supplies DrugModel items to a RecyclerView through CommonAdapter, using the row layout given to
 * the constructor. It also holds a listener that the caller sets through setListener.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;

import com.dratemex.registration.api.model.DrugModel;
import com.dratemex.registration.api.model.HospitalInfoModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DrugAdapter  extends CommonAdapter<DrugModel> {
    private SelectListener listener;

    public DrugAdapter(Context context, int layoutId, List<DrugModel> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, DrugModel hospitalInfoModel, int position) {
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * This is the callback type for the listener held by setListener; its select method takes a
     * HospitalInfoModel.
     */
    public interface SelectListener {
        void select(HospitalInfoModel hospitalInfoModel);
    }
}
