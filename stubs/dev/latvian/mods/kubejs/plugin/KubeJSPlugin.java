// Stand-in for KubeJS's KubeJSPlugin: the hooks KubeJS calls on each plugin at startup.
package dev.latvian.mods.kubejs.plugin;

import dev.latvian.mods.kubejs.registry.BuilderTypeRegistry;
import dev.latvian.mods.kubejs.script.BindingRegistry;

public interface KubeJSPlugin {
    default void init() {
    }

    default void registerBindings(BindingRegistry bindings) {
    }

    default void registerBuilderTypes(BuilderTypeRegistry registry) {
    }
}
