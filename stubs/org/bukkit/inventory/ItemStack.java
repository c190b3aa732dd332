// Stand-in for Bukkit's 1.8 ItemStack.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
    private final Material type;
    private int amount;
    private short durability;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }
    public int getMaxStackSize() { return type.getMaxStackSize(); }
    public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    /**
     * Enchantments are not compared here, whereas Bukkit's isSimilar also compares item meta.
     */
    public boolean isSimilar(ItemStack other) { return other != null && other.type == type && other.durability == durability; }

    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.enchantments.putAll(enchantments);
        return copy;
    }
}
