/*
 * Starts the plugin when the server enables it. It stores itself and a title/action-bar sender
 * chosen by server version in static fields, gets the NBT compatibility API, loads the
 * configuration, and wires up the admin command and the interaction listener. The command executor
 * and the listener receive the same PluginConfiguration instance, so both read one settings
 * object. The static fields stay null until onEnable has run.
 */
package pers.tuershen.directiveitems;

import org.bukkit.plugin.java.JavaPlugin;

import pers.tuershen.directiveitems.command.AdminCommand;
import pers.tuershen.directiveitems.compoundlibrary.CompoundLibraryManager;
import pers.tuershen.directiveitems.compoundlibrary.api.CompoundLibraryApi;
import pers.tuershen.directiveitems.configuration.PluginConfiguration;
import pers.tuershen.directiveitems.implement.packet.SendPacket;
import pers.tuershen.directiveitems.implement.packet.higher_version_send.SendHigherActionBar;
import pers.tuershen.directiveitems.implement.packet.higher_version_send.SendHigherTitle;
import pers.tuershen.directiveitems.implement.packet.low_version_send.SendLowAction;
import pers.tuershen.directiveitems.implement.packet.low_version_send.SendLowTitle;
import pers.tuershen.directiveitems.listener.PlayerInteractive;

public class DirectiveItemsMain extends JavaPlugin {

    public static DirectiveItemsMain plugin;
    /**
     * 标题与快捷栏文字发送者 在onEnable中按服务器版本创建
     */
    public static SendPacket sendPacket;
    private CompoundLibraryApi serializeApi;

    @Override
    public void onEnable() {
        plugin = this;

        serializeApi = CompoundLibraryManager.getPluginManager(this);//初始化兼容API
        String version = CompoundLibraryManager.version;
        // String.matches tests the whole version string. So "v1_12_R1" or "v1_8_R3" selects the
        // SendHigher pair, while "v1_13_R2" or "v1_16_R3" falls through to the SendLow pair. Each
        // sender gets the same version string.
        sendPacket = version.matches("v1_(8|9|10|11|12)_R\\d")
                ? new SendPacket(new SendHigherTitle(version), new SendHigherActionBar(version))//1.8-1.12 发包
                : new SendPacket(new SendLowTitle(version), new SendLowAction(version));//其他版本 使用Bukkit API
        PluginConfiguration pluginConfiguration = new PluginConfiguration(serializeApi);//初始化插件配置文件 用于获取配置文件信息和命令集操作
        pluginConfiguration.initSetting();//初始化插件设置
        // getCommand returns null unless "cmd" is declared in the plugin descriptor, so that entry
        // must exist.
        getCommand("cmd").setExecutor(new AdminCommand(serializeApi, pluginConfiguration));//初始化指令  作用为将指定命令集绑定到指定物品上的方法命令
        getServer().getPluginManager().registerEvents(new PlayerInteractive(pluginConfiguration), this);//初始化监听器 用于获取玩家触发物品后的使用方式并获取的物品的命令集 运行指令集

        getLogger().info("物品绑定指令集已加载！");
    }

}
