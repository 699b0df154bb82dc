// Replacement for the base mod's ItemBlackShadow: only the members this addon calls.
package com.renraria.chest_item.items;

public class ItemBlackShadow extends ItemBase {
    public ItemBlackShadow(Properties properties) {
        super(properties);
    }
}
