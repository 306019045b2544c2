// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Arrow extends Projectile {
    public Arrow(Entity shooter) {
        super(shooter);
    }
}
