// Replacement for the base mod's MemoryBase and its BaseTooltip: only the members this addon calls.
package com.renraria.chest_item.items.memory;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public abstract class MemoryBase extends Item {
    public MemoryBase(Properties properties) {
        super(properties);
    }

    public abstract MemoryString memoryName();

    /**
     * The item this memory points at.
     */
    public abstract Item name();

    public static boolean hasMemory(Player player, String name) {
        return player.getInventory().items.stream()
                .anyMatch(stack -> stack.getItem() instanceof MemoryBase memory && memory.memoryName().name().equals(name));
    }

    public record MemoryString(String path, String name) {
    }

    public abstract static class BaseTooltip extends Item {
        public BaseTooltip(Properties properties) {
            super(properties);
        }

        public abstract void doText(ItemStack stack, List<Component> tooltipComponents);

        public abstract int color();

        public abstract Component doTextOne();
    }
}
