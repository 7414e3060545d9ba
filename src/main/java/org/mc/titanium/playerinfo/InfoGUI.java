/*
 * Builds the 54-slot chest menus that describe a player, in an online variant and an offline
 * variant. Both first fill every slot with gray panes, then place the same layout: head at slot 4,
 * status at 19, position at 21, LuckPerms at 23, inventory at 25. The title is the gui.title
 * message followed by the player name, which GUIListener strips to find the target again. The
 * offline variant swaps live-only data for barrier items and reads the last IP from PlayerInfo's
 * in-memory map. All items go through createItem.
 */
package org.mc.titanium.playerinfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.model.user.User;
import net.luckperms.api.node.Node;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class InfoGUI {

    /**
     * Shared by all calls; the pattern prints day.month.year then hours:minutes in the server's
     * default time zone.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm");

    public static void openGUI(Player viewer, Player target) {
        LanguageManager lm = PlayerInfo.getLanguageManager();
        // No holder is attached, so GUIListener can identify this menu only by its title.
        Inventory inv = Bukkit.createInventory(null, 54, lm.getMessage("gui.title") + target.getName());
        // Must run first: the setItem calls below overwrite individual panes.
        fillBackground(inv);

        // HEAD: General Info
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta headMeta = (SkullMeta) head.getItemMeta();
        // Makes the head show the target's skin.
        headMeta.setOwningPlayer(target);
        // The empty string forces string concatenation of the two ChatColor values before the name
        // is appended.
        headMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + target.getName() + (target.isOnline() ? lm.getMessage("gui.online") : lm.getMessage("gui.offline")));
        
        List<String> headLore = new ArrayList<>();
        headLore.add(lm.getMessage("gui.general.uuid") + target.getUniqueId());
        headLore.add(lm.getMessage("gui.general.level") + target.getLevel());
        headLore.add(lm.getMessage("gui.general.first_login") + DATE_FORMAT.format(new Date(target.getFirstPlayed())));
        headLore.add(lm.getMessage("gui.general.last_login") + DATE_FORMAT.format(new Date(target.getLastPlayed())));
        
        // IP Address
        if (target.isOnline()) {
            // The IP line only appears for an online player; offline menus use the recorded last
            // IP instead.
            headLore.add(lm.getMessage("gui.general.ip") + target.getAddress().getAddress().getHostAddress());
        }
        
        headMeta.setLore(headLore);
        head.setItemMeta(headMeta);
        inv.setItem(4, head);

        // Health/Status
        List<String> statusLore = new ArrayList<>();
        // Values are truncated to whole numbers, e.g. 17.5 of 20.0 shows as "17/20".
        statusLore.add(lm.getMessage("gui.status.health") + (int)target.getHealth() + "/" + (int)target.getMaxHealth());
        statusLore.add(lm.getMessage("gui.status.hunger") + target.getFoodLevel());
        statusLore.add(lm.getMessage("gui.status.saturation") + (int)target.getSaturation());
        statusLore.add(lm.getMessage("gui.status.gamemode") + target.getGameMode().name());

        inv.setItem(19, createItem(Material.DIAMOND_SWORD, lm.getMessage("gui.status.title"), statusLore));

        // Position
        List<String> posLore = new ArrayList<>();
        posLore.add(lm.getMessage("gui.position.world") + target.getWorld().getName());
        posLore.add(lm.getMessage("gui.position.x") + target.getLocation().getBlockX());
        posLore.add(lm.getMessage("gui.position.y") + target.getLocation().getBlockY());
        posLore.add(lm.getMessage("gui.position.z") + target.getLocation().getBlockZ());
        posLore.add("");
        posLore.add(lm.getMessage("gui.position.copy_tp"));

        // GUIListener reacts to clicks on this compass by sending a teleport command for the same
        // coordinates.
        inv.setItem(21, createItem(Material.COMPASS, lm.getMessage("gui.position.title"), posLore));

        // LuckPerms
        addLuckPermsInfo(inv, target, target.getUniqueId(), 23);

        // Inventory Preview
        List<String> invLore = new ArrayList<>();
        // The player inventory's storage contents hold 36 slots (main inventory plus hotbar),
        // hence the fixed "/36"; e.g. 30 occupied slots show "6/36".
        int emptySlots = 0;
        for (ItemStack item : target.getInventory().getStorageContents()) {
            // Empty slots can come back as null or as AIR, so both count as free.
            if (item == null || item.getType() == Material.AIR)
                emptySlots++;
        }
        invLore.add(lm.getMessage("gui.inventory.free_slots") + emptySlots + "/36");
        invLore.add("");
        invLore.add(lm.getMessage("gui.inventory.click_details"));

        // The display name set here is what GUIListener compares to before opening the detail
        // view.
        inv.setItem(25, createItem(Material.CHEST, lm.getMessage("gui.inventory.title"), invLore));

        viewer.openInventory(inv);
    }

    /**
     * Variant for a player who is not online, so only stored data (UUID, login times, recorded IP,
     * last location) is shown.
     */
    public static void openOfflineGUI(Player viewer, OfflinePlayer target) {
        LanguageManager lm = PlayerInfo.getLanguageManager();
        Inventory inv = Bukkit.createInventory(null, 54, lm.getMessage("gui.title") + target.getName());
        fillBackground(inv);

        // HEAD
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta headMeta = (SkullMeta) head.getItemMeta();
        headMeta.setOwningPlayer(target);
        headMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + target.getName() + lm.getMessage("gui.offline"));
        
        List<String> headLore = new ArrayList<>();
        headLore.add(lm.getMessage("gui.general.uuid") + target.getUniqueId());
        headLore.add(lm.getMessage("gui.general.first_login") + DATE_FORMAT.format(new Date(target.getFirstPlayed())));
        headLore.add(lm.getMessage("gui.general.last_login") + DATE_FORMAT.format(new Date(target.getLastPlayed())));
        
        // Only present if this player quit while the plugin was running, since the map is filled
        // on quit and lives in memory.
        String lastIp = PlayerInfo.getLastKnownIp(target.getUniqueId());
        if (lastIp != null) {
            headLore.add(lm.getMessage("gui.general.ip") + lastIp);
        }
        
        headMeta.setLore(headLore);
        head.setItemMeta(headMeta);
        inv.setItem(4, head);

        // Status
        List<String> statusLore = new ArrayList<>();
        statusLore.add(lm.getMessage("gui.status.offline_msg"));
        inv.setItem(19, createItem(Material.BARRIER, lm.getMessage("gui.status.offline_title"), statusLore));

        // Position
        List<String> posLore = new ArrayList<>();
        // A null location means no stored position exists, so the no-data line replaces
        // coordinates and the copy hint.
        if (target.getLocation() != null) {
            posLore.add(lm.getMessage("gui.position.last_world") + target.getLocation().getWorld().getName());
            posLore.add(lm.getMessage("gui.position.x") + target.getLocation().getBlockX());
            posLore.add(lm.getMessage("gui.position.y") + target.getLocation().getBlockY());
            posLore.add(lm.getMessage("gui.position.z") + target.getLocation().getBlockZ());
            posLore.add("");
            posLore.add(lm.getMessage("gui.position.copy_tp"));
        } else {
            posLore.add(lm.getMessage("gui.position.no_data"));
        }
        inv.setItem(21, createItem(Material.COMPASS, lm.getMessage("gui.position.title"), posLore));

        // LuckPerms
        addLuckPermsInfo(inv, null, target.getUniqueId(), 23);

        // Inventory
        List<String> invLore = new ArrayList<>();
        invLore.add(lm.getMessage("gui.inventory.online_only"));
        // A barrier rather than a chest, so GUIListener's inventory-detail branch never fires from
        // the offline menu.
        inv.setItem(25, createItem(Material.BARRIER, lm.getMessage("gui.inventory.offline_title"), invLore));

        viewer.openInventory(inv);
    }

    /**
     * Puts the permissions summary in the given slot. Op status starts from the Bukkit op flag,
     * read from the online player when given or otherwise looked up by UUID. With LuckPerms
     * available and the user loaded, it adds primary group, inherited groups and prefix, and also
     * counts the user as op if one of their own nodes is "*" or an op-command permission. A null
     * user from getUser sends it to the loading line; a null LuckPerms shows the not-found line.
     * Every branch ends with the op status line.
     */
    private static void addLuckPermsInfo(Inventory inv, Player onlineTarget, UUID uuid, int slot) {
        LanguageManager lm = PlayerInfo.getLanguageManager();
        LuckPerms lp = PlayerInfo.getLuckPerms();
        List<String> lpLore = new ArrayList<>();
        boolean isOp = (onlineTarget != null) ? onlineTarget.isOp() : Bukkit.getOfflinePlayer(uuid).isOp();

        if (lp != null) {
            User user = lp.getUserManager().getUser(uuid);
            if (user != null) {
                lpLore.add(lm.getMessage("gui.luckperms.primary_group") + user.getPrimaryGroup());
                // Keeps only inheritance nodes and strips the "group." prefix, e.g. "group.admin"
                // and "group.default" become "admin, default".
                String groups = user.getNodes().stream()
                    .filter(node -> node.getType().name().equalsIgnoreCase("inheritance"))
                    .map(Node::getKey)
                    .map(s -> s.replace("group.", ""))
                    .collect(Collectors.joining(", "));
                lpLore.add(lm.getMessage("gui.luckperms.groups") + groups);

                String prefix = user.getCachedData().getMetaData().getPrefix();
                // A missing prefix shows as "-"; '&' colour codes in the prefix are turned into
                // colours.
                lpLore.add(lm.getMessage("gui.luckperms.prefix") + ChatColor.translateAlternateColorCodes('&', prefix != null ? prefix : "-"));

                if (!isOp) {
                    // getNodes returns the user's own nodes, so wildcard or op permissions granted
                    // only through a group are not counted here.
                    isOp = user.getNodes().stream()
                        .anyMatch(node -> node.getKey().equals("*") ||
                                node.getKey().equalsIgnoreCase("bukkit.command.op") ||
                                node.getKey().equalsIgnoreCase("minecraft.command.op"));
                }
                lpLore.add(lm.getMessage("gui.luckperms.op_status") + (isOp ? lm.getMessage("gui.luckperms.op_status_yes") : lm.getMessage("gui.luckperms.op_status_no")));
            } else {
                lpLore.add(lm.getMessage("gui.luckperms.loading"));
                lpLore.add(lm.getMessage("gui.luckperms.op_status") + (isOp ? lm.getMessage("gui.luckperms.op_status_yes") : lm.getMessage("gui.luckperms.op_status_no")));
            }
        } else {
            lpLore.add(lm.getMessage("gui.luckperms.not_found"));
            lpLore.add(lm.getMessage("gui.luckperms.op_status") + (isOp ? lm.getMessage("gui.luckperms.op_status_yes") : lm.getMessage("gui.luckperms.op_status_no")));
        }
        
        inv.setItem(slot, createItem(Material.NETHER_STAR, lm.getMessage("gui.luckperms.title"), lpLore));
    }

    /**
     * Covers all 54 slots with an unnamed gray pane; the single-space name keeps the hover text
     * blank.
     */
    private static void fillBackground(Inventory inv) {
        ItemStack grayGlass = createItem(Material.GRAY_STAINED_GLASS_PANE, " ");
        for (int i = 0; i < 54; i++) {
            inv.setItem(i, grayGlass);
        }
    }

    public static ItemStack createItem(Material material, String name) {
        // Passing null lore leaves the item without lore.
        return createItem(material, name, null);
    }

    public static ItemStack createItem(Material material, String name, List<String> lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        // Materials like AIR have no item meta, in which case the item is returned without name or
        // lore.
        if (meta != null) {
            meta.setDisplayName(name);
            if (lore != null) {
                meta.setLore(lore);
            }
            item.setItemMeta(meta);
        }
        return item;
    }
}
