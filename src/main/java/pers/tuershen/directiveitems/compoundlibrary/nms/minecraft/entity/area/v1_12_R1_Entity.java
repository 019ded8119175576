/*
 * Reads and writes a Bukkit entity's NBT through reflection on server internals. initClass looks
 * up the entity's save method once. getNBTTagCompound creates an empty compound, unwraps the
 * entity to its internal handle and has save fill it. saveNBTTag hands a compound's internal form
 * to load on that handle.
 */
package pers.tuershen.directiveitems.compoundlibrary.nms.minecraft.entity.area;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.entity.Entity;

import pers.tuershen.directiveitems.compoundlibrary.api.NBTTagCompoundApi;
import pers.tuershen.directiveitems.compoundlibrary.nms.Compound;
import pers.tuershen.directiveitems.compoundlibrary.nms.minecraft.entity.MinecraftEntity;

public class v1_12_R1_Entity extends MinecraftEntity {

    /**
     * Stays null if initClass was never called or its lookup failed, and then save.invoke throws
     * NullPointerException.
     */
    private static Method save;

    public v1_12_R1_Entity(Entity entity) {
        super(entity);
    }

    public static void initClass() {
        try {
            save = EntityClass.getDeclaredMethod("save", NBTTagCompound);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }


    @Override
    public NBTTagCompoundApi getNBTTagCompound() {
        try {
            nbtTagCompound = NBTTagCompound.newInstance();
            craftEntity = CraftEntityClass.cast(entity);
            minecraftEntity = getHandle.invoke(craftEntity);
            save.invoke(minecraftEntity, nbtTagCompound);
            return new Compound(nbtTagCompound);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return new Compound(nbtTagCompound);
    }

    @Override
    public void saveNBTTag(NBTTagCompoundApi tagCompoundApi) {
        try {
            // The load call acts on minecraftEntity, which this class assigns only in
            // getNBTTagCompound, so a read normally comes first.
            nbtTagCompound = tagCompoundApi.getNMSCompound();
            load.invoke(minecraftEntity, nbtTagCompound);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
