/*
 * Contract for reading command-item settings from an item's NBT, fetching language messages and
 * running an item's command compound. The settings are the marker, trigger action, delay, uses,
 * cooldown and commands, and the commands can run after a delay.
 */
package pers.tuershen.directiveitems.configuration;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagCompound;

public interface NBTUtils {
    boolean hasKey(ItemStack itemStack);

    Action getAction(ItemStack itemStack);

    int getDelay(ItemStack itemStack);


    /**
     * 获取执行指令
     *
     * @param itemStack 执行物品
     * @return 返回指令
     */
    TagCompound getCompound(ItemStack itemStack);

    int getAmount(ItemStack itemStack);

    int getCooling(ItemStack itemStack);

    String getMessage(String key);

    void implementCommandsBase(ItemStack itemStack, Player player, TagCompound tagCompound, int delay);

}
