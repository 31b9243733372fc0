/*
 * Shows a centred dialog listing hospital branches and reports the tapped one to a caller-supplied
 * listener. newInstance turns the list into a JSON string inside the fragment arguments. initView
 * parses it back and hands it to a HospitalBranchAdapter in a vertical RecyclerView. The adapter's
 * click callback forwards the chosen HospitalBranchModel to the listener, if one is set, and then
 * dismisses the dialog. The listener lives only in a field, set through setListener, apart from
 * the arguments bundle.
 */
package com.dratemex.registration.ui.dialog.digitalmz;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.HospitalBranchModel;
import com.dratemex.registration.ui.adapter.HospitalBranchAdapter;
import com.dratemex.registration.ui.base.BaseCenterDialog;

import java.util.List;

/**
 * 选择院区弹窗
 */
public class SelectHospitalBranchDialog extends BaseCenterDialog {

    /**
     * Receives the chosen branch. It may be null, in which case a tap only closes the dialog.
     */
    private SelectListener listener;

    /**
     * The list travels as a JSON string under the key "list", so the model class needs no
     * Parcelable support. initView must read the same key.
     */
    public static SelectHospitalBranchDialog newInstance(List<HospitalBranchModel> list) {
        SelectHospitalBranchDialog selectHospitalBranchDialog = new SelectHospitalBranchDialog();
        Bundle bundle = new Bundle();
        bundle.putString("list", JSON.toJSONString(list));
        selectHospitalBranchDialog.setArguments(bundle);
        return selectHospitalBranchDialog;
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        // Without arguments the method returns before any adapter is attached, which leaves the
        // list empty.
        if (arguments == null) {
            return;
        }
        List<HospitalBranchModel> list = JSON.parseArray(arguments.getString("list"), HospitalBranchModel.class);

        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HospitalBranchAdapter hospitalBranchAdapter = new HospitalBranchAdapter(getContext(), R.layout.item_hospital_branch, list);
        // The listener is called before dismiss(). The dialog closes after a tap whether or not a
        // listener was set.
        hospitalBranchAdapter.setListener(model -> {
            if (listener != null) {
                listener.select(model);
            }
            dismiss();
        });
        mRecyclerView.setAdapter(hospitalBranchAdapter);

    }


    @Override
    public boolean getCancelOutside() {
        return true;
    }

    @Override
    public boolean getCancelBack() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_hospital_branch;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void select(HospitalBranchModel model);
    }
}
