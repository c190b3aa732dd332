// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Sign;
import org.bukkit.event.block.Action;

/**
 * The clicked block is typed Sign here, where Bukkit's event gives a Block.
 */
public class PlayerInteractEvent extends org.bukkit.event.Event {
    private final Action action;

    public PlayerInteractEvent(org.bukkit.entity.Player player, Action action, Sign block) { super(player, block); this.action = action; }

    public Action getAction() { return action; }
    public Sign getClickedBlock() { return getBlock(); }
}
