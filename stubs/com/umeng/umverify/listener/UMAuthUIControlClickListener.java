/* Stand-in for Umeng one-click login (com.umeng.umverify, not served by any registry): auth page click listener. */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
