/*
 * Checks, through KubeJSHost, that the addon's plugin binds ChestKubeJSHandler and registers six
 * item builder types, and that each builder carries a startup script's settings into the item it
 * makes. Most tests create builders by type id and call registerAll, which puts the items into the
 * static BuiltInRegistries.ITEM under kubejs:name; item() then reads them back. That registry is
 * shared by all tests, and registering an id again replaces its entry. The parameterized tests
 * skip registration and call createObject directly, using the reflective addAttribute and the
 * type-switching modifiers() to run one set of rules over four types.
 */
package com.renraria.chest_kjs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Multimap;
import com.renraria.chest_item.items.ItemBase;
import com.renraria.chest_item.items.ItemBlackShadow;
import com.renraria.chest_item.items.evil_mother.EvilMother;
import com.renraria.chest_item.items.memory.MemoryBase;
import com.renraria.chest_item.items.reinforced.ReinforcedBaseItem;
import com.renraria.chest_kjs.api.EvilMotherBuilder;
import com.renraria.chest_kjs.api.ItemBaseBuilder;
import com.renraria.chest_kjs.api.ItemBlackShadowBuilder;
import com.renraria.chest_kjs.api.ReinforcedBaseItemBuilder;
import com.renraria.chest_kjs.api.memory.BaseTooltipBuilder;
import com.renraria.chest_kjs.api.memory.MemoryBuilder;
import com.renraria.chest_kjs.method.ChestKubeJSHandler;

