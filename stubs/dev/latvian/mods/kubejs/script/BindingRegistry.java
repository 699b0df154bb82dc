// Stand-in for KubeJS's BindingRegistry: the globals scripts see, kept by name.
package dev.latvian.mods.kubejs.script;

import java.util.HashMap;
import java.util.Map;

public class BindingRegistry {
    public final Map<String, Object> values = new HashMap<>();

    public void add(String name, Object value) {
        values.put(name, value);
    }
}
