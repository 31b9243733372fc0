/* Stand-in for RongCloud IMKit (io.rong.imkit, not served by any registry): conversation list settings. */
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

public class ConversationListConfig {
    private DataProcessor<Conversation> dataProcessor = new BaseDataProcessor<Conversation>() {
    };
    private int delayRefreshTime;

    public void setDataProcessor(DataProcessor<Conversation> processor) {
        dataProcessor = processor;
    }

    public DataProcessor<Conversation> getDataProcessor() {
        return dataProcessor;
    }

    public void setDelayRefreshTime(int delayRefreshTime) {
        this.delayRefreshTime = delayRefreshTime;
    }

    public int getDelayRefreshTime() {
        return delayRefreshTime;
    }
}
