/*
 * Defines a KubeJS item builder whose items show tooltip text and a color chosen by a script.
 * Scripts call the chained setters to store a translatable heading, any number of translatable
 * lines and a color. createObject then builds a MemoryBase.BaseTooltip subclass whose tooltip
 * hooks return those stored values.
 */
package com.renraria.chest_kjs.api.memory;

import com.renraria.chest_item.items.memory.MemoryBase;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BaseTooltipBuilder extends ItemBuilder {
    private Component component;
    /**
     * Each setComponentText call appends one line, so lines keep the order in which they were
     * added, and duplicates are kept.
     */
    private final List<Component> componentText = new ArrayList<>();
    /**
     * Stays 0 if setColor is never called.
     */
    private int color;

    public BaseTooltipBuilder(ResourceLocation id) {
        super(id);

    }

    public BaseTooltipBuilder setComponent(String string) {
        this.component = Component.translatable(string);

        return this;
    }

    public BaseTooltipBuilder setComponentText(String string) {
        this.componentText.add(Component.translatable(string));

        return this;
    }

    public BaseTooltipBuilder setColor(int color) {
        this.color = color;

        return this;
    }


    @Override
    public Item createObject() {
        // The anonymous item captures these locals. The list is the same instance rather than a
        // copy, so lines added to the builder later would still show.
        Component component = this.component;
        List<Component> componentText = this.componentText;

        int color = this.color;

        return new MemoryBase.BaseTooltip(createItemProperties()) {

            @Override
            public void doText(ItemStack stack, List<Component> tooltipComponents) {
                // The stored lines are appended after whatever the caller has already put in
                // tooltipComponents.
                tooltipComponents.addAll(componentText);
            }

            @Override
            public int color() {
                return color;
            }

            @Override
            public Component doTextOne() {
                // Null if setComponent was never called.
                return component;
            }
        };
    }
}
