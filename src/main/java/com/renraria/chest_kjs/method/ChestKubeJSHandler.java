/*
 * Gives scripts static checks on a player's items. Each call is forwarded unchanged to the mod's
 * own Handler, MemoryBase or ReinforcedBaseItem method, and that method's result is returned.
 */
package com.renraria.chest_kjs.method;

import com.renraria.chest_item.Handler;
import com.renraria.chest_item.items.memory.MemoryBase;
import com.renraria.chest_item.items.reinforced.ReinforcedBaseItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class ChestKubeJSHandler {
    public static boolean has(Player player, Item item) {
        return Handler.has(player, item);
    }

    /**
     * Takes the memory's name as a string rather than as an Item.
     */
    public static boolean hasMemory(Player player, String itemName) {
        return MemoryBase.hasMemory(player, itemName);
    }

    public static boolean hasReinforced(Player player, Item item) {
        return ReinforcedBaseItem.hasReinforcedItem(player, item);
    }

}
