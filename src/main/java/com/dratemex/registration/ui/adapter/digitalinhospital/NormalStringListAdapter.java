/*
 * Shows a list of sign keywords as tappable chips. Each tap is passed to an optional listener
 * along with the item and its position.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.PatientSmartSignModel;
import com.dratemex.registration.ui.widget.RTextView;

import java.util.List;

public class NormalStringListAdapter extends BaseQuickAdapter<PatientSmartSignModel.KeyWordLocationDTO, BaseViewHolder> {

    public NormalStringListAdapter(int layoutResId, List<PatientSmartSignModel.KeyWordLocationDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PatientSmartSignModel.KeyWordLocationDTO item) {
        RTextView mItemTV = viewHolder.findView(R.id.mItemTV);

        mItemTV.setText(item.getKeyword());
        // The position is looked up when the tap happens, not when the row is bound, so it matches
        // the item's current place in the list. Taps are ignored while no listener is set.
        mItemTV.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.select(item, getItemPosition(item));
            }
        });
    }

    /**
     * Set from outside through setListener; it may stay null.
     */
    private OnListener mListener;

    public void setListener(OnListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callback for a chip tap; it receives the keyword entry and the position found at tap time.
     */
    public interface OnListener {
        void select(PatientSmartSignModel.KeyWordLocationDTO item, int position);
    }


}
