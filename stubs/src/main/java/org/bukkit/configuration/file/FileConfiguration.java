// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.*;

public abstract class FileConfiguration {

    protected Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;

    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\."))
            value = value instanceof Map<?, ?> section ? section.get(key) : null;
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public boolean isSet(String path) { return get(path) != null; }
    public String getString(String path) { return getString(path, null); }
    public String getString(String path, String def) { return Objects.toString(get(path), def); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }
    public FileConfiguration getDefaults() { return defaults; }
    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    /** Top-level keys only, as bStats adds. */
    public void addDefault(String path, Object value) {
        if (defaults == null)
            defaults = new YamlConfiguration();
        // A dotted path becomes one literal key that get cannot find, unlike Bukkit, which builds
        // nested sections.
        defaults.values.put(path, value);
    }
}
