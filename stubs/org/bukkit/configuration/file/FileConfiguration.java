// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Object root;

    void load(Reader reader) { root = new Yaml().load(reader); }

    public void load(File file) throws IOException { try(Reader reader = new FileReader(file)) { load(reader); } }
    /**
     * No parent folders are made here, unlike Bukkit's save, which creates them first.
     */
    public void save(File file) throws IOException { try(Writer writer = new FileWriter(file)) { new Yaml().dump(root, writer); } }

    private Object get(String path) {
        Object value = root;
        for(String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    public int getInt(String path, int def) { Object value = get(path); return value instanceof Number ? ((Number) value).intValue() : def; }
    public String getString(String path, String def) { Object value = get(path); return value == null ? def : value.toString(); }
}
