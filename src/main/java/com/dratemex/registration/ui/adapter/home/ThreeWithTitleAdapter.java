/*
 * Binds home module cards, each with a background drawable and title colour chosen by its
 * position, and sends a tap on a card to CommonUtil.moduleNeedLogin with that card's entity.
 */
package com.dratemex.registration.ui.adapter.home;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的首页(三)
 */
public class ThreeWithTitleAdapter extends CommonAdapter<ModuleEntity> {

    /**
     * Both arrays are indexed by position directly, not by modulo, so the list must hold at most
     * three items; a fourth row would throw ArrayIndexOutOfBoundsException.
     */
    private int[] bgArray = new int[]{R.drawable.bg_home_doudou, R.drawable.bg_home_tijian_jiedu, R.drawable.bg_home_nanxingbing};
    private int[] colorArray = new int[]{R.color.color_jiayou1,R.color.color_jiayou2,R.color.color_jiayou3};

    public ThreeWithTitleAdapter(Context context, int layoutId, List<ModuleEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModuleEntity entity, int position) {
        LinearLayout mRootLayout = holder.getView(R.id.mRootLayout);
        TextView mTitleTV = holder.getView(R.id.mTitleTV);
        TextView mSubTitleTV = holder.getView(R.id.mSubTitleTV);

        mRootLayout.setBackgroundResource(bgArray[position]);
        mTitleTV.setText(entity.getTitle());
        // ContextCompat.getColor turns the colour resource id into a colour value, because
        // setTextColor expects a colour and not an id.
        mTitleTV.setTextColor(ContextCompat.getColor(mContext,colorArray[position]));
        mSubTitleTV.setText(entity.getSecTitle());

        RxView.clicks(mRootLayout).subscribe(o -> {
            CommonUtil.moduleNeedLogin(entity);
        });
    }
}
