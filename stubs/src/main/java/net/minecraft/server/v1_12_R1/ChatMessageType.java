// Stand-in for the Minecraft server (its net.minecraft.server classes): only the members that DirectiveItems reaches by reflection.
package net.minecraft.server.v1_12_R1;

/**
 * Where chat text shows: the chat window, or above the hot bar (GAME_INFO).
 */
public enum ChatMessageType {
    CHAT, SYSTEM, GAME_INFO;

    public static ChatMessageType a(byte id) {
        return values()[id];
    }
}
