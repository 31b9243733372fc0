/* Stand-in for RongCloud IMKit's plugin board (io.rong.imkit, not served by any registry). No
   plugin (image picker, file, ...) is installed on this host, so the list is empty. */
package io.rong.imkit.conversation.extension.component.plugin;

import java.util.ArrayList;
import java.util.List;

public class PluginBoard {
    private final List<IPluginModule> pluginModules = new ArrayList<>();

    public List<IPluginModule> getPluginModules() {
        return pluginModules;
    }
}
