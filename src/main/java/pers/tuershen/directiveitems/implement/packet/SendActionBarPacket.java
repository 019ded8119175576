/*
 * Abstract base for action-bar senders: subclasses supply sendActionBar and the version-specific
 * init required by SendBase.
 */
package pers.tuershen.directiveitems.implement.packet;

import org.bukkit.entity.Player;

//实现发送动作栏效果的包接口
public abstract class SendActionBarPacket  extends SendBase{ 

	public abstract void sendActionBar(Player player, String message);
	/**
	 * 应用于反射执行者
	 * @param version : 玩家当前版本
	 */
	@Override
	public abstract void init(String version);

}
