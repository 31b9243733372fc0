/* Stand-in for RongCloud IMKit (io.rong.imkit, not served by any registry): default data processor (all types, no filtering, no gathering). */
package io.rong.imkit.config;

import java.util.List;

import io.rong.imlib.model.Conversation;

public abstract class BaseDataProcessor<T> implements DataProcessor<T> {

    /** null: every conversation type. */
    @Override
    public Conversation.ConversationType[] supportedTypes() {
        return null;
    }

    @Override
    public List<T> filtered(List<T> data) {
        return data;
    }

    @Override
    public boolean isGathered(Conversation.ConversationType type) {
        return false;
    }
}
