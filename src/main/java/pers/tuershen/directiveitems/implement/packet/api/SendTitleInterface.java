package pers.tuershen.directiveitems.implement.packet.api;

import org.bukkit.entity.Player;

/**
 * intiTitle loads the per-version handles, and getTileFlag reports whether that has happened.
 */
public interface SendTitleInterface {
	public void sendTitle(Player player, String message, String log, int smooth, int stay, int goAway);
	public boolean getTileFlag();
	public void intiTitle(String version);
}
