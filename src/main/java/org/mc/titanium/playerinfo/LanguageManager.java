/*
 * Loads the message file for the configured language, messages_<language>.yml, from the plugin's
 * data folder. The bundled copy is written out only when none exists, and the jar's version is set
 * as defaults so keys missing from the user's file still resolve. getMessage looks up a path,
 * falls back to fixed text, and turns '&' colour codes into colours.
 */
package org.mc.titanium.playerinfo;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageManager {

    private final PlayerInfo plugin;
    private FileConfiguration messages;
    /**
     * Fixed at construction, so reload() rereads the same language; switching language needs a new
     * instance, which PlayerInfo.reloadPlugin creates.
     */
    private final String language;

    public LanguageManager(PlayerInfo plugin) {
        this.plugin = plugin;
        this.language = plugin.getConfig().getString("language", "en");
        loadMessages();
    }

    public void reload() {
        loadMessages();
    }

    private void loadMessages() {
        String fileName = "messages_" + language + ".yml";
        File file = new File(plugin.getDataFolder(), fileName);
        
        if (!file.exists()) {
            // Copies only when absent, so edits to an existing file are kept.
            plugin.saveResource(fileName, false);
        }

        messages = YamlConfiguration.loadConfiguration(file);

        // Load defaults from jar
        try (InputStream defStream = plugin.getResource(fileName)) {
            if (defStream != null) {
                YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(defStream, StandardCharsets.UTF_8));
                // Keys missing from the user's file now resolve from the jar's version.
                messages.setDefaults(defConfig);
                plugin.getLogger().info("Loaded defaults for " + fileName);
            } else {
                plugin.getLogger().warning("Could not find internal resource " + fileName);
            }
        } catch (Exception e) {
            // On failure, messages keeps the user's file without defaults, and lookups of missing
            // keys end in the fallbacks below.
            plugin.getLogger().severe("Error loading defaults for " + fileName + ": " + e.getMessage());
        }
    }

    public String getMessage(String path) {
        String message = messages.getString(path);
        if (message == null && messages.getDefaults() != null) {
            message = messages.getDefaults().getString(path);
        }
        
        if (message == null) {
            // Fallbacks
            if (path.equals("gui.general.yes")) return "Yes";
            if (path.equals("gui.general.no")) return "No";
            // Unknown paths show up visibly in the menu text as "Missing: " plus the path instead
            // of returning null.
            return "Missing: " + path;
        }
        // For example "&aOnline" becomes "Online" in green.
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
