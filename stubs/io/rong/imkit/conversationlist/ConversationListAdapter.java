/* Stand-in for RongCloud IMKit's list adapter (io.rong.imkit.conversationlist, not served by any
   registry): one plain row per conversation (portrait through the kit's image engine, name from
   the user/group info providers, which also becomes the conversation's title as in the kit, latest
   message, unread count). A click goes to the app's
   ConversationListBehaviorListener; when that does not consume it, the registered conversation
   activity is opened through RouteUtils. */
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Holder> {
    private final List<BaseUiConversation> data = new ArrayList<>();

    public void setDataCollection(List<BaseUiConversation> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BaseUiConversation item = data.get(position);
        Conversation c = item.mCore;
        Context context = holder.itemView.getContext();
        String name = c.getConversationTitle();
        String portrait = null;
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(c.getTargetId());
            if (group != null) {
                name = group.getName();
                portrait = group.getPortraitUri() == null ? null : group.getPortraitUri().toString();
            }
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
            if (user != null) {
                name = user.getName();
                portrait = user.getPortraitUri() == null ? null : user.getPortraitUri().toString();
            }
        }
        c.setConversationTitle(name);
        holder.title.setText(name != null ? name : c.getTargetId());
        holder.summary.setText(summary(c.getLatestMessage()));
        holder.unread.setText(c.getUnreadMessageCount() > 0 ? String.valueOf(c.getUnreadMessageCount()) : "");
        RongConfigCenter.featureConfig().getKitImageEngine().loadConversationListPortrait(context, portrait, holder.portrait, c);
        String title = holder.title.getText().toString();
        holder.itemView.setOnClickListener(v -> {
            ConversationListBehaviorListener l = IMCenter.getInstance().getConversationListBehaviorListener();
            if (l == null || !l.onConversationClick(context, v, item)) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                RouteUtils.routeToConversationActivity(context, c.getConversationType(), c.getTargetId(), bundle);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            ConversationListBehaviorListener l = IMCenter.getInstance().getConversationListBehaviorListener();
            return l != null && l.onConversationLongClick(context, v, item);
        });
        holder.portrait.setOnClickListener(v -> {
            ConversationListBehaviorListener l = IMCenter.getInstance().getConversationListBehaviorListener();
            if (l != null) {
                l.onConversationPortraitClick(context, c.getConversationType(), c.getTargetId());
            }
        });
    }

    private static String summary(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof RichContentMessage) {
            return ((RichContentMessage) content).getTitle();
        }
        return content == null ? "" : "[" + content.getClass().getSimpleName() + "]";
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView portrait;
        final TextView title;
        final TextView summary;
        final TextView unread;

        Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            portrait = new ImageView(context);
            row.addView(portrait, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(context);
            summary = new TextView(context);
            texts.addView(title);
            texts.addView(summary);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            unread = new TextView(context);
            row.addView(unread);
        }
    }
}
