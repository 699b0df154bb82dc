// Stand-in for KubeJS's BuilderTypeRegistry: the item types scripts create builders by, kept by type id.
package dev.latvian.mods.kubejs.registry;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuilderTypeRegistry {
    public final Map<ResourceLocation, Function<ResourceLocation, ? extends ItemBuilder>> types = new HashMap<>();

    public void of(ResourceKey<Registry<Item>> registry, Consumer<Callback> callback) {
        // This stub ignores the registry key and builder class; KubeJS keeps builder types per
        // registry.
        callback.accept((type, builderType, factory) -> types.put(type, factory));
    }

    public interface Callback {
        void add(ResourceLocation type, Class<? extends ItemBuilder> builderType, Function<ResourceLocation, ? extends ItemBuilder> factory);
    }
}
