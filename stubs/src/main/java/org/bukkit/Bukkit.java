// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;

public final class Bukkit {
    private static CraftServer server;

    /**
     * Replaces any server already set; Bukkit's own setServer throws once a server is set.
     */
    public static void setServer(CraftServer craftServer) {
        server = craftServer;
    }

    public static Server getServer() {
        return server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }
}
