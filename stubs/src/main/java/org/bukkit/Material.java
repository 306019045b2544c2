// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, ARROW, BOW, BREAD, POTION, SPLASH_POTION, LINGERING_POTION, TIPPED_ARROW
}
