// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    GOLD, BOLD;

    @Override
    public String toString() { return this == GOLD ? "\u00a76" : "\u00a7l"; }

    /**
     * Unlike Bukkit, never lowercases code letters.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9A-FK-ORXa-fk-orx])", "\u00a7");
    }
}
