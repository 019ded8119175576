package pers.tuershen.directiveitems.compoundlibrary.nms.nbt;

/**
 * 插件自己的NBT标签 与服务器版本无关
 */
public abstract class TagBase {
}
