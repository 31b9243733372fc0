/* Stand-in for the lljjcoder city picker (liji.library.dev:citypickerview, not served by any registry):
   reads the province/city list from the library's asset china_city_data.json and lets the user pick a
   province and then a city from two list dialogs; the choice goes to the listener. */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    private static final String CITY_DATA = "china_city_data.json";

    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;
    private List<ProvinceBean> mProvinces = new ArrayList<>();

    public void init(Context context) {
        mContext = context;
        try (Reader reader = new InputStreamReader(context.getAssets().open(CITY_DATA), StandardCharsets.UTF_8)) {
            List<ProvinceBean> provinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() { }.getType());
            mProvinces = provinces != null ? provinces : new ArrayList<>();
        } catch (IOException e) {
            mProvinces = new ArrayList<>();
        }
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        if (mContext == null) {
            throw new IllegalStateException("CityPickerView.init(context) has not been called");
        }
        List<String> names = new ArrayList<>();
        int checked = -1;
        for (int i = 0; i < mProvinces.size(); i++) {
            names.add(mProvinces.get(i).getName());
            if (mProvinces.get(i).getName() != null && mProvinces.get(i).getName().equals(mConfig.getDefaultProvinceName())) {
                checked = i;
            }
        }
        showList(names, checked, which -> showCities(mProvinces.get(which)));
    }

    private void showCities(ProvinceBean province) {
        List<CityBean> cities = province.getCityList();
        List<String> names = new ArrayList<>();
        int checked = -1;
        for (int i = 0; i < cities.size(); i++) {
            names.add(cities.get(i).getName());
            if (cities.get(i).getName() != null && cities.get(i).getName().equals(mConfig.getDefaultCityName())) {
                checked = i;
            }
        }
        showList(names, checked, which -> {
            if (mListener != null) {
                mListener.onSelected(province, cities.get(which), null);
            }
        });
    }

    private interface OnPick {
        void onPick(int which);
    }

    private void showList(List<String> names, int checked, OnPick onPick) {
        TextView title = new TextView(mContext);
        title.setText(mConfig.getTitle());
        title.setTextColor(Color.parseColor(mConfig.getTitleTextColor()));
        title.setBackgroundColor(Color.parseColor(mConfig.getTitleBackgroundColor()));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.getTitleTextSize());
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        ArrayAdapter<String> adapter = mConfig.getCustomItemLayout() != 0 && mConfig.getCustomItemTextViewId() != 0
                ? new ArrayAdapter<>(mContext, mConfig.getCustomItemLayout(), mConfig.getCustomItemTextViewId(), names)
                : new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, names);
        // Each level opens its own list dialog here, and the choice is reported as soon as a city
        // is tapped; the library shows one popup with a wheel per level and reports the choice
        // when its confirm button is pressed.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCustomTitle(title)
                .setSingleChoiceItems(adapter, checked, (d, which) -> {
                    d.dismiss();
                    onPick.onPick(which);
                })
                .setNegativeButton(mConfig.getCancelText(), (d, which) -> {
                    if (mListener != null) {
                        mListener.onCancel();
                    }
                })
                .setOnCancelListener(d -> {
                    if (mListener != null) {
                        mListener.onCancel();
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(mConfig.getCancelTextColor()));
    }
}
