/*
 * Defines a KubeJS item builder that produces ItemBase subclasses with extra attribute modifiers
 * configured from script. addAttribute parses string ids and an operation name into a registry
 * holder and a modifier, then delegates to addAttributeNot, which records them in extraAttributes.
 * createObject snapshots that multimap and returns an item whose doAttribute combines the parent's
 * modifiers with the snapshot.
 */
package com.renraria.chest_kjs.api;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.renraria.chest_item.items.ItemBase;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import java.util.Locale;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemBaseBuilder extends ItemBuilder {
    /**
     * Accumulates modifiers across calls; several per attribute are kept, and identical pairs are
     * kept only once.
     */
    private final Multimap<Holder<Attribute>, AttributeModifier> extraAttributes
            = HashMultimap.create();


    public ItemBaseBuilder(ResourceLocation id) {
        super(id);
    }

    /**
     * Used directly when the holder is already resolved, and as the final step of addAttribute.
     */
    public ItemBaseBuilder addAttributeNot(Holder<Attribute> attribute,
                                         ResourceLocation id,
                                         double amount,
                                         AttributeModifier.Operation operation) {
        extraAttributes.put(attribute, new AttributeModifier(id, amount, operation));
        return this;
    }

    public ItemBaseBuilder addAttribute(String attributeId,
                                        String modifierId,
                                        double amount,
                                        String operationName) {
        // ResourceLocation.parse supplies the minecraft namespace when the string has no colon, so
        // "foo" resolves as minecraft:foo; a malformed id fails here, before the registry is
        // consulted.
        ResourceLocation id =
                ResourceLocation.parse(attributeId);

        ResourceLocation modifier =
                ResourceLocation.parse(modifierId);

        Holder<Attribute> attribute =
                BuiltInRegistries.ATTRIBUTE
                        .getHolder(id)
                        .orElseThrow(() -> new IllegalArgumentException(
                                "Unknown attribute: " + id));

        AttributeModifier.Operation operation =
                switch (operationName.toLowerCase(Locale.ROOT)) {
                    case "add_value" ->
                            AttributeModifier.Operation.ADD_VALUE;

                    case "add_multiplied_base" ->
                            AttributeModifier.Operation.ADD_MULTIPLIED_BASE;

                    case "add_multiplied_total" ->
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL;

                    default -> throw new IllegalArgumentException(
                            "Unknown attribute operation: "
                                    + operationName);
                };

        return addAttributeNot(
                attribute,
                modifier,
                amount,
                operation
        );
    }

    @Override
    public Item createObject() {
        // 防止构建完成后外部继续修改导致逻辑变化
        Multimap<Holder<Attribute>, AttributeModifier> extra =
                HashMultimap.create(extraAttributes);

        return new ItemBase(createItemProperties()) {
            @Override
            public Multimap<Holder<Attribute>, AttributeModifier> doAttribute(ItemStack stack, Player player) {
                // The parent may return null; it is then treated as empty, so the result holds
                // just the builder's modifiers. A new map is built on each call, so callers that
                // change the return value never alter extra.
                Multimap<Holder<Attribute>, AttributeModifier> original = super.doAttribute(stack, player);

                Multimap<Holder<Attribute>, AttributeModifier> result =
                        HashMultimap.create();

                if (original != null) {
                    result.putAll(original);
                }

                result.putAll(extra);

                return result;
            }
        };
    }
}
