/*
 * Converts item stacks, and any TagBase subtype, to and from strings. The tag deserializer's
 * return type is inferred from the caller.
 */
package pers.tuershen.directiveitems.compoundlibrary.api;

import org.bukkit.inventory.ItemStack;

import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagBase;

public interface SerializableItemApi {
    ItemStack deserialize(String data);

    String serialize(ItemStack itemStack);

    <T extends TagBase> String getTagBaseByteStream(T tagBase);

    <T extends TagBase> T deserializeTagBase(String data);
}
