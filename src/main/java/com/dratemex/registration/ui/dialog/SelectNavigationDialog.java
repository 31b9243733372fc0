/*
 * Lets the user pick one of the passed navigation app labels and launches that app with a route to
 * the given destination. newInstance packs the labels, the destination name and the coordinates
 * into the arguments. initView reads them back, wires the cancel button, and fills the list only
 * when labels exist. A tapped label is compared with three fixed labels, each of which builds a
 * VIEW intent with its own URI scheme. The dialog dismisses after any tap.
 */
package com.dratemex.registration.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.adapter.AiCustomerPhoneAdapter;
import com.dratemex.registration.ui.base.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 地图导航应用选择
 */
public class SelectNavigationDialog extends BaseBottomDialog {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mCancleTV)
    TextView mCancleTV;

    /**
     * Coordinates stay strings and are pasted into the URIs exactly as given. navigationList must
     * be an ArrayList, otherwise the cast throws ClassCastException.
     */
    public static SelectNavigationDialog newInstance(List<String> navigationList, String destination,
                                                     String longitude, String latitude) {
        SelectNavigationDialog dialog = new SelectNavigationDialog();
        Bundle bundle = new Bundle();
        ArrayList<String> list = (ArrayList<String>) navigationList;
        bundle.putStringArrayList("navigationList", list);
        bundle.putString("destination", destination);
        bundle.putString("longitude", longitude);
        bundle.putString("latitude", latitude);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        ArrayList<String> navigationList = bundle.getStringArrayList("navigationList");
        String destination = bundle.getString("destination");
        String longitude = bundle.getString("longitude");
        String latitude = bundle.getString("latitude");

        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap does not dismiss twice.
        RxView.clicks(mCancleTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            dismiss();
        });

        // The cancel subscription is set up before the empty check, so the button still works when
        // the list is hidden.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null or empty label list hides the RecyclerView and returns without setting an
        // adapter.
        if (CollUtil.isEmpty(navigationList)) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        AiCustomerPhoneAdapter adapter = new AiCustomerPhoneAdapter(getContext(), R.layout.item_ai_customer_phone,
                navigationList);
        adapter.setListener(new AiCustomerPhoneAdapter.SelectListener() {
            @Override
            public void select(String phone) {
                // Only an exact match to one of the three labels opens an app; any other label
                // skips all branches.
                if ("高德地图".equals(phone)) {
                    // 高德地图，我的位置->目的地 路线规划
                    Intent intent = new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=&dlat=" + latitude +
                                    "&dlon=" + longitude + "&dname=" + Uri.encode(destination) + "&dev=0&t=2"));
                    // With latitude 30.5 and longitude 114.3, the URI carries dlat=30.5&dlon=114.3
                    // and sends the start fields empty. Only the destination name is
                    // percent-encoded.
                    startActivity(intent);
                } else if ("百度地图".equals(phone)) {
                    // 百度地图，我的位置->目的地 路线规划
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(
                                    "baidumap://map/direction?destination=name:" + Uri.encode(destination) + "" +
                                            "|latlng:" + latitude + "," + longitude));

                    // This URI also puts latitude first, so the same point becomes
                    // latlng:30.5,114.3 after the encoded name.
                    startActivity(intent);
                } else if ("腾讯地图".equals(phone)) {
                    // 腾讯地图
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("qqmap://map/routeplan?to=" + Uri.encode(destination) + "&tocoord=" + latitude + "," + longitude + "&policy=0&referer=百灵健康"));
                    // The coordinates again go latitude first, as tocoord=30.5,114.3, after the
                    // encoded destination name.
                    startActivity(intent);
                }
                // Runs after whichever branch matched, or after none did.
                dismiss();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_navigation;
    }

    @Override
    public boolean getCancelOutside() {
        return true;
    }
}
