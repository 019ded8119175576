// Stand-in for the Minecraft server (CraftBukkit): only the members that DirectiveItems calls.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: loads one plug-in, reads console lines, and prints whatever reaches someone as one line naming who gets it.
 */
public class CraftServer implements Server, PluginManager {
    public final PrintStream out;
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final ExecutorService tasks = Executors.newCachedThreadPool();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) {
            tell("CONSOLE", "message", message);
        }

        public boolean isOp() {
            return true;
        }

        public boolean hasPermission(String name) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    public CraftServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    /**
     * Starts the server with the plug-in jar named on the command line and reads console lines until stop or the end of input.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        URLClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, CraftServer.class.getClassLoader());
        server.loadPlugin(loader, new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.handle(line.trim());
            } catch (Exception e) {
                e.printStackTrace(server.out);
            }
        }
        server.stop();
    }

    /**
     * Reads plugin.yml from the loader, creates the main class with its data folder under pluginsFolder and enables it.
     */
    public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
            commands.put(command.getKey(), new PluginCommand(command.getValue() == null ? null : (String) command.getValue().get("usage")));
        }
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                out.println("[" + name + "] " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, name), commands, logger);
        plugin.onEnable();
        return plugin;
    }

    /**
     * One console line: join, hand, chat, click, item, wait, or else a console command.
     */
    public void handle(String line) throws Exception {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "join":
                CraftPlayer player = new CraftPlayer(this, words[1]);
                for (int i = 2; i < words.length; i++) {
                    if (words[i].equals("op")) {
                        player.setOp(true);
                    } else {
                        player.permissions.add(words[i]);
                    }
                }
                players.put(words[1], player);
                break;
            case "hand":
                getPlayer(words[1]).getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
                break;
            case "chat":
                getPlayer(words[1]).chat(line.split(" ", 3)[2]);
                break;
            case "click":
                callEvent(new PlayerInteractEvent(getPlayer(words[1]), Action.valueOf(words[2])));
                break;
            case "item":
                tell(words[1], "item", String.valueOf(getPlayer(words[1]).getInventory().getItemInMainHand()));
                break;
            case "wait":
                Thread.sleep(Long.parseLong(words[1]));
                break;
            default:
                dispatchCommand(console, line);
        }
    }

    private CraftPlayer getPlayer(String name) {
        CraftPlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    /**
     * Ends once the running tasks have finished.
     */
    public void stop() throws InterruptedException {
        tasks.shutdown();
        tasks.awaitTermination(1, TimeUnit.MINUTES);
    }

    public void tell(String who, String kind, String text) {
        out.println(who + " " + kind + ": " + text);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Collection<CraftPlayer> getOnlinePlayers() {
        return players.values();
    }

    /**
     * A command of the plug-in goes to its executor; any other is printed as run by its sender.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            // An unknown command only prints this line and returns false, whereas CraftBukkit
            // tells the sender the command is unknown.
            tell(sender.getName(), "runs", "/" + commandLine);
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned here, so a non-public @EventHandler method is never
        // registered, unlike Bukkit, which also reads the listener class's declared methods; the
        // plugin argument is ignored.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    public void callEvent(Object event) throws Exception {
        // Handlers run in registration order and a handler's exception leaves this method wrapped
        // by reflection, unlike Bukkit, which orders them by priority, logs the exception and goes
        // on to the next handler.
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                handler.getKey().invoke(handler.getValue(), event);
            }
        }
    }

    public BukkitTask runTaskAsynchronously(Runnable task) {
        tasks.execute(task);
        // The returned task has no members, so it gives no id and cannot be cancelled, unlike a
        // Bukkit task.
        return new BukkitTask() {
        };
    }
}
