// Stand-in for the Minecraft server (its net.minecraft.server classes): only the members that DirectiveItems reaches by reflection.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutChat implements Packet {
    private final IChatBaseComponent text;
    private final ChatMessageType type;

    public PacketPlayOutChat(IChatBaseComponent text, ChatMessageType type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public String toString() {
        return (type == ChatMessageType.GAME_INFO ? "actionbar: " : "message: ") + text;
    }
}
