/*
 * Hooks this mod into KubeJS. It exposes ChestKubeJSHandler to scripts under that same name and
 * registers six item builder types, each keyed by an id in the chest_item namespace. When a script
 * creates an item with one of these type ids, KubeJS calls the paired constructor with the new
 * item's id, and that builder's createObject produces the item. init does nothing.
 */
package com.renraria.chest_kjs.kubejs;

import com.renraria.chest_kjs.api.EvilMotherBuilder;
import com.renraria.chest_kjs.api.ItemBaseBuilder;
import com.renraria.chest_kjs.api.ItemBlackShadowBuilder;
import com.renraria.chest_kjs.api.ReinforcedBaseItemBuilder;
import com.renraria.chest_kjs.api.memory.BaseTooltipBuilder;
import com.renraria.chest_kjs.api.memory.MemoryBuilder;
import com.renraria.chest_kjs.method.ChestKubeJSHandler;

import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.registry.BuilderTypeRegistry;
import dev.latvian.mods.kubejs.script.BindingRegistry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public class ChestItemKubeJSPlugin implements KubeJSPlugin {
    @Override
    public void init() {

    }

    /**
     * These are the type ids that scripts name when creating items, and each constant is used
     * exactly once below as a builder type key.
     */
    public static final ResourceLocation itemBase = ResourceLocation.fromNamespaceAndPath("chest_item", "item_base");
    public static final ResourceLocation itemBlackShadow = ResourceLocation.fromNamespaceAndPath("chest_item", "item_black_shadow");
    public static final ResourceLocation reinforcedItem = ResourceLocation.fromNamespaceAndPath("chest_item", "reinforced_item");
    public static final ResourceLocation evilMother = ResourceLocation.fromNamespaceAndPath("chest_item", "evil_mother");
    public static final ResourceLocation memory = ResourceLocation.fromNamespaceAndPath("chest_item", "memory");
    public static final ResourceLocation memoryTooltip = ResourceLocation.fromNamespaceAndPath("chest_item", "memory_tooltip");

    @Override
    public void registerBindings(BindingRegistry bindings) {
        // Scripts reach the static player-check helpers through this global name.
        bindings.add("ChestKubeJSHandler", ChestKubeJSHandler.class);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void registerBuilderTypes(BuilderTypeRegistry registry) {
        // Each type gets its own registry.of call on the item registry. The call pairs a type id
        // with its builder class and a constructor that takes the new item's ResourceLocation.
        registry.of(Registries.ITEM, callback -> callback.add(itemBase, ItemBaseBuilder.class, ItemBaseBuilder::new));
        registry.of(Registries.ITEM, callback -> callback.add(itemBlackShadow, ItemBlackShadowBuilder.class, ItemBlackShadowBuilder::new));
        registry.of(Registries.ITEM, callback -> callback.add(reinforcedItem, ReinforcedBaseItemBuilder.class, ReinforcedBaseItemBuilder::new));
        registry.of(Registries.ITEM, callback -> callback.add(evilMother, EvilMotherBuilder.class, EvilMotherBuilder::new));
        registry.of(Registries.ITEM, callback -> callback.add(memory, MemoryBuilder.class, MemoryBuilder::new));
        registry.of(Registries.ITEM, callback -> callback.add(memoryTooltip, BaseTooltipBuilder.class, BaseTooltipBuilder::new));
    }

}
