/*
 * Shows a title through Player.sendTitle, running init with the stored version once, on the first
 * send; flag() then reports true.
 */
package pers.tuershen.directiveitems.implement.packet.low_version_send;

import org.bukkit.entity.Player;

import pers.tuershen.directiveitems.implement.packet.SendTitlePacket;

public class SendLowTitle extends SendTitlePacket {
    private boolean flag = false;
    private String version;

    public SendLowTitle(String version) {
        this.version = version;
    }

    @Override
    public void sendTitle(Player player, String text, String subtitle, int fadeIn, int stay, int fadeOut) {
        // Once the flag is set, later sends skip init.
        if (!flag) {
            flag = true;
            init(version);
        }
        player.sendTitle(text, subtitle, fadeIn, stay, fadeOut);
    }

    @Override
    public void init(String version) {

    }

    @Override
    public boolean flag() {
        return flag;
    }
}
