/*
 * Handles clicks in the two player-info menus, which it recognises by their title prefixes. Every
 * click in them is cancelled so items cannot be taken or moved. The target's name is recovered by
 * stripping the prefix from the title, which works because InfoGUI builds titles as prefix plus
 * name. In the main menu, the compass sends a teleport command for the target's position and the
 * named chest opens the inventory detail view. In the detail menu, the back arrow reopens the main
 * menu.
 */
package org.mc.titanium.playerinfo;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class GUIListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        LanguageManager lm = PlayerInfo.getLanguageManager();
        String mainTitle = lm.getMessage("gui.title");
        String detailTitle = lm.getMessage("gui.detail.title");

        // Both prefixes are fetched fresh on each click, so a menu opened before a language change
        // no longer matches and is ignored.
        if (!event.getView().getTitle().startsWith(mainTitle) && !event.getView().getTitle().startsWith(detailTitle))
            return;

        // Cancelled before the empty-slot check, so clicks on empty slots can't place items into
        // the menu either.
        event.setCancelled(true);
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR)
            return;

        Player player = (Player) event.getWhoClicked();
        String title = event.getView().getTitle();
        ItemStack item = event.getCurrentItem();

        if (title.startsWith(mainTitle)) {
            // Removes every occurrence of the prefix text, e.g. prefix plus "Steve" leaves
            // "Steve".
            String targetName = title.replace(mainTitle, "");

            if (item.getType() == Material.COMPASS) {
                String tpCmd;
                Player target = Bukkit.getPlayer(targetName);

                if (target != null) {
                    // For an online target in the overworld at block 100, 64, -20 this yields
                    // "/execute in minecraft:overworld run teleport 100 64 -20".
                    tpCmd = String.format("/execute in %s run teleport %d %d %d",
                            target.getWorld().getKey(),
                            target.getLocation().getBlockX(),
                            target.getLocation().getBlockY(),
                            target.getLocation().getBlockZ());
                } else {
                    // Used when the name matches no online player, relying on the stored last
                    // location.
                    OfflinePlayer offlineTarget = Bukkit.getOfflinePlayer(targetName);
                    if (offlineTarget.getLocation() != null) {
                        tpCmd = String.format("/execute in %s run teleport %d %d %d",
                                offlineTarget.getLocation().getWorld().getKey(),
                                offlineTarget.getLocation().getBlockX(),
                                offlineTarget.getLocation().getBlockY(),
                                offlineTarget.getLocation().getBlockZ());
                    } else {
                        tpCmd = lm.getMessage("commands.tp_no_pos");
                    }
                }

                // The no-position case is recognised by comparing against the same message again,
                // so only a real command gets the tp_copied prefix.
                if (!tpCmd.equals(lm.getMessage("commands.tp_no_pos"))) {
                    player.sendMessage(lm.getMessage("commands.tp_copied") + tpCmd);
                } else {
                    player.sendMessage(tpCmd);
                }

                // Runs in every compass branch, including when no position is known.
                player.closeInventory();
            } else if (item.getType() == Material.CHEST
                    && item.getItemMeta().getDisplayName().equals(lm.getMessage("gui.inventory.title"))) {
                Player target = Bukkit.getPlayer(targetName);
                if (target != null) {
                    InventoryDetailGUI.openInventoryDetail(player, target);
                } else {
                    // The target could have left after the menu opened, so this reports that the
                    // inventory is online-only.
                    player.sendMessage(lm.getMessage("gui.inventory.online_only"));
                }
            }
        } else if (title.startsWith(detailTitle)) {
            // The detail menu's title also ends in the target name, which is stripped the same way
            // below.
            if (item.getType() == Material.ARROW && item.getItemMeta().getDisplayName().equals(lm.getMessage("gui.detail.back"))) {
                String targetName = title.replace(detailTitle, "");
                Player target = Bukkit.getPlayer(targetName);
                if (target != null) {
                    InfoGUI.openGUI(player, target);
                } else {
                    // With the target offline the main menu is not rebuilt; the view simply
                    // closes.
                    player.closeInventory();
                }
            }
        }
    }
}