import dev.latvian.mods.kubejs.KubeJSHost;
import dev.latvian.mods.kubejs.item.ItemBuilder;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ChestItemKubeJSTest {
    /**
     * JUnit makes a new test instance for each test method by default, so each test starts with a
     * player whose inventory is empty.
     */
    private final Player player = new Player();
    private KubeJSHost kubejs;

    @BeforeEach
    void loadPlugin() throws Exception {
        // A fresh host per test reloads the plugins named in kubejs.plugins.txt and starts with
        // empty bindings, builder types and builder list, so registerAll never makes builders left
        // over from another test.
        kubejs = new KubeJSHost();
    }

    @Test
    void clientRegistersConfigScreenForItsContainer() {
        // Only the client class is constructed here; it must have attached an IConfigScreenFactory
        // to the container, else orElseThrow fails the test before any screen is made.
        ModContainer container = new ModContainer(ChestItemKubeJS.MODID);
        new ChestItemKubeJSClient(container);
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, new Screen());
        // The screen must be a ConfigurationScreen bound to the very container passed in, checked
        // by identity rather than by mod id.
        assertSame(container, assertInstanceOf(ConfigurationScreen.class, screen).mod);
    }

    @Test
    void pluginBindsHandlerAndRegistersSixTypes() {
        // The binding holds the Class object, not an instance; the handler test invokes its
        // methods with a null target, which works only for static methods.
        assertSame(ChestKubeJSHandler.class, kubejs.bindings.values.get("ChestKubeJSHandler"));
        // Comparing as sets ignores registration order but still fails on a missing, extra or
        // renamed type id.
        assertEquals(Set.of("chest_item:item_base", "chest_item:item_black_shadow", "chest_item:reinforced_item",
                        "chest_item:evil_mother", "chest_item:memory", "chest_item:memory_tooltip"),
                Set.copyOf(kubejs.builderTypes.types.keySet().stream().map(ResourceLocation::toString).toList()));
    }

    @Test
    void itemBaseAndBlackShadowAddScriptModifiers() {
        // Lower-case "add_value" with amount 2 must become an ADD_VALUE modifier of 2.0; the next
        // line checks the same path through the black-shadow builder.
        kubejs.<ItemBaseBuilder>create("ring", "chest_item:item_base").addAttribute("minecraft:generic.armor", "kubejs:armor", 2, "add_value");
        kubejs.<ItemBlackShadowBuilder>create("shadow", "chest_item:item_black_shadow").addAttribute("minecraft:generic.luck", "kubejs:luck", 1, "add_value");
        kubejs.registerAll();
        // Equality with a one-entry multimap means the item carries exactly this modifier and
        // nothing else.
        assertEquals(modifier("minecraft:generic.armor", "kubejs:armor", 2, AttributeModifier.Operation.ADD_VALUE),
                assertInstanceOf(ItemBase.class, item("ring")).doAttribute(new ItemStack(item("ring")), player));
        assertEquals(modifier("minecraft:generic.luck", "kubejs:luck", 1, AttributeModifier.Operation.ADD_VALUE),
                assertInstanceOf(ItemBlackShadow.class, item("shadow")).doAttribute(new ItemStack(item("shadow")), player));
    }

    @Test
    void reinforcedItemTakesLootSanityAndModifiers() {
        // The setters chain, so each returns the builder; loot(true) must reach the item's loot
        // field and valueSan(3) must come back from sanDown.
        kubejs.<ReinforcedBaseItemBuilder>create("blade", "chest_item:reinforced_item")
                .addAttribute("minecraft:generic.attack_damage", "kubejs:damage", 4, "add_value").loot(true).valueSan(3);
        kubejs.registerAll();
        ReinforcedBaseItem blade = assertInstanceOf(ReinforcedBaseItem.class, item("blade"));
        assertTrue(blade.loot);
        assertEquals(3, blade.sanDown());
        assertEquals(modifier("minecraft:generic.attack_damage", "kubejs:damage", 4, AttributeModifier.Operation.ADD_VALUE), blade.attributeUse(player));
    }

    @Test
    void evilMotherTakesModifiersAndSanity() {
        kubejs.<EvilMotherBuilder>create("mother", "chest_item:evil_mother")
                .addAttribute("minecraft:generic.max_health", "kubejs:health", -0.5, "add_multiplied_base").valueSan(7);
        kubejs.registerAll();
        EvilMother mother = assertInstanceOf(EvilMother.class, item("mother"));
        assertEquals(modifier("minecraft:generic.max_health", "kubejs:health", -0.5, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
                mother.multimapAttribute(new ItemStack(mother), player));
        assertEquals(7, mother.getSanity());
    }

    @Test
    void memoryFindsTargetRegisteredAfterIt() {
        // The memory is created first and registerAll registers in creation order, so kubejs:gem
        // is not yet registered when the memory's item is made; name() returning the gem requires
        // the target to be resolved after registration.
        kubejs.<MemoryBuilder>create("gem_memory", "chest_item:memory").setMemoryString("kubejs", "gem");
        kubejs.create("gem", "chest_item:item_base");
        kubejs.registerAll();
        // assertSame requires the exact registered gem instance, not an equal one.
        assertSame(assertInstanceOf(ItemBase.class, item("gem")), assertInstanceOf(MemoryBase.class, item("gem_memory")).name());
    }

    @Test
    void tooltipHasHeaderLinesInCallOrderAndColour() {
        // setComponent sets the header and each setComponentText adds a body line; "b" is added
        // before "a" so that any sorting of lines would fail the test.
        kubejs.<BaseTooltipBuilder>create("note", "chest_item:memory_tooltip")
                .setComponent("tooltip.head").setComponentText("tooltip.b").setComponentText("tooltip.a").setColor(0xAA00FF);
        kubejs.registerAll();
        MemoryBase.BaseTooltip note = assertInstanceOf(MemoryBase.BaseTooltip.class, item("note"));
        List<Component> lines = new ArrayList<>();
        // doText appends to the list it is given instead of returning lines, so the list starts
        // empty here.
        note.doText(new ItemStack(note), lines);
        assertEquals(Component.translatable("tooltip.head"), note.doTextOne());
        // The lines must come in call order, and the header must not be among them.
        assertEquals(List.of(Component.translatable("tooltip.b"), Component.translatable("tooltip.a")), lines);
        assertEquals(0xAA00FF, note.color());
    }

    @Test
    void handlerBindingAnswersForCarriedItemsOnly() throws Exception {
        // Two blades with only one carried give each check a true and a false case; the memory
        // names carried_blade by the same path the item is registered under.
        kubejs.create("carried_blade", "chest_item:reinforced_item");
        kubejs.create("other_blade", "chest_item:reinforced_item");
        kubejs.<MemoryBuilder>create("blade_memory", "chest_item:memory").setMemoryString("kubejs", "carried_blade");
        kubejs.registerAll();
        player.getInventory().add(new ItemStack(item("carried_blade")));
        player.getInventory().add(new ItemStack(item("blade_memory")));
        Class<?> handler = (Class<?>) kubejs.bindings.values.get("ChestKubeJSHandler");
        // has and hasReinforced share the (Player, Item) signature, so one loop checks both
        // against the same two blades.
        for (String method : List.of("has", "hasReinforced")) {
            assertEquals(true, handler.getMethod(method, Player.class, Item.class).invoke(null, player, item("carried_blade")));
            assertEquals(false, handler.getMethod(method, Player.class, Item.class).invoke(null, player, item("other_blade")));
        }
        // hasMemory takes the target's name as a string: "carried_blade" matches the carried
        // memory's name, and no carried memory names "other_blade".
        assertEquals(true, handler.getMethod("hasMemory", Player.class, String.class).invoke(null, player, "carried_blade"));
        assertEquals(false, handler.getMethod("hasMemory", Player.class, String.class).invoke(null, player, "other_blade"));
    }

    /**
     * Runs one set of rules over the four builder types whose items modifiers() knows how to read.
     */
    @ParameterizedTest
    @ValueSource(strings = {"chest_item:item_base", "chest_item:item_black_shadow", "chest_item:reinforced_item", "chest_item:evil_mother"})
    void addAttributeTakesOperationInAnyCaseAndRejectsBadInput(String type) throws Throwable {
        ItemBuilder builder = kubejs.create("rules", type);
        // Each bad input must throw IllegalArgumentException: "multiply" is no operation name,
        // generic.flight is not in the attribute registry, and "Bad Id" holds an upper-case letter
        // and a space, which ResourceLocation rejects.
        assertThrows(IllegalArgumentException.class, () -> addAttribute(builder, "minecraft:generic.armor", "kubejs:a", "multiply"));
        assertThrows(IllegalArgumentException.class, () -> addAttribute(builder, "minecraft:generic.flight", "kubejs:a", "add_value"));
        assertThrows(IllegalArgumentException.class, () -> addAttribute(builder, "minecraft:generic.armor", "kubejs:Bad Id", "add_value"));
        // After the three failures the item must still have no modifiers, so a rejected call may
        // not leave a partial entry behind.
        assertTrue(modifiers(builder.createObject()).isEmpty());
        // Mixed-case "Add_Multiplied_Total" must be accepted, so operation names are matched
        // regardless of case.
        addAttribute(builder, "minecraft:generic.armor", "kubejs:a", "Add_Multiplied_Total");
        assertEquals(modifier("minecraft:generic.armor", "kubejs:a", 1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), modifiers(builder.createObject()));
    }

    @ParameterizedTest
    @ValueSource(strings = {"chest_item:item_base", "chest_item:item_black_shadow", "chest_item:reinforced_item", "chest_item:evil_mother"})
    void identicalModifierIsStoredOnceAndLaterCallsMissTheItem(String type) throws Throwable {
        ItemBuilder builder = kubejs.create("rules", type);
        addAttribute(builder, "minecraft:generic.armor", "kubejs:a", "add_value");
        // The same attribute, id, amount and operation added twice must end up as a single entry.
        addAttribute(builder, "minecraft:generic.armor", "kubejs:a", "add_value");
        Item item = builder.createObject();
        // kubejs:b is added only after createObject, and the item made before must not show it.
        addAttribute(builder, "minecraft:generic.armor", "kubejs:b", "add_value");
        assertEquals(modifier("minecraft:generic.armor", "kubejs:a", 1, AttributeModifier.Operation.ADD_VALUE), modifiers(item));
    }

    /**
     * Calls addAttribute reflectively with an amount of 1, as the script engine does.
     */
    private static void addAttribute(ItemBuilder builder, String attribute, String id, String operation) throws Throwable {
        // getMethod needs the exact parameter types, double.class included; invoke widens the int
        // 1 to a double for that parameter.
        try {
            builder.getClass().getMethod("addAttribute", String.class, String.class, double.class, String.class)
                    .invoke(builder, attribute, id, 1, operation);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause lets assertThrows see the builder's own
            // IllegalArgumentException instead of the reflective wrapper.
            throw e.getCause();
        }
    }

    private Multimap<Holder<Attribute>, AttributeModifier> modifiers(Item item) {
        // ItemBlackShadow extends ItemBase, so this branch serves both of those types.
        if (item instanceof ItemBase base) {
            return base.doAttribute(new ItemStack(item), player);
        }
        if (item instanceof ReinforcedBaseItem reinforced) {
            return reinforced.attributeUse(player);
        }
        // Any other item is taken to be an EvilMother; an item of another class throws
        // ClassCastException here.
        return ((EvilMother) item).multimapAttribute(new ItemStack(item), player);
    }

    private static Multimap<Holder<Attribute>, AttributeModifier> modifier(String attribute, String id, double amount, AttributeModifier.Operation operation) {
        // The attribute holder comes from the registry the items use, so the expected key equals
        // the item's; an unregistered attribute id fails here with NoSuchElementException.
        return ImmutableSetMultimap.of(BuiltInRegistries.ATTRIBUTE.getHolder(ResourceLocation.parse(attribute)).orElseThrow(),
                new AttributeModifier(ResourceLocation.parse(id), amount, operation));
    }

    private static Item item(String name) {
        // Gives null for a name never registered, which makes the callers' assertInstanceOf fail.
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("kubejs", name));
    }
}
