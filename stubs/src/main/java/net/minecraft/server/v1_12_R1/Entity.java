// Stand-in for the Minecraft server (its net.minecraft.server classes): only the members that DirectiveItems reaches by reflection.
package net.minecraft.server.v1_12_R1;

/**
 * An entity that keeps the NBT it loads.
 */
public class Entity {
    private NBTTagCompound data = new NBTTagCompound();

    public NBTTagCompound save(NBTTagCompound tag) {
        tag.map.putAll(data.g().map);
        return tag;
    }

    /**
     * Loads the entity from the tag (the 1.12 server's name for this method).
     */
    public void f(NBTTagCompound tag) {
        data = tag.g();
    }
}
