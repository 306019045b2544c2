// Stand-in for the Bukkit API: a player's slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setContents(ItemStack[] items) {
        Arrays.fill(contents, null);
        System.arraycopy(items, 0, contents, 0, items.length);
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < contents.length; i++) {
            // Matches type only; Bukkit also compares amount and meta.
            if (contents[i] != null && contents[i].getType() == item.getType()) contents[i] = null;
        }
    }
}
