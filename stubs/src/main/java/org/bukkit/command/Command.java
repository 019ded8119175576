// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit.command;

public abstract class Command {
}
