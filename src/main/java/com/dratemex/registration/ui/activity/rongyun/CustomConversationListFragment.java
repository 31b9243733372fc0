/*
 * Shows the Rong IM conversation list with every system conversation moved behind all others.
 * subscribeUi fetches the list view model itself, observes its updates, logs each one as JSON,
 * sorts it and passes it to the adapter.
 */
package com.dratemex.registration.ui.activity.rongyun;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.dratemex.registration.utils.LogUtil;

import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imlib.model.Conversation;

public class CustomConversationListFragment extends ConversationListFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets a ConversationListViewModel as the list model, then asks it to load
     * before the observer below is attached.
     */
    @Override
    protected void subscribeUi() {
        // Stores into the inherited mConversationListViewModel field, so the rest of the fragment
        // works with this same instance.
        mConversationListViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        mConversationListViewModel.getConversationList(false, false, 0L);


        // Bound to the view lifecycle, so the observer is dropped when the fragment's view is
        // destroyed.
        mConversationListViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), models -> {
            LogUtil.error(JSON.toJSONString(models));
            // Sorts the emitted list in place; List.sort is stable, so order within each group is
            // kept, e.g. [SYSTEM a, PRIVATE b, GROUP c] becomes [b, c, a].
            models.sort((o1, o2) -> {
                //排序 系统类的会话 要放在后面
                if (Conversation.ConversationType.SYSTEM.equals(o1.getConversationIdentifier().getType()) && !Conversation.ConversationType.SYSTEM.equals(o2.getConversationIdentifier().getType())) {
                    return 1;
                }
                if (!Conversation.ConversationType.SYSTEM.equals(o1.getConversationIdentifier().getType()) && Conversation.ConversationType.SYSTEM.equals(o2.getConversationIdentifier().getType())) {
                    return -1;
                }
                return 0;
            });
            mAdapter.setDataCollection(models);
        });

    }
}
