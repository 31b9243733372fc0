/*
 * Binds a deposit-balance card in the AI conversation list. The item's untyped data is turned into
 * an AiDepositBalanceEntity. Its remaining prepay, total deposit and total spend fill the two text
 * views. Its service URL decides whether a top-up entry is shown and where tapping it leads.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiDepositBalanceEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.DigitalMzUtil;

public class AiDepositBalanceProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.DEPOSIT_BALANCE.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        TextView mAmountTV = helper.findView(R.id.mAmountTV);
        AppCompatTextView mContentTV = helper.findView(R.id.mContentTV);
        LinearLayout mJiaoYaJinLayout = helper.findView(R.id.mJiaoYaJinLayout);

        // A parse or binding failure is logged, and the amounts and the top-up entry are cleared.
        try {
            // Serialising the item data to JSON and parsing it back converts whatever object or
            // map it holds into the typed entity.
            AiDepositBalanceEntity data = JSON.parseObject(JSON.toJSONString(item.getData()), AiDepositBalanceEntity.class);

            // A null amount shows as an empty string after the yuan sign, so a missing balance
            // reads as ￥ alone.
            mAmountTV.setText(StrUtil.format("￥{}", CommonUtil.getShowText(data.getPrepayLeft(), "")));
            mContentTV.setText(StrUtil.format("押金: ￥{}    累计消费: ￥{}"
                    , CommonUtil.getShowText(data.getTotalPrepay(), "")
                    , CommonUtil.getShowText(data.getTotalCosts(), "")));
            // The listener is set even when the URL is empty, but the entry is then gone and
            // cannot be tapped.
            mJiaoYaJinLayout.setVisibility(StrUtil.isEmpty(data.getServiceUrl()) ? View.GONE : View.VISIBLE);
            mJiaoYaJinLayout.setOnClickListener(v -> DigitalMzUtil.jumpH5NoHospital(data.getServiceUrl()));
        } catch (Exception e) {
            e.printStackTrace();
            mAmountTV.setText("");
            mContentTV.setText("");
            mJiaoYaJinLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_deposit_balance;
    }
}
