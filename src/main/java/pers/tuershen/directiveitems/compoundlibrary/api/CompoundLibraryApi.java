package pers.tuershen.directiveitems.compoundlibrary.api;

import org.bukkit.inventory.ItemStack;

/**
 * Reads and writes an item's NBT through the server's own classes.
 */
public interface CompoundLibraryApi {
    /**
     * The item's NBT; an empty compound where the item has none.
     */
    NBTTagCompoundApi getCompound(ItemStack itemStack);

    /**
     * A copy of the item that carries the compound; the item itself is left as it is.
     */
    ItemStack setCompound(ItemStack itemStack, NBTTagCompoundApi compound);
}
