// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private int amount;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * The same item whatever the amounts: the same material and NBT tag.
     */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && String.valueOf(tag()).equals(String.valueOf(other.tag()));
    }

    protected Object tag() {
        return null;
    }

    @Override
    public String toString() {
        return type + " x" + amount;
    }
}
