// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.Reader;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration configuration = new YamlConfiguration();
        // Bad YAML throws here; Bukkit logs it and returns an empty configuration.
        configuration.load(reader);
        return configuration;
    }
}
