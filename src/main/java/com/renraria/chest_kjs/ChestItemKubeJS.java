package com.renraria.chest_kjs;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

/**
 * The mod id must match MODID so the client-only class below registers against the same mod.
 */
@Mod(ChestItemKubeJS.MODID)
public class ChestItemKubeJS {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "chest_kjs";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * The constructor receives the mod event bus and container but registers nothing on either.
     */
    public ChestItemKubeJS(IEventBus modEventBus, ModContainer modContainer) {
    }
}
