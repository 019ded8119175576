// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();
}
