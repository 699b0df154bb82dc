/*
 * Registers NeoForge's generic ConfigurationScreen as this mod's config screen factory when the
 * mod is built on the client, and subscribes an empty handler to client setup.
 */
package com.renraria.chest_kjs;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = ChestItemKubeJS.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = ChestItemKubeJS.MODID, value = Dist.CLIENT)
public class ChestItemKubeJSClient {
    public ChestItemKubeJSClient(ModContainer container) {
        // ConfigurationScreen::new matches IConfigScreenFactory, taking the mod container and the
        // parent screen, so the mod list can open a config screen for this mod.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
    }
}
