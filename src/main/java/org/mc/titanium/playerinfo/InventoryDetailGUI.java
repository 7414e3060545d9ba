/*
 * Fills a new 54-slot chest with the target's storage contents, starting at slot 0. It then puts a
 * localized back arrow in slot 49 and opens the chest for the viewer.
 */
package org.mc.titanium.playerinfo;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryDetailGUI {

    public static void openInventoryDetail(Player viewer, Player target) {
        LanguageManager lm = PlayerInfo.getLanguageManager();
        Inventory inv = Bukkit.createInventory(null, 54, lm.getMessage("gui.detail.title") + target.getName());

        // Storage slots of the target
        ItemStack[] contents = target.getInventory().getStorageContents();
        // Empty storage slots come through as null and leave the matching chest slot empty.
        for (int i = 0; i < contents.length; i++) {
            inv.setItem(i, contents[i]);
        }

        // Back
        inv.setItem(49, InfoGUI.createItem(Material.ARROW, lm.getMessage("gui.detail.back")));

        viewer.openInventory(inv);
    }
}
