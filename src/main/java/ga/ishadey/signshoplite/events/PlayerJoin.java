/*
 * Listener that runs an update check for each joining player who holds guishop.checkupdates. When
 * a newer version is found, it sends the update message 30 ticks later, which is 1.5 seconds at 20
 * ticks per second. The constructor registers it, so creating it is enough. Any exception from the
 * check is ignored.
 */
package ga.ishadey.signshoplite.events;

import ga.ishadey.signshoplite.Main;
import ga.ishadey.signshoplite.utils.Message;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Main SignShopLite update check class
 */
public class PlayerJoin implements Listener {

    public PlayerJoin(Main main) {
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    /**
     * Send update message if available to players with the update permission
     * @param e PlayerJoinEvent
     */
    @EventHandler
    public void onJoin(final PlayerJoinEvent e) {
        if(!e.getPlayer().hasPermission("guishop.checkupdates")) return;
        try {
            // Main.update is set in onEnable before the plugin finishes enabling, so it exists by
            // the time players join.
            if(Main.update.checkForUpdates()) {
                new BukkitRunnable() {
                    public void run() {
                        Message.send(e.getPlayer(), "update", "Update found! New version: {0}, current: {1}. Download at {2}!", Main.update.getLatestVersion(), Main.update.getCurrentVersion(), "http://downloads.example/signshoppro");
                        cancel();
                    }
                }.runTaskLater(Main.instance, 30);
            }
        }
        catch (Exception ignored) { }
    }

}
