// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
