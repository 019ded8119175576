package pers.tuershen.directiveitems.implement.packet.higher_version_send;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.entity.Player;

import pers.tuershen.directiveitems.implement.packet.SendTitlePacket;

/**
 * Sends a title and a subtitle as two separate packets with the same timing.
 */
public class SendHigherTitle extends SendTitlePacket {
	private Class<?> chatComponentText;
	private Constructor<?> makeChatComponentText;
	private Class<?> iChatBaseComponent;
	private Class<?> enumTileAction;
	private Method makeEnumTileAction;
	private Class<?> packetPlayOutTitle;
	private Constructor<?> makePacketPlayOutTile;
	private Class<?> craftPlayer;
	private Class<?> entityPlayer;
	private Class<?> playerConnection;
	private Class<?> packet;
	private Method sendPacket;
	private Method getHandel;
	private boolean flag = false;
	/**
	 * This field is static, so every instance shares the version from the last constructor call.
	 * inti reads this field, not its argument.
	 */
	private static String version;
	public SendHigherTitle(String version) {
		super();
		SendHigherTitle.version = version;
	}
	@Override
	public void inti(String version) {
		try {
			iChatBaseComponent = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".IChatBaseComponent");
			chatComponentText = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".ChatComponentText");
			entityPlayer = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".EntityPlayer");
			packetPlayOutTitle = Class
					.forName("net.minecraft.server." + SendHigherTitle.version + ".PacketPlayOutTitle");
			playerConnection = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".PlayerConnection");
			craftPlayer = Class.forName("org.bukkit.craftbukkit." + SendHigherTitle.version + ".entity.CraftPlayer");
			packet = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".Packet");

			getHandel = craftPlayer.getMethod("getHandle");
			sendPacket = playerConnection.getMethod("sendPacket", packet);
			makeChatComponentText = chatComponentText.getConstructor(String.class);
			// 版本工厂
			switch (SendHigherTitle.version){
			case "v1_8_R1":
				enumTileAction = Class
						.forName("net.minecraft.server." + SendHigherTitle.version + ".EnumTitleAction");
				break;
			default:
				// 其他版本
				enumTileAction = Class
						.forName("net.minecraft.server." + SendHigherTitle.version + ".PacketPlayOutTitle$EnumTitleAction");
				break;
			}
			// a(String) is used to get the action constant from its name, TITLE or SUBTITLE. The
			// constructor below needs that constant first.
			makeEnumTileAction = enumTileAction.getMethod("a", String.class);
			makePacketPlayOutTile = packetPlayOutTitle.getConstructor(enumTileAction, iChatBaseComponent, int.class,
					int.class, int.class);
		} catch (ClassNotFoundException | NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	@Override
	public boolean flag() {
		return flag;
	}
	@Override
	public void sendTitle(Player player, String message, String log, int smooth, int stay, int goAway) {
		try {
			// The flag is set before the lookup, so the lookup runs only on the first send.
			if (!flag) {
				flag = true;
				inti(version);
			}
			Object makeChatComponentTextTitleExample = makeChatComponentText.newInstance(message);
			Object makeEnumTitleActionTitleExample = makeEnumTileAction.invoke(enumTileAction, "TITLE");
			Object makeChatComponentTextSubtitleExample = makeChatComponentText.newInstance(log);
			Object makeEnumTitleActionSubTileExample = makeEnumTileAction.invoke(enumTileAction, "SUBTITLE");
			
			// Both packets get the same smooth, stay and goAway values, in that order.
			Object title = makePacketPlayOutTile.newInstance(makeEnumTitleActionTitleExample,
					makeChatComponentTextTitleExample, smooth, stay, goAway);
			Object subTitle = makePacketPlayOutTile.newInstance(makeEnumTitleActionSubTileExample,
					makeChatComponentTextSubtitleExample, smooth, stay, goAway);

			Object entityPlayer = getHandel.invoke(craftPlayer.cast(player));
			Field con = entityPlayer.getClass().getDeclaredField("playerConnection");
			Object objPlayerConnection = con.get(entityPlayer);
			// The title is sent before the subtitle, both on the same connection.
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
