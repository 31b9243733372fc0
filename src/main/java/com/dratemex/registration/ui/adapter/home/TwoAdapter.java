/*
 * Binds home module cards that show a remote icon, a title and a subtitle. It cycles through four
 * rounded background drawables by position and passes taps to CommonUtil.moduleNeedLogin with the
 * bound entity.
 */
package com.dratemex.registration.ui.adapter.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的首页(2)
 */
public class TwoAdapter extends CommonAdapter<ModuleEntity> {

    /**
     * Four backgrounds repeat in order; the trailing comma adds no element.
     */
    int [] bgRes = {R.drawable.bg_blue_with_radius6, R.drawable.bg_pink_with_radius6, R.drawable.bg_green_with_radius6, R.drawable.bg_red_with_radius6,};

    public TwoAdapter(Context context, int layoutId, List<ModuleEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModuleEntity entity, int position) {
        LinearLayout mRootLayout = holder.getView(R.id.mRootLayout);
        TextView mTitleTV = holder.getView(R.id.mTitleTV);
        TextView mSubTitleTV = holder.getView(R.id.mSubTitleTV);
        ImageView mIconIV = holder.getView(R.id.mIconIV);

        GlideUtil.loadImage(mContext, entity.getPicUrl(), mIconIV);
        mTitleTV.setText(entity.getTitle());
        mSubTitleTV.setText(entity.getSecTitle());
        // The modulo keeps any position in range: position 5 gives 5 % 4 = 1, the second drawable,
        // and position 8 wraps back to the first.
        mRootLayout.setBackgroundResource(bgRes[position % 4]);
        RxView.clicks(mRootLayout).subscribe(o -> {
            CommonUtil.moduleNeedLogin(entity);
        });
    }
}
