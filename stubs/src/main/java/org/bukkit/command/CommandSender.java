// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean isOp();

    boolean hasPermission(String name);

    String getName();
}
