// Stand-in for the Minecraft server (its net.minecraft.server classes): only the members that DirectiveItems reaches by reflection.
package net.minecraft.server.v1_12_R1;

import java.io.PrintStream;

/**
 * A player's link to the client: a packet sent here is printed as one line naming the player.
 */
public class PlayerConnection {
    private final PrintStream out;
    private final String name;

    public PlayerConnection(PrintStream out, String name) {
        this.out = out;
        this.name = name;
    }

    public void sendPacket(Packet packet) {
        out.println(name + " " + packet);
    }
}
