/*
 * On a right or left click in the air, checks that the main-hand item carries the plugin key, that
 * the click matches the item's bound action and that the stack holds enough to spend, then
 * enforces a per-player cooldown. When all of these pass, the stack is reduced, its use time is
 * stamped and its commands run through utils with the item's compound and delay. The cooling map
 * is public and keyed by player name; each inner map gets a new entry only when no similar stack
 * is already in it.
 */
package pers.tuershen.directiveitems.listener;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagCompound;
import pers.tuershen.directiveitems.configuration.NBTUtils;

public class PlayerInteractive implements Listener {
    private NBTUtils utils;
    public Map<String,Map<ItemStack, Long>> cooling;
    public PlayerInteractive(NBTUtils utils){
        this.utils=utils;
        cooling =new HashMap<>();
    }
    @EventHandler
    public void onInteractive(PlayerInteractEvent event) {
        if(event.getAction()== Action.RIGHT_CLICK_AIR||event.getAction()==Action.LEFT_CLICK_AIR) {
            ItemStack itemStack = event.getPlayer().getInventory().getItemInMainHand();
            // An empty hand returns before any NBT lookup.
            if(itemStack.getType()==Material.AIR)return;
            if(utils.hasKey(itemStack)){
                //当且仅当玩家点的方式和物品绑定方式相同的时候才能触发
                if(utils.getAction(itemStack)!=event.getAction())return;
                int itemAmount = itemStack.getAmount();
                int consumeAmount = utils.getAmount(itemStack);
                // Needing 3 while holding 2 sends the quantity message with %amount% as 3 and
                // cancels the click, without touching the cooldown.
                if(consumeAmount>itemAmount){
                    event.getPlayer().sendMessage(utils.getMessage("Regardless_of_quantity").replace("%amount%", String.valueOf(consumeAmount)));
                    event.setCancelled(true);
                }else{
                    Map<ItemStack, Long> itemCoolingMap = cooling.get(event.getPlayer().getName());
                    // The compound and delay are read here, before setAmount reduces the stack.
                    TagCompound tagCompound= utils.getCompound(itemStack);
                    int delay =utils.getDelay(itemStack);
                    // A player's first use gets a new map, which is stored in cooling only when
                    // the item is actually used.
                    if (itemCoolingMap==null) {
                        itemCoolingMap=new HashMap<>();
                    }
                    // Cooldowns are kept per player name and then per item stack, and a stack
                    // matches through ItemStack.isSimilar, whatever its amount. The entry is read and
                    // stamped in place, not looked up by its key: a stack's hash follows its amount,
                    // which changes as the item is spent.
                    Iterator<Map.Entry<ItemStack, Long>> itrItemStack = itemCoolingMap.entrySet().iterator();
                    while (itrItemStack.hasNext()) {
                        Map.Entry<ItemStack, Long> next = itrItemStack.next();
                        if (itemStack.isSimilar(next.getKey())) {
                            int time = utils.getCooling(itemStack);
                            // Elapsed whole seconds, truncated: with a 5 s cooldown used 3.7 s
                            // ago, elapsed is 3 and the message reports 2 s left.
                            int elapsed = (int) ((new Date().getTime() - next.getValue()) / 1000);
                            // While the cooldown is running, the click is cancelled and nothing is
                            // spent or restamped.
                            if (elapsed < time) {
                                event.getPlayer().sendMessage(utils.getMessage("Item_Cooling").replace("%time%", String.valueOf(time - elapsed)));
                                event.setCancelled(true);
                                return;
                            }
                            itemStack.setAmount(itemAmount - consumeAmount);
                            next.setValue(new Date().getTime());
                            cooling.put(event.getPlayer().getName(), itemCoolingMap);
                            utils.implementCommandsBase(itemStack, event.getPlayer(), tagCompound, delay);
                            return;
                        }
                    }
                    // No similar entry exists, so this is the first tracked use: holding 5 and
                    // consuming 2 leaves 3, and the stack itself becomes the key, stamped with the
                    // current time.
                    itemStack.setAmount(itemAmount - consumeAmount);
                    itemCoolingMap.put(itemStack, new Date().getTime());
                    cooling.put(event.getPlayer().getName(), itemCoolingMap);
                    utils.implementCommandsBase(itemStack, event.getPlayer(), tagCompound, delay);
                }
            }
        }
    }
}
