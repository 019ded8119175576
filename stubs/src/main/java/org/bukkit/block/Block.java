// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit.block;

public interface Block {
}
