// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

/**
 * A class holding a plain slot array, where Bukkit's Inventory is an interface; addItem drops what
 * won't fit instead of returning leftovers.
 */
public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) { items = new ItemStack[size]; this.title = title; }

    public int getSize() { return items.length; }
    public String getTitle() { return title; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    public int firstEmpty() {
        for(int i = 0; i < items.length; i++) if(items[i] == null) return i;
        return -1;
    }

    // Tops up similar stacks to their max, then fills empty slots.
    public void addItem(ItemStack... add) {
        for(ItemStack item : add) {
            int left = item.getAmount();
            for(int empty = 0; empty < 2; empty++) {
                for(int i = 0; i < items.length && left > 0; i++) {
                    if(empty == 1 && items[i] == null) items[i] = new ItemStack(item.getType(), 0, item.getDurability());
                    if(items[i] == null || !items[i].isSimilar(item)) continue;
                    int moved = Math.min(left, item.getMaxStackSize() - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + moved);
                    left -= moved;
                }
            }
        }
    }
}
