/*
 * Joins one title sender and one action-bar sender behind the two send interfaces, and forwards
 * each call to the matching delegate. The flag and init methods report on and trigger each
 * delegate's own loading separately.
 */
package pers.tuershen.directiveitems.implement.packet;

import org.bukkit.entity.Player;

import pers.tuershen.directiveitems.implement.packet.api.SendActionBarInterface;
import pers.tuershen.directiveitems.implement.packet.api.SendTitleInterface;

public class SendPacket implements SendActionBarInterface, SendTitleInterface{
	private SendTitlePacket sendTitlePacket;
	private SendActionBarPacket sendActionBarPacket; 
	
	/**
	 * The title sender comes first and the action-bar sender second. Neither is checked for null,
	 * so a null delegate fails only when one of its methods is called.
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
	public void initActionBar(String version) {
		sendActionBarPacket.init(version);
	}
	@Override
	public boolean getTitleFlag() {
		return sendTitlePacket.flag();
	}
	@Override
	public void initTitle(String version) {
		sendTitlePacket.init(version);
	}
	@Override
	public void sendTitle(Player player, String message, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendTitlePacket.sendTitle(player, message, subtitle, fadeIn, stay, fadeOut);
	}
	/**
	 * Both getters return this same object, seen through one interface.
	 */
	public SendTitleInterface getSendTitleInterface(){
		return this;
	}
	public SendActionBarInterface getActionBarInterface(){
		return this;
	}
}
