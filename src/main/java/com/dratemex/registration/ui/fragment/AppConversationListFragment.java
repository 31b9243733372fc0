/*
 * Extends the io.rong imkit ConversationListFragment. onViewCreated only calls the parent, so the
 * view setup is the parent's.
 */
package com.dratemex.registration.ui.fragment;

import android.os.Bundle;
import android.view.View;

import io.rong.imkit.conversationlist.ConversationListFragment;

public class AppConversationListFragment extends ConversationListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
