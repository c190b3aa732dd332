// Stand-in for Bukkit's sign block, its own block state.
package org.bukkit.block;

public class Sign {
    private final String[] lines;

    public Sign(String... lines) { this.lines = lines; }
    public Sign getState() { return this; }
    public String getLine(int index) { return lines[index]; }
    public void setLine(int index, String line) { lines[index] = line; }
}
