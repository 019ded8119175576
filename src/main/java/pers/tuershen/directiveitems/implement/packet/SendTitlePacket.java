package pers.tuershen.directiveitems.implement.packet;

import org.bukkit.entity.Player;

//实现发送标题效果的包接口
public abstract class SendTitlePacket extends SendBase {

	/**
	 * message is the title shown above subtitle. The last three ints give the timing for both.
	 */
	public abstract void sendTitle(Player player, String message, String subtitle, int fadeIn, int stay, int fadeOut);

	/**
	 * 应用于反射执行者
	 * @param version : 玩家当前版本
	 */
	@Override
	public abstract void init(String version);
}
