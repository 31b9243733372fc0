/* Stand-in for RongCloud IMKit's input-bar plugin (io.rong.imkit, not served by any registry). */
package io.rong.imkit.conversation.extension.component.plugin;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public interface IPluginModule {
    void onClick(Fragment currentFragment, RongExtension extension, int index);
}
