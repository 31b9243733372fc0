/* Stand-in for RongCloud IMKit 2.x's input-bar plugin (io.rong.imkit.plugin, not served by any registry). */
package io.rong.imkit.plugin;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    void onClick(Fragment currentFragment, RongExtension extension);
}
