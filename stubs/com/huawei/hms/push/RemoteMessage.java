/* Stand-in for Huawei HMS Push Kit (com.huawei.hms.push, not served by any registry): a received
   message; it carries the data it was given. */
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public String getData() {
        return data.getString("data");
    }
}
