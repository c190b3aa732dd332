// Stand-in for Bukkit's BukkitRunnable, run by the server's ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public long next, period;

    public void runTaskLater(JavaPlugin plugin, long delay) { runTaskTimer(plugin, delay, 0); }
    public void cancel() { Bukkit.server.tasks.remove(this); }

    /**
     * Returns nothing, where Bukkit returns the scheduled BukkitTask.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.period = period;
        next = Bukkit.server.ticks + delay;
        Bukkit.server.tasks.add(this);
    }
}
