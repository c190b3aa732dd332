// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions;
    public final List<String> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory(36, null);
    public Inventory openInventory;

    public Player(String name, String... permissions) { this.name = name; this.permissions = Arrays.asList(permissions); }

    public String getName() { return name; }
    /**
     * Exact names only, with no op status or plugin.yml defaults as Bukkit applies.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void sendMessage(String message) { messages.add(message); }
    public Inventory getInventory() { return inventory; }
    public void openInventory(Inventory inventory) { openInventory = inventory; }
    public void updateInventory() { }
}
