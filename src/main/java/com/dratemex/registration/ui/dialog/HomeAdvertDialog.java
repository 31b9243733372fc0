/*
 * Shows an advert image with a close button. newInstance packs the picture URL, jump URL and login
 * flag into arguments. initView loads the image and, on a click, routes either to the login page
 * or straight to the web page. Both image and close clicks end with dismiss.
 */
package com.dratemex.registration.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.GlideUtil;

/**
 * 主页广告展示对话框
 */
public class HomeAdvertDialog extends BaseCenterDialog {
    @BindView(R.id.mAdIV)
    ImageView mAdIV;
    @BindView(R.id.mCloseIV)
    ImageView mCloseIV;


    public static HomeAdvertDialog newInstance(String picUrl, String jumpUrl, String isLogin) {
        HomeAdvertDialog dialog = new HomeAdvertDialog();
        Bundle bundle = new Bundle();
        bundle.putString("picUrl", picUrl);
        bundle.putString("jumpUrl", jumpUrl);
        bundle.putString("isLogin", isLogin);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        String picUrl = bundle.getString("picUrl");
        String jumpUrl = bundle.getString("jumpUrl");
        String isLogin = bundle.getString("isLogin");

        // The image is loaded through GlideUtil into mAdIV, with the value 30 passed along for its
        // corners.
        GlideUtil.loadCornerImage(getActivity(), picUrl, mAdIV, 30);
        RxView.clicks(mAdIV).subscribe(object -> {
            // An empty or null jumpUrl means a click on the image only closes the dialog.
            if (!TextUtils.isEmpty(jumpUrl)) {
                // Only an isLogin of "1", in any case, while no user is logged in sends the user
                // to login first, with jumpUrl passed along. For example, isLogin "0", or "1" with
                // a logged-in user, opens jumpUrl directly on the h5 route.
                if ("1".equalsIgnoreCase(isLogin) && !ConfigUtil.getInstance().hasLogin()) {
                    ARouter.getInstance().build("/ipatientservice/login").withString("jumpUrl", jumpUrl).navigation();
                } else {
                    ARouter.getInstance().build("/ipatientservice/h5").withString("url", jumpUrl).navigation();
                }
            }
            dismiss();
        });
        // The close button dismisses without navigating.
        RxView.clicks(mCloseIV).subscribe(object -> dismiss());
    }

    @Override
    public boolean getCancelBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_advert;
    }
}
