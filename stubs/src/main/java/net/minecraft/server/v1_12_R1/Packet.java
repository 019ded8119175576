// Stand-in for the Minecraft server (its net.minecraft.server classes): only the members that DirectiveItems reaches by reflection.
package net.minecraft.server.v1_12_R1;

/**
 * A packet for a player's client; its toString is what the player sees, as "kind: text".
 */
public interface Packet {
}
