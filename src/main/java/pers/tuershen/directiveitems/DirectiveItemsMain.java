package pers.tuershen.directiveitems;

import org.bukkit.plugin.java.JavaPlugin;

import pers.tuershen.directiveitems.command.AdminCommand;
import pers.tuershen.directiveitems.compoundlibrary.CompoundLibraryManager;
import pers.tuershen.directiveitems.compoundlibrary.api.CompoundLibraryApi;
import pers.tuershen.directiveitems.configuration.PluginConfiguration;
import pers.tuershen.directiveitems.listener.PlayerInteractive;

public class DirectiveItemsMain extends JavaPlugin {

    /**
     * Set in onEnable, so it stays null until the plugin is enabled.
     */
    public static DirectiveItemsMain plugin;
    private CompoundLibraryApi serializeApi;

    @Override
    public void onEnable() {
        plugin = this;

        // Built first because the configuration, the command and the listener below all take this
        // API object.
        serializeApi = CompoundLibraryManager.getPluginManager(this);//初始化兼容API
        PluginConfiguration pluginConfiguration = new PluginConfiguration(serializeApi);//初始化插件配置文件 用于获取配置文件信息和命令集操作
        pluginConfiguration.initSetting();//初始化插件设置
        // "cmd" must be declared in the plugin descriptor, or getCommand returns null and enabling
        // fails here.
        getCommand("cmd").setExecutor(new AdminCommand(serializeApi, pluginConfiguration));//初始化指令  作用为将指定命令集绑定到指定物品上的方法命令
        getServer().getPluginManager().registerEvents(new PlayerInteractive(pluginConfiguration), this);//初始化监听器 用于获取玩家触发物品后的使用方式并获取的物品的命令集 运行指令集

        getLogger().info("物品绑定指令集已加载！");
    }

}
