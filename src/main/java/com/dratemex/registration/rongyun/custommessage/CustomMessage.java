/*
 * Message content with no fields of its own. encode returns the UTF-8 bytes of an empty JSON
 * object, and writeToParcel writes nothing, so only the class type tells one message from another.
 */
package com.dratemex.registration.rongyun.custommessage;

import android.os.Parcel;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * 自定义消息（由 CustomMessageProvider 展示），不携带字段
 */
public class CustomMessage extends MessageContent {

    public byte[] encode() {
        return "{}".getBytes(StandardCharsets.UTF_8);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The body is empty because there are no fields to write.
     */
    public void writeToParcel(Parcel dest, int flags) {
    }
}
