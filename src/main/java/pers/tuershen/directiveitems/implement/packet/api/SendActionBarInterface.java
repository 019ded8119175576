package pers.tuershen.directiveitems.implement.packet.api;

import org.bukkit.entity.Player;

/**
 * initActionBar loads the per-version handles, and getActionBarFlag reports whether that has
 * happened.
 */
public interface SendActionBarInterface {
	public void sendActionBar(Player player,String message);
	public boolean getActionBarFlag();
	public void initActionBar(String version);
}
