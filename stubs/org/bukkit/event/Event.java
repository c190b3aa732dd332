// Stand-in for Bukkit's Event and the parts its subclasses share.
package org.bukkit.event;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class Event {
    private final Player player;
    private final Sign block;
    private boolean cancelled;

    public Event(Player player, Sign block) { this.player = player; this.block = block; }

    public Player getPlayer() { return player; }
    public Sign getBlock() { return block; }
    /**
     * Every event here is cancellable; in Bukkit, only Cancellable events are.
     */
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
