/*
 * Wraps one server NBTTagCompound and forwards each call to it through Method handles that
 * initClass looks up per version and keeps in static fields shared by every instance. Nested data
 * crosses over in the plugin's own form: set builds fresh server compounds from a TagCompound
 * tree, and get rebuilds a TagCompound tree from a server compound, one level per recursive call.
 * A reflective failure during a call surfaces as IllegalStateException.
 */
package pers.tuershen.directiveitems.compoundlibrary.nms;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import pers.tuershen.directiveitems.compoundlibrary.api.NBTTagCompoundApi;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagBase;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagCompound;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagString;

/**
 * NBTTagCompoundApi over one of the server's NBTTagCompound objects, reached by reflection.
 */
public class Compound implements NBTTagCompoundApi {

    /**
     * Null until initClass succeeds, and replaced for every instance when initClass runs again.
     */
    private static Class<?> NBTTagCompound;
    private static Method setBoolean;
    private static Method setInt;
    private static Method setString;
    private static Method set;
    private static Method getInt;
    private static Method getString;
    private static Method hasKey;
    private static Method get;
    private static Method keySet;

    /**
     * The live server object; getNMSCompound hands out this same reference.
     */
    private Object nbtTagCompound;

    /**
     * No type check here; an object of another class fails on first use, when Method.invoke throws
     * IllegalArgumentException.
     */
    public Compound(Object nbtTagCompound) {
        this.nbtTagCompound = nbtTagCompound;
    }

    /**
     * 新建一个空的NBTTagCompound
     */
    public Compound() {
        try {
            // Needs initClass to have run first, since the class comes from the static field.
            this.nbtTagCompound = NBTTagCompound.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 按服务器版本加载NBTTagCompound的反射句柄
     * @param version 服务器版本 例如 v1_12_R1
     */
    public static void initClass(String version) {
        try {
            NBTTagCompound = Class.forName("net.minecraft.server." + version + ".NBTTagCompound");
            Class<?> nbtBase = Class.forName("net.minecraft.server." + version + ".NBTBase");
            setBoolean = NBTTagCompound.getMethod("setBoolean", String.class, boolean.class);
            setInt = NBTTagCompound.getMethod("setInt", String.class, int.class);
            setString = NBTTagCompound.getMethod("setString", String.class, String.class);
            set = NBTTagCompound.getMethod("set", String.class, nbtBase);
            getInt = NBTTagCompound.getMethod("getInt", String.class);
            getString = NBTTagCompound.getMethod("getString", String.class);
            hasKey = NBTTagCompound.getMethod("hasKey", String.class);
            get = NBTTagCompound.getMethod("get", String.class);
            // c() 为1.8至1.12版本中返回键集合的方法
            keySet = NBTTagCompound.getMethod("c");
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the handle on this instance's compound; primitive arguments are boxed here and unboxed
     * by Method.invoke, and an exception thrown by the server method arrives as the cause of the
     * IllegalStateException.
     */
    private Object invoke(Method method, Object... args) {
        try {
            return method.invoke(nbtTagCompound, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setBoolean(String key, boolean value) {
        invoke(setBoolean, key, value);
    }

    @Override
    public void setInt(String key, int value) {
        invoke(setInt, key, value);
    }

    @Override
    public void setString(String key, String value) {
        invoke(setString, key, value);
    }

    /**
     * TagString 写为服务器的字符串标签 TagCompound 写为服务器的复合标签 逐层写入
     */
    @Override
    public void set(String key, TagBase value) {
        if (value instanceof TagCompound) {
            Compound compound = new Compound();
            // Each child goes into the new compound before it is attached; e.g. {in:{x:"y"}}
            // builds a compound holding x=y, puts it under in, and only then puts the outer one
            // under key.
            for (Map.Entry<String, TagBase> entry : ((TagCompound) value).getMap().entrySet()) {
                compound.set(entry.getKey(), entry.getValue());
            }
            invoke(set, key, compound.nbtTagCompound);
        } else if (value instanceof TagString) {
            setString(key, ((TagString) value).getData());
        }
    }

    @Override
    public int getInt(String key) {
        return (int) invoke(getInt, key);
    }

    @Override
    public String getString(String key) {
        return (String) invoke(getString, key);
    }

    @Override
    public boolean hasKey(String key) {
        return (boolean) invoke(hasKey, key);
    }

    /**
     * 服务器的复合标签读为 TagCompound 逐层读取 其他标签读为 TagString 没有该键时返回null
     */
    @Override
    public TagBase get(String key) {
        Object value = invoke(get, key);
        if (value == null) {
            return null;
        }
        // Any value that is not a compound is read again through getString and wrapped as text.
        if (!NBTTagCompound.isInstance(value)) {
            return new TagString(getString(key));
        }
        Compound compound = new Compound(value);
        Map<String, TagBase> map = new HashMap<>();
        // Child keys come from the keySet handle; the result is a new HashMap, so key order is not
        // kept and edits to it never reach the server compound.
        for (String son : (Set<String>) compound.invoke(keySet)) {
            map.put(son, compound.get(son));
        }
        return new TagCompound(map);
    }

    @Override
    public Object getNMSCompound() {
        return nbtTagCompound;
    }
}
