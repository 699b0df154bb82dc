// Stand-in for NeoForge's IExtensionPoint: what a mod container can hold for other parts of the game.
package net.neoforged.fml;

public interface IExtensionPoint {
}
