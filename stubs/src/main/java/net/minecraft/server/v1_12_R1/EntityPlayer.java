// Stand-in for the Minecraft server (its net.minecraft.server classes): only the members that DirectiveItems reaches by reflection.
package net.minecraft.server.v1_12_R1;

public class EntityPlayer extends Entity {
    public PlayerConnection playerConnection;

    public EntityPlayer(PlayerConnection playerConnection) {
        this.playerConnection = playerConnection;
    }
}
