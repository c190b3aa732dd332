// Stand-in for Essentials, its own item database.
package com.earth2me.essentials;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {
    public Essentials getItemDb() { return this; }

    public ItemStack get(String name) throws Exception {
        // Essentials uses aliases; here, only underscore-free enum names.
        for(Material m : Material.values()) if(m.name().replace("_", "").equalsIgnoreCase(name)) return new ItemStack(m, 1, (short) 0);
        throw new Exception(name);
    }
}
