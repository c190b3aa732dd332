/*
 * Runs a trade when a player clicks a stack in a shop menu opened by SignClick. The menu is
 * recognised by its header title, and the sign is read back from SignClick.opened under the
 * player's name. The clicked stack's size times the sign's price gives the total. A sign with the
 * buy header takes money and gives items; any other sign takes items and pays out.
 */
package ga.ishadey.signshoplite.events;

import ga.ishadey.signshoplite.Main;
import ga.ishadey.signshoplite.utils.ItemUtil;
import ga.ishadey.signshoplite.utils.Message;
import ga.ishadey.signshoplite.utils.NumberUtil;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClick implements Listener {

    public InventoryClick(Main main) {
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if(!SignClick.isShop(e.getInventory().getTitle())) return;
        // Cancelled before the slot checks, so clicks on the player's own inventory under the menu
        // also move nothing.
        e.setCancelled(true);
        Player p = (Player) e.getWhoClicked();
        Sign sign = SignClick.opened.get(p.getName());
        ItemStack clicked = e.getCurrentItem();
        if(e.getRawSlot() >= e.getInventory().getSize() || clicked == null || clicked.getType() == Material.AIR) return;

        int amount = clicked.getAmount();
        ItemStack item = ItemUtil.getItem(sign.getLine(1));
        item.setAmount(amount);
        // The sign's price is per item: a price of 10 and a clicked stack of 48 give 480.
        double total = NumberUtil.getDouble(sign.getLine(2)) * amount;
        if(sign.getLine(0).equals(SignClick.header(true))) {
            // Balance and room are both checked before the withdrawal, so a refused buy changes
            // nothing.
            if(!Main.econ.has(p.getName(), total)) Message.send(p, "no-money", "&cYou need {0}.", total);
            else if(!ItemUtil.hasRoom(p, item)) Message.send(p, "no-room", "&cNo room.");
            else {
                Main.econ.withdrawPlayer(p.getName(), total);
                ItemUtil.give(p, item);
                Message.send(p, "bought", "&aBought {0} {1} for {2}.", amount, sign.getLine(1), total);
            }
        }
        else if(!ItemUtil.take(p, item)) Message.send(p, "no-items", "&cYou lack {0} {1}.", amount, sign.getLine(1));
        else {
            Main.econ.depositPlayer(p.getName(), total);
            Message.send(p, "sold", "&aSold {0} {1} for {2}.", amount, sign.getLine(1), total);
        }
    }

}
