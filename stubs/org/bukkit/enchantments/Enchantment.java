// Stand-in for Bukkit's 1.8 Enchantment; registration is closed.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
    private static boolean acceptingNew = false;

    public Enchantment(int id) { }

    public abstract String getName();
    public abstract int getMaxLevel();
    public abstract int getStartLevel();
    public abstract EnchantmentTarget getItemTarget();
    public abstract boolean conflictsWith(Enchantment other);
    public abstract boolean canEnchantItem(ItemStack item);

    public static void registerEnchantment(Enchantment enchantment) {
        // Nothing is stored when open; Bukkit records the enchantment by id and name.
        if(!acceptingNew) throw new IllegalStateException("No longer accepting new enchantments");
    }
}
