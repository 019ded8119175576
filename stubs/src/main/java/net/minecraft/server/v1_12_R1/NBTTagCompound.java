// Stand-in for the Minecraft server (its net.minecraft.server classes): only the members that DirectiveItems reaches by reflection.
package net.minecraft.server.v1_12_R1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps tags and strings as tags, numbers and booleans as plain values.
 */
public class NBTTagCompound extends NBTBase {
    final Map<String, Object> map = new HashMap<>();

    public void set(String key, NBTBase value) {
        map.put(key, value);
    }

    public void setInt(String key, int value) {
        map.put(key, value);
    }

    public void setString(String key, String value) {
        map.put(key, new NBTTagString(value));
    }

    public void setBoolean(String key, boolean value) {
        map.put(key, value);
    }

    public NBTBase get(String key) {
        Object value = map.get(key);
        return value instanceof NBTBase ? (NBTBase) value : null;
    }

    public int getInt(String key) {
        Object value = map.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public String getString(String key) {
        Object value = map.get(key);
        return value instanceof NBTTagString ? ((NBTTagString) value).data : "";
    }

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    /**
     * The keys (the 1.12 server's name for this method).
     */
    public Set<String> c() {
        return map.keySet();
    }

    /**
     * A deep copy (the 1.12 server's name for this method).
     */
    public NBTTagCompound g() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            copy.map.put(entry.getKey(), value instanceof NBTTagCompound ? ((NBTTagCompound) value).g() : value);
        }
        return copy;
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
