// Stand-in for Bukkit's SignChangeEvent.
package org.bukkit.event.block;

public class SignChangeEvent extends org.bukkit.event.Event {
    public SignChangeEvent(org.bukkit.entity.Player player, org.bukkit.block.Sign sign) { super(player, sign); }
    public String getLine(int index) { return getBlock().getLine(index); }
    /**
     * Edits the sign at once; Bukkit applies the lines after the event.
     */
    public void setLine(int index, String line) { getBlock().setLine(index, line); }
}
