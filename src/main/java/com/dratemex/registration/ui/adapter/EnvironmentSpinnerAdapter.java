/*
 * Supplies the rows of a Spinner from a list of EnvironmentEnum values and shows each value's
 * description. Count, item and id all come straight from the list, and the closed view and the
 * drop-down rows use the same layout and text.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dratemex.registration.R;
import com.dratemex.registration.entity.enums.EnvironmentEnum;

import java.util.List;

/**
 * 环境用spinner适配器
 */

public class EnvironmentSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private final LayoutInflater layoutInflater;
    private final List<EnvironmentEnum> modelList;

    public EnvironmentSpinnerAdapter(Context context, List<EnvironmentEnum> modelList) {
        layoutInflater=LayoutInflater.from(context);
        this.modelList=modelList;
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not tied to the enum values and change if the
        // list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call with no parent, and its mItemTextView gets the
        // description of the enum at that position.
        View root=layoutInflater.inflate(R.layout.layout_select_environment,null);
        TextView nameTv=root.findViewById(R.id.mItemTextView);
        EnvironmentEnum environmentEnum=(EnvironmentEnum)getItem(position);
        nameTv.setText(environmentEnum.getDesc());
        return root;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View root=layoutInflater.inflate(R.layout.layout_select_environment,null);
        TextView nameTv=root.findViewById(R.id.mItemTextView);
        EnvironmentEnum environmentEnum=(EnvironmentEnum)getItem(position);
        nameTv.setText(environmentEnum.getDesc());
        return root;
    }
}
