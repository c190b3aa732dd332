// Stand-in for Bukkit's JavaPlugin, its own description.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
    public Bukkit server;
    public String name;

    public void onEnable() { }
    public Bukkit getServer() { return server; }
    public File getDataFolder() { return new File(server.root, "plugins/" + name); }
    public InputStream getResource(String file) { return getClass().getClassLoader().getResourceAsStream(file); }
    /**
     * Returns the plugin itself, not a PluginDescriptionFile as Bukkit does.
     */
    public JavaPlugin getDescription() { return this; }
    public Logger getLogger() { return Logger.getLogger(name); }
    /**
     * Creates any missing command, where Bukkit gives null for commands not declared.
     */
    public Command getCommand(String name) { return server.commands.computeIfAbsent(name, key -> new Command()); }

    public String getVersion() {
        return YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("plugin.yml"))).getString("version", null);
    }
}
