// Stand-in for the Bukkit API: an entity launched by a shooter (null when no entity shot it, as from a dispenser).
package org.bukkit.entity;

public class Projectile extends Entity {
    private final Entity shooter;

    public Projectile(Entity shooter) {
        this.shooter = shooter;
    }

    public Entity getShooter() {
        return shooter;
    }
}
