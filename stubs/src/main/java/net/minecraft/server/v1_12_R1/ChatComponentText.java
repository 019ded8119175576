// Stand-in for the Minecraft server (its net.minecraft.server classes): only the members that DirectiveItems reaches by reflection.
package net.minecraft.server.v1_12_R1;

public class ChatComponentText implements IChatBaseComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
