/*
 * Defines a KubeJS item builder whose output is an ItemBlackShadow subclass extended with
 * script-defined attribute modifiers. Modifiers enter through addAttribute, which resolves names
 * against the attribute registry, or through addAttributeNot, and collect in one multimap.
 * createObject freezes a copy, and the returned item's doAttribute appends that copy to whatever
 * the parent class reports.
 */
package com.renraria.chest_kjs.api;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.renraria.chest_item.items.ItemBlackShadow;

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

public class ItemBlackShadowBuilder extends ItemBuilder {

    /**
     * Only addAttributeNot changes this map; createObject reads it once, so the item sees its
     * contents as they were at creation.
     */
    private final Multimap<Holder<Attribute>, AttributeModifier> extraAttributes
            = HashMultimap.create();


    public ItemBlackShadowBuilder(ResourceLocation id) {
        super(id);
    }

    public ItemBlackShadowBuilder addAttributeNot(Holder<Attribute> attribute,
                                         ResourceLocation id,
                                         double amount,
                                         AttributeModifier.Operation operation) {
        extraAttributes.put(attribute, new AttributeModifier(id, amount, operation));
        return this;
    }

    public ItemBlackShadowBuilder addAttribute(String attributeId,
                                        String modifierId,
                                        double amount,
                                        String operationName) {
        ResourceLocation id =
                ResourceLocation.parse(attributeId);

        ResourceLocation modifier =
                ResourceLocation.parse(modifierId);

        // getHolder returns an Optional; an id missing from BuiltInRegistries.ATTRIBUTE becomes an
        // IllegalArgumentException naming the parsed id, so a script typo fails at the call site
        // instead of producing a modifier for no attribute.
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

                    // Unrecognised names end here; the message quotes the name as passed, not its
                    // lowercased form.
                    default -> throw new IllegalArgumentException(
                            "Unknown attribute operation: "
                                    + operationName);
                };

        // The modifier id comes from modifierId, not attributeId, so two calls with the same
        // attribute and different modifier ids both stay in the multimap.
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

        return new ItemBlackShadow(createItemProperties()) {
            @Override
            public Multimap<Holder<Attribute>, AttributeModifier> doAttribute(ItemStack stack, Player player) {
                Multimap<Holder<Attribute>, AttributeModifier> original = super.doAttribute(stack, player);

                // Example: if the parent reports one modifier and the script added two different
                // ones, the result has three entries, with equal pairs merged by the HashMultimap.
                // Building anew on each call keeps extra untouched.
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
