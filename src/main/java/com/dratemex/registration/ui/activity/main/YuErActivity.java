package com.dratemex.registration.ui.activity.main;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseActivity;

/**
 * @Description : 育儿
 */
public class YuErActivity  extends BaseActivity {

    /**
     * Only calls the base class.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_yuer_new;
    }

    /**
     * The layout is static. There are no views or data to set up.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
