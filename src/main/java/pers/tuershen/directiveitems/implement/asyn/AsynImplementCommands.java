package pers.tuershen.directiveitems.implement.asyn;

import java.util.Iterator;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagBase;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagCompound;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagString;
import pers.tuershen.directiveitems.implement.CommandTypeEnum;
import pers.tuershen.directiveitems.implement.ImplementCommands;

/**
 * 异步执行命令
 * 
 */
public class AsynImplementCommands extends BukkitRunnable{
	// 任务间隔
		private int delay;
		// 应用命令的玩家
		private Player player;
		// nbtTag
		private TagCompound tagCompound;

		/**
		 * delay is the pause in milliseconds after each command. tagCompound maps keys to compounds
		 * whose own keys are CommandTypeEnum names.
		 */
		public AsynImplementCommands(int delay,Player player,TagCompound tagCompound) {
			this.delay = delay;
			this.player = player;
			this.tagCompound = tagCompound;
		}
	/**
	 * Thread.sleep blocks whatever thread runs this task, for delay milliseconds per command.
	 */
	@Override
	public void run() {
		//获取commnad map 
		Map<String, TagBase> tagBaseMap = tagCompound.getMap();
		Iterator<String> itrTagCompoundKey = tagBaseMap.keySet().iterator();
		// 遍历commands 数组
		while(itrTagCompoundKey.hasNext()){
			String next = itrTagCompoundKey.next();
			// 获取单个数组
			TagCompound commandCompound = (TagCompound) tagBaseMap.get(next);
			// 获取command 拥有数组map
			Map<String, TagBase> tagCommand = commandCompound.getMap();
			// 遍历command
			Iterator<String> itrCommand = tagCommand.keySet().iterator();
			while(itrCommand.hasNext()){
				// A key that is not a CommandTypeEnum name makes valueOf throw and ends the run.
				// Every value must be a TagString.
				String commandNext = itrCommand.next();
				// 将key转为tagSting然后进行取值
				TagString tagString = (TagString) tagCommand.get(commandNext);
				// 将key转化为输入命令的命令类型
				CommandTypeEnum typeEnum = CommandTypeEnum.valueOf(commandNext);
				// 获取命令的内容
				String command = tagString.getData().replace("%player%", player.getName()).replace('&', '§');
				//输入
				ImplementCommands.implementMethod(typeEnum, command,player);
				// 开启任务延时
				try {
					// The pause follows every command, including the last. An interrupt is only
					// printed, and the loop carries on.
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
