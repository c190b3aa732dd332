/*
 * Opens a shop menu when a player right-clicks a sign whose first line is a buy or sell header,
 * and supplies the header test the other listeners share. The sign's item fills the even slots of
 * a 9-slot menu at 1, 16, 32, 48 and 64, each with the glow enchantment. The sign is stored per
 * player name in opened, so InventoryClick can price a later click.
 */
package ga.ishadey.signshoplite.events;

import ga.ishadey.signshoplite.Main;
import ga.ishadey.signshoplite.utils.ChatColour;
import ga.ishadey.signshoplite.utils.ItemGlow;
import ga.ishadey.signshoplite.utils.ItemUtil;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SignClick implements Listener {

    public static HashMap<String, Sign> opened = new HashMap<String, Sign>();

    public SignClick(Main main) {
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    /**
     * Read from config on each call, so a reload changes at once which signs count as shops.
     */
    public static String header(boolean buy) {
        return ChatColour.colour(buy ? Main.config.getString("signs.buy", "&1[Buy]") : Main.config.getString("signs.sell", "&1[Sell]"));
    }

    public static boolean isShop(String line) {
        return line.equals(header(true)) || line.equals(header(false));
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if(e.getAction() != Action.RIGHT_CLICK_BLOCK || !(e.getClickedBlock().getState() instanceof Sign)) return;
        Sign sign = (Sign) e.getClickedBlock().getState();
        if(!isShop(sign.getLine(0))) return;
        ItemStack item = ItemUtil.getItem(sign.getLine(1));
        if(item == null) return;

        // The title is the header line itself, which is what InventoryClick tests with isShop.
        Inventory menu = Bukkit.createInventory(null, 9, sign.getLine(0));
        for(int i = 0; i < 5; i++) {
            ItemStack stack = item.clone();
            // i*16 gives 0, 16, 32, 48 and 64; max lifts the first to 1.
            stack.setAmount(Math.max(1, i * 16));
            stack.addUnsafeEnchantment(ItemGlow.getGlow(), 1);
            menu.setItem(i * 2, stack);
        }
        opened.put(e.getPlayer().getName(), sign);
        e.getPlayer().openInventory(menu);
    }

}
