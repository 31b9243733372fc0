/*
 * Shows the modules the user has placed in the top section as tiles. In edit mode, each tile shows
 * a delete badge, and a throttled tap is passed to the Listener. In normal mode, a tap opens the
 * module through ARouter. A module marked as needing login is routed to the login page first if no
 * user is signed in.
 */
package com.dratemex.registration.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 上方模块 Adapter
 */
public class MoreModuleTopAdapter extends CommonAdapter<ModuleEntity> {
    /**
     * setCanEdit does not notify the adapter, so the tiles keep their old look until the caller
     * refreshes the list.
     */
    private boolean canEdit = false;
    private Listener mListener;

    public MoreModuleTopAdapter(Context context, int layoutId, List<ModuleEntity> datas) {
        super(context, layoutId, datas);
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(ViewHolder holder, ModuleEntity moduleEntity, int position) {
        RelativeLayout mRootLayout = holder.getView(R.id.mRootLayout);
        ImageView mIconIV = holder.getView(R.id.mIconIV);
        TextView mTitleTV = holder.getView(R.id.mTitleTV);
        ImageView mEditIV = holder.getView(R.id.mEditIV);
        if (canEdit) {
            mRootLayout.setBackgroundResource(R.drawable.bg_manage_module);
            mEditIV.setVisibility(View.VISIBLE);
            mEditIV.setImageResource(R.drawable.icon_module_delete);
        } else {
            mRootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            mEditIV.setVisibility(View.INVISIBLE);
        }
        mTitleTV.setText(moduleEntity.getTitle());
        GlideUtil.loadImage(mContext, moduleEntity.getPicUrl(), mIconIV);
        // Taps within 300 ms of the first one are dropped, so a quick double tap triggers only one
        // delete or one navigation.
        RxView.clicks(mRootLayout).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (canEdit) {
                if (mListener != null) {
                    mListener.click(moduleEntity);
                }
            } else {
                // The login page gets the module's URL and jump type, which are the same two
                // values the branches below use to open the module after login.
                if (moduleEntity.getIsLogin() == 1 && !ConfigUtil.getInstance().hasLogin()) {
                    //跳转登录
                    ARouter.getInstance().build("/ipatientservice/login").withString("jumpUrl", moduleEntity.getUrl())
                            .withInt("jumpType", moduleEntity.getJumpType()).navigation();
                } else {
                    // A jump type of 0 treats the URL as an ARouter path to a native page; any
                    // other value opens the URL in the in-app H5 page.
                    if (moduleEntity.getJumpType() == 0) {
                        //跳原生
                        ARouter.getInstance().build(moduleEntity.getUrl()).navigation();
                    } else {
                        //跳h5
                        ARouter.getInstance().build("/ipatientservice/h5").withString("url", moduleEntity.getUrl()).navigation();
                    }
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    //事件监听器
    public interface Listener {
        void click(ModuleEntity moduleEntity);
    }
}
