// Stand-in for the Minecraft server (CraftBukkit): only the members that DirectiveItems calls.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.PlayerConnection;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer extends CraftEntity implements Player {
    public final Set<String> permissions = new HashSet<>();
    private final CraftServer server;
    private final String name;
    private boolean op;
    private ItemStack hand = new ItemStack(Material.AIR, 0);
    private final PlayerInventory inventory = new PlayerInventory() {
        public ItemStack getItemInMainHand() {
            return hand;
        }

        public void setItemInMainHand(ItemStack item) {
            hand = item;
        }
    };

    public CraftPlayer(CraftServer server, String name) {
        super(new EntityPlayer(new PlayerConnection(server.out, name)));
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        server.tell(name, "message", message);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Text that starts with / is run as this player's command; other text is chat to everyone.
     */
    public void chat(String message) {
        if (message.startsWith("/")) {
            server.dispatchCommand(this, message.substring(1));
        } else {
            for (Player player : server.getOnlinePlayers()) {
                server.tell(player.getName(), "chat", "<" + name + "> " + message);
            }
        }
    }

    /**
     * The three timing values are ignored here; a server uses them as tick counts for fading and
     * showing the title.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        server.tell(name, "title", title);
        server.tell(name, "subtitle", subtitle);
    }
}
