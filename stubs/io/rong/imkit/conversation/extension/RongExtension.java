/* Stand-in for RongCloud IMKit's input bar (io.rong.imkit.conversation.extension, not served by
   any registry): the plain input bar of io.rong.imkit.RongExtension plus the (empty) plugin board. */
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.util.AttributeSet;

import io.rong.imkit.conversation.extension.component.plugin.PluginBoard;

public class RongExtension extends io.rong.imkit.RongExtension {
    private final PluginBoard pluginBoard = new PluginBoard();

    public RongExtension(Context context) {
        super(context);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PluginBoard getPluginBoard() {
        return pluginBoard;
    }
}
