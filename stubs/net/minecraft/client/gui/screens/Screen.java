// Stand-in for the Minecraft client's Screen; nothing is drawn here.
package net.minecraft.client.gui.screens;

public class Screen {
}
