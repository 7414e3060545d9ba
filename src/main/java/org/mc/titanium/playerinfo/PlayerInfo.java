/*
 * Plugin entry point that wires the other parts together and holds the static state they read.
 * onEnable runs in order: write the default config, build the LanguageManager (which reads the
 * language from that config), start metrics, look up LuckPerms, then register the command and both
 * listeners. LuckPerms is optional and stays null when no provider is registered. Last known IPs
 * are recorded on quit and kept only in memory for the offline menu.
 */
package org.mc.titanium.playerinfo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.luckperms.api.LuckPerms;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.mc.titanium.playerinfo.libs.bstats.bukkit.Metrics;
import org.mc.titanium.playerinfo.libs.bstats.charts.SimplePie;

public final class PlayerInfo extends JavaPlugin {

    private static LuckPerms luckPerms;
    private static LanguageManager languageManager;
    /**
     * Maps player UUID to IP; a later quit overwrites the entry, and all entries are lost when the
     * server stops.
     */
    private static final Map<UUID, String> lastKnownIps = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Must follow saveDefaultConfig, because the constructor reads the language setting from
        // the config.
        languageManager = new LanguageManager(this);

        // bStats plugin id (placeholder)
        int pluginId = 0;
        Metrics metrics = new Metrics(this, pluginId);
        metrics.addCustomChart(new SimplePie("chart_id", () -> "My value"));

        RegisteredServiceProvider<LuckPerms> provider = Bukkit.getServicesManager().getRegistration(LuckPerms.class);
        // No provider means LuckPerms isn't installed; luckPerms stays null and InfoGUI shows its
        // not-found line.
        if (provider != null) {
            luckPerms = provider.getProvider();
        }

        this.getCommand("playerinfo").setExecutor(new PlayerInfoCommand(this));
        Bukkit.getPluginManager().registerEvents(new GUIListener(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerQuitListener(), this);
    }

    /**
     * A new LanguageManager is built rather than reloaded, so a changed language setting takes
     * effect; menus already open keep their old titles.
     */
    public void reloadPlugin() {
        reloadConfig();
        languageManager = new LanguageManager(this);
    }

    public static LuckPerms getLuckPerms() {
        return luckPerms;
    }

    public static LanguageManager getLanguageManager() {
        return languageManager;
    }

    public static void setLastKnownIp(UUID uuid, String ip) {
        // Null or empty addresses are ignored, leaving any earlier recorded IP in place.
        if (ip != null && !ip.isEmpty()) {
            lastKnownIps.put(uuid, ip);
        }
    }

    public static String getLastKnownIp(UUID uuid) {
        return lastKnownIps.get(uuid);
    }

    /**
     * Records each leaving player's IP so openOfflineGUI can show it later.
     */
    private static class PlayerQuitListener implements Listener {
        @EventHandler
        public void onPlayerQuit(PlayerQuitEvent event) {
            Player player = event.getPlayer();
            // The address can be null, in which case nothing is recorded.
            if (player.getAddress() != null) {
                String ip = player.getAddress().getAddress().getHostAddress();
                setLastKnownIp(player.getUniqueId(), ip);
            }
        }
    }
}
