/*
 * Binds a fee-detail card with a total, its original amount, its discount and its surcharge. Two
 * lists of charges sit under two tabs, one grouped by charge name and one by charge category. Each
 * bind wires the tab clicks, applies the current tab to the underline and list views, sets up both
 * RecyclerViews, and then fills texts and adapters from the parsed data. The chosen tab is held in
 * one provider field that the click handlers write and each bind reads.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiFeeDetailEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiFeeDetailProjectAdapter;
import com.dratemex.registration.ui.adapter.aichat.AiFeeDetailTypeAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.utils.CommonUtil;

public class AiFeeDetailProvider extends BaseItemProvider<AiConversationItemEntity> {
    /**
     * Kept on the provider rather than on the item, so the tab last chosen in any fee-detail row
     * is the one that rows bound later open on; true starts on the charge-name list.
     */
    private boolean showProject = true;

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.FEE_DETAIL.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {

        TextView mDateTV = helper.findView(R.id.mDateTV);
        TextView mAmountTV = helper.findView(R.id.mAmountTV);
        TextView mYuanJinETV = helper.findView(R.id.mYuanJinETV);
        TextView mYouHuiTV = helper.findView(R.id.mYouHuiTV);
        TextView mJiaShouTV = helper.findView(R.id.mJiaShouTV);

        LinearLayout mProjectItemView = helper.findView(R.id.mProjectItemView);
        View mProjectLineView = helper.findView(R.id.mProjectLineView);
        LinearLayout mProjectLayout = helper.findView(R.id.mProjectLayout);
        RecyclerView mProjectList = helper.findView(R.id.mProjectList);

        LinearLayout mTypeItemView = helper.findView(R.id.mTypeItemView);
        View mTypeLineView = helper.findView(R.id.mTypeLineView);
        LinearLayout mTypeLayout = helper.findView(R.id.mTypeLayout);
        RecyclerView mTypeList = helper.findView(R.id.mTypeList);



        try {
            mProjectItemView.setOnClickListener(v -> {
                // Tapping the tab that this row already shows does nothing. Otherwise the flag
                // selects this tab, and the underline and list swap together.
                if (mProjectLayout.getVisibility() == View.VISIBLE){
                    return;
                }

                showProject = true;

                mProjectLineView.setVisibility(showProject ? View.VISIBLE : View.INVISIBLE);
                mTypeLineView.setVisibility(!showProject ? View.VISIBLE : View.INVISIBLE);
                mProjectLayout.setVisibility(showProject ? View.VISIBLE : View.GONE);
                mTypeLayout.setVisibility(showProject ? View.GONE : View.VISIBLE);
            });


            // Mirrors the charge-name tab: a tap while the category list is already visible is
            // ignored.
            mTypeItemView.setOnClickListener(v -> {
                if (mTypeLayout.getVisibility() == View.VISIBLE){
                    return;
                }

                showProject = false;

                mProjectLineView.setVisibility(showProject ? View.VISIBLE : View.INVISIBLE);
                mTypeLineView.setVisibility(!showProject ? View.VISIBLE : View.INVISIBLE);
                mProjectLayout.setVisibility(showProject ? View.VISIBLE : View.GONE);
                mTypeLayout.setVisibility(showProject ? View.GONE : View.VISIBLE);
            });

            // Applied on every bind because a recycled row may still show the other tab from the
            // item it held before.
            mProjectLineView.setVisibility(showProject ? View.VISIBLE : View.INVISIBLE);
            mTypeLineView.setVisibility(showProject ? View.INVISIBLE : View.VISIBLE);
            mProjectLayout.setVisibility(showProject ? View.VISIBLE : View.GONE);
            mTypeLayout.setVisibility(showProject ? View.GONE : View.VISIBLE);

            mProjectList.setLayoutManager(new LinearLayoutManager(getContext()));
            mTypeList.setLayoutManager(new LinearLayoutManager(getContext()));

            // Recycled lists keep their decorations, so this guard stops each bind from adding
            // another 8dp spacer and widening the gaps.
            if (mProjectList.getItemDecorationCount() == 0){
                mProjectList.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(8.0F)));
            }
            if (mTypeList.getItemDecorationCount() == 0){
                mTypeList.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(8.0F)));
            }

            // The amounts sit one level down: the item data is round-tripped through JSON into
            // AiFeeDetailEntity, and its inner data object is used.
            AiFeeDetailEntity.FeeDetailAmountEntity data = JSON.parseObject(JSON.toJSONString(item.getData()), AiFeeDetailEntity.class).getData();
            // The date label is always given an empty text here.
            mDateTV.setText(StrUtil.format("{}", ""));
            mAmountTV.setText(StrUtil.format("￥{}", CommonUtil.getShowText(data.getTotalGetAmount(), "")));
            mYuanJinETV.setText(StrUtil.format("原金额: ¥{}", CommonUtil.getShowText(data.getTotal(), "0")));

            // Shown only for a non-empty value that is not exactly the string "0"; a value such as
            // "0.00" fails the equality and stays visible. INVISIBLE keeps the label's space so
            // the row does not shift.
            boolean mYouHuiTVVisible = !StrUtil.isEmpty(data.getTotalPreferentialAmount()) && !"0".equals(data.getTotalPreferentialAmount());
            mYouHuiTV.setVisibility(mYouHuiTVVisible ? View.VISIBLE : View.INVISIBLE);
            mYouHuiTV.setText(StrUtil.format("优惠: ¥{}", CommonUtil.getShowText(data.getTotalPreferentialAmount(), "")));

            boolean mJiaShouTVVisible = !StrUtil.isEmpty(data.getTotalAscendAmount()) && !"0".equals(data.getTotalAscendAmount());
            mJiaShouTV.setVisibility(mJiaShouTVVisible ? View.VISIBLE : View.INVISIBLE);
            mJiaShouTV.setText(StrUtil.format("加收: ¥{}", CommonUtil.getShowText(data.getTotalAscendAmount(), "")));

            // Fresh adapters are created on each bind, so the lists always reflect this item's
            // groupings.
            mProjectList.setAdapter(new AiFeeDetailProjectAdapter(R.layout.item_ai_fee_detail_project, data.getChargeNameGrouping()));
            mTypeList.setAdapter(new AiFeeDetailTypeAdapter(R.layout.item_ai_fee_detail_type, data.getChargeCategoryGrouping()));
        } catch (Exception e) {
            // Only logged: views set before the failure, such as the tab state and list setup,
            // keep those values, and the texts keep what they showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_fee_detail;
    }
}
