// Stand-in for the Bukkit API: a crafting recipe or a villager's trade, by what it yields.
package org.bukkit.inventory;

public class Recipe {
    private final ItemStack result;

    public Recipe(ItemStack result) {
        this.result = result;
    }

    public ItemStack getResult() {
        return result;
    }
}
