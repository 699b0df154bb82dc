/*
 * Defines a KubeJS item builder for ReinforcedBaseItem subclasses, adding script-defined attribute
 * modifiers, a loot flag and a sanity value. The setters (addAttribute, addAttributeNot, loot,
 * valueSan) only record state and return the builder for chaining. createObject snapshots all
 * three into locals and builds the item from them. The item passes the loot flag to its parent
 * constructor, reports the value from sanDown and merges its modifiers into attributeUse.
 */
package com.renraria.chest_kjs.api;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.renraria.chest_item.items.reinforced.ReinforcedBaseItem;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import java.util.Locale;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class ReinforcedBaseItemBuilder extends ItemBuilder {
    /**
     * Both default to false and 0 when the script never calls loot or valueSan.
     */
    private boolean loot = false;
    private int value = 0;
    private final Multimap<Holder<Attribute>, AttributeModifier> extraAttributes
            = HashMultimap.create();


    public ReinforcedBaseItemBuilder(ResourceLocation id) {
        super(id);
    }

    /**
     * Same storage path as addAttribute, but takes resolved objects and skips the registry lookup
     * and name parsing.
     */
    public ReinforcedBaseItemBuilder addAttributeNot(Holder<Attribute> attribute,
                                         ResourceLocation id,
                                         double amount,
                                         AttributeModifier.Operation operation) {
        extraAttributes.put(attribute, new AttributeModifier(id, amount, operation));
        return this;
    }

    public ReinforcedBaseItemBuilder addAttribute(String attributeId,
                                        String modifierId,
                                        double amount,
                                        String operationName) {
        ResourceLocation id =
                ResourceLocation.parse(attributeId);

        ResourceLocation modifier =
                ResourceLocation.parse(modifierId);

        Holder<Attribute> attribute =
                BuiltInRegistries.ATTRIBUTE
                        .getHolder(id)
                        .orElseThrow(() -> new IllegalArgumentException(
                                "Unknown attribute: " + id));

        // Matching ignores case via Locale.ROOT, so "Add_Multiplied_Total" selects
        // ADD_MULTIPLIED_TOTAL under any JVM locale.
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
    /**
     * Read only in createObject, where it is copied and handed to the ReinforcedBaseItem
     * constructor; calls made afterwards do not affect an item already built.
     */
    public ReinforcedBaseItemBuilder loot(boolean loot  ){
        this.loot = loot;
        return this;
    }
    public  ReinforcedBaseItemBuilder valueSan(int value){
        this.value = value;
        return this;
    }

    @Override
    public Item createObject() {
        // 防止构建完成后外部继续修改导致逻辑变化
        Multimap<Holder<Attribute>, AttributeModifier> extra =
                HashMultimap.create(extraAttributes);
        // Copied into effectively final locals so the anonymous subclass captures these values
        // rather than the builder, which fixes sanDown's result at creation: valueSan(5), then
        // createObject, then valueSan(9) still yields 5.
        int capturedValue = this.value;
        boolean capturedLoot = this.loot;
        return new ReinforcedBaseItem(createItemProperties() , capturedLoot) {
            public int sanDown(){
                return capturedValue;
            }
            @Override
            public Multimap<Holder<Attribute>, AttributeModifier> attributeUse(Player player) {
                // A null from the parent counts as no modifiers. The result is a new map holding
                // the parent's entries and then the builder's, so each call leaves extra
                // unchanged.
                Multimap<Holder<Attribute>, AttributeModifier> original = super.attributeUse(player);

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
