/*
 * Handles its command. The single argument reload reloads the plugin for any sender. Any other
 * call needs a player sender and exactly one name. That name opens the online info screen, the
 * offline one for a player who has joined before, or an error message.
 */
package org.mc.titanium.playerinfo;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerInfoCommand implements CommandExecutor {

    private final PlayerInfo plugin;

    public PlayerInfoCommand(PlayerInfo plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Tested before the sender check so the console can reload. As a result, a player
        // literally named reload can never be looked up.
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            plugin.reloadPlugin();
            sender.sendMessage(PlayerInfo.getLanguageManager().getMessage("commands.reloaded"));
            return true;
        }

        LanguageManager lm = PlayerInfo.getLanguageManager();
        Player target = args.length == 1 ? Bukkit.getPlayer(args[0]) : null;
        if (!(sender instanceof Player player)) {
            sender.sendMessage(lm.getMessage("commands.player_only"));
        } else if (args.length != 1) {
            player.sendMessage(lm.getMessage("commands.usage"));
        } else if (target != null) {
            InfoGUI.openGUI(player, target);
        } else {
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);
            if (offlinePlayer.hasPlayedBefore()) {
                InfoGUI.openOfflineGUI(player, offlinePlayer);
            } else {
                player.sendMessage(lm.getMessage("commands.player_not_found"));
            }
        }
        // Returning true even on errors keeps Bukkit from also printing the plugin.yml usage.
        return true;
    }
}
