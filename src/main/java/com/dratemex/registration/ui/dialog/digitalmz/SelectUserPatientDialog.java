/*
 * Shows a bottom dialog for picking a patient from the given list, laid out in a three-column
 * grid. newInstance stores the list as JSON under "patientList", and initView parses it back. It
 * puts an empty placeholder item at the head and marks the patient whose id matches ConfigUtil's
 * current patient id. It then scrolls to that item. Picking a patient forwards it to the listener
 * and closes the dialog. The add action opens the add-patient page and the manage text opens the
 * manage page, each through DigitalMzUtil.jumpH5NoHospital and each closing the dialog. The dialog
 * closes on an outside tap.
 */
package com.dratemex.registration.ui.dialog.digitalmz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.UserPatientInfoModel;
import com.dratemex.registration.ui.adapter.SelectUserPatientAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.SelectHospitalCountyDecoration;
import com.dratemex.registration.ui.base.BaseBottomDialog;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;

import java.util.List;

/**
 * 选择就诊人
 */
public class SelectUserPatientDialog extends BaseBottomDialog {
    private SelectListener listener;

    public static SelectUserPatientDialog newInstance(List<UserPatientInfoModel> userPatientInfoModelList) {
        SelectUserPatientDialog selectUserPatientDialog = new SelectUserPatientDialog();
        Bundle bundle = new Bundle();
        bundle.putString("patientList", JSON.toJSONString(userPatientInfoModelList));
        selectUserPatientDialog.setArguments(bundle);
        return selectUserPatientDialog;
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        // With no arguments the method returns before any view is wired, so even the close icon
        // does nothing.
        if (arguments == null) {
            return;
        }
        List<UserPatientInfoModel> patientList = JSON.parseArray(arguments.getString("patientList"), UserPatientInfoModel.class);

        ImageView mCloseIV = view.findViewById(R.id.mCloseIV);
        TextView mManageUserPatientTV = view.findViewById(R.id.mManageUserPatientTV);
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);

        mCloseIV.setOnClickListener(v -> dismiss());


        // Here the dialog is dismissed before the manage page opens. In jumpAdd below, the page
        // opens first and the dialog is dismissed after.
        mManageUserPatientTV.setOnClickListener(v -> {
            dismiss();
            DigitalMzUtil.jumpH5NoHospital(BaseConstant.URL.MANAGE_USER_PATIENT_URL);
        });

        // Three columns, with a spacing decoration built from 10dp converted to pixels by
        // CommonUtil.dp2px.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new SelectHospitalCountyDecoration(CommonUtil.dp2px(10)));

        //list头部插入一个空的占位项
        UserPatientInfoModel userPatientInfoModel = new UserPatientInfoModel();
        // Every index after this point counts the placeholder. For patients [A, B, C] the list
        // becomes [empty, A, B, C], and A sits at index 1.
        patientList.add(0, userPatientInfoModel);

        // The selected id is the receiver of equals, so a model with a null patient id, such as
        // the placeholder, compares false. The id from ConfigUtil itself must not be null.
        String selectPatientId = ConfigUtil.getInstance().getPatientId();
        int currentPatientPosition = 0;
        //匹配当前选择的就诊人
        for (int i = 0; i < patientList.size(); i++) {
            UserPatientInfoModel model = patientList.get(i);
            // The flag is set or cleared on every item, so any stale true flag from the JSON is
            // reset. If several items match, the last one wins the scroll position. Example: the
            // current id is B's, so after the insert B is at index 2 and the position becomes 2.
            // With no match the position stays 0, the placeholder.
            model.setCurrentPatient(selectPatientId.equals(model.getPatientId()));
            if (model.isCurrentPatient()) {
                currentPatientPosition = i;
            }
        }

        SelectUserPatientAdapter selectUserPatientAdapter = new SelectUserPatientAdapter(getActivity(), R.layout.item_select_user_patient, patientList);
        selectUserPatientAdapter.setListener(new SelectUserPatientAdapter.SelectListener() {
            @Override
            public void jumpAdd() {
                DigitalMzUtil.jumpH5NoHospital(BaseConstant.URL.ADD_USER_PATIENT_URL);
                dismiss();
            }

            @Override
            public void select(UserPatientInfoModel model) {
                if (listener != null) {
                    listener.select(model);
                }
                dismiss();
            }
        });
        mRecyclerView.setAdapter(selectUserPatientAdapter);
        // A smooth scroll brings the current patient's cell into view. With no match it goes to
        // the top.
        mRecyclerView.smoothScrollToPosition(currentPatientPosition);

    }

    @Override
    public boolean getCancelOutside() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_user_patient;
    }


    /**
     * The listener is held only in this field, not in the arguments bundle.
     */
    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void select(UserPatientInfoModel model);
    }

}
