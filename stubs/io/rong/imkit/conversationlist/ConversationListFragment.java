/* Stand-in for RongCloud IMKit's conversation list screen (io.rong.imkit.conversationlist, not
   served by any registry): a real androidx Fragment showing the in-memory conversations in a
   RecyclerView built in code. */
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;

public class ConversationListFragment extends Fragment {
    protected ConversationListAdapter mAdapter = new ConversationListAdapter();
    protected ConversationListViewModel mConversationListViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(mAdapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mConversationListViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        subscribeUi();
    }

    protected void subscribeUi() {
        mConversationListViewModel.getConversationList(false, false, 0L);
        mConversationListViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(),
                list -> mAdapter.setDataCollection(list));
    }
}
