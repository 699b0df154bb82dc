// Stand-in for Minecraft's BuiltInRegistries: the items, and a handful of the vanilla attributes under their 1.21.1 ids.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();

    static {
        // Only these nine attributes are registered here; Minecraft's registry holds every vanilla
        // attribute.
        for (String name : List.of("armor", "armor_toughness", "attack_damage", "attack_knockback", "attack_speed",
                "knockback_resistance", "luck", "max_health", "movement_speed")) {
            ATTRIBUTE.register(ResourceLocation.fromNamespaceAndPath("minecraft", "generic." + name), new Attribute());
        }
    }
}
