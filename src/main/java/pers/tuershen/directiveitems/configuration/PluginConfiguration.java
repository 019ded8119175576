/*
 * Holds the plugin configuration in memory and answers lookups both by config key and from an
 * item's NBT. initSetting or reload first makes sure config.yml and language.yml exist on disk.
 * load then turns each top-level section of config.yml into a map of delay, triggerType, commands,
 * amount and cooling, and loadLanguage copies language.yml into a flat message map. The item
 * getters read the same field names from the item's NBT compound through the serialize API.
 * implementCommandsBase runs an item's command compound either at once or in an async task when a
 * delay is set.
 */
package pers.tuershen.directiveitems.configuration;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

import pers.tuershen.directiveitems.DirectiveItemsMain;
import pers.tuershen.directiveitems.compoundlibrary.api.CompoundLibraryApi;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagBase;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagCompound;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagString;
import pers.tuershen.directiveitems.implement.CommandTypeEnum;
import pers.tuershen.directiveitems.implement.ImplementCommands;
import pers.tuershen.directiveitems.implement.asyn.AsynImplementCommands;

public class PluginConfiguration implements PluginSetting, NBTUtils {

    /**
     * Maps each section name to its five settings. It is rebuilt as a case-insensitive TreeMap on
     * each load, so any lookup before the first load throws NullPointerException.
     */
    private Map<String, Map<String, Object>> directiveMap;
    private CompoundLibraryApi serializeApi;
    private Map<String, String> languageMap;
    /**
     * Points at language.yml inside the plugin data folder and is fixed at construction.
     */
    private File file;

    public PluginConfiguration(CompoundLibraryApi serializeApi) {
        this.serializeApi = serializeApi;
        this.file = new File(DirectiveItemsMain.plugin.getDataFolder(), "language.yml");
    }

