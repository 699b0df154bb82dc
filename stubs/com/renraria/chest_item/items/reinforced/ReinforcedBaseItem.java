// Replacement for the base mod's ReinforcedBaseItem: only the members this addon calls.
package com.renraria.chest_item.items.reinforced;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.renraria.chest_item.Handler;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class ReinforcedBaseItem extends Item {
    public final boolean loot;

    public ReinforcedBaseItem(Properties properties, boolean loot) {
        super(properties);
        this.loot = loot;
    }

    public Multimap<Holder<Attribute>, AttributeModifier> attributeUse(Player player) {
        return HashMultimap.create();
    }

    public int sanDown() {
        return 0;
    }

    public static boolean hasReinforcedItem(Player player, Item item) {
        return item instanceof ReinforcedBaseItem && Handler.has(player, item);
    }
}
