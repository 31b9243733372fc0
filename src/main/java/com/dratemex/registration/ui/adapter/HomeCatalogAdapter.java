/*
 * Shows home entry icons from each ModuleEntity's title and picture URL, and routes taps through
 * ARouter. An entry that needs login, when the user is not logged in, goes to the login route with
 * its URL and jump type passed as jumpUrl and jumpType. Otherwise, jump type 0 uses the URL as an
 * ARouter path, and any other value opens it in the h5 route.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeCatalogAdapter extends CommonAdapter<ModuleEntity> {

    public HomeCatalogAdapter(Context context, int layoutId, List<ModuleEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ModuleEntity catalogEntity, int position) {
        LinearLayout mRootLayout = viewHolder.getView(R.id.mRootLayout);
        ImageView mIconIV = viewHolder.getView(R.id.mIconIV);
        TextView mNameTV = viewHolder.getView(R.id.mNameTV);
        mNameTV.setText(catalogEntity.getTitle());
        GlideUtil.loadImage(mContext, catalogEntity.getPicUrl(), mIconIV);
        RxView.clicks(mRootLayout).subscribe(aVoid -> {
            // Login is needed only when isLogin is exactly 1 and ConfigUtil reports no login; an
            // entry with isLogin 0 never goes to the login route.
            if (catalogEntity.getIsLogin() == 1 && !ConfigUtil.getInstance().hasLogin()) {
                ARouter.getInstance().build("/ipatientservice/login")
                        .withString("jumpUrl", catalogEntity.getUrl())
                        .withInt("jumpType", catalogEntity.getJumpType())
                        .navigation();
            } else {
                // For example, jumpType 0 with a route path opens that native screen directly,
                // while jumpType 1 or 2 passes the same URL to the h5 route.
                if (catalogEntity.getJumpType() == 0) {
                    ARouter.getInstance().build(catalogEntity.getUrl()).navigation();
                } else {
                    ARouter.getInstance().build("/ipatientservice/h5")
                            .withString("url", catalogEntity.getUrl()).navigation();
                }
            }
        });
    }
}
