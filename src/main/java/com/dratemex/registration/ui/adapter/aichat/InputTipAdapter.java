/*
 * Fills each input tip row with the tip text from its entity, one row for each item in the list
 * given to the constructor.
 */
package com.dratemex.registration.ui.adapter.aichat;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.InputTipEntity;
import com.dratemex.registration.ui.widget.RTextView;

import java.util.List;

public class InputTipAdapter extends BaseQuickAdapter<InputTipEntity, BaseViewHolder> {
    public InputTipAdapter(int layoutResId, @Nullable List<InputTipEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InputTipEntity item) {
        RTextView tip = helper.findView(R.id.mTipTV);
        // The tip is set exactly as returned, with no fallback text.
        tip.setText(item.getTip());
        tip.setOnClickListener(view -> {


        });
    }
}
