/*
 * Shows a list of service functions in a vertical RecyclerView. initData first builds the list
 * from a bundled JSON asset, converts it through DigitalMzUtil and shows it at once. It then asks
 * DigitalMzUtil for the list again and, on success, replaces the adapter with one holding the
 * returned data. The back icon closes the screen.
 */
package com.dratemex.registration.ui.activity;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.ServiceFunctionList;
import com.dratemex.registration.entity.aichat.AiServiceFuncCatalogEntity;
import com.dratemex.registration.ui.adapter.aichat.AiServiceFuncAdapter;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.MockUtil;

import java.util.List;

public class ServiceListActivity extends BaseActivity {
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mServiceRecyclerView)
    RecyclerView mServiceRecyclerView;
    @Override
    protected void initView() {
        mBackIV.setOnClickListener(v -> {
            finish();
        });
        // The layout manager is set here because a RecyclerView lays nothing out without one, and
        // the adapter only arrives in initData.
        mServiceRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {
        try {
            // The asset list gives the screen content before the callback returns. If reading or
            // parsing it throws, the catch below also skips the second request, since both sit in
            // the same try.
            String serviceFunction = MockUtil.getJsonFromAsset(this, "service_function.json");
            ServiceFunctionList serviceFunctionList = JSON.parseObject(serviceFunction, ServiceFunctionList.class);
            List<AiServiceFuncCatalogEntity> list = DigitalMzUtil.transferServiceFuncList(serviceFunctionList);
            AiServiceFuncAdapter serviceFuncAdapter = new AiServiceFuncAdapter(this);
            serviceFuncAdapter.setList(list);
            mServiceRecyclerView.setAdapter(serviceFuncAdapter);

            DigitalMzUtil.getServiceFunctionList(new CommonUtil.CallBack<List<AiServiceFuncCatalogEntity>>() {
                @Override
                public void success(List<AiServiceFuncCatalogEntity> data) {
                    // A fresh adapter replaces the asset-based one instead of updating it, so the
                    // list is rebuilt entirely from the returned data.
                    AiServiceFuncAdapter serviceFuncAdapter = new AiServiceFuncAdapter(ServiceListActivity.this);
                    serviceFuncAdapter.setList(data);
                    mServiceRecyclerView.setAdapter(serviceFuncAdapter);
                }

                @Override
                public void error(String err) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_service_list;
    }
}
