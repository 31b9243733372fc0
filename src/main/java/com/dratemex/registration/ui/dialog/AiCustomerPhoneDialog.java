/*
 * Bottom dialog listing customer-service contacts from the AppCustomerModel stored in Hawk under
 * "ai_customer_phone". The smart-customer entry stays hidden unless the model has a non-empty URL.
 * When it is shown, tapping it opens that URL through CommonUtil.moduleNeedLogin with login flag 0
 * and jump type 1. Each phone in the model's list becomes a RecyclerView row, and tapping a row
 * opens the system dialer with that number and dismisses. The cancel text dismisses, and
 * getCancelOutside returns true.
 */
package com.dratemex.registration.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.AppCustomerModel;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.ui.adapter.AiCustomerPhoneAdapter;
import com.dratemex.registration.ui.base.BaseBottomDialog;
import com.dratemex.registration.utils.CommonUtil;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.TimeUnit;

public class AiCustomerPhoneDialog extends BaseBottomDialog {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mCancleTV)
    TextView mCancleTV;

    public static AiCustomerPhoneDialog newInstance() {
        AiCustomerPhoneDialog dialog = new AiCustomerPhoneDialog();
        return dialog;
    }

    @Override
    protected void initView(View view) {
        // throttleFirst keeps only the first tap in each one-second window, so a rapid double tap
        // triggers dismiss once.
        RxView.clicks(mCancleTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(ignored -> dismiss());

        // Looked up directly rather than bound, and hidden first; only a non-empty smart-customer
        // URL makes it visible.
        TextView mCustomerTV = view.findViewById(R.id.mAiCustomerPhoneTV);
        mCustomerTV.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // No null check, so a model must already be stored under this key before the dialog opens.
        AppCustomerModel appCustomerModel = Hawk.get("ai_customer_phone");
        if (StrUtil.isNotEmpty(appCustomerModel.getAppSmartCustomerUrl())) {
            mCustomerTV.setVisibility(View.VISIBLE);
            mCustomerTV.setOnClickListener(v -> {
                ModuleEntity entity = new ModuleEntity();
                entity.setIsLogin(0);
                entity.setJumpType(1);
                entity.setUrl(appCustomerModel.getAppSmartCustomerUrl());
                CommonUtil.moduleNeedLogin(entity);
                dismiss();
            });
        }
        // A null or empty phone list hides the list and sets no adapter; the URL entry above is
        // already set up and still works.
        if (CollUtil.isEmpty(appCustomerModel.getCustomerPhoneList())) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        AiCustomerPhoneAdapter adapter = new AiCustomerPhoneAdapter(getContext(), R.layout.item_ai_customer_phone, appCustomerModel.getCustomerPhoneList());
        adapter.setListener(phone -> {
            // ACTION_DIAL only fills the dialer with the number and does not place the call, so no
            // call permission is involved.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            getContext().startActivity(intent);
            dismiss();
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ai_customer_phone;
    }

    @Override
    public boolean getCancelOutside() {
        return true;
    }

}
