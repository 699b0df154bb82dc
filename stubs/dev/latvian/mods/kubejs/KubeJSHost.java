// Stand-in for what KubeJS does for an addon at startup: it loads the plugins that kubejs.plugins.txt
// names, lets startup scripts create item builders by type id, and registers the items they make.
package dev.latvian.mods.kubejs;

import dev.latvian.mods.kubejs.item.ItemBuilder;
import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.registry.BuilderTypeRegistry;
import dev.latvian.mods.kubejs.script.BindingRegistry;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class KubeJSHost {
    public final BindingRegistry bindings = new BindingRegistry();
    public final BuilderTypeRegistry builderTypes = new BuilderTypeRegistry();
    private final List<ItemBuilder> builders = new ArrayList<>();

    public KubeJSHost() throws Exception {
        List<KubeJSPlugin> plugins = new ArrayList<>();
        for (URL list : Collections.list(KubeJSHost.class.getClassLoader().getResources("kubejs.plugins.txt"))) {
            try (InputStream in = list.openStream()) {
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    if (!line.isBlank() && !line.startsWith("#")) {
                        plugins.add((KubeJSPlugin) Class.forName(line.strip()).getConstructor().newInstance());
                    }
                }
            }
        }
        plugins.forEach(KubeJSPlugin::init);
        plugins.forEach(plugin -> plugin.registerBindings(bindings));
        plugins.forEach(plugin -> plugin.registerBuilderTypes(builderTypes));
    }

    /**
     * As a startup script's create(name, type): the builder of kubejs:name.
     */
    @SuppressWarnings("unchecked")
    public <B extends ItemBuilder> B create(String name, String type) {
        Function<ResourceLocation, ? extends ItemBuilder> factory = builderTypes.types.get(ResourceLocation.parse(type));
        if (factory == null) {
            throw new IllegalArgumentException("Unknown item type: " + type);
        }
        B builder = (B) factory.apply(ResourceLocation.fromNamespaceAndPath("kubejs", name));
        builders.add(builder);
        return builder;
    }

    /**
     * After the startup scripts: makes each builder's item and registers it under the builder's id.
     */
    public void registerAll() {
        for (ItemBuilder builder : builders) {
            BuiltInRegistries.ITEM.register(builder.id, builder.createObject());
        }
    }
}
