/*
 * Drives the plugin end to end: each test writes its config, builds a CraftServer printing to one
 * shared buffer, loads the plugin, feeds console lines such as join, hand, chat, click and item,
 * and matches the printed text. Player packets and console commands land in that buffer as lines
 * like "Steve message: ...". Every helper uses the server field, so start must run before run or
 * player.
 */
package pers.tuershen.directiveitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pers.tuershen.directiveitems.compoundlibrary.CompoundLibraryManager;
import pers.tuershen.directiveitems.compoundlibrary.api.CompoundLibraryApi;
import pers.tuershen.directiveitems.compoundlibrary.api.NBTTagCompoundApi;
import pers.tuershen.directiveitems.compoundlibrary.nms.minecraft.entity.area.v1_12_R1_Entity;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagBase;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagCompound;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagString;

/**
 * The plug-in enabled in the stand-in server and driven by its console lines.
 */
public class DirectiveItemsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Collects all server output for the whole test; run clears it per batch, while the enable and
     * delay tests read it directly to keep earlier lines.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private CraftServer server;

    /**
     * With a null config the plugin is left to write its own defaults; otherwise config.yml is in
     * place before the server and plugin are built.
     */
    private JavaPlugin start(String config) throws Exception {
        if (config != null) {
            write("config.yml", config);
        }
        server = new CraftServer(new PrintStream(output, true, "UTF-8"));
        return server.loadPlugin(getClass().getClassLoader(), folder.getRoot());
    }

    private void write(String name, String text) throws Exception {
        File file = new File(folder.getRoot(), "DirectiveItems/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String run(String... lines) throws Exception {
        // Reset first, so the result holds only what prints while these lines run; later output,
        // such as delayed commands, is left out.
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString("UTF-8");
    }

    private Player player(String name) {
        for (Player player : server.getOnlinePlayers()) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Builds one YAML node: e.g. node("a", 7, "RIGHT_CLICK_AIR", 2, 5, "[CONSOLE] say x") gives a:
     * with delay 7, triggerType RIGHT_CLICK_AIR, amount 2, cooling 5 and a commands list holding
     * '[CONSOLE] say x'. Joined results form a config with several nodes; a command containing a
     * single quote would end its quoted string early.
     */
    private static String node(String name, int delay, String trigger, int amount, int cooling, String... commands) {
        StringBuilder yaml = new StringBuilder(name + ":\n  delay: " + delay + "\n  triggerType: " + trigger
                + "\n  amount: " + amount + "\n  cooling: " + cooling + "\n  commands:\n");
        for (String command : commands) {
            yaml.append("    - '").append(command).append("'\n");
        }
        return yaml.toString();
    }

    /**
     * With no config the plugin is expected to write both default files, and /cmd all lists the
     * default node 1.
     */
    @Test
    public void enableWritesDefaultFilesAndRegistersCommand() throws Exception {
        start(null);
        assertTrue(output.toString("UTF-8").contains("[DirectiveItems] 物品绑定指令集已加载！"));
        assertTrue(new File(folder.getRoot(), "DirectiveItems/config.yml").isFile());
        assertTrue(new File(folder.getRoot(), "DirectiveItems/language.yml").isFile());
        assertTrue(run("join Steve op", "chat Steve /cmd all").contains("Steve message: §b@ §d1"));
    }

    /**
     * Expects bind to store a DirectiveItems marker, delay, triggerType, amount and cooling at top
     * level, and commands keyed by index, each mapping kind to text without the bracket:
     * "[CONSOLE] say x" becomes commands.1.CONSOLE = say x. Binding A finds node a too.
     */
    @Test
    public void bindWritesCommandSetIntoHeldItem() throws Exception {
        JavaPlugin plugin = start(node("a", 7, "RIGHT_CLICK_AIR", 2, 5, "[MES_PLAYER] hi", "[CONSOLE] say x"));
        String out = run("join Steve op", "hand Steve BLAZE_ROD 5", "chat Steve /cmd bind a");
        assertTrue(out.contains("添加指令集成功! 有效指令数量 §b2"));
        assertTrue(out.contains("Steve message: §bⒸ §d[CONSOLE] say x"));
        NBTTagCompoundApi nbt = CompoundLibraryManager.getPluginManager(plugin).getCompound(player("Steve").getInventory().getItemInMainHand());
        assertTrue(nbt.hasKey("DirectiveItems"));
        assertEquals(7, nbt.getInt("delay"));
        assertEquals("RIGHT_CLICK_AIR", nbt.getString("triggerType"));
        assertEquals(2, nbt.getInt("amount"));
        assertEquals(5, nbt.getInt("cooling"));
        TagCompound second = (TagCompound) ((TagCompound) nbt.get("commands")).getMap().get("1");
        assertEquals("say x", ((TagString) second.getMap().get("CONSOLE")).getData());
        assertTrue(run("chat Steve /cmd bind A").contains("有效指令数量 §b2"));
    }

    /**
     * Only [MES_PLAYER] ok is valid, so the count is 1; bad lines are reported to player and
     * console with the node name, and an unknown node leaves the stick unchanged.
     */
    @Test
    public void bindRefusesUnknownNodeAndLeavesOutBadLines() throws Exception {
        start(node("a", 0, "RIGHT_CLICK_AIR", 1, 0, "[NOPE] x", "no bracket", "[MES_PLAYER] ok"));
        String out = run("join Steve op", "hand Steve STICK 1", "chat Steve /cmd bind b", "item Steve");
        assertTrue(out.contains("§c错误，没有该指令集"));
        assertTrue(out.contains("Steve item: STICK x1\n"));
        out = run("chat Steve /cmd bind a");
        assertTrue(out.contains("Steve message: §7[§eDirectiveitems§7] §c解析指令发生错误! 错误发生在编号§ba"));
        assertTrue(out.contains("[DirectiveItems] 解析指令发生错误! 错误发生在编号a"));
        assertTrue(out.contains("有效指令数量 §b1"));
        assertFalse(out.contains("§d[NOPE]"));
    }

    /**
     * Expects one message per node, a then b, right after the heading.
     */
    @Test
    public void allListsEveryNode() throws Exception {
        start(node("a", 0, "RIGHT_CLICK_AIR", 1, 0) + node("b", 0, "LEFT_CLICK_AIR", 1, 0));
        String out = run("join Steve op", "chat Steve /cmd all");
        assertTrue(out.contains("§a有效的指令集如下\nSteve message: §b@ §da\nSteve message: §b@ §db\n"));
    }

    /**
     * Both files change after start, so node c and the new Regardless_of_quantity text appear only
     * after reload; 1 stick against amount 3 fills %amount% with 3.
     */
    @Test
    public void reloadReadsConfigAndLanguageAgain() throws Exception {
        start(node("a", 0, "RIGHT_CLICK_AIR", 3, 0));
        write("config.yml", node("a", 0, "RIGHT_CLICK_AIR", 3, 0) + node("c", 0, "RIGHT_CLICK_AIR", 1, 0));
        write("language.yml", "Regardless_of_quantity: '少了 %amount%'\nItem_Cooling: x\n");
        String out = run("join Steve op", "chat Steve /cmd reload", "chat Steve /cmd all");
        assertTrue(out.contains("重载成功"));
        assertTrue(out.contains("§b@ §dc"));
        out = run("hand Steve STICK 1", "chat Steve /cmd bind a", "click Steve RIGHT_CLICK_AIR");
        assertTrue(out.contains("Steve message: 少了 3"));
    }

    /**
     * split with limit -1 keeps trailing empty parts, so parts minus one counts matches even at
     * the end: three each, for help, bare bind and unknown arguments.
     */
    @Test
    public void helpAnswersHelpAndAnyOtherInput() throws Exception {
        start(null);
        String out = run("join Steve op", "chat Steve /cmd help", "chat Steve /cmd bind", "chat Steve /cmd x y z");
        assertEquals(3, out.split("§e/cmd reload §7重载插件", -1).length - 1);
        assertEquals(3, out.split("§e/cmd help §7插件帮助", -1).length - 1);
    }

    /**
     * Alex has neither op nor DirectiveItems.admin and is refused; Bob has only the permission and
     * is served; the console is refused because a player is needed.
     */
    @Test
    public void commandNeedsPermissionAndPlayer() throws Exception {
        start(null);
        String out = run("join Alex", "join Bob DirectiveItems.admin", "chat Alex /cmd all", "chat Bob /cmd all", "cmd all");
        assertTrue(out.contains("Alex message: §c你没有权限\nAlex message: /cmd help\n"));
        assertTrue(out.contains("Bob message: §7[§eDirectiveItems§7] §a有效的指令集如下"));
        assertTrue(out.contains("CONSOLE message: §c该指令只能由玩家来执行!"));
    }

    /**
     * & codes become §, %player% becomes the clicker, and amount 2 is taken from the stack: 5 - 2
     * = 3.
     */
    @Test
    public void clickRunsBoundSetAndSpendsAmount() throws Exception {
        start(node("a", 0, "RIGHT_CLICK_AIR", 2, 60, "[MES_PLAYER] &a用了 %player%"));
        run("join Steve op", "hand Steve BLAZE_ROD 5", "chat Steve /cmd bind a");
        assertEquals("Steve message: §a用了 Steve\n", run("click Steve RIGHT_CLICK_AIR"));
        assertEquals(3, player("Steve").getInventory().getItemInMainHand().getAmount());
    }

    /**
     * Other trigger kinds print nothing; the second right click falls within the 60 s cooling and
     * leaves 3. A new ItemStack with the same NBT is still cooling, and a stick of 1 against
     * amount 2 is refused and kept.
     */
    @Test
    public void clickRefusesOtherWaysCooldownAndTooFewItems() throws Exception {
        CompoundLibraryApi api = CompoundLibraryManager.getPluginManager(start(node("a", 0, "RIGHT_CLICK_AIR", 2, 60, "[MES_PLAYER] used")));
        run("join Steve op", "hand Steve BLAZE_ROD 5", "chat Steve /cmd bind a");
        assertEquals("", run("click Steve LEFT_CLICK_AIR", "click Steve RIGHT_CLICK_BLOCK"));
        run("click Steve RIGHT_CLICK_AIR");
        assertEquals("Steve message: §c物品冷却中，还剩 60 秒\n", run("click Steve RIGHT_CLICK_AIR"));
        assertEquals(3, player("Steve").getInventory().getItemInMainHand().getAmount());
        ItemStack split = api.setCompound(player("Steve").getInventory().getItemInMainHand(), api.getCompound(player("Steve").getInventory().getItemInMainHand()));
        split.setAmount(2);
        player("Steve").getInventory().setItemInMainHand(split);
        assertEquals("Steve message: §c物品冷却中，还剩 60 秒\n", run("click Steve RIGHT_CLICK_AIR"));
        run("hand Steve STICK 1", "chat Steve /cmd bind a");
        assertEquals("Steve message: §c物品数量不足，需要 2 个才能使用\n", run("click Steve RIGHT_CLICK_AIR"));
        assertEquals(1, player("Steve").getInventory().getItemInMainHand().getAmount());
    }

    /**
     * Two commands at delay 300 must take at least 600 ms, so the delay is expected in
     * milliseconds once per command; both lines appear, in order, only once server.stop has
     * returned.
     */
    @Test
    public void delayedSetRunsOffMainThreadOneAfterAnother() throws Exception {
        start(node("d", 300, "LEFT_CLICK_AIR", 1, 0, "[MES_PLAYER] one", "[MES_PLAYER] two"));
        run("join Steve op", "hand Steve STICK 2", "chat Steve /cmd bind d");
        long begin = System.nanoTime();
        assertFalse(run("click Steve LEFT_CLICK_AIR").contains("two"));
        server.stop();
        assertTrue(System.nanoTime() - begin >= 600_000_000L);
        assertTrue(output.toString("UTF-8").endsWith("Steve message: one\nSteve message: two\n"));
    }

    /**
     * With two players online, heal runs once per player, the ALL kinds reach Alex and the PLAYER
     * kinds only Bob; [OP_CMD_ALL_PLAYER] /cmd all works for Alex, who is refused afterwards,
     * while Bob stays op.
     */
    @Test
    public void commandKindsReachTheRightPlayers() throws Exception {
        start(node("k", 0, "RIGHT_CLICK_AIR", 1, 0, "[CONSOLE] say &a%player%", "[CONSOLE_PLAYER] kick %player%",
                "[CONSOLE_ALL_PLAYER] heal", "[MES_PLAYER] m1", "[MES_ALL_PLAYER] m2", "[CMD_PLAYER] /c1",
                "[CMD_ALL_PLAYER] /c2", "[MES_TITLE_ALL_PLAYER] t1", "[OP_CMD_PLAYER] /o1", "[OP_CMD_ALL_PLAYER] /cmd all",
                "[MES_TITLE_PLAYER] t0 %player%", "[MES_ACTIONBAR_PLAYER] a0", "[MES_ACTIONBAR_ALL_PLAYER] a1"));
        run("join Bob op", "join Alex", "hand Bob STICK 1", "chat Bob /cmd bind k");
        String out = run("click Bob RIGHT_CLICK_AIR");
        assertTrue(out.contains("CONSOLE runs: /say §aBob\n"));
        assertTrue(out.contains("CONSOLE runs: /kick Bob\n"));
        assertEquals(2, out.split("CONSOLE runs: /heal\n", -1).length - 1);
        assertTrue(out.contains("Bob message: m1\n"));
        assertFalse(out.contains("Alex message: m1\n"));
        assertTrue(out.contains("Bob message: m2\n") && out.contains("Alex message: m2\n"));
        assertTrue(out.contains("Bob runs: /c1\n"));
        assertTrue(out.contains("Bob runs: /c2\n") && out.contains("Alex runs: /c2\n"));
        assertTrue(out.contains("Bob title: t1\n") && out.contains("Alex title: t1\n"));
        assertTrue(out.contains("Bob title: t0 Bob\n") && !out.contains("Alex title: t0"));
        assertTrue(out.contains("Bob actionbar: a0\n") && !out.contains("Alex actionbar: a0"));
        assertTrue(out.contains("Bob actionbar: a1\n") && out.contains("Alex actionbar: a1\n"));
        assertTrue(out.contains("Bob runs: /o1\n"));
        assertTrue(out.contains("Alex message: §7[§eDirectiveItems§7] §a有效的指令集如下"));
        assertTrue(run("chat Alex /cmd all").contains("Alex message: §c你没有权限"));
        assertTrue(player("Bob").isOp());
    }

    /**
     * A fresh paper item has no tag, so its compound starts empty; a two-level tree written
     * through set is read back from the copy, while the source item still lacks a.
     */
    @Test
    public void compoundApiWritesNestedStringsOnACopy() throws Exception {
        CompoundLibraryApi api = CompoundLibraryManager.getPluginManager(start(null));
        ItemStack item = new ItemStack(Material.PAPER, 1);
        NBTTagCompoundApi nbt = api.getCompound(item);
        assertFalse(nbt.hasKey("a"));
        TagBase inner = new TagCompound(Collections.<String, TagBase>singletonMap("x", new TagString("y")));
        nbt.set("a", new TagCompound(Collections.singletonMap("in", inner)));
        ItemStack copy = api.setCompound(item, nbt);
        assertFalse(api.getCompound(item).hasKey("a"));
        TagCompound read = (TagCompound) ((TagCompound) api.getCompound(copy).get("a")).getMap().get("in");
        assertEquals("y", ((TagString) read.getMap().get("x")).getData());
    }

    /**
     * A second wrapper of the same player reads the saved string, so it reached the server entity.
     */
    @Test
    public void entityNbtIsWrittenBack() throws Exception {
        start(null);
        run("join Steve");
        v1_12_R1_Entity entity = new v1_12_R1_Entity(player("Steve"));
        NBTTagCompoundApi nbt = entity.getNBTTagCompound();
        nbt.setString("tag", "v");
        entity.saveNBTTag(nbt);
        assertEquals("v", new v1_12_R1_Entity(player("Steve")).getNBTTagCompound().getString("tag"));
    }
}
