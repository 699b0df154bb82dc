// Stand-in for Minecraft's Player: only the inventory that the items look through.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Player {
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }

    public static class Inventory {
        public final List<ItemStack> items = new ArrayList<>();

        public boolean add(ItemStack stack) {
            // Unlike the game's inventory, this never refuses.
            return items.add(stack);
        }
    }
}
