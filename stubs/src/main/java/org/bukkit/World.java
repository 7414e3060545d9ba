// Bukkit API stand-in.
package org.bukkit;

public record World(String getName) {
    public NamespacedKey getKey() {
        return new NamespacedKey("minecraft", switch (getName) {
            case "world" -> "overworld";
            case "world_nether" -> "the_nether";
            case "world_the_end" -> "the_end";
            default -> getName;
        });
    }
}
