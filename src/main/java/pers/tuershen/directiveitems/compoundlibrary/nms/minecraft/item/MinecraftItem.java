/*
 * Moves an item's NBT between a Bukkit ItemStack and the server's ItemStack through
 * CraftItemStack. Reading converts the item to a server copy and wraps that copy's tag; writing
 * converts again, sets the compound's server object as the tag, and converts the result back to a
 * new Bukkit item.
 */
package pers.tuershen.directiveitems.compoundlibrary.nms.minecraft.item;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.inventory.ItemStack;

import pers.tuershen.directiveitems.compoundlibrary.api.CompoundLibraryApi;
import pers.tuershen.directiveitems.compoundlibrary.api.NBTTagCompoundApi;
import pers.tuershen.directiveitems.compoundlibrary.nms.Compound;

/**
 * 物品的反射句柄 通过CraftItemStack和服务器的ItemStack读写物品NBT
 */
public class MinecraftItem implements CompoundLibraryApi {

    private Method asNMSCopy;
    private Method asBukkitCopy;
    private Method getTag;
    private Method setTag;

    public MinecraftItem(String version) {
        try {
            Class<?> craftItemStack = Class.forName("org.bukkit.craftbukkit." + version + ".inventory.CraftItemStack");
            Class<?> itemStack = Class.forName("net.minecraft.server." + version + ".ItemStack");
            Class<?> nbtTagCompound = Class.forName("net.minecraft.server." + version + ".NBTTagCompound");
            // asNMSCopy and asBukkitCopy are static, so they are later invoked with a null
            // receiver.
            asNMSCopy = craftItemStack.getMethod("asNMSCopy", ItemStack.class);
            asBukkitCopy = craftItemStack.getMethod("asBukkitCopy", itemStack);
            getTag = itemStack.getMethod("getTag");
            setTag = itemStack.getMethod("setTag", nbtTagCompound);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public NBTTagCompoundApi getCompound(ItemStack itemStack) {
        try {
            Object tag = getTag.invoke(asNMSCopy.invoke(null, itemStack));
            // An item with no tag gets a fresh empty Compound attached to nothing; its data
            // reaches an item only through setCompound.
            return tag == null ? new Compound() : new Compound(tag);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ItemStack setCompound(ItemStack itemStack, NBTTagCompoundApi compound) {
        try {
            // A new server copy per call, so one compound can be applied to several items.
            Object minecraftItem = asNMSCopy.invoke(null, itemStack);
            setTag.invoke(minecraftItem, compound.getNMSCompound());
            return (ItemStack) asBukkitCopy.invoke(null, minecraftItem);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}
