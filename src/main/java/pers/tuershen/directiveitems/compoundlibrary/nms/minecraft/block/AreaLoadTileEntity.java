/*
 * Package-private factory that takes a version string in initClass and wraps Bukkit blocks.
 */
package pers.tuershen.directiveitems.compoundlibrary.nms.minecraft.block;

import org.bukkit.block.Block;

interface AreaLoadTileEntity {

    void initClass(String version);

    MinecraftEntityTile createTileEntity(Block block);

}
