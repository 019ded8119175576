// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit.inventory;

public interface PlayerInventory {
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);
}
