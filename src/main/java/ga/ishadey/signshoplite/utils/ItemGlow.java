/*
 * An enchantment named Glow, level 1, that fits every item and conflicts with none, which the shop
 * menu adds to its items. getGlow hands out one shared instance with id 120.
 */
package ga.ishadey.signshoplite.utils;

import java.lang.reflect.Field;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

public class ItemGlow extends Enchantment {

    private static ItemGlow glow;

    public ItemGlow(int id) {
        super(id);
    }

    /** Registers the glow once, opening the registration that the server closes at start. */
    public static Enchantment getGlow() {
        if(glow != null) return glow;
        // Cached before registering, so a failed registration is never retried and each later call
        // returns this same object.
        glow = new ItemGlow(120);
        try {
            Field f = Enchantment.class.getDeclaredField("acceptingNew");
            f.setAccessible(true);
            f.set(null, true);
            Enchantment.registerEnchantment(glow);
        }
        catch (Exception ignored) { }
        return glow;
    }

    public String getName() { return "Glow"; }
    public int getMaxLevel() { return 1; }
    public int getStartLevel() { return 1; }
    public EnchantmentTarget getItemTarget() { return EnchantmentTarget.ALL; }
    public boolean conflictsWith(Enchantment other) { return false; }
    public boolean canEnchantItem(ItemStack item) { return true; }

}
