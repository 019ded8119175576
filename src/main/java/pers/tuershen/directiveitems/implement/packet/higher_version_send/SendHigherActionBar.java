/*
 * Sends an action-bar message by reflection against the server's version-named internal classes.
 * The constructor stores the version string. The first sendActionBar call runs init, which looks
 * up the classes, constructors and methods and stores them in fields. Each send then builds a chat
 * component, wraps it in a chat packet and writes that packet to the player's connection. v1_12_R1
 * uses a different packet constructor from the other versions.
 */
package pers.tuershen.directiveitems.implement.packet.higher_version_send;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.entity.Player;

import pers.tuershen.directiveitems.implement.packet.SendActionBarPacket;

public class SendHigherActionBar  extends SendActionBarPacket {
	private Class<?> chatComponentText ;
	private Constructor<?> makeChatComponentText ;
	private Class<?> iChatBaseComponent;
	private Class<?> classChatMessageType ;
	private Class<?> packetPlayOutChat ;
	private Constructor<?> makePacketPlayOutChat ;
	private Class<?> craftPlayer ;
	private Class<?> entityPlayer;
	private Class<?> playerConnection;
	private Class<?> packet;
	private Method sendPacket ;
	private Method makeChatType ;
	private Method getHandle ;
	/**
	 * This is set to true on the first send, before the lookup runs, and is never reset.
	 */
	private boolean flag = false;
	private String version = null;

	
	public SendHigherActionBar(String version) {
		super();
		this.version = version;
	}
	@Override
	public void sendActionBar(Player player, String message) {
		// The flag is set before init runs, so the lookup happens once, on the first send. After
		// that, flag() reports true.
		if(!flag){
			flag = true;
			init(version);
		}
		try {
			Object chatText = makeChatComponentText.newInstance(message);
			Object barPacket;
			// 版本工厂
			if(version.equals("v1_12_R1")){
				// The chat-type object comes from the static method found in init, invoked with a
				// null receiver. This branch must match the v1_12_R1 constructor chosen in init,
				// or newInstance gets the wrong argument types.
				barPacket = makePacketPlayOutChat.newInstance(chatText,
						makeChatType.invoke(null, (byte)2));
			}else{
				barPacket = makePacketPlayOutChat.newInstance(chatText, (byte)2);
			}
			// The connection is read from a declared field of the handle's runtime class, and that
			// field is looked up again on every send.
			Object entityPlayer = getHandle.invoke(craftPlayer.cast(player));
			Field field = entityPlayer.getClass().getDeclaredField("playerConnection");
			Object connection = field.get(entityPlayer);
			sendPacket.invoke(connection, barPacket);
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
	@Override
	public void init(String version) {
		// This reads this.version, not the argument. The first missing class or method is printed
		// and ends the lookup, and every field after that step stays null.
		try {
			iChatBaseComponent = Class.forName("net.minecraft.server." + this.version + ".IChatBaseComponent");
			chatComponentText = Class
					.forName("net.minecraft.server." + this.version + ".ChatComponentText");
			entityPlayer = Class.forName("net.minecraft.server." + this.version + ".EntityPlayer");
			packetPlayOutChat = Class.forName("net.minecraft.server." + this.version + ".PacketPlayOutChat");
			playerConnection = Class.forName("net.minecraft.server." + this.version + ".PlayerConnection");
			craftPlayer = Class.forName("org.bukkit.craftbukkit." + this.version + ".entity.CraftPlayer");
			packet = Class.forName("net.minecraft.server." + this.version + ".Packet");
			getHandle = craftPlayer.getMethod("getHandle");
			sendPacket = playerConnection.getMethod("sendPacket", packet);
			makeChatComponentText = chatComponentText.getConstructor(String.class);
			if (this.version.equals("v1_12_R1")) {
				classChatMessageType = Class.forName("net.minecraft.server." + this.version + ".ChatMessageType");
				makeChatType = classChatMessageType.getDeclaredMethod("a", Byte.TYPE);
				makePacketPlayOutChat = packetPlayOutChat.getConstructor(iChatBaseComponent, classChatMessageType);
			} else {
				makePacketPlayOutChat = packetPlayOutChat.getConstructor(iChatBaseComponent, byte.class);
			}
		} catch (ClassNotFoundException |NoSuchMethodException e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean flag() {
		return flag;
	}

}
