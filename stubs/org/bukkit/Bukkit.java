// Stand-in for Bukkit and its server, which manages plug-ins, services and tasks.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Bukkit {
    public static Bukkit server;
    public final File root;
    public final Map<String, JavaPlugin> plugins = new HashMap<>();
    public final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    public final List<Listener> listeners = new ArrayList<>();
    public final List<Player> players = new ArrayList<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public long ticks;

    public Bukkit(File root) { this.root = root; server = this; }

    public void enable(String name, JavaPlugin plugin) {
        plugin.server = this;
        plugin.name = name;
        plugins.put(name, plugin);
        plugin.onEnable();
    }

    public static Bukkit getPluginManager() { return server; }
    public static Collection<Player> getOnlinePlayers() { return server.players; }
    /**
     * No size check here; Bukkit rejects sizes that are not a multiple of 9.
     */
    public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }
    public Bukkit getServicesManager() { return this; }
    public JavaPlugin getPlugin(String name) { return plugins.get(name); }
    public void disablePlugin(JavaPlugin plugin) { plugins.values().remove(plugin); }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> type) {
        return (RegisteredServiceProvider<T>) services.get(type);
    }

    public void callEvent(Event event) {
        for(Listener listener : listeners) {
            for(Method m : listener.getClass().getMethods()) {
                // Handlers run in listener order with no priorities. A handler's exception is
                // rethrown as a RuntimeException, whereas Bukkit logs it and carries on.
                try { if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event); }
                catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
            }
        }
    }

    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void tick(long count) {
        for(long i = 0; i < count; i++) {
            ticks++;
            for(BukkitRunnable task : new ArrayList<>(tasks)) {
                if(task.next != ticks) continue;
                if(task.period > 0) task.next += task.period;
                else tasks.remove(task);
                task.run();
            }
        }
    }
}
