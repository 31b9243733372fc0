/*
 * Drives a city-picker list: the first row shows the current location, the second a grid of hot
 * cities, and the rest show the cities of mData, with a letter header wherever the first character
 * changes. The constructor inserts the two header entries into the caller's list and records where
 * each first-character run begins, and getLetterPosition uses that to turn an index letter into a
 * scroll position. getHotCitySuccess and getLocationSuccess replace the hot-city list or location
 * text and redraw all rows. Row taps go to the SelectListner set through setListener.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.GeoAreaEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These row types come from getItemViewType and depend only on position, not on the entity.
     */
    private final int TYPE_LOCATION = 0;//除标签外的item类型
    private final int TYPE_HOT_CITY = 1;
    private final int TYPE_COMMON_CITY = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GeoAreaEntity> mData;//所有数据源
    private List<GeoAreaEntity> hotCityList;
    private String curLocationName = "正在定位中...";
    private String[] sections; // 存放存在的汉语拼音首字母
    private HashMap<String, Integer> letterIndexes; // 存放存在的汉语拼音首字母和与之对应的列表位置

    private SelectListner listener;

    public CityPickerAdapter(Context mContext, List<GeoAreaEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mInflater = LayoutInflater.from(mContext);
        hotCityList = new ArrayList<>();
        // The caller's own list gains these two entries at indexes 0 and 1, so every later index,
        // including those stored in letterIndexes and counted by getItemCount, includes them.
        mData.add(0, new GeoAreaEntity("", "当前位置", "", "0"));
        mData.add(1, new GeoAreaEntity("", "热门城市", "", "0"));
        int size = mData.size();
        letterIndexes = new HashMap<>();
        // This array has the same length as mData, but entries are set only where a new first
        // character begins, and all others stay null.
        sections = new String[size];
        for (int index = 0; index < size; index++) {
            //当前汉语拼音首字母
            String currentLetter = mData.get(index).getFirstChar();
            //上个汉语拼音首字母
            String previousLetter = index >= 1 ? mData.get(index - 1).getFirstChar() : "";
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                // Example: if the first chars at indexes 2, 3, 4 are "A", "A", "B" and index 1
                // differs from "A", then A maps to 2 and B to 4, and index 3 is skipped. If a
                // letter appears again after a different one, put overwrites it with the later
                // start.
                letterIndexes.put(currentLetter, index);
                sections[index] = currentLetter;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_LOCATION:
                holder = new LocationViewHolder(mInflater.inflate(R.layout.layout_city_picker_location, parent, false));
                break;

            case TYPE_HOT_CITY:
                holder = new HotCityViewHolder(mInflater.inflate(R.layout.layout_city_picker_hotcity, parent, false));
                break;

            case TYPE_COMMON_CITY:
                holder = new CommonCityViewHolder(mInflater.inflate(R.layout.layout_city_picker_common_city, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_LOCATION:
                LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
                locationViewHolder.mLocationAreaTV.setText(curLocationName);
                // Tapping the refresh layout asks the listener for a new location, while tapping
                // the location text selects it.
                RxView.clicks(locationViewHolder.mRefreshLocationLayout).subscribe(v -> {
                    if (listener != null) {
                        listener.refreshLocation();
                    }
                });
                RxView.clicks(locationViewHolder.mLocationAreaTV).subscribe(v -> {
                    if (listener != null) {
                        listener.selectLocation();
                    }
                });
                break;

            case TYPE_HOT_CITY:
                HotCityViewHolder hotCityViewHolder = (HotCityViewHolder) holder;
                // An empty hot-city list, as before getHotCitySuccess runs, hides the grid.
                // Otherwise a new five-column HotCityAdapter is built on every bind, and its taps
                // are passed on to the same listener.select.
                if (hotCityList.size() > 0) {
                    hotCityViewHolder.mHotCityRV.setLayoutManager(new GridLayoutManager(mContext, 5));//五列
                    HotCityAdapter hotCityAdapter = new HotCityAdapter(mContext, R.layout.item_hot_city, hotCityList);
                    hotCityAdapter.setListener(hotCity -> {
                        if (listener != null) {
                            listener.select(hotCity);
                        }
                    });
                    hotCityViewHolder.mHotCityRV.setAdapter(hotCityAdapter);
                    hotCityViewHolder.mHotCityRV.setVisibility(View.VISIBLE);
                } else {
                    hotCityViewHolder.mHotCityRV.setVisibility(View.GONE);
                }
                break;

            case TYPE_COMMON_CITY:
                CommonCityViewHolder commonCityViewHolder = (CommonCityViewHolder) holder;
                if (position >= 1) {
                    GeoAreaEntity areaEntity = mData.get(position);
                    //当前汉语拼音首字母
                    String currentLetter = areaEntity.getFirstChar();
                    //上个汉语拼音首字母
                    String previousLetter = position >= 1 ? mData.get(position - 1).getFirstChar() : "";
                    // A header letter shows only on the first row of each run, which matches the
                    // indexes stored by the constructor. Because holders are reused, the GONE
                    // branch is needed to hide a header left over from an earlier row.
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        commonCityViewHolder.mLetterTV.setVisibility(View.VISIBLE);
                        commonCityViewHolder.mLetterTV.setText(currentLetter);
                    } else {
                        commonCityViewHolder.mLetterTV.setVisibility(View.GONE);
                    }

                    commonCityViewHolder.mCityNameTV.setText(areaEntity.getAreaName());
                    RxView.clicks(commonCityViewHolder.mCityNameTV).subscribe(v -> {
                        if (listener != null) {
                            listener.select(areaEntity);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * This keeps the given list reference and replaces the old list rather than merging it.
     * notifyDataSetChanged then rebinds every row, including the hot-city row at position 1.
     */
    public void getHotCitySuccess(List<GeoAreaEntity> geoAreaEntityList) {
        this.hotCityList = geoAreaEntityList;
        notifyDataSetChanged();
    }

    public void getLocationSuccess(String locationName) {
        curLocationName = locationName;
        notifyDataSetChanged();
    }

    /**
     * Maps an index-bar letter to a row position: the fixed labels "定位" and "热门" give 0 and 1, and
     * any other letter is looked up. With A→2 and B→4 stored, "B" returns 4 and an absent "Z"
     * returns -1, which callers must treat as no row.
     */
    public int getLetterPosition(String letter) {
        if ("定位".equals(letter)) {
            return 0;
        } else if ("热门".equals(letter)) {
            return 1;
        }

        Integer position = letterIndexes.get(letter);
        return position == null ? -1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_LOCATION;
        } else if (position == 1) {
            return TYPE_HOT_CITY;
        } else {
            return TYPE_COMMON_CITY;
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields of each holder from its itemView;
     * onBindViewHolder casts to the holder type that matches the row's view type.
     */
    class LocationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRefreshLocationLayout)
        LinearLayout mRefreshLocationLayout;
        @BindView(R.id.mLocationAreaTV)
        TextView mLocationAreaTV;

        public LocationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HotCityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mHotCityRV)
        RecyclerView mHotCityRV;

        public HotCityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CommonCityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mLetterTV)
        TextView mLetterTV;

        @BindView(R.id.mCityNameTV)
        TextView mCityNameTV;

        public CommonCityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(SelectListner listener) {
        this.listener = listener;
    }

    /**
     * Holds the callbacks for the location row's refresh and select taps and for picking a hot
     * city or a listed city.
     */
    public interface SelectListner {
        void refreshLocation();

        void selectLocation();

        void select(GeoAreaEntity geoAreaEntity);
    }
}
