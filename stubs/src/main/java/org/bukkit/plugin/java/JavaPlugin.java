// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private Logger logger;
    private FileConfiguration config;

    /**
     * Called by the stand-in server before onEnable.
     */
    public final void init(Server server, File dataFolder, Map<String, PluginCommand> commands, Logger logger) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.commands = commands;
        this.logger = logger;
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // No defaults are taken from the jar's config.yml here, unlike Bukkit, so unset keys read
        // as absent.
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    /**
     * Copies the file of that name from the plug-in's jar into the data folder, unless it is there and replace is false.
     */
    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        if (out.exists() && !replace) {
            return;
        }
        out.getParentFile().mkdirs();
        // A resource absent from the jar gives a null stream here; Bukkit throws
        // IllegalArgumentException instead.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
