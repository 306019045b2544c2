// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class ThrownPotion extends Projectile {
    public ThrownPotion(Entity shooter, ItemStack item) {
        super(shooter, item);
    }
}
