package pers.tuershen.directiveitems.compoundlibrary.nms.minecraft.block;

import pers.tuershen.directiveitems.compoundlibrary.api.TileEntityCompoundApi;

/**
 * 方块实体NBT 各版本的子类读写方块实体的NBT
 */
public abstract class MinecraftEntityTile implements TileEntityCompoundApi {
}
