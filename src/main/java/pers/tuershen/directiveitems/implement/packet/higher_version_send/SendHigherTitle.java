/*
 * Sends a title and subtitle to a player by reflection against the server's version-named internal
 * classes. The first sendTitle call sets the flag and runs init, which fills the class,
 * constructor and method fields. Each send then builds two text components and two title-action
 * values, wraps each pair in a title packet with the same timings, and writes both packets to the
 * player's connection. Where the action enum lives differs between v1_8_R1 and the other versions.
 */
package pers.tuershen.directiveitems.implement.packet.higher_version_send;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.entity.Player;

import pers.tuershen.directiveitems.implement.packet.SendTitlePacket;

public class SendHigherTitle extends SendTitlePacket {
	private Class<?> chatComponentText;
	private Constructor<?> makeChatComponentText;
	private Class<?> iChatBaseComponent;
	private Class<?> enumTitleAction;
	private Method makeEnumTitleAction;
	private Class<?> packetPlayOutTitle;
	private Constructor<?> makePacketPlayOutTitle;
	private Class<?> craftPlayer;
	private Class<?> entityPlayer;
	private Class<?> playerConnection;
	private Class<?> packet;
	private Method sendPacket;
	private Method getHandle;
	/**
	 * This is set to true on the first send, before init runs. init is not retried if its lookup
	 * fails.
	 */
	private boolean flag = false;
	/**
	 * This field is static, so every instance shares the version from the last constructor call.
	 * init reads this field, not its argument.
	 */
	private static String version;
	public SendHigherTitle(String version) {
		super();
		SendHigherTitle.version = version;
	}
	@Override
	public void init(String version) {
		try {
			iChatBaseComponent = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".IChatBaseComponent");
			chatComponentText = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".ChatComponentText");
			entityPlayer = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".EntityPlayer");
			packetPlayOutTitle = Class
					.forName("net.minecraft.server." + SendHigherTitle.version + ".PacketPlayOutTitle");
			playerConnection = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".PlayerConnection");
			craftPlayer = Class.forName("org.bukkit.craftbukkit." + SendHigherTitle.version + ".entity.CraftPlayer");
			packet = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".Packet");

			getHandle = craftPlayer.getMethod("getHandle");
			sendPacket = playerConnection.getMethod("sendPacket", packet);
			makeChatComponentText = chatComponentText.getConstructor(String.class);
			// 版本工厂
			switch (SendHigherTitle.version){
			// In v1_8_R1 the action enum is a top-level class. Every other version looks it up as
			// a nested class of the title packet.
			case "v1_8_R1":
				enumTitleAction = Class
						.forName("net.minecraft.server." + SendHigherTitle.version + ".EnumTitleAction");
				break;
			default:
				// 其他版本
				enumTitleAction = Class
						.forName("net.minecraft.server." + SendHigherTitle.version + ".PacketPlayOutTitle$EnumTitleAction");
				break;
			}
			// The enum's static factory takes the action name as a string, and sendTitle calls it
			// with TITLE and with SUBTITLE.
			makeEnumTitleAction = enumTitleAction.getMethod("a", String.class);
			makePacketPlayOutTitle = packetPlayOutTitle.getConstructor(enumTitleAction, iChatBaseComponent, int.class,
					int.class, int.class);
		} catch (ClassNotFoundException | NoSuchMethodException e) {
			// A failed lookup is only printed, so every field meant to be set after the failing
			// step stays null.
			e.printStackTrace();
		}
	}
	@Override
	public boolean flag() {
		return flag;
	}
	@Override
	public void sendTitle(Player player, String message, String subtitle, int fadeIn, int stay, int fadeOut) {
		try {
			if (!flag) {
				flag = true;
				init(version);
			}
			Object titleText = makeChatComponentText.newInstance(message);
			// The static call ignores its first argument. The action values are built again on
			// every send.
			Object titleAction = makeEnumTitleAction.invoke(enumTitleAction, "TITLE");
			Object subtitleText = makeChatComponentText.newInstance(subtitle);
			Object subtitleAction = makeEnumTitleAction.invoke(enumTitleAction, "SUBTITLE");
			
			// Both packets get the same fadeIn, stay and fadeOut values, in that order.
			Object title = makePacketPlayOutTitle.newInstance(titleAction,
					titleText, fadeIn, stay, fadeOut);
			Object subTitle = makePacketPlayOutTitle.newInstance(subtitleAction,
					subtitleText, fadeIn, stay, fadeOut);

			Object entityPlayer = getHandle.invoke(craftPlayer.cast(player));
			Field con = entityPlayer.getClass().getDeclaredField("playerConnection");
			Object objPlayerConnection = con.get(entityPlayer);
			// The title is sent before the subtitle, one packet each, over the same connection
			// object.
			sendPacket.invoke(objPlayerConnection, title);
			sendPacket.invoke(objPlayerConnection, subTitle);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		
	}
}
