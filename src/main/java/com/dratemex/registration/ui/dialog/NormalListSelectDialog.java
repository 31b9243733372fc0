/*
 * Lists the keyword location entries passed in through the arguments and reports the tapped one to
 * the caller. The list travels in the bundle as parcelables. initView reads it back and hands it
 * to the adapter. The adapter's select callback dismisses the dialog, then forwards the entry and
 * its index to the listener.
 */
package com.dratemex.registration.ui.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.PatientSmartSignModel;
import com.dratemex.registration.ui.adapter.digitalinhospital.NormalStringListAdapter;
import com.dratemex.registration.ui.base.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

public class NormalListSelectDialog extends BaseCenterDialog {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private OnListener mListener;

    public static NormalListSelectDialog newInstance(List<PatientSmartSignModel.KeyWordLocationDTO> outKeyWordList) {
        NormalListSelectDialog dialog = new NormalListSelectDialog();
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be an ArrayList, otherwise it throws
        // ClassCastException.
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) outKeyWordList);
        dialog.setArguments(bundle);
        return dialog;
    }


    public interface OnListener {
        void select(PatientSmartSignModel.KeyWordLocationDTO str, int index);
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        // Read under the same "list" key that newInstance writes.
        ArrayList<PatientSmartSignModel.KeyWordLocationDTO> list = arguments.getParcelableArrayList("list");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        NormalStringListAdapter adapter = new NormalStringListAdapter(R.layout.item_normal_string_list, list);
        adapter.setListener(new NormalStringListAdapter.OnListener() {
            @Override
            public void select(PatientSmartSignModel.KeyWordLocationDTO str, int index) {
                // Dismiss runs before the listener, so the caller receives the choice while the
                // dialog is already closing. With no listener set, a tap only closes the dialog.
                dismiss();
                if (mListener != null){
                    mListener.select(str,index);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_normal_list;
    }

    /**
     * Returns true to the base dialog's outside-touch hook.
     */
    @Override
    public boolean getCancelOutside() {
        return true;
    }
}
