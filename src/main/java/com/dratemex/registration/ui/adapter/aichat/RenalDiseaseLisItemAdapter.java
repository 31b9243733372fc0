/*
 * Shows lab items as single-choice chips, with selection kept in each item's check flag. A tap
 * first reports the item's code and adapter position to the callback. It then sets the flag on
 * items whose name matches the tapped one, clears it on the rest, and redraws the whole list.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.graphics.Color;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.RenalDiseaseLisItemModel;

import java.util.List;

public class RenalDiseaseLisItemAdapter extends BaseQuickAdapter<RenalDiseaseLisItemModel, BaseViewHolder> {

    private CallBack callBack;

    public RenalDiseaseLisItemAdapter(int layoutResId, @Nullable List<RenalDiseaseLisItemModel> data, CallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, RenalDiseaseLisItemModel item) {
        AppCompatTextView name = helper.findView(R.id.mItemNameTV);
        // The check flag alone picks the look: white text on the selected background, or dark grey
        // (63, 63, 63) on the unselected one.
        if (item.isCheck()) {
            name.setTextColor(Color.rgb(255, 255, 255));
            name.setBackgroundResource(R.drawable.bg_lis_item_selected);
        } else {
            name.setTextColor(Color.rgb(63, 63, 63));
            name.setBackgroundResource(R.drawable.bg_lis_item_unselected);
        }
        name.setText(item.getItemName());
        name.setOnClickListener(view -> {
            // List.forEach needs API 24, so on older devices the tap does nothing at all, not even
            // the callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                callBack.select(item.getItemCode(), getItemPosition(item));

                getData().forEach(entity -> {
                    // Items are matched by name, not by code or position, so two items with the
                    // same name both become checked.
                    entity.setCheck(entity.getItemName().equals(item.getItemName()));
                });
                notifyDataSetChanged();
            }
        });

    }

    public interface CallBack {

        void select(String code, int position);


    }
}
