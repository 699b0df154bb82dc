/*
 * Defines a KubeJS item builder whose items are EvilMother subclasses with extra attribute
 * modifiers and a sanity value set from script. Scripts call addAttribute (string form) or
 * addAttributeNot (resolved form), which both store into the extraAttributes multimap, and
 * valueSan, before createObject builds the item. The item's multimapAttribute returns the parent's
 * modifiers merged with a copy of the collected ones, while getSanity reads the builder's value
 * field on every call.
 */
package com.renraria.chest_kjs.api;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.renraria.chest_item.items.evil_mother.EvilMother;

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

public class EvilMotherBuilder extends ItemBuilder {
    /**
     * Keyed by attribute holder; as a HashMultimap it keeps several modifiers per attribute but
     * stores an equal attribute–modifier pair only once.
     */
    private final Multimap<Holder<Attribute>, AttributeModifier> extraAttributes
            = HashMultimap.create();
    private int value = 0;


    public EvilMotherBuilder(ResourceLocation id) {
        super(id);
    }

    /**
     * Does no lookup or checks, so callers must pass an already resolved holder and operation.
     */
    public EvilMotherBuilder addAttributeNot(Holder<Attribute> attribute,
                                         ResourceLocation id,
                                         double amount,
                                         AttributeModifier.Operation operation) {
        extraAttributes.put(attribute, new AttributeModifier(id, amount, operation));
        return this;
    }

    public EvilMotherBuilder addAttribute(String attributeId,
                                        String modifierId,
                                        double amount,
                                        String operationName) {
        ResourceLocation id =
                ResourceLocation.parse(attributeId);

        ResourceLocation modifier =
                ResourceLocation.parse(modifierId);

        // The lookup runs before the operation is parsed, and nothing is stored until the final
        // call, so a bad attribute or operation name throws IllegalArgumentException and leaves
        // the builder unchanged.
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
    public EvilMotherBuilder valueSan(int value){
        this.value = value;
        return this;
    }

    @Override
    public Item createObject() {
        // Copying here means addAttribute calls made after createObject do not reach this item;
        // value is not copied, so getSanity still follows later valueSan calls.
        Multimap<Holder<Attribute>, AttributeModifier> extra =
                HashMultimap.create(extraAttributes);

        return new EvilMother(createItemProperties()) {
            @Override
            public Multimap<Holder<Attribute>, AttributeModifier> multimapAttribute(ItemStack stack, Player player) {
                Multimap<Holder<Attribute>, AttributeModifier> original = super.multimapAttribute(stack, player);

                // A fresh map is built per call, parent entries first and then the builder's, so
                // changes by the caller touch neither the parent's map nor extra. A null from the
                // parent just yields the extra entries.
                Multimap<Holder<Attribute>, AttributeModifier> result =
                        HashMultimap.create();

                if (original != null) {
                    result.putAll(original);
                }

                result.putAll(extra);

                return result;
            }

            public int getSanity() {
                return EvilMotherBuilder.this.value;
            }
        };
    }
}
