/*
 * Shows an ActivityEntity's image in a centered dialog with a close icon. The entity travels
 * through the fragment arguments under the key "entity": newInstance stores it and initView reads
 * it back. Tapping the close icon calls the optional OperateListener's close() and dismisses.
 * Tapping the image calls open(), builds a ModuleEntity from the entity's login flag and jump URL
 * with jump type 1, passes it to CommonUtil.moduleNeedLogin, then dismisses. initView dereferences
 * the bound image views, so they must be bound before it runs.
 */
package com.dratemex.registration.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ActivityEntity;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.ui.base.BaseCenterDialog;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;

public class ActivityDialog extends BaseCenterDialog {

    @BindView(R.id.mAdIV)
    ImageView mAdIV;
    @BindView(R.id.mCloseIV)
    ImageView mCloseIV;

    private OperateListener operateListener;
    private ActivityEntity mEntity;

    /**
     * Puts the entity into the arguments as a Serializable instead of a field, so initView can
     * read it back from getArguments().
     */
    public static ActivityDialog newInstance(ActivityEntity entity) {
        ActivityDialog dialog = new ActivityDialog();
        Bundle args = new Bundle();
        args.putSerializable("entity", entity);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initView(View view) {
        // Relies on newInstance having been used; without arguments getArguments() returns null
        // and this line throws.
        mEntity = (ActivityEntity) getArguments().get("entity");
        GlideUtil.loadImage(getContext(), mEntity.getImage(), mAdIV);
        RxView.clicks(mCloseIV).subscribe(ignored -> {
            if (operateListener != null) operateListener.close();
            dismiss();
        });
        RxView.clicks(mAdIV).subscribe(ignored -> {
            if (operateListener != null) operateListener.open();
            ModuleEntity entity = new ModuleEntity();
            entity.setIsLogin(mEntity.getIsLogin());
            entity.setUrl(mEntity.getJumpUrl());
            entity.setJumpType(1);
            CommonUtil.moduleNeedLogin(entity);
            dismiss();
        });
    }

    /**
     * The listener is optional: both click handlers skip it when it is null but still dismiss.
     */
    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_activity;
    }

    public interface OperateListener {
        void close();

        void open();
    }

}
