/*
 * Lists inspection items that are not yet checked, showing each item's name, room address and a
 * single action button. The button's label and the callback it triggers depend on whether the item
 * type equals the PACS code. A missing name or address is replaced with placeholder text. Taps are
 * ignored until setListener supplies a listener.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.InspectInfoModel;
import com.dratemex.registration.entity.enums.InspectItemTypeEnum;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class UnCheckInspectAdapter extends CommonAdapter<InspectInfoModel.UncheckInspectItmeModel> {

    public UnCheckInspectAdapter(Context context, int layoutId, List<InspectInfoModel.UncheckInspectItmeModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InspectInfoModel.UncheckInspectItmeModel model, int position) {
        RTextView mNameTV = holder.getView(R.id.mNameTV);
        TextView mAddressTV = holder.getView(R.id.mAddressTV);
        RTextView mOperateTV = holder.getView(R.id.mOperateTV);

        // 项目名称
        mNameTV.setText(CommonUtil.getShowText(model.getItemName(), "未知项目"));

        // 检查地址
        mAddressTV.setText(CommonUtil.getShowText(model.getRoomAddress(), "地址暂未维护"));

        // 检查项目类型是否为 PACS
        boolean isPACS = InspectItemTypeEnum.PACS.getCode().equals(model.getItemType());

        // 根据检查项目类型 显示不同操作
        mOperateTV.setText(isPACS ? "去报到" : "亮码");
        // isPACS is worked out when the row is bound, and each bind sets a new click listener, so
        // a recycled view always acts for its current item.
        mOperateTV.setOnClickListener(view -> {
            // The listener is read at tap time, so a host that registers late still receives later
            // taps.
            if (listener == null) {
                return;
            }

            // PACS items check in through triageInspect; any other item type, including an unknown
            // one, opens the QR code dialog instead.
            if (isPACS) {
                listener.triageInspect();
            } else {
                listener.showQrCodeDialog();
            }
        });
    }

    /******************************************************** 事件回调 ***************************************************************/

    private SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        // PACS 去报到
        void triageInspect();

        // 非 PACS 弹出二维码弹窗
        void showQrCodeDialog();
    }

}
