/*
 * Stops a player without signshoplite.create from breaking a sign whose first line is a buy or
 * sell header, and tells them they lack permission. Other blocks, and signs without a shop header,
 * are left alone.
 */
package ga.ishadey.signshoplite.events;

import ga.ishadey.signshoplite.Main;
import ga.ishadey.signshoplite.utils.Message;

import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class SignDestroyEvent implements Listener {

    public SignDestroyEvent(Main main) {
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        if(!(e.getBlock().getState() instanceof Sign) || !SignClick.isShop(((Sign) e.getBlock().getState()).getLine(0))) return;
        if(e.getPlayer().hasPermission("signshoplite.create")) return;
        e.setCancelled(true);
        Message.send(e.getPlayer(), "no-permission", "&cNo permission.");
    }

}
