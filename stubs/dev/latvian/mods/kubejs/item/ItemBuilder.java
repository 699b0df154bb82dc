// Stand-in for KubeJS's ItemBuilder: what a startup script sets up before its item is made.
package dev.latvian.mods.kubejs.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public abstract class ItemBuilder {
    public final ResourceLocation id;

    public ItemBuilder(ResourceLocation id) {
        this.id = id;
    }

    public abstract Item createObject();

    public Item.Properties createItemProperties() {
        return new Item.Properties();
    }
}
