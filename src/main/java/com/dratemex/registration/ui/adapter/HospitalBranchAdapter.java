/*
 * Binds each hospital branch to a row showing its name and address, with a placeholder label for
 * each field, and reports a tap on the row to the registered SelectListener. The listener may be
 * set before or after rows are bound, because the click handler reads the field only when the tap
 * happens.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.HospitalBranchModel;
import com.dratemex.registration.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HospitalBranchAdapter extends CommonAdapter<HospitalBranchModel> {

    /**
     * Optional; while null, taps on a row are ignored.
     */
    private SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * 构造方法
     */
    public HospitalBranchAdapter(Context context, int layoutId, List<HospitalBranchModel> datas) {
        super(context, layoutId, datas);
    }


    /**
     * 适配数据
     */
    @Override
    protected void convert(ViewHolder viewHolder, HospitalBranchModel item, int position) {
        LinearLayout mRootLayout = viewHolder.getView(R.id.mRootLayout);
        TextView mNameTV = viewHolder.getView(R.id.mNameTV);
        TextView mAddressTV = viewHolder.getView(R.id.mAddressTV);

        // Each field is passed to getShowText along with its own placeholder label.
        mNameTV.setText(CommonUtil.getShowText(item.getBranchName(), "未知院区"));
        mAddressTV.setText(CommonUtil.getShowText(item.getAddr(), "院区地址未维护"));

        // The listener is looked up at click time, not bind time, so a later setListener call
        // still applies to rows already on screen.
        mRootLayout.setOnClickListener(v -> {
            if (listener != null) listener.select(item);
        });
    }


    public interface SelectListener {
        void select(HospitalBranchModel item);
    }
}