    @Override
    public boolean hasKey(String key) {
        // Scans every key with equalsIgnoreCase, so 'Heal' finds a section named 'heal'.
        Iterator<String> itr = directiveMap.keySet().iterator();
        while (itr.hasNext()) {
            String next = itr.next();
            if (next.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getDelay(String key) {
        // An unknown key makes the first get return null, so the second get throws
        // NullPointerException. A section without delay holds 0, since load stores getInt's
        // default.
        return (int) directiveMap.get(key).get("delay");
    }

    @Override
    public String getTriggerType(String key) {
        // load stores getString's null for a section without triggerType, and toString then throws
        // NullPointerException.
        return directiveMap.get(key).get("triggerType").toString();
    }

    /**
     * 获取次数
     *
     * @param key key
     * @return 返回额度
     */
    public int getAmount(String key) {
        return (int) directiveMap.get(key).get("amount");
    }

    /**
     * 获取冷却时间.
     *
     * @param key 配置文件中的配置内容
     * @return 返回冷却时间
     */
    public int getCooling(String key) {
        return (int) directiveMap.get(key).get("cooling");
    }


    @Override
    public List<String> getCommands(String key) {
        // Unchecked cast of the list that load stored from getStringList; a section without
        // commands gives an empty list.
        return (List<String>) directiveMap.get(key).get("commands");
    }

    /***
     * 初始化插件配置
     */
    @Override
    public void initSetting() {
        // Default files are written before reading, so load and loadLanguage never meet a missing
        // file on first start.
        DirectiveItemsMain.plugin.saveDefaultConfig();
        saveDefaultConfig();
        load();
        loadLanguage();
    }

    /**
     * 重载配置
     */
    public void reload() {
        DirectiveItemsMain.plugin.saveDefaultConfig();
        // reloadConfig rereads config.yml from disk; without it getConfig would keep returning the
        // copy cached earlier.
        DirectiveItemsMain.plugin.reloadConfig();
        saveDefaultConfig();
        load();
        loadLanguage();
    }

    /**
     * 保存默认配置
     */
    public void saveDefaultConfig() {
        if (!file.exists()) {
            // With replace set to false, an edited language.yml on disk is never overwritten by
            // the bundled copy.
            DirectiveItemsMain.plugin.saveResource("language.yml", false);
        }
    }


    /**
     * 加载配置信息
     */
    public void load() {
        // A fresh map per call drops sections deleted from the file since the last load. Because
        // keys compare case-insensitively, sections 'Heal' and 'heal' share one entry and the
        // later one wins.
        this.directiveMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        FileConfiguration configuration = DirectiveItemsMain.plugin.getConfig();
        // Takes only top-level keys; each is a section name whose children are read by dotted
        // path, e.g. section 'heal' reads heal.delay.
        Set<String> node = configuration.getKeys(false);
        Iterator<String> itr = node.iterator();
        while (itr.hasNext()) {
            String next = itr.next();
            Map<String, Object> sonMap = new HashMap();
            sonMap.put("delay", configuration.getInt(next + ".delay"));
            sonMap.put("triggerType", configuration.getString(next + ".triggerType"));
            sonMap.put("commands", configuration.getStringList(next + ".commands"));
            sonMap.put("amount", configuration.getInt(next + ".amount"));
            sonMap.put("cooling", configuration.getInt(next + ".cooling"));
            directiveMap.put(next, sonMap);
        }
    }

    public void loadLanguage() {
        // Replaced on each call, so messages removed from language.yml disappear after a reload.
        this.languageMap = new HashMap<>();
        FileConfiguration configuration = YamlConfiguration.loadConfiguration(file);
        Set<String> node = configuration.getKeys(false);
        Iterator<String> itr = node.iterator();
        while (itr.hasNext()) {
            String next = itr.next();
            languageMap.put(next, configuration.getString(next));
        }
    }

    @Override
    public Set<String> commandsKey() {
        // Returns the key view of the current map, not a copy. A later load swaps in a new map, so
        // a view taken before it keeps the old keys.
        return this.directiveMap.keySet();
    }


    @Override
    public int getAmount(ItemStack itemStack) {
        return this.serializeApi.getCompound(itemStack).getInt("amount");
    }

    @Override
    public int getCooling(ItemStack itemStack) {
        return this.serializeApi.getCompound(itemStack).getInt("cooling");
    }

    @Override
    public boolean hasKey(ItemStack itemStack) {
        // An item counts as a command item only if its compound has the DirectiveItems key; the
        // other item getters read their fields without this check.
        return this.serializeApi.getCompound(itemStack).hasKey("DirectiveItems");
    }

    @Override
    public TagCompound getCompound(ItemStack itemStack) {
        // The commands tag must be a compound, or the cast throws ClassCastException.
        return (TagCompound) this.serializeApi.getCompound(itemStack).get("commands");
    }

    @Override
    public Action getAction(ItemStack itemStack) {
        Action[] actions = Action.values();
        // The type is matched case-insensitively against Action names, e.g. 'right_click_block'
        // gives RIGHT_CLICK_BLOCK. An unknown or null type falls through to LEFT_CLICK_AIR.
        String type = this.serializeApi.getCompound(itemStack).getString("triggerType");
        for (Action action : actions) {
            if (action.name().equalsIgnoreCase(type)) {
                return action;
            }
        }
        return Action.LEFT_CLICK_AIR;
    }

    @Override
    public int getDelay(ItemStack itemStack) {
        return this.serializeApi.getCompound(itemStack).getInt("delay");
    }


    /**
     * 执行指令数组
     *
     * @param itemStack    被执行的物品
     * @param player       执行人
     * @param tagCompound  TagCompound
     */
    public void implementCommands(ItemStack itemStack, Player player, TagCompound tagCompound) {
        // Expects a two-level compound in which each entry is itself a compound mapping a
        // CommandTypeEnum name to a string tag, e.g. {0: {CONSOLE: 'say hi'}}. A non-compound
        // entry or a non-string value fails its cast, and an unknown type name makes valueOf throw
        // IllegalArgumentException.
        Map<String, TagBase> tagBaseMap = tagCompound.getMap();
        Iterator<String> itrTagCompoundKey = tagBaseMap.keySet().iterator();
        while (itrTagCompoundKey.hasNext()) {
            String next = itrTagCompoundKey.next();
            // TagCompound 指令数组标签内容
            TagCompound commandCompound = (TagCompound) tagBaseMap.get(next);
            Map<String, TagBase> tagCommand = commandCompound.getMap();
            Iterator<String> itrCommand = tagCommand.keySet().iterator();
            while (itrCommand.hasNext()) {
                String commandNext = itrCommand.next();
                TagString tagString = (TagString) tagCommand.get(commandNext);
                CommandTypeEnum typeEnum = CommandTypeEnum.valueOf(commandNext);
                // Placeholders and colours are resolved here for every type, e.g. '&aHi %player%'
                // for player 'p1' becomes '§aHi p1'. The ALL_PLAYER variants therefore receive the
                // triggering player's name already substituted.
                String command = tagString.getData().replace("%player%", player.getName()).replace('&', '§');
                ImplementCommands.implementMethod(typeEnum, command, player);
            }
        }
    }

    /**
     * 异步执行指令.
     *
     * @param player       执行的玩家
     * @param tagCompound  指令数组
     * @param delay        每条指令后的间隔(毫秒)
     */
    public void asynImplementCommands(Player player, TagCompound tagCompound, int delay) {
        // The task is scheduled off the main server thread; the order and spacing of the commands
        // are left to AsynImplementCommands.
        new AsynImplementCommands(delay, player, tagCompound).runTaskAsynchronously(DirectiveItemsMain.plugin);
    }

    @Override
    public String getMessage(String key) {
        // A key absent from language.yml gives null, so replace throws NullPointerException.
        // Otherwise every & becomes the § colour prefix, e.g. '&cNo' becomes '§cNo'.
        return languageMap.get(key).replace('&', '§');
    }

    @Override
    public void implementCommandsBase(ItemStack itemStack, Player player, TagCompound tagCompound, int delay) {
        // Any positive delay takes the async path. Zero or a negative delay runs the commands
        // synchronously in the caller's thread before this returns, and only that path receives
        // itemStack.
        if (delay > 0) {
            asynImplementCommands(player, tagCompound, delay);
        } else {
            implementCommands(itemStack, player, tagCompound);
        }
    }
}
