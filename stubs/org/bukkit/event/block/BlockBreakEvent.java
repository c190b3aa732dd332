// Stand-in for Bukkit's BlockBreakEvent.
package org.bukkit.event.block;

public class BlockBreakEvent extends org.bukkit.event.Event {
    /**
     * Takes a Sign, where Bukkit's takes any Block.
     */
    public BlockBreakEvent(org.bukkit.block.Sign block, org.bukkit.entity.Player player) { super(player, block); }
}
