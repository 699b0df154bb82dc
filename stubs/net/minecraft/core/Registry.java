// Stand-in for Minecraft's Registry: values held by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, Holder<T>> holders = new HashMap<>();

    public void register(ResourceLocation id, T value) {
        holders.put(id, new Holder<>(id, value));
    }

    public Optional<Holder<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(holders.get(id));
    }

    /**
     * Null when nothing is registered under the id.
     */
    public T get(ResourceLocation id) {
        // The game's item registry gives air here instead.
        return getHolder(id).map(Holder::value).orElse(null);
    }
}
