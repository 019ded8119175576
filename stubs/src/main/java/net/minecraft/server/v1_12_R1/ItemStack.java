// Stand-in for the Minecraft server (its net.minecraft.server classes): only the members that DirectiveItems reaches by reflection.
package net.minecraft.server.v1_12_R1;

public class ItemStack {
    public final String id;
    public final int count;
    private NBTTagCompound tag;

    public ItemStack(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }
}
