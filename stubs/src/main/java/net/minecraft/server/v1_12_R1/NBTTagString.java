// Stand-in for the Minecraft server (its net.minecraft.server classes): only the members that DirectiveItems reaches by reflection.
package net.minecraft.server.v1_12_R1;

public class NBTTagString extends NBTBase {
    final String data;

    public NBTTagString(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return '"' + data + '"';
    }
}
