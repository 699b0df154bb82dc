// Replacement for the base mod's ItemBase: only the members this addon calls.
package com.renraria.chest_item.items;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemBase extends Item {
    public ItemBase(Properties properties) {
        super(properties);
    }

    /**
     * The item's own modifiers: a plain item has none.
     */
    public Multimap<Holder<Attribute>, AttributeModifier> doAttribute(ItemStack stack, Player player) {
        return HashMultimap.create();
    }
}
