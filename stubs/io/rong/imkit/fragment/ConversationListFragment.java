/* Stand-in for RongCloud IMKit 2.x's conversation list screen (io.rong.imkit.fragment, not served
   by any registry): the 5.x list stand-in with the header views from onAddHeaderView() above it. */
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends io.rong.imkit.conversationlist.ConversationListFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        for (View header : onAddHeaderView()) {
            column.addView(header);
        }
        column.addView(super.onCreateView(inflater, column, savedInstanceState),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return column;
    }

    protected List<View> onAddHeaderView() {
        return new ArrayList<>();
    }
}
