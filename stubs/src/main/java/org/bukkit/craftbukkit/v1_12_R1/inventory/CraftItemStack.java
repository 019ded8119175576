// Stand-in for the Minecraft server (CraftBukkit): only the members that DirectiveItems calls.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import net.minecraft.server.v1_12_R1.NBTTagCompound;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * An item that carries the server's NBT tag.
 */
public class CraftItemStack extends ItemStack {
    private final NBTTagCompound tag;

    private CraftItemStack(Material type, int amount, NBTTagCompound tag) {
        super(type, amount);
        this.tag = tag;
    }

    public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack original) {
        net.minecraft.server.v1_12_R1.ItemStack copy = new net.minecraft.server.v1_12_R1.ItemStack(original.getType().name(), original.getAmount());
        if (original instanceof CraftItemStack && ((CraftItemStack) original).tag != null) {
            copy.setTag(((CraftItemStack) original).tag.g());
        }
        return copy;
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_12_R1.ItemStack original) {
        NBTTagCompound tag = original.getTag();
        // Here the copy is a CraftItemStack keeping the tag; CraftBukkit returns a plain ItemStack
        // carrying it as item meta.
        return new CraftItemStack(Material.valueOf(original.id), original.count, tag == null ? null : tag.g());
    }

    @Override
    protected Object tag() {
        return tag;
    }

    @Override
    public String toString() {
        return super.toString() + " " + tag;
    }
}
