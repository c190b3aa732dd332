// Stand-in for Bukkit's InventoryClickEvent; raw slots go on into the player's inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends org.bukkit.event.Event {
    private final int rawSlot;

    public InventoryClickEvent(Player player, int rawSlot) { super(player, null); this.rawSlot = rawSlot; }

    public Player getWhoClicked() { return getPlayer(); }
    public Inventory getInventory() { return getPlayer().openInventory; }
    public int getRawSlot() { return rawSlot; }

    public ItemStack getCurrentItem() {
        int slot = rawSlot - getInventory().getSize();
        // Bukkit's raw slots list main storage before the hotbar; here they run from 0.
        return slot < 0 ? getInventory().getItem(rawSlot) : getPlayer().getInventory().getItem(slot);
    }
}
