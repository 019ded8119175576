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
    public void sendTitle(Player player, String text, String second, int fadein, int stay, int fadeout) {
        // Setup runs once, on the first title sent rather than in the constructor, and flag()
        // reports whether it has happened.
        if (!flag) {
            flag = true;
            inti(version);
        }
        player.sendTitle(text, second, fadein, stay, fadeout);
    }

    @Override
    public void inti(String version) {

    }

    @Override
    public boolean flag() {
        return flag;
    }
}
