// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    AIR, ARROW, BARRIER, CHEST, COMPASS, DIAMOND_SWORD, GRAY_STAINED_GLASS_PANE, NETHER_STAR, PLAYER_HEAD
}
