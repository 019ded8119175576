/*
 * Package-private contract: init takes a version string, and getMinecraftItem returns the item
 * wrapper.
 */
package pers.tuershen.directiveitems.compoundlibrary.nms.minecraft.item;

interface AreaLoadItem {

    public void init(String version);

    public MinecraftItem getMinecraftItem();
}
