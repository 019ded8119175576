/*
 * Resolves the server's Entity, NBTTagCompound and CraftEntity classes for a version into static
 * handles, and binds each subclass instance to the server-side object behind a Bukkit entity. init
 * must run before any constructor, because the constructor uses CraftEntityClass and getHandle.
 */
package pers.tuershen.directiveitems.compoundlibrary.nms.minecraft.entity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.entity.Entity;

import pers.tuershen.directiveitems.compoundlibrary.api.EntityNBTTagCompoundApi;

/**
 * 实体NBT的反射句柄 由init按服务器版本加载 各版本的子类读写实体的NBT
 */
public abstract class MinecraftEntity implements EntityNBTTagCompoundApi {

    protected static Class<?> EntityClass;
    protected static Class<?> NBTTagCompound;
    protected static Class<?> CraftEntityClass;
    protected static Method getHandle;
    protected static Method load;

    protected Entity entity;
    protected Object nbtTagCompound;
    protected Object craftEntity;
    protected Object minecraftEntity;

    public MinecraftEntity(Entity entity) {
        this.entity = entity;
        try {
            // cast throws an unchecked ClassCastException for an entity that is not a CraftEntity,
            // and the catch below does not cover it.
            craftEntity = CraftEntityClass.cast(entity);
            // getHandle yields the server's own entity object behind the Bukkit wrapper.
            minecraftEntity = getHandle.invoke(craftEntity);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public static void init(String version) {
        try {
            EntityClass = Class.forName("net.minecraft.server." + version + ".Entity");
            NBTTagCompound = Class.forName("net.minecraft.server." + version + ".NBTTagCompound");
            CraftEntityClass = Class.forName("org.bukkit.craftbukkit." + version + ".entity.CraftEntity");
            getHandle = CraftEntityClass.getMethod("getHandle");
            // f(NBTTagCompound) 为1.12版本中从NBT读取实体的方法
            load = EntityClass.getDeclaredMethod("f", NBTTagCompound);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}
