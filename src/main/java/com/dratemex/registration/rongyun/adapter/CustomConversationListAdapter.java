/*
 * Adapter for the Rong IM conversation list that replaces each row's view with a custom item
 * layout, inflated once per created row in newView.
 */
package com.dratemex.registration.rongyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratemex.registration.R;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class CustomConversationListAdapter extends ConversationListAdapter {

    private LayoutInflater mInflater;

    private Context mContext;

    public CustomConversationListAdapter(Context context) {
        super(context);
        mContext = context;
        // The inflater is obtained once here and reused for every row that newView creates.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // without adding it, because the list attaches rows itself.
        return mInflater.inflate(R.layout.item_custom_conversation_list, group, false);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
    }
}
