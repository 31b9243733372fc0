/* Stand-in for RongCloud IMKit's conversation screen (io.rong.imkit.conversation, not served by
   any registry): a real androidx Fragment listing the conversation's in-memory messages with plain
   views built in code, above the input bar (RongExtension). As with the kit, the app may supply its
   own layout named "rc_conversation_fragment"; then that layout is used, the messages go into its
   ListView with id "rc_message_list" and the input bar is its view with id "rc_extension". The
   conversation comes from the activity's intent: RouteUtils.CONVERSATION_TYPE / TARGET_ID extras,
   or a data Uri whose last path segment is the type and whose "targetId" parameter is the target.
   Clicks go to the ConversationClickListener the app registered. */
package io.rong.imkit.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    protected Conversation.ConversationType mConversationType;
    protected String mTargetId;
    private final List<Message> mMessages = new ArrayList<>();
    private final MessageAdapter mMessageAdapter = new MessageAdapter();
    private final Runnable mRefresh = this::refresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readConversation();
        Context context = inflater.getContext();
        int layout = context.getResources().getIdentifier("rc_conversation_fragment", "layout", context.getPackageName());
        View root;
        View list = null;
        View extension = null;
        if (layout != 0) {
            root = inflater.inflate(layout, container, false);
            list = find(root, "rc_message_list");
            extension = find(root, "rc_extension");
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            list = new ListView(context);
            column.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            extension = new RongExtension(context);
            int id = context.getResources().getIdentifier("rc_extension", "id", context.getPackageName());
            if (id != 0) {
                extension.setId(id);
            }
            column.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root = column;
        }
        if (list instanceof ListView) {
            ((ListView) list).setAdapter(mMessageAdapter);
        }
        if (extension instanceof io.rong.imkit.RongExtension) {
            ((io.rong.imkit.RongExtension) extension).bindToConversation(this,
                    new ConversationIdentifier(mConversationType, mTargetId), false);
        }
        IMCenter.getInstance().addObserver(mRefresh);
        refresh();
        return root;
    }

    private static View find(View root, String idName) {
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private void readConversation() {
        Activity activity = getActivity();
        Intent intent = activity == null ? null : activity.getIntent();
        if (intent == null) {
            return;
        }
        String type = intent.getStringExtra(RouteUtils.CONVERSATION_TYPE);
        mTargetId = intent.getStringExtra(RouteUtils.TARGET_ID);
        Uri uri = intent.getData();
        if (type == null && uri != null) {
            type = uri.getLastPathSegment();
            mTargetId = uri.getQueryParameter("targetId");
        }
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equalsIgnoreCase(type) || t.name().equalsIgnoreCase(type)) {
                mConversationType = t;
            }
        }
    }

    private void refresh() {
        if (mConversationType == null || mTargetId == null) {
            return;
        }
        // Loads the whole conversation at once (count Integer.MAX_VALUE) and reloads it on every
        // change; IMKit instead loads older history page by page as the user scrolls up.
        RongIMClient.getInstance().getLatestMessages(mConversationType, mTargetId, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        mMessages.clear();
                        mMessages.addAll(messages);
                        Collections.reverse(mMessages);
                        mMessageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeObserver(mRefresh);
        super.onDestroyView();
    }

    /** Back is not consumed by the conversation screen. */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Only text and rich-content messages show their words here; any other content shows as its
     * class name in brackets, unlike IMKit, which draws each message type with its own item view.
     */
    private static String summary(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof RichContentMessage) {
            return ((RichContentMessage) content).getTitle();
        }
        return content == null ? "" : "[" + content.getClass().getSimpleName() + "]";
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Message getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mMessages.get(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Message message = getItem(position);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            TextView name = new TextView(context);
            name.setText(sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId());
            TextView text = new TextView(context);
            text.setText(summary(message.getContent()));
            row.addView(name);
            row.addView(text);
            ConversationClickListener listener = IMCenter.getInstance().getConversationClickListener();
            if (listener != null) {
                UserInfo user = sender != null ? sender : new UserInfo(message.getSenderUserId(), null, null);
                name.setOnClickListener(v -> listener.onUserPortraitClick(context, mConversationType, user, mTargetId));
                name.setOnLongClickListener(v -> listener.onUserPortraitLongClick(context, mConversationType, user, mTargetId));
                text.setOnClickListener(v -> listener.onMessageClick(context, v, message));
                text.setOnLongClickListener(v -> listener.onMessageLongClick(context, v, message));
            }
            return row;
        }
    }
}
