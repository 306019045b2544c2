// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityPotionEffectEvent extends Event {
    /**
     * Only three of Bukkit's many causes.
     */
    public enum Cause { BEACON, COMMAND, POTION_DRINK }

    private final Entity entity;
    private final Cause cause;

    public EntityPotionEffectEvent(Entity entity, Cause cause) {
        this.entity = entity;
        this.cause = cause;
    }

    public Entity getEntity() {
        return entity;
    }

    public Cause getCause() {
        return cause;
    }
}
