// Replacement for the base mod's Handler: only the member this addon calls.
package com.renraria.chest_item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class Handler {
    public static boolean has(Player player, Item item) {
        return player.getInventory().items.stream().anyMatch(stack -> stack.getItem() == item);
    }
}
