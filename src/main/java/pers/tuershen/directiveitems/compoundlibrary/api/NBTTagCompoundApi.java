/*
 * Key and value access to one NBT compound, which Compound implements over the server's own
 * object; set and get carry nested data as TagCompound and TagString.
 */
package pers.tuershen.directiveitems.compoundlibrary.api;

import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagBase;

public interface NBTTagCompoundApi {
    void setBoolean(String key, boolean value);

    void setInt(String key, int value);

    void setString(String key, String value);

    void set(String key, TagBase value);

    int getInt(String key);

    String getString(String key);

    boolean hasKey(String key);

    TagBase get(String key);

    /**
     * The server's own NBTTagCompound object.
     */
    Object getNMSCompound();
}
