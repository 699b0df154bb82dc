// Stand-in for Minecraft's Holder: a registered value with the id it is held under.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public record Holder<T>(ResourceLocation key, T value) {
    @Override
    public String toString() {
        return key.toString();
    }
}
