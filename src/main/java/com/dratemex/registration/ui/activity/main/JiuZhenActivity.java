/*
 * Shows a visit-services screen made of two four-column grids of fixed shortcut entries, one for
 * outpatient items and one for inpatient items. initView sets the back button to close the screen
 * and gives both grids their layout managers. initData then builds each entry list, wraps it in
 * its own adapter using the same item layout, and attaches it. Nothing is loaded from outside the
 * class.
 */
package com.dratemex.registration.ui.activity.main;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.CatalogEntity;
import com.dratemex.registration.ui.adapter.JiuZhenCatalogAdapter;
import com.dratemex.registration.ui.base.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/*
 * @Description: 就诊
 */

public class JiuZhenActivity extends BaseActivity {
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mCardBottomLayout)
    LinearLayout mCardBottomLayout;
    @BindView(R.id.mMenZhenRV)
    RecyclerView mMenZhenRV;
    @BindView(R.id.mZhuyuanRV)
    RecyclerView mZhuyuanRV;


    /**
     * Two separate adapters, one per grid, each holding its own entry list.
     */
    private JiuZhenCatalogAdapter menzhenAdapter, zhuyuanAdapter;


    @Override
    protected int getContentView() {
        return R.layout.activity_jiuzhen;
    }


    @Override
    protected void initView() {
        // Each click on the back icon finishes the activity.
        RxView.clicks(mBackIV).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        // Both grids use four columns; the layout managers are set here, while the adapters are
        // attached later in initData.
        mMenZhenRV.setLayoutManager(new GridLayoutManager(this, 4));
        mZhuyuanRV.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void initData() {
        //门诊
        List<CatalogEntity> menzhenList = new ArrayList<>();
        // Ten outpatient entries in four columns give rows of 4, 4 and 2.
        menzhenList.add(new CatalogEntity("办卡/绑卡", R.drawable.icon, 0));
        menzhenList.add(new CatalogEntity("预约挂号", R.drawable.icon, 0));
        menzhenList.add(new CatalogEntity("预约记录", R.drawable.icon, 0));
        menzhenList.add(new CatalogEntity("签到挂号", R.drawable.icon, 0));
        menzhenList.add(new CatalogEntity("门诊引导单", R.drawable.icon, 0));
        menzhenList.add(new CatalogEntity("诊间支付", R.drawable.icon, 0));
        menzhenList.add(new CatalogEntity("门诊费用查询", R.drawable.icon, 0));
        menzhenList.add(new CatalogEntity("门诊报告查询", R.drawable.icon, 0));
        menzhenList.add(new CatalogEntity("就诊卡充值", R.drawable.icon, 0));
        menzhenList.add(new CatalogEntity("就诊卡退款", R.drawable.icon, 0));
        menzhenAdapter = new JiuZhenCatalogAdapter(this, R.layout.item_jiuzhen_catalog, menzhenList);
        mMenZhenRV.setAdapter(menzhenAdapter);
        //住院
        List<CatalogEntity> zhuyuanList = new ArrayList<>();
        // Four inpatient entries fill exactly one row.
        zhuyuanList.add(new CatalogEntity("住院押金", R.drawable.icon, 0));
        zhuyuanList.add(new CatalogEntity("住院清单", R.drawable.icon, 0));
        zhuyuanList.add(new CatalogEntity("住院报告查询", R.drawable.icon, 0));
        zhuyuanList.add(new CatalogEntity("住院宣教", R.drawable.icon, 0));
        // Uses the same item layout as the outpatient grid, so cells in both grids share one look.
        zhuyuanAdapter = new JiuZhenCatalogAdapter(this, R.layout.item_jiuzhen_catalog, zhuyuanList);
        mZhuyuanRV.setAdapter(zhuyuanAdapter);
    }
}
