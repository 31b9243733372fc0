/*
 * Shows one row per privacy setting with its title, description and an on/off label. Tapping any
 * row opens the system's application details screen for this app, where the user can change the
 * setting; the row itself changes nothing.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.PrivacySettingEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PrivacySettingAdapter extends CommonAdapter<PrivacySettingEntity> {

    public PrivacySettingAdapter(Context context, int layoutId, List<PrivacySettingEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PrivacySettingEntity entity, int position) {
        LinearLayout mRootLayout = holder.getView(R.id.mRootLayout);
        TextView mTitleTV = holder.getView(R.id.mTitleTV);
        TextView mDescTV = holder.getView(R.id.mDescTV);
        TextView mStateTV = holder.getView(R.id.mStateTV);
        mTitleTV.setText(entity.getTitle());
        mDescTV.setText(entity.getDesc());
        // Chooses the label from getState(): true shows the enabled text, false shows a prompt to
        // go to settings.
        if (entity.getState()){
            mStateTV.setText("已开启");
        }else {
            mStateTV.setText("去设置");
        }

        // throttleFirst lets through only the first click in each 1 second window, so a quick
        // double tap opens the settings screen once.
        RxView.clicks(mRootLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package scheme with this app's own package name points the details screen at
            // this app rather than another one.
            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
            intent.setData(uri);
            mContext.startActivity(intent);
        });

    }
}
