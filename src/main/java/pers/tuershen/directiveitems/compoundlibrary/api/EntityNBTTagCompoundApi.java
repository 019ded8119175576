/*
 * Reads an entity's NBT compound and saves a changed compound back.
 */
package pers.tuershen.directiveitems.compoundlibrary.api;

public interface EntityNBTTagCompoundApi {
    NBTTagCompoundApi getNBTTagCompound();

    void saveNBTTag(NBTTagCompoundApi compound);
}
