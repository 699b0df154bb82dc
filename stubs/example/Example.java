// The example start: does the hosts' part (NeoForge loading the mod on a client, KubeJS loading the
// plugin, a startup script and a script calling the binding) and prints what the mod's code gives back.
package example;

import com.renraria.chest_item.items.ItemBase;
import com.renraria.chest_item.items.evil_mother.EvilMother;
import com.renraria.chest_item.items.memory.MemoryBase;
import com.renraria.chest_item.items.reinforced.ReinforcedBaseItem;
import com.renraria.chest_kjs.ChestItemKubeJS;
import com.renraria.chest_kjs.ChestItemKubeJSClient;
import com.renraria.chest_kjs.api.EvilMotherBuilder;
import com.renraria.chest_kjs.api.ItemBaseBuilder;
import com.renraria.chest_kjs.api.ItemBlackShadowBuilder;
import com.renraria.chest_kjs.api.ReinforcedBaseItemBuilder;
import com.renraria.chest_kjs.api.memory.BaseTooltipBuilder;
import com.renraria.chest_kjs.api.memory.MemoryBuilder;

import dev.latvian.mods.kubejs.KubeJSHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class Example {
    public static void main(String[] args) throws Exception {
        // 1. NeoForge on a client: construct the mod, register the subscriber, post client setup,
        // then open the config screen from the mod list.
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(ChestItemKubeJS.MODID);
        // NeoForge's loader constructs mod classes itself, passing the mod event bus and
        // container; here main calls the constructors directly.
        new ChestItemKubeJS(modBus, container);
        new ChestItemKubeJSClient(container);
        modBus.register(ChestItemKubeJSClient.class);
        // NeoForge posts client setup itself on a physical client after mod construction; here it
        // is posted by hand.
        modBus.post(new FMLClientSetupEvent());
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, new Screen());
        System.out.println("config screen configures: " + ((ConfigurationScreen) screen).mod.getModId());

        // 2. KubeJS loads the plugin, and a startup script creates one item of each type.
        KubeJSHost kubejs = new KubeJSHost();
        kubejs.<ItemBaseBuilder>create("ring", "chest_item:item_base")
                .addAttribute("minecraft:generic.armor", "kubejs:ring_armor", 2, "add_value");
        kubejs.<ItemBlackShadowBuilder>create("shadow", "chest_item:item_black_shadow")
                .addAttribute("minecraft:generic.movement_speed", "kubejs:shadow_speed", 0.1, "ADD_MULTIPLIED_BASE");
        kubejs.<ReinforcedBaseItemBuilder>create("blade", "chest_item:reinforced_item")
                .addAttribute("generic.attack_damage", "kubejs:blade_damage", 4, "add_value").loot(true).valueSan(3);
        kubejs.<EvilMotherBuilder>create("mother", "chest_item:evil_mother")
                .addAttribute("minecraft:generic.max_health", "kubejs:mother_health", -0.25, "add_multiplied_total").valueSan(7);
        kubejs.<MemoryBuilder>create("ring_memory", "chest_item:memory").setMemoryString("kubejs", "ring");
        kubejs.<BaseTooltipBuilder>create("note", "chest_item:memory_tooltip")
                .setComponent("tooltip.kubejs.note").setComponentText("tooltip.kubejs.note.1").setComponentText("tooltip.kubejs.note.2").setColor(0xAA00FF);
        kubejs.registerAll();
        ItemBase ring = (ItemBase) item("ring");
        ItemBase shadow = (ItemBase) item("shadow");
        ReinforcedBaseItem blade = (ReinforcedBaseItem) item("blade");
        EvilMother mother = (EvilMother) item("mother");
        MemoryBase memory = (MemoryBase) item("ring_memory");
        MemoryBase.BaseTooltip note = (MemoryBase.BaseTooltip) item("note");

        // 3. A script calls the binding for a player who carries the ring, its memory and the blade.
        Player player = new Player();
        for (Item carried : List.of(ring, memory, blade)) {
            player.getInventory().add(new ItemStack(carried));
        }
        Class<?> handler = (Class<?>) kubejs.bindings.values.get("ChestKubeJSHandler");
        for (Object[] call : new Object[][]{{"has", "ring", ring}, {"has", "shadow", shadow}, {"hasMemory", "ring", "ring"},
                {"hasMemory", "shadow", "shadow"}, {"hasReinforced", "blade", blade}, {"hasReinforced", "ring", ring}}) {
            Class<?> type = call[2] instanceof String ? String.class : Item.class;
            Object result = handler.getMethod((String) call[0], Player.class, type).invoke(null, player, call[2]);
            System.out.println("ChestKubeJSHandler." + call[0] + "(player, " + call[1] + ") = " + result);
        }

        // 4. What the items give back.
        System.out.println("ring modifiers: " + ring.doAttribute(new ItemStack(ring), player));
        System.out.println("shadow modifiers: " + shadow.doAttribute(new ItemStack(shadow), player));
        System.out.println("blade modifiers: " + blade.attributeUse(player) + ", sanity " + blade.sanDown() + ", loot " + blade.loot);
        System.out.println("mother modifiers: " + mother.multimapAttribute(new ItemStack(mother), player) + ", sanity " + mother.getSanity());
        System.out.println("ring_memory points at the ring: " + (memory.name() == ring));
        List<Component> lines = new ArrayList<>();
        note.doText(new ItemStack(note), lines);
        System.out.println("note tooltip: header " + note.doTextOne() + ", lines " + lines + ", colour #" + Integer.toHexString(note.color()));
    }

    private static Item item(String name) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("kubejs", name));
    }
}
