// Stand-in for the Bukkit API: an item launched by a shooter (null when no entity shot it, as from a dispenser).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Projectile extends Entity {
    private final Entity shooter;
    private final ItemStack item;

    public Projectile(Entity shooter, ItemStack item) {
        this.shooter = shooter;
        this.item = item;
    }

    public Entity getShooter() {
        return shooter;
    }

    public ItemStack getItem() {
        return item;
    }
}
