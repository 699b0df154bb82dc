/*
 * Defines a KubeJS item builder for MemoryBase items. Scripts must call setMemoryString before the
 * item is created, because createObject reads the stored MemoryString without a null check.
 * createObject turns it into a registry id whose namespace is path() and whose path is name(). The
 * built item reports that MemoryString and looks up the matching item in the item registry.
 */
package com.renraria.chest_kjs.api.memory;

import com.renraria.chest_item.items.memory.MemoryBase;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class MemoryBuilder extends ItemBuilder {
    private MemoryBase.MemoryString memoryString;

    public MemoryBuilder(ResourceLocation id) {
        super(id);
    }

    public MemoryBuilder setMemoryString(String space,String path){
        this.memoryString =new MemoryBase.MemoryString(space,path);
        return this;
    }


    @Override
    public Item createObject() {
        MemoryBase.MemoryString string=memoryString;
        ResourceLocation resourceLocation=ResourceLocation.fromNamespaceAndPath(string.path(),string.name());
        return new MemoryBase(createItemProperties()){

            @Override
            public MemoryBase.MemoryString memoryName() {
                return string;
            }

            @Override
            public Item name() {
                // The item is looked up in the registry on every call, not once when the item is
                // created.
                return BuiltInRegistries.ITEM.get(resourceLocation);
            }
        };
    }
}
