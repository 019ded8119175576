package pers.tuershen.directiveitems.implement.packet.api;

import org.bukkit.entity.Player;

/**
 * initTitle loads the per-version handles, and getTitleFlag reports whether that has happened.
 */
public interface SendTitleInterface {
	public void sendTitle(Player player, String message, String subtitle, int fadeIn, int stay, int fadeOut);
	public boolean getTitleFlag();
	public void initTitle(String version);
}
