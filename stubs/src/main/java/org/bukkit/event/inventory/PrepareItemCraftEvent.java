// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

/**
 * Cancellable here through Event; Bukkit's version is not.
 */
public class PrepareItemCraftEvent extends Event {
    private final Recipe recipe;
    private final CraftingInventory inventory = new CraftingInventory();

    public PrepareItemCraftEvent(Recipe recipe) {
        this.recipe = recipe;
        if (recipe != null) inventory.setResult(recipe.getResult());
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }
}
