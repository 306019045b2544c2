// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.event.Event;
import org.bukkit.inventory.Recipe;

public class VillagerAcquireTradeEvent extends Event {
    private final Recipe recipe;

    /**
     * Unlike Bukkit's, no villager is given.
     */
    public VillagerAcquireTradeEvent(Recipe recipe) {
        this.recipe = recipe;
    }

    public Recipe getRecipe() {
        return recipe;
    }
}
