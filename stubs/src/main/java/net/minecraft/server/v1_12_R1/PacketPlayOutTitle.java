// Stand-in for the Minecraft server (its net.minecraft.server classes): only the members that DirectiveItems reaches by reflection.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutTitle implements Packet {
    private final EnumTitleAction action;
    private final IChatBaseComponent text;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.text = text;
    }

    @Override
    public String toString() {
        return action.name().toLowerCase() + ": " + text;
    }

    public enum EnumTitleAction {
        TITLE, SUBTITLE;

        public static EnumTitleAction a(String name) {
            return valueOf(name);
        }
    }
}
