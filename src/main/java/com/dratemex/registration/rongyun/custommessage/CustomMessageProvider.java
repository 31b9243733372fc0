/*
 * Renders CustomMessage entries in a Rong IM chat. The ProviderTag registers this provider for
 * that content type, shows the sender portrait and keeps bubbles on their side rather than
 * centered. newView inflates the bubble, sizes its detail area to half the screen and stores a
 * ViewHolder in the view's tag, which bindView reads back. getContentSummary supplies the fixed
 * preview text, and a tap opens an in-app web page through an ARouter route.
 */
package com.dratemex.registration.rongyun.custommessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratemex.registration.R;
import com.dratemex.registration.utils.CommonUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CustomMessage.class, showPortrait = true, centerInHorizontal = false)
public class CustomMessageProvider extends IContainerItemProvider.MessageProvider<CustomMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rongyun_custom_message, null);
        final ViewHolder holder = new ViewHolder();
        holder.mDetailLayout = view.findViewById(R.id.mDetailLayout);
        // The width is written into the existing layout params, so the detail block takes half the
        // screen, for example 540 px on a 1080 px wide screen. This runs once per created view,
        // not on every bind.
        holder.mDetailLayout.getLayoutParams().width = CommonUtil.getScreenWidth(context) / 2;
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, CustomMessage message, UIMessage uiMessage) {
        // Recovers the holder stored by newView, so any view passed here must have come from
        // newView or the cast fails.
        ViewHolder holder = (ViewHolder) view.getTag();
    }

    @Override
    public Spannable getContentSummary(CustomMessage customMessage) {
        // Fixed text, independent of the message's content, returned for the kit to use as the
        // preview of this message type.
        return new SpannableString("您收到一个电子处方签");
    }

    @Override
    public void onItemClick(View view, int i, CustomMessage customMessage, UIMessage uiMessage) {
        // Navigates through the '/ipatientservice/h5' route and passes the page address as the
        // 'url' extra.
        ARouter.getInstance().build("/ipatientservice/h5").withString("url", "https://www.baidu.com").navigation();
    }

    @Override
    public void onItemLongClick(View view, int position, CustomMessage content, UIMessage message) {
        // Keeps the kit's default long-press behaviour for these messages.
        super.onItemLongClick(view, position, content, message);
    }

    class ViewHolder {
        LinearLayout mDetailLayout;
    }
}
