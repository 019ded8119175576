// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender {
    PlayerInventory getInventory();

    void chat(String message);

    void setOp(boolean value);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
