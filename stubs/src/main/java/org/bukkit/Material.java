// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit;

public enum Material {
    AIR, STONE, STICK, BLAZE_ROD, DIAMOND, PAPER
}
