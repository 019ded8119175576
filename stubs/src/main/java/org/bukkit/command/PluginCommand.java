// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit.command;

/**
 * A command declared in plugin.yml.
 */
public final class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Runs the executor; when it returns false the sender gets the usage line from plugin.yml.
     */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args) && usage != null) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
