// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Entity whoClicked;
    private ItemStack currentItem;

    public InventoryClickEvent(Entity whoClicked, ItemStack currentItem) {
        this.whoClicked = whoClicked;
        this.currentItem = currentItem;
    }

    public Entity getWhoClicked() {
        return whoClicked;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    /**
     * Only swaps the field; Bukkit writes into the clicked slot.
     */
    public void setCurrentItem(ItemStack currentItem) {
        this.currentItem = currentItem;
    }
}
