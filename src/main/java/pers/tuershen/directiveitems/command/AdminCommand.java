/*
 * Handles /cmd. The sender must be an operator or hold DirectiveItems.admin and must be a player.
 * The subcommand is then picked by argument count and by case-insensitive name, and BaseCommand
 * does the actual work. Any input that matches no subcommand falls back to the help text.
 */
package pers.tuershen.directiveitems.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pers.tuershen.directiveitems.compoundlibrary.api.CompoundLibraryApi;
import pers.tuershen.directiveitems.configuration.PluginSetting;

public class AdminCommand implements CommandExecutor {

    private BaseCommand baseCommand;

    public AdminCommand(CompoundLibraryApi serializeApi, PluginSetting setting){
        baseCommand = new BaseCommand(serializeApi, setting);//将兼容API对象和设置实例传到基础命令中
    }


    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        if (commandSender.isOp() || commandSender.hasPermission("DirectiveItems.admin")){
            // This refuses the console even for all and reload, which only need a CommandSender.
            if (!(commandSender instanceof Player)){
                commandSender.sendMessage("§c该指令只能由玩家来执行!");
                return true;
            }

            Player player = (Player) commandSender;
            // For example, "/cmd bind" alone has one argument, matches nothing and ends in help.
            // "/cmd BIND 3" binds node "3".
            if(args.length == 2){
                if ("bind".equalsIgnoreCase(args[0])){
                    baseCommand.bind(args[1], player);
                    return true;
                }
            }else if(args.length == 1){
                if ("all".equalsIgnoreCase(args[0])){
                    baseCommand.allCommands(commandSender);
                    return true;
                }else if("reload".equalsIgnoreCase(args[0])){
                    baseCommand.reload(commandSender);
                    return true;
                }else if("help".equalsIgnoreCase(args[0])){
                    baseCommand.help(player);
                    return true;
                }
            }

            baseCommand.help(player);
            return true;
        }else {
            commandSender.sendMessage("§c你没有权限");
            // Returning false lets Bukkit also show the command's usage text.
            return false;
        }
    }

}
