// Replacement for the base mod's EvilMother: only the members this addon calls.
package com.renraria.chest_item.items.evil_mother;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class EvilMother extends Item {
    public EvilMother(Properties properties) {
        super(properties);
    }

    public Multimap<Holder<Attribute>, AttributeModifier> multimapAttribute(ItemStack stack, Player player) {
        return HashMultimap.create();
    }

    public int getSanity() {
        return 0;
    }
}
