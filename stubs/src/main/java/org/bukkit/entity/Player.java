// Bukkit API stand-in: prints what a player is sent and shown.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements OfflinePlayer, HumanEntity, CommandSender {

    private final String name;
    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    private InetSocketAddress address;
    private InventoryView openInventory;
    private long firstPlayed, lastPlayed;
    public Location location;
    public boolean op;

    public Player(String name, UUID uniqueId) {
        this.name = name;
        this.uniqueId = uniqueId;
    }

    public void setOnline(InetSocketAddress address) {
        this.address = address;
        openInventory = new InventoryView(inventory);
        lastPlayed = System.currentTimeMillis();
        if (firstPlayed == 0) {
            firstPlayed = lastPlayed;
            location = new Location(new World("world"), 0, 64, 0);
        }
    }

    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public InventoryView openInventory(Inventory inventory) {
        sendMessage("opens " + inventory.getTitle());
        ItemStack[] items = inventory.getStorageContents();
        for (int slot = 0; slot < items.length; slot++)
            if (items[slot] != null && !items[slot].getItemMeta().getDisplayName().equals(" "))
                System.out.println("  " + slot + " " + items[slot]);
        return openInventory = new InventoryView(inventory);
    }

    public void closeInventory() {
        openInventory = new InventoryView(inventory);
        sendMessage("closes the inventory");
    }

    public String getName() { return name; }
    public UUID getUniqueId() { return uniqueId; }
    public boolean isOnline() { return address != null; }
    public boolean isOp() { return op; }
    public boolean hasPlayedBefore() { return firstPlayed > 0; }
    public long getFirstPlayed() { return firstPlayed; }
    public long getLastPlayed() { return lastPlayed; }
    public Location getLocation() { return location; }
    public InventoryView getOpenInventory() { return openInventory; }
    public PlayerInventory getInventory() { return inventory; }
    public InetSocketAddress getAddress() { return address; }
    public World getWorld() { return location.getWorld(); }
    /**
     * Level, health, maximum health, food, saturation and game mode are fixed here, while Bukkit
     * reports the player's live values.
     */
    public int getLevel() { return 0; }
    public double getHealth() { return 20; }
    public double getMaxHealth() { return 20; }
    public int getFoodLevel() { return 20; }
    public float getSaturation() { return 5; }
    public GameMode getGameMode() { return GameMode.SURVIVAL; }
}
