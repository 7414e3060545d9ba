// Bukkit API stand-in.
package org.bukkit;

public record NamespacedKey(String getNamespace, String getKey) {
    @Override
    public String toString() { return getNamespace + ":" + getKey; }
}
