/* Stand-in for RongCloud IMKit's ultra-group list view model (io.rong.imkit.conversationlist, not
   served by any registry): same in-memory list as ConversationListViewModel. */
package io.rong.imkit.conversationlist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

public class UltraGroupConversationListViewModel extends ConversationListViewModel {

    public UltraGroupConversationListViewModel(@NonNull Application application) {
        super(application);
    }
}
