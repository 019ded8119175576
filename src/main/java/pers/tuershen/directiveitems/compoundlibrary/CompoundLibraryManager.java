/*
 * Turns the running server into a version string, loads the reflection handles for that version,
 * and returns the item NBT API built on them. The handles sit in static fields, so this must run
 * before any Compound or entity wrapper is used, and each call reloads them.
 */
package pers.tuershen.directiveitems.compoundlibrary;

import org.bukkit.plugin.java.JavaPlugin;

import pers.tuershen.directiveitems.compoundlibrary.api.CompoundLibraryApi;
import pers.tuershen.directiveitems.compoundlibrary.nms.Compound;
import pers.tuershen.directiveitems.compoundlibrary.nms.minecraft.entity.MinecraftEntity;
import pers.tuershen.directiveitems.compoundlibrary.nms.minecraft.entity.area.v1_12_R1_Entity;
import pers.tuershen.directiveitems.compoundlibrary.nms.minecraft.item.MinecraftItem;

public class CompoundLibraryManager {

    /**
     * 服务器版本 例如 v1_12_R1 由getPluginManager从服务器类的包名中读取
     */
    public static String version;

    /**
     * 按服务器版本加载NBT反射句柄 返回物品NBT兼容API
     * @param plugin 插件
     * @return 兼容API对象
     */
    public static CompoundLibraryApi getPluginManager(JavaPlugin plugin) {
        String packageName = plugin.getServer().getClass().getPackage().getName();
        // Keeps the last package segment, e.g. org.bukkit.craftbukkit.v1_12_R1 gives v1_12_R1.
        version = packageName.substring(packageName.lastIndexOf('.') + 1);
        Compound.initClass(version);
        MinecraftEntity.init(version);
        v1_12_R1_Entity.initClass();
        return new MinecraftItem(version);
    }
}
