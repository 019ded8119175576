// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    /**
     * Runs this task on another thread.
     */
    public BukkitTask runTaskAsynchronously(Plugin plugin) {
        return ((CraftServer) Bukkit.getServer()).runTaskAsynchronously(this);
    }
}
