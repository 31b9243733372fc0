/*
 * Shows the user's patients in a list, with position 0 always drawn as an "add patient" tile
 * whatever model it holds, and every other row showing a name plus sex and age. Which patient is
 * selected is stored only in each model's current-patient flag. Tapping a patient row rewrites
 * that flag across the whole list, redraws every row, then reports the chosen model to the
 * listener after a short delay. Taps reach the host only after setListener has been called.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.UserPatientInfoModel;
import com.dratemex.registration.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectUserPatientAdapter extends CommonAdapter<UserPatientInfoModel> {

    public SelectUserPatientAdapter(Context context, int layoutId, List<UserPatientInfoModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, UserPatientInfoModel model, int position) {
        RelativeLayout mRootLayout = holder.getView(R.id.mRootLayout);
        LinearLayout mPatientLayout = holder.getView(R.id.mPatientLayout);
        TextView mPatientNameTV = holder.getView(R.id.mPatientNameTV);
        TextView mPatientSexAgeTV = holder.getView(R.id.mPatientSexAgeTV);
        ImageView mAddUserPatientIV = holder.getView(R.id.mAddUserPatientIV);

        // The background follows the model flag on every row, including the add tile, so a flagged
        // element at index 0 would also look selected.
        mRootLayout.setBackgroundResource(model.isCurrentPatient() ? R.drawable.bg_select_user_patient_select : R.drawable.bg_select_user_patient_unselect);

        // Index 0 is reserved for the add tile: its patient details are hidden, so that model's
        // name, sex and age never appear.
        if (position == 0) {
            mPatientLayout.setVisibility(View.GONE);
            mAddUserPatientIV.setVisibility(View.VISIBLE);

            mRootLayout.setOnClickListener(view -> {
                if (this.listener != null) {
                    this.listener.jumpAdd();
                }
            });
        } else {
            mPatientLayout.setVisibility(View.VISIBLE);
            mAddUserPatientIV.setVisibility(View.GONE);

            // The text views are enabled only for the current patient, so any enabled-state
            // styling in the layout marks the selected row.
            mPatientNameTV.setEnabled(model.isCurrentPatient());
            mPatientSexAgeTV.setEnabled(model.isCurrentPatient());

            mPatientNameTV.setText(model.getPatientName());
            // Sex and age are joined with one space, each passed through getShowText with an empty
            // fallback; for example, sex "F" and age "30" give "F 30".
            mPatientSexAgeTV.setText(StrUtil.format("{} {}", CommonUtil.getShowText(model.getSex(), ""), CommonUtil.getShowText(model.getAge(), "")));

            mRootLayout.setOnClickListener(view -> {
                // Only the tapped index is set to true and every other index is cleared, so at
                // most one patient is current afterwards.
                for (int i = 0; i < getDatas().size(); i++) {
                    getDatas().get(i).setCurrentPatient(position == i);
                }
                // A full refresh is used because the previously selected row, wherever it is, also
                // needs its background and enabled state redrawn.
                notifyDataSetChanged();
                // The callback runs 100 ms later on a Handler tied to the current thread's looper,
                // giving the refreshed highlight a chance to show first; the listener is read when
                // the delay ends, not when the row is tapped.
                new Handler().postDelayed(() -> {
                    if (this.listener != null) {
                        this.listener.select(model);
                    }
                }, 100);
            });
        }
    }

    /******************************************************** 事件回调 ***************************************************************/

    private SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * jumpAdd is called for the add tile; select receives the tapped model after its flag has been
     * set.
     */
    public interface SelectListener {
        void jumpAdd();

        void select(UserPatientInfoModel userPatientInfoModel);
    }

}
