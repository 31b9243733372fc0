/*
 * Binds one health-service card per list item: an icon, type, title and description from the
 * entity, plus a fixed two-colour usage line. A tap on the card opens a screen chosen by the
 * item's position in the list.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.MyHealthEntity;
import com.dratemex.registration.ui.activity.main.YunChanFuActivity;
import com.dratemex.registration.utils.SpannyUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyHealthAdapter extends CommonAdapter<MyHealthEntity> {
    public MyHealthAdapter(Context context, int layoutId, List<MyHealthEntity> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Runs for each bound row. The views are looked up from the row's holder, so the ids must
     * exist in the layout passed to the constructor.
     */
    @Override
    protected void convert(ViewHolder holder, MyHealthEntity moduleEntity, int p) {
        ImageView iconIV = holder.getView(R.id.mIconIV);
        TextView typeTV = holder.getView(R.id.mTypeTV);
        TextView titleTV = holder.getView(R.id.mTitleTV);
        TextView descTV = holder.getView(R.id.mDescTV);
        TextView userNumberTV = holder.getView(R.id.mUserNumberTV);
        LinearLayout rootLayout = holder.getView(R.id.mRootLayout);

        iconIV.setImageResource(moduleEntity.getDrawableId());
        typeTV.setText(moduleEntity.getType());
        titleTV.setText(moduleEntity.getTitle());
        descTV.setText(moduleEntity.getDesc());
        // The count text is shown in orange and the trailing text in gray, joined into one styled
        // string. The text is the same for every row.
        userNumberTV.setText(new SpannyUtil("1356万", new ForegroundColorSpan(Color.rgb(239, 148, 31)))
                .append("人在用", new ForegroundColorSpan(Color.rgb(160, 162, 162))));
        // Routing depends only on the adapter position `p`. Position 0 opens the "yuer" route, 1
        // starts YunChanFuActivity directly, and every later position opens the generic h5 route.
        // Reordering the data therefore changes where each card leads.
        RxView.clicks(rootLayout).subscribe(unit -> {
            if (p == 0) {
                ARouter.getInstance().build("/ipatientservice/yuer").navigation();
            } else if (p == 1) {
                mContext.startActivity(new Intent(mContext, YunChanFuActivity.class));
            } else {
                ARouter.getInstance().build("/ipatientservice/h5").navigation();
            }
        });
    }
}
