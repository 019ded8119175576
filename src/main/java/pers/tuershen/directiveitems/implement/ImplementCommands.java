/*
 * Carries out each kind of configured command: console dispatch, chat messages, titles, action-bar
 * text, chat as the player, and chat with temporary operator rights. Each kind has a single-player
 * form and an all-online-players form. implementMethod is the entry point: it switches on the
 * CommandTypeEnum and hands the ALL_PLAYER forms Bukkit's online-player collection instead of the
 * triggering player. Most forms replace %player% with the name of the player they act on.
 */
package pers.tuershen.directiveitems.implement;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import pers.tuershen.directiveitems.DirectiveItemsMain;

public class ImplementCommands {

    /*
     * 控制台指令
     */
    @ImplementAnnotation(CommandType = CommandTypeEnum.CONSOLE)
    public static final void CONSOLE(String commands){
        // Runs as the console sender, so the player's permissions do not limit the command;
        // %player% is not replaced here.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commands);
    }
    /*
     * 控制台人指令
     */
    @ImplementAnnotation(CommandType = CommandTypeEnum.CONSOLE_PLAYER)
    public static final void CONSOLE_PLAYER(String commands, Player player){
        commands = commands.replace("%player%",player.getName());
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commands);
    }
    /*
     * 控制台多人指令
     */
    @ImplementAnnotation(CommandType = CommandTypeEnum.CONSOLE_ALL_PLAYER)
    public static final void CONSOLE_ALL_PLAYER(String commands, Collection<? extends Player> players){
        // Dispatches once per online player, each time with that player's name, e.g. 'give
        // %player% apple' runs once for every player.
        for (Player player : players) {
            String command = commands.replace("%player%",player.getName());
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
        }
    }
    /*
     * 玩家文本
     */
    @ImplementAnnotation(CommandType = CommandTypeEnum.MES_PLAYER)
    public static final void MES_PLAYER(String commands, Player player){
        commands = commands.replace("%player%",player.getName());
        player.sendMessage(commands);
    }
    /*
     * 多玩家文本消息
     */
    @ImplementAnnotation(CommandType = CommandTypeEnum.MES_ALL_PLAYER)
    public static final void MES_ALL_PLAYER(String commands, Collection<? extends Player> players){
        for (Player player : players) {
            String command = commands.replace("%player%",player.getName());
            player.sendMessage(command);
        }
    }
    /*
     * 玩家指令
     */
    @ImplementAnnotation(CommandType = CommandTypeEnum.CMD_PLAYER)
    public static final void CMD_PLAYER(String commands, Player player){
        commands = commands.replace("%player%",player.getName());
        // chat sends the text as if the player typed it; a leading '/' makes the server run it as
        // a command under the player's own permissions.
        player.chat(commands);
    }
    /*
     * 多玩家执行指令
     */
    @ImplementAnnotation(CommandType = CommandTypeEnum.CMD_ALL_PLAYER)
    public static final void CMD_ALL_PLAYER(String commands, Collection<? extends Player> players){
        for (Player player : players) {
            String command = commands.replace("%player%",player.getName());
            player.chat(command);
        }
    }
    /*
     * 玩家title
     */
    @ImplementAnnotation(CommandType = CommandTypeEnum.MES_TITLE_PLAYER)
    public static final void MES_TITLE_PLAYER(String commands, Player player){
        commands = commands.replace("%player%",player.getName());
        // Title timings are in ticks at 20 per second: fade in 0.5s, stay 3.5s, fade out 1s, with
        // an empty subtitle. This form goes through the plugin's packet sender.
        DirectiveItemsMain.sendPacket.getSendTitleInterface().sendTitle(player, commands, "",10,70,20);
    }
    /*
     * 多个玩家title
     */
    @ImplementAnnotation(CommandType = CommandTypeEnum.MES_TITLE_ALL_PLAYER)
    public static final void MES_TITLE_ALL_PLAYER(String commands, Collection<? extends Player> players){
        for (Player player : players) {
            String command = commands.replace("%player%",player.getName());
            // Uses the same 10/70/20 tick timings, but through Bukkit's Player.sendTitle rather
            // than the packet sender.
            player.sendTitle(command, "",10,70,20);
        }
    }
    /*
     * 玩家快捷栏文字
     */
    @ImplementAnnotation(CommandType = CommandTypeEnum.MES_ACTIONBAR_PLAYER)
    public static final void MES_ACTIONBAR_PLAYER(String commands, Player player){
        commands = commands.replace("%player%",player.getName());
        // The text goes out through the packet sender's action-bar interface.
        DirectiveItemsMain.sendPacket.getActionBarInterface().sendActionBar(player, commands);
    }
    /*
     * 多玩家快捷栏文字
     */
    @ImplementAnnotation(CommandType = CommandTypeEnum.MES_ACTIONBAR_ALL_PLAYER)
    public static final void MES_ACTIONBAR_ALL_PLAYER(String commands, Collection<? extends Player> players){
        for (Player player : players) {
            String command = commands.replace("%player%",player.getName());
            DirectiveItemsMain.sendPacket.getActionBarInterface().sendActionBar(player, command);
        }
    }
    /*
     * OP指令
     */
    @ImplementAnnotation(CommandType = CommandTypeEnum.OP_CMD_PLAYER)
    public static final void OP_CMD_PLAYER(String commands, Player player){
        // Saves the current operator flag so it can be restored after the chat, so a player who
        // was already op stays op. This form does not replace %player%.
        boolean op = player.isOp();
        player.setOp(true);
        player.chat(commands);
        player.setOp(op);
    }
    /*
     * 多玩家OP指令执行
     */
    @ImplementAnnotation(CommandType = CommandTypeEnum.OP_CMD_ALL_PLAYER)
    public static final void OP_CMD_ALL_PLAYER(String commands, Collection<? extends Player> players){
        for (Player player : players) {
            String command = commands.replace("%player%",player.getName());
            boolean op = player.isOp();
            player.setOp(true);
            // The player holds op while chat runs, so permission checks in the chatted command
            // pass; the saved flag is restored for each player right after.
            player.chat(command);
            player.setOp(op);
        }
    }

    /**
     * Routes a parsed type to its method. The ALL_PLAYER cases ignore the player argument and act
     * on every online player, and a null typeEnum throws NullPointerException at the switch.
     */
    public static void  implementMethod(CommandTypeEnum typeEnum, String command, Player player){
        switch (typeEnum){
            case CONSOLE: ImplementCommands.CONSOLE(command);break;
            case CONSOLE_PLAYER: ImplementCommands.CONSOLE_PLAYER(command, player);break;
            case CONSOLE_ALL_PLAYER: ImplementCommands.CONSOLE_ALL_PLAYER(command, Bukkit.getOnlinePlayers());break;
            case MES_PLAYER: ImplementCommands.MES_PLAYER(command, player);break;
            case MES_ALL_PLAYER: ImplementCommands.MES_ALL_PLAYER(command, Bukkit.getOnlinePlayers());break;
            case CMD_PLAYER: ImplementCommands.CMD_PLAYER(command,player);break;
            case CMD_ALL_PLAYER: ImplementCommands.CMD_ALL_PLAYER(command, Bukkit.getOnlinePlayers());break;
            case MES_TITLE_PLAYER: ImplementCommands.MES_TITLE_PLAYER(command, player);break;
            case MES_TITLE_ALL_PLAYER: ImplementCommands.MES_TITLE_ALL_PLAYER(command, Bukkit.getOnlinePlayers());break;
            case MES_ACTIONBAR_PLAYER: ImplementCommands.MES_ACTIONBAR_PLAYER(command, player);break;
            case MES_ACTIONBAR_ALL_PLAYER: ImplementCommands.MES_ACTIONBAR_ALL_PLAYER(command, Bukkit.getOnlinePlayers());break;
            case OP_CMD_PLAYER: ImplementCommands.OP_CMD_PLAYER(command, player);break;
            case OP_CMD_ALL_PLAYER: ImplementCommands.OP_CMD_ALL_PLAYER(command, Bukkit.getOnlinePlayers());break;
        }
    }

}
