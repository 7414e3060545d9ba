// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {

    public OfflinePlayer owningPlayer;

    public boolean setOwningPlayer(OfflinePlayer owner) { owningPlayer = owner; return true; }
}
