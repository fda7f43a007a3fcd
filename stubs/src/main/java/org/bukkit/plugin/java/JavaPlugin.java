// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {

    private File dataFolder;
    private boolean enabled;
    private FileConfiguration config;

    public final void init(File dataFolder) { this.dataFolder = dataFolder; }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    public void onEnable() {}
    public void onDisable() {}
    public boolean isEnabled() { return enabled; }
    public Server getServer() { return Bukkit.getServer(); }
    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }
    public File getDataFolder() { return dataFolder; }
    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
            if (replace || !file.exists()) Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Null until reloadConfig runs, whereas Bukkit loads the config on first call.
     */
    public FileConfiguration getConfig() { return config; }

    /**
     * Unlike Bukkit, sets no defaults from the bundled config.yml.
     */
    public void reloadConfig() {
        config = new YamlConfiguration();
        try {
            config.load(new File(dataFolder, "config.yml"));
        } catch (Exception e) {
            // a missing or broken file leaves it empty
        }
    }

    /**
     * Writes nothing, unlike Bukkit, which saves to config.yml.
     */
    public void saveConfig() {}
}
