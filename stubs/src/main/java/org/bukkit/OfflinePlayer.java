// Bukkit API stand-in.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();
    UUID getUniqueId();
    boolean isOnline();
    boolean isOp();
    boolean hasPlayedBefore();
    long getFirstPlayed();
    long getLastPlayed();
    Location getLocation();
}
