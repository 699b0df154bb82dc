// Stand-in for Minecraft's Attribute: a plain value held in BuiltInRegistries.ATTRIBUTE.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
