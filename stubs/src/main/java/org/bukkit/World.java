// Bukkit API stand-in.
package org.bukkit;

public record World(String getName) {
}
