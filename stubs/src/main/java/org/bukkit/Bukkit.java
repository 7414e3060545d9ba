// Bukkit API stand-in.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;

public final class Bukkit {

    public static Map<String, Player> players;
    public static PluginManager pluginManager;
    public static ServicesManager servicesManager;

    /**
     * Exact, case-sensitive match only, unlike Bukkit, which also matches online names
     * case-insensitively and by prefix.
     */
    public static Player getPlayer(String name) {
        Player player = players.get(name);
        return player != null && player.isOnline() ? player : null;
    }

    /** A name never seen: a new player with the offline-mode UUID. */
    public static OfflinePlayer getOfflinePlayer(String name) {
        return players.getOrDefault(name,
                new Player(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8))));
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(new Player(null, uuid));
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(size, title); }
    public static ServicesManager getServicesManager() { return servicesManager; }
    public static PluginManager getPluginManager() { return pluginManager; }
}
