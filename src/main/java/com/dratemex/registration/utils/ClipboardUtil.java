/*
 * Reads the first item of the primary clip as text and can replace the clip afterwards with an
 * empty plain-text clip.
 */
package com.dratemex.registration.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dratemex.registration.BaseApp;

/**
 * 剪贴板读写
 */
public class ClipboardUtil {

    /**
     * 读取剪贴板文字
     *
     * @param clear true-读取后清空剪贴板
     * @return 剪贴板文字，没有时为 ""
     */
    public static String getClipContent(boolean clear) {
        ClipboardManager manager = (ClipboardManager) BaseApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip() || manager.getPrimaryClip() == null
                || manager.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns non-text items, such as URIs or intents, into text.
        CharSequence text = manager.getPrimaryClip().getItemAt(0).coerceToText(BaseApp.getInstance());
        if (clear) {
            // The clip is cleared only after the read, so the returned text is still the old
            // content.
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
        return text == null ? "" : text.toString();
    }
}
