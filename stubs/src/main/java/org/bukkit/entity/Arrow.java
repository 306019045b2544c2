// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Arrow extends Projectile {
    public Arrow(Entity shooter, ItemStack item) {
        super(shooter, item);
    }
}
