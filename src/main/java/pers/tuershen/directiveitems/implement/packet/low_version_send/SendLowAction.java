/*
 * Shows action-bar text by filling a title command template with the player's name and the escaped
 * text, then running it as the console.
 */
package pers.tuershen.directiveitems.implement.packet.low_version_send;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import pers.tuershen.directiveitems.implement.packet.SendActionBarPacket;

public class SendLowAction extends SendActionBarPacket {
    private boolean flag = false;
    private String version;
    private String actionJSON = "title %player% ActionBar {\"text\":\"%text%\",\"times\":\"60\"}";

    public SendLowAction(String version) {
        this.version = version;
    }

    @Override
    public void sendActionBar(Player player, String text) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again: a"b becomes a\"b.
        String command = actionJSON.replace("%player%", player.getName()).replace("%text%", text.replace("\\", "\\\\").replace("\"", "\\\""));
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
    }

    @Override
    public void init(String version) {

    }

    @Override
    public boolean flag() {
        return flag;
    }
}
