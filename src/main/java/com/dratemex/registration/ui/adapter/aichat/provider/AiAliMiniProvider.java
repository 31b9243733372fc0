/*
 * Renders one conversation item as a card with a title, an optional description and a go button
 * that opens the item's URL. convert first copies the item's untyped data into an AiH5Entity, then
 * fills in the texts and attaches a click handler that reads the URL from that same entity.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiH5Entity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ToastUtil;

import java.util.concurrent.TimeUnit;

public class AiAliMiniProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.ALI_MINI.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        AppCompatTextView mDescTV = helper.findView(R.id.mDescTV);
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);
        AppCompatImageView mGoTV = helper.findView(R.id.mGoTV);

        // Serialising the data to JSON and parsing it back turns whatever object it holds, such as
        // a map restored from a saved conversation, into the typed entity.
        AiH5Entity h5Entity = JSON.parseObject(JSON.toJSONString(item.getData()), AiH5Entity.class);
        // StrUtil.isEmpty is true for both null and "", so in either case the description row is
        // removed from the layout and leaves no gap.
        mDescTV.setVisibility(StrUtil.isEmpty(h5Entity.getDesc()) ? View.GONE : View.VISIBLE);
        mDescTV.setText(CommonUtil.getShowText(h5Entity.getDesc(), ""));
        mTitleTV.setText(CommonUtil.getShowText(h5Entity.getTitle(), ""));
        // throttleFirst lets the first click through and drops any others within the next two
        // seconds, so a double tap opens the link only once.
        RxView.clicks(mGoTV).throttleFirst(2, TimeUnit.SECONDS).subscribe(obj -> {
            if (StrUtil.isEmpty(h5Entity.getUrl())) {
                ToastUtil.showToast("uri不能为空");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(h5Entity.getUrl()));
            try {
                // If no installed app can handle the URI, startActivity throws
                // ActivityNotFoundException, which is caught here and shown as a toast instead of
                // crashing the list.
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("无法打开该链接");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_h5;
    }
}
