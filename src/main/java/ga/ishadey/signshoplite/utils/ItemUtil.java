/*
 * Static helpers that turn sign text into ItemStacks and move items into and out of a player's
 * main inventory. Text is resolved in this order: numeric id, then the Essentials item database,
 * then a MaterialFix entry's proper name, then a plain Material name. isSignItem and findItem
 * follow that order, and getItem wraps findItem to apply a data value. hasRoom and has examine
 * slots 0–35 before give and take change them, so a failed check returns false with no change
 * made.
 */
package ga.ishadey.signshoplite.utils;

import com.earth2me.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemUtil {

    /**
     * Touches the Essentials type only when DependencyUtil.isClass accepts its class name. It
     * returns null when the plugin is absent or the lookup throws, so callers treat null as "not
     * found".
     */
    public static ItemStack getEss(String name) {
        if(DependencyUtil.isClass("com.earth2me.essentials.Essentials")) {
            Essentials ess = (Essentials) Bukkit.getPluginManager().getPlugin("Essentials");
            if(ess == null) return null;
            try {
                return ess.getItemDb().get(name);
            }
            catch (Exception e) { return null; }
        }
        return null;
    }

    /**
     * A null item only asks whether any empty slot exists.
     */
    public static boolean hasRoom(Player player, ItemStack item) {

        if(item == null) {
            if(player.getInventory().firstEmpty() != -1) return true;
            return false;
        }

        int freeAmount = 0;

        // Empty slots count a full max stack of the item, and similar partial stacks count their
        // remaining space. Example: 20 dirt, with one slot holding 50 dirt (14 free) and one empty
        // slot (64), totals 78, so the result is true.
        for(int i = 0; i < 36; i++) {
            ItemStack slot = player.getInventory().getItem(i);
            if(slot == null) {
                freeAmount += item.getMaxStackSize();
                continue;
            }
            int free = slot.getMaxStackSize() - slot.getAmount();
            if(slot.isSimilar(item)) freeAmount += free;
        }

        if(freeAmount >= item.getAmount()) return true;

        return false;

    }

    /**
     * Sums the amounts of all similar stacks in slots 0–35; a null item again only checks for an
     * empty slot.
     */
    public static boolean has(Player player, ItemStack item) {

        if(item == null) {
            if(player.getInventory().firstEmpty() != -1) return true;
            return false;
        }

        int amount = 0;

        for(int i = 0; i < 36; i++) {
            ItemStack slot = player.getInventory().getItem(i);
            if(slot != null && slot.isSimilar(item)) amount += slot.getAmount();
        }

        if(amount >= item.getAmount()) return true;

        return false;

    }

    /**
     * Only amounts of 16, 32, 48 and 64 are split. Items that stack to 1 are added as that many
     * single items, and items that stack to 16 are added as 16-item stacks; for example, 48 ender
     * pearls become three stacks of 16. Every other amount goes to addItem in one piece. Returns
     * false only when hasRoom fails.
     */
    public static boolean give(Player player, ItemStack is) {
        if(!hasRoom(player, is)) return false;
        if(is.getAmount() == 1) {
            player.getInventory().addItem(is);
        }
        else if(is.getAmount() == 16) {
            if(is.getMaxStackSize() == 1) {
                for(int i = 0; i < 16; i++) {
                    ItemStack item = is.clone();
                    item.setAmount(1);
                    player.getInventory().addItem(item);
                }
                return true;
            }
            player.getInventory().addItem(is);
        }
        else if(is.getAmount() == 32) {

            if (is.getMaxStackSize() == 1) {
                for (int i = 0; i < 32; i++) {
                    ItemStack item = is.clone();
                    item.setAmount(1);
                    player.getInventory().addItem(item);
                }
                return true;
            }
            else if (is.getMaxStackSize() == 16) {
                ItemStack item = is.clone();
                item.setAmount(16);
                player.getInventory().addItem(item);
                player.getInventory().addItem(item);
            }
            else player.getInventory().addItem(is);
        }
        else if(is.getAmount() == 48) {

            if (is.getMaxStackSize() == 1) {
                for (int i = 0; i < 48; i++) {
                    ItemStack item = is.clone();
                    item.setAmount(1);
                    player.getInventory().addItem(item);
                }
                return true;
            }
            else if (is.getMaxStackSize() == 16) {
                for (int i = 0; i < 3; i++) {
                    ItemStack item = is.clone();
                    item.setAmount(16);
                    player.getInventory().addItem(item);
                }
                return true;
            }
            else player.getInventory().addItem(is);
        }
        else if(is.getAmount() == 64) {

            if (is.getMaxStackSize() == 1) {
                for (int i = 0; i < 64; i++) {
                    ItemStack item = is.clone();
                    item.setAmount(1);
                    player.getInventory().addItem(item);
                }
                return true;
            }
            else if (is.getMaxStackSize() == 16) {
                for (int i = 0; i < 4; i++) {
                    ItemStack item = is.clone();
                    item.setAmount(16);
                    player.getInventory().addItem(item);
                }
                return true;
            }
            else player.getInventory().addItem(is);
        }
        else player.getInventory().addItem(is);
        return true;
    }

    /**
     * Removes item.getAmount() from similar stacks in slot order after has() confirms enough is
     * present. Example: taking 20 from stacks of 15 and 10 clears the first (5 left) and cuts the
     * second to 5.
     */
    public static boolean take(Player player, ItemStack item) {
        if(!has(player, item)) return false;

        int amount = item.getAmount();

        for(int i = 0; i < 36; i++) {
            ItemStack slot = player.getInventory().getItem(i);
            if(slot != null && slot.isSimilar(item)) {
                // Once amount reaches 0, later similar stacks still enter this branch but have 0
                // subtracted, so they are left unchanged.
                if(amount - slot.getAmount() <= 0) {
                    slot.setAmount(slot.getAmount() - amount);
                    amount = 0;
                    player.getInventory().setItem(i, slot);
                }
                else {
                    amount -= slot.getAmount();
                    player.getInventory().setItem(i, null);
                }
                player.updateInventory();
            }
        }

        // If some of the amount could not be removed, the part already removed is handed back
        // through give and false is returned.
        if(amount > 0) {
            ItemStack toGive = item.clone();
            toGive.setAmount(toGive.getAmount() - amount);
            give(player, toGive);
            return false;
        }
        else if(amount < 0) {
            ItemStack toGive = item.clone();
            toGive.setAmount(amount * -1);
            give(player, toGive);
            return false;
        }

        return true;
    }

    /**
     * Accepts text with at most one ":data" part whose second piece passes NumberUtil.isInt;
     * colour codes are stripped first.
     */
    public static boolean isSignItem(String value) {

        value = ChatColour.stripColour(value);

        if(value.contains(":")) {
            // The -1 limit keeps a trailing empty piece, so "stone:" still splits into two pieces
            // and fails the number check.
            final String[] val = value.split(":", -1);
            if (!(NumberUtil.isInt(val[1])) || val.length > 2) return false;
            value = val[0];
        }
        // Numeric text is valid only if it maps to a Material id.
        if(NumberUtil.isInt(value)) {
            if(Material.getMaterial(NumberUtil.getInt(value)) != null) return true;
            return false;
        }
        else {
            if(getEss(value) != null) return true;
            // A MaterialFix entry counts only if its proper name is a real Material; otherwise the
            // plain Material name is tried, with AIR rejected.
            try { MaterialFix.valueOf(format(value)); Material.valueOf(MaterialFix.valueOf(format(value)).proper); return true; }
            catch (Exception e) {
                try { Material.valueOf(format(value)); if(Material.valueOf(format(value)) != Material.AIR) return true; return false; }
                catch (Exception e2) { return false; }
            }
        }
    }

    /**
     * Parses optional ":data" into a durability value and delegates the name to findItem.
     */
    public static ItemStack getItem(String value) {
        // A leading ¬ is dropped before parsing, so "¬stone:1" is read as "stone:1".
        if(value.startsWith("¬")) value = value.replaceFirst("¬", "");

        value = ChatColour.stripColour(value);

        int data = -1;
        final String name;
        if(value.contains(":")) {
            final String[] val = value.split(":");
            if (!(NumberUtil.isInt(val[1])) || val.length > 2) return null;
            data = NumberUtil.getInt(val[1]);
            name = val[0];
        }
        else name = value;

        ItemStack item = findItem(name);
        // A data value of -1 marks that no suffix was given, which keeps the durability findItem
        // chose. Example: "wool:14" looks up "wool" and sets durability 14.
        if(item != null) item.setDurability(data == -1 ? item.getDurability() : (short) data);
        return item;
    }

    /**
     * Builds a one-item stack from an id or name, returning null for unknown names and for AIR; an
     * Essentials match is returned exactly as Essentials built it.
     */
    private static ItemStack findItem(String value) {
        value = ChatColour.stripColour(value);

        int data = 0;
        if(value.contains(":")) {
            final String[] val = value.split(":");
            if (!(NumberUtil.isInt(val[1])) || val.length > 2) return null;
            data = NumberUtil.getInt(val[1]);
        }
        if(NumberUtil.isInt(value)) {
            Material m = Material.getMaterial(NumberUtil.getInt(value));
            return m == null ? null : new ItemStack(m, 1, (short) data);
        }
        else {
            if(getEss(value) != null) return getEss(value);
            Material m = null;
            try { m = Material.valueOf(MaterialFix.valueOf(format(value)).proper); }
            catch (Exception e) { try { m = Material.valueOf(format(value)); if(m == Material.AIR) throw e; } catch (Exception e2) { return null; } }
            return m == null || m == Material.AIR ? null : new ItemStack(m, 1, (short) data);
        }
    }

    /**
     * Matches enum constant style; for example, "diamond sword" becomes "DIAMOND_SWORD".
     */
    private static String format(final String toFormat) {
        return toFormat.toUpperCase().replace(" ", "_");
    }

}
