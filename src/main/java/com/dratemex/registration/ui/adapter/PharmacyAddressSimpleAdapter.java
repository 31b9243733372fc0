/*
 * Binds pharmacy address entries into list rows. Each row shows one address line plus a nested
 * vertical list of that entry's drugs, rendered by PharmacyAddressSimpleDrugAdapter. Every bind
 * builds a fresh inner adapter, so a recycled row always shows the drugs of the entity it is
 * currently bound to.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.PrescriptionInfoModel;
import com.dratemex.registration.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PharmacyAddressSimpleAdapter extends CommonAdapter<PrescriptionInfoModel.PharmacyAddressModel> {

    public PharmacyAddressSimpleAdapter(Context context, int layoutId, List<PrescriptionInfoModel.PharmacyAddressModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PrescriptionInfoModel.PharmacyAddressModel entity, int position) {
        TextView mAddressTV = holder.getView(R.id.mAddressTV);
        RecyclerView mDrugRecyclerView = holder.getView(R.id.mDrugRecyclerView);
        // The room name is optional. With a name, the text reads like 【Room A】 Main St 12; without
        // one, only the address is shown. The emptiness test runs on the getShowText result, not
        // on the raw name.
        if (StrUtil.isEmpty(CommonUtil.getShowText(entity.getRoomName(),""))){
            mAddressTV.setText(CommonUtil.getShowText(entity.getRoomAddress(),""));
        }else {
            mAddressTV.setText(StrUtil.format("【{}】 {}",CommonUtil.getShowText(entity.getRoomName(),""),CommonUtil.getShowText(entity.getRoomAddress(),"")));
        }

        if (CollUtil.isNotEmpty(entity.getDrugDetailList())){
            mDrugRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mDrugRecyclerView.setAdapter(new PharmacyAddressSimpleDrugAdapter(mContext,R.layout.item_pharmacy_address_simple_drug,entity.getDrugDetailList()));
        }else {
            // Rows are recycled, so the adapter must be cleared here. Otherwise a row for an entry
            // without drugs would keep the previous entry's drug list.
            mDrugRecyclerView.setAdapter(null);
        }
    }
}
