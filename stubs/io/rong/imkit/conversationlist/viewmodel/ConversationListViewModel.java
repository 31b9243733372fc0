/* Stand-in for RongCloud IMKit's list view model (io.rong.imkit.conversationlist, not served by
   any registry): the in-memory conversations, filtered by the DataProcessor the app set in
   RongConfigCenter, reloaded after every change of the store. */
package io.rong.imkit.conversationlist.viewmodel;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.DataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListViewModel extends AndroidViewModel {
    private final MutableLiveData<List<BaseUiConversation>> conversationList = new MutableLiveData<>();
    private final Runnable refresh = () -> getConversationList(false, true, 0L);

    public ConversationListViewModel(@NonNull Application application) {
        super(application);
        IMCenter.getInstance().addObserver(refresh);
    }

    public void getConversationList(boolean loadMore, boolean isEventManual, long delayTime) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                DataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
                Conversation.ConversationType[] types = processor.supportedTypes();
                List<Conversation> supported = new ArrayList<>();
                for (Conversation c : conversations) {
                    if (types == null || Arrays.asList(types).contains(c.getConversationType())) {
                        supported.add(c);
                    }
                }
                List<BaseUiConversation> models = new ArrayList<>();
                for (Conversation c : processor.filtered(supported)) {
                    models.add(new BaseUiConversation(getApplication(), c));
                }
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    conversationList.setValue(models);
                } else {
                    conversationList.postValue(models);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    public LiveData<List<BaseUiConversation>> getConversationListLiveData() {
        return conversationList;
    }

    @Override
    protected void onCleared() {
        IMCenter.getInstance().removeObserver(refresh);
    }
}
