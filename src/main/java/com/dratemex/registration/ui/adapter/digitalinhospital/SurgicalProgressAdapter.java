/*
 * Binds one step of a surgical progress timeline: the step name, its time, a status icon, and
 * connector segments before and after the icon. The flags isQian and isHou decide which connectors
 * show. A time equal to "--:--", ignoring case, marks a step not yet reached and colours it grey
 * with the "wei" icon. Any other time colours it green with the "yi" icon.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.SurgicalProgressEntity;

import java.util.List;

public class SurgicalProgressAdapter extends BaseQuickAdapter<SurgicalProgressEntity, BaseViewHolder> {

    public SurgicalProgressAdapter(int layoutResId, List<SurgicalProgressEntity> datas) {
        super(layoutResId, datas);
    }


    @Override
    protected void convert(BaseViewHolder helper, SurgicalProgressEntity item) {
        TextView mNameTV = helper.findView(R.id.mNameTV);
        TextView mTimeTV = helper.findView(R.id.mTimeTV);
        View mQianView = helper.findView(R.id.mQianView);
        ImageView mIconIV = helper.findView(R.id.mIconIV);
        View mHouView = helper.findView(R.id.mHouView);

        // INVISIBLE rather than GONE keeps the icon in the same column on first and last steps,
        // which lack one connector.
        mQianView.setVisibility(item.isQian() ? View.VISIBLE : View.INVISIBLE);
        mHouView.setVisibility(item.isHou() ? View.VISIBLE : View.INVISIBLE);

        // The literal is the receiver of equalsIgnoreCase, so a null time does not throw and
        // counts as reached. For example, "--:--" gives rgb(198,204,218) and "09:30" gives
        // rgb(96,217,187).
        mQianView.setBackgroundColor("--:--".equalsIgnoreCase(item.getTime()) ? Color.rgb(198, 204, 218) : Color.rgb(96, 217, 187));
        mHouView.setBackgroundColor("--:--".equalsIgnoreCase(item.getTime()) ? Color.rgb(198, 204, 218) : Color.rgb(96, 217, 187));
        mIconIV.setImageResource("--:--".equalsIgnoreCase(item.getTime()) ? R.drawable.icon_surgicla_wei : R.drawable.icon_surgicla_yi);

        mTimeTV.setText(item.getTime());
        mNameTV.setText(item.getName());
    }
}
