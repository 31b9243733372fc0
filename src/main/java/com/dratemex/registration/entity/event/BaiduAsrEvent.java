/*
 * Carries one piece of recognized speech text, set at construction. H5Activity sends it to the
 * page function stored under BAIDU_ASR_FUNC.
 */
package com.dratemex.registration.entity.event;

public class BaiduAsrEvent extends BaseEvent {
    private String content;

    public BaiduAsrEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
