// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration {

    private Object root;

    public void load(File file) throws IOException, InvalidConfigurationException {
        try {
            root = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    public int getInt(String path) { Object value = get(path); return value instanceof Number ? ((Number) value).intValue() : 0; }

    /**
     * Unlike Bukkit, list items are not converted to strings, so numbers stay Integer.
     */
    public List<String> getStringList(String path) { Object value = get(path); return value instanceof List ? (List<String>) value : new ArrayList<>(); }
}
