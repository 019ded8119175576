/*
 * Reads a block entity's NBT compound and saves a changed compound back.
 */
package pers.tuershen.directiveitems.compoundlibrary.api;

public interface TileEntityCompoundApi {
    NBTTagCompoundApi getNBTTagCompound();

    void saveNBTTag(NBTTagCompoundApi compound);
}
