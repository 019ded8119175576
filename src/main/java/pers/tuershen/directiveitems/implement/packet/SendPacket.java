package pers.tuershen.directiveitems.implement.packet;

import org.bukkit.entity.Player;

import pers.tuershen.directiveitems.implement.packet.api.SendActionBarInterface;
import pers.tuershen.directiveitems.implement.packet.api.SendTitleInterface;

/**
 * Forwards every call to the two wrapped senders, so one object serves as both interfaces.
 */
public class SendPacket implements SendActionBarInterface, SendTitleInterface{
	private SendTitlePacket sendTitlePacket;
	private SendActionBarPacket sendActionBarPacket; 
	
	/**
	 * The title sender comes first and the action bar sender second.
	 */
	public SendPacket(SendTitlePacket sendTitlePacket, SendActionBarPacket sendActionBarPacket) {
		this.sendActionBarPacket = sendActionBarPacket;
		this.sendTitlePacket = sendTitlePacket;
	}
	@Override
	public void sendActionBar(Player player, String message) {
		sendActionBarPacket.sendActionBar(player, message);
	}
	@Override
	public boolean getActionBarFlag() {
		return sendActionBarPacket.flag();
	}
	@Override
	public void intiActionBar(String version) {
		sendActionBarPacket.inti(version);
	}
	@Override
	public boolean getTileFlag() {
		return sendTitlePacket.flag();
	}
	@Override
	public void intiTitle(String version) {
		sendTitlePacket.inti(version);
	}
	@Override
	public void sendTitle(Player player, String message, String log, int smooth, int stay, int goAway) {
		sendTitlePacket.sendTitle(player, message, log, smooth, stay, goAway);
	}
	/**
	 * Both getters return this same object, seen through a narrower interface.
	 */
	public SendTitleInterface getSendTileInterFace(){
		return this;
	}
	public SendActionBarInterface getActionBarInterface(){
		return this;
	}
}
