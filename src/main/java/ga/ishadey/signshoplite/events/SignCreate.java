/*
 * Makes a shop from a written sign whose first line matches a header with colours stripped,
 * ignoring case. The writer needs signshoplite.create, the second line must pass
 * ItemUtil.isSignItem and the third must parse as a double. Then the first line becomes the
 * coloured header; otherwise the failed check's message is sent and the change is cancelled.
 */
package ga.ishadey.signshoplite.events;

import ga.ishadey.signshoplite.Main;
import ga.ishadey.signshoplite.utils.ChatColour;
import ga.ishadey.signshoplite.utils.ItemUtil;
import ga.ishadey.signshoplite.utils.Message;
import ga.ishadey.signshoplite.utils.NumberUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignCreate implements Listener {

    public SignCreate(Main main) {
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    /** A header without its colour on line 1 makes a shop. */
    @EventHandler
    public void onSignChange(SignChangeEvent e) {
        String header = SignClick.header(e.getLine(0).equalsIgnoreCase(ChatColour.stripColour(SignClick.header(true))));
        if(!e.getLine(0).equalsIgnoreCase(ChatColour.stripColour(header))) return;
        Player p = e.getPlayer();
        if(!p.hasPermission("signshoplite.create")) Message.send(p, "no-permission", "&cNo permission.");
        else if(!ItemUtil.isSignItem(e.getLine(1))) Message.send(p, "invalid-item", "&cUnknown item {0}.", e.getLine(1));
        else if(!NumberUtil.isDouble(e.getLine(2))) Message.send(p, "invalid-price", "&cBad price {0}.", e.getLine(2));
        else {
            e.setLine(0, header);
            Message.send(p, "shop-created", "&aShop created.");
            // The early return keeps a created shop from reaching the cancel below.
            return;
        }
        e.setCancelled(true);
    }

}
