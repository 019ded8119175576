/*
 * Carries out the /cmd subcommands against the shared PluginSetting. Binding reads a named command
 * set's delay, trigger type, amount, cooling and commands from the setting. It writes them as NBT
 * keys on the item in the player's main hand and reports which commands were kept. Listing prints
 * the setting's keys, help prints fixed usage lines, and reload asks the setting to reload itself.
 */
package pers.tuershen.directiveitems.command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import pers.tuershen.directiveitems.compoundlibrary.api.CompoundLibraryApi;
import pers.tuershen.directiveitems.compoundlibrary.api.NBTTagCompoundApi;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagBase;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagCompound;
import pers.tuershen.directiveitems.configuration.PluginSetting;
import pers.tuershen.directiveitems.implement.AnalysisCommandType;

public class BaseCommand {
    private CompoundLibraryApi serializeApi;//兼容api对象
    private PluginSetting setting;

    public BaseCommand(CompoundLibraryApi serializeApi, PluginSetting setting){
        this.serializeApi = serializeApi;
        this.setting = setting;
    }

    /**
     * 将指令集绑定到绑定者手中的物品上
     * @param node 指令集编号
     * @param player 绑定者
     * @return 绑定是否成功
     */
    public boolean bind(String node, Player player){
        // An unknown node leaves the item untouched and returns false. AdminCommand ignores this
        // result.
        if (setting.hasKey(node)) {//判断命令集是否存在
            ItemStack itemStack = player.getInventory().getItemInMainHand();//获取玩家手中的物品
            NBTTagCompoundApi compound = serializeApi.getCompound(itemStack);//通过兼容API对象中的NBT获取方法获取对象的NBT 使用NBTTagCompoundApi接口对象接收
            compound.setBoolean("DirectiveItems", true);//在NBT中设置键DirectiveItems 代表这件物品是一件通过DirectiveItems插件赋予NBT的物品
            compound.setInt("delay", setting.getDelay(node));//获取物品使用CD
            compound.setString("triggerType", setting.getTriggerType(node));//获取命令触发类型
            compound.setInt("amount", setting.getAmount(node));//获取触发该命令集所需的使用次数
            compound.setInt("cooling", setting.getCooling(node));//获取触发命令集成功后命令集会进入冷却 该方法获取冷却时间
            Map<String, TagBase> map = new HashMap<>();//用于保存命令集的命令
            List<String> commandsList = setting.getCommands(node);//获取该命令集的所有命令
            List<String> cmd = new ArrayList<>();//用于保存有效的命令
            // Each command goes through AnalysisCommandType.analysis. A command that yields null
            // is dropped from both the list shown to the player and the stored map.
            for (int i = 0; i < commandsList.size(); i++) {
                TagCompound value = AnalysisCommandType.analysis(node, commandsList.get(i), player);//调用分析类型方法分析命令返回NBT数据
                if (value != null) {
                    cmd.add(commandsList.get(i));
                    // The key is the command's position in the configured list, not in the kept
                    // list. With three commands where the second is rejected, the stored keys are
                    // "0" and "2".
                    map.put(String.valueOf(i), value);
                }
            }
            compound.set("commands", new TagCompound(map));//将命令集保存进NBT 此处仅存NBT数据 不保存到物品上
            player.sendMessage("§7[§eDirectiveItems§7] §a添加指令集成功! 有效指令数量 §b" + cmd.size());
            player.sendMessage(" §b☀ §d" + node);
            //将NBT数据保存至物品
            player.getInventory().setItemInMainHand(serializeApi.setCompound(itemStack, compound));
            for (String item : cmd) {
                player.sendMessage("§bⒸ §d" + item);
            }
            return true;
        } else {
            player.sendMessage("§7[§eDirectiveItems§7] §c错误，没有该指令集");
            return false;
        }
    }

    /**
     * This also works for console senders, unlike help, which needs a Player.
     */
    public void allCommands(CommandSender sender) {
        sender.sendMessage("§7[§eDirectiveItems§7] §a有效的指令集如下");
        for (String item : setting.commandsKey()) {
            sender.sendMessage("§b@ §d" + item);
        }
    }

    /**
     * 发送插件帮助
     * @param player 发送目标
     */
    public void help(Player player) {
        player.sendMessage("§7[§eDirectiveItems§7] §e/cmd bind 编号 §7为手中的物品绑定指定集");
        player.sendMessage("§7[§eDirectiveItems§7] §e/cmd all §7查看所有有效的指令集");
        player.sendMessage("§7[§eDirectiveItems§7] §e/cmd reload §7重载插件");
        player.sendMessage("§7[§eDirectiveItems§7] §e/cmd help §7插件帮助");
    }

    public void reload(CommandSender sender) {
        sender.sendMessage("§7[§eDirectiveItems§7] §a重载成功！插件版本1.0，插件交流群:100000000");
        setting.reload();
    }
}
