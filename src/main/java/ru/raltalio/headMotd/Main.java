/*
 * Bukkit plugin that checks that PlaceholderAPI is present, loads config.yml and messages.yml, and
 * sets up the helpers, the command executor and metrics. On each join by a player with
 * headmotd.join, it sends that player an image of their head in chat. Shared state sits in static
 * fields, such as prefix, messagesConfig and the plugin reference in Utils, so the setup steps
 * must run after the steps that fill them.
 */
package ru.raltalio.headMotd;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

import ru.raltalio.headMotd.ChatMessageAPI.ImageMessage;
import ru.raltalio.headMotd.commands.Commands;
import ru.raltalio.headMotd.metrics.BStats;
import ru.raltalio.headMotd.utils.Utils;

public class Main extends JavaPlugin implements Listener {

    public static String prefix;
    private static Main instance;
    public static FileConfiguration messagesConfig;

    @Override
    public void onEnable() {

        // Stops enabling early, so nothing after this runs and getInstance returns null.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) {
            getServer().getConsoleSender().sendMessage("§eCould not find PlaceholderAPI! This plugin is required.");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        instance = this;

        saveDefaultConfig();
        // Must come before Commands is built below, because that class's field initialiser reads
        // messagesConfig and prefix.
        createMessagesConfig();
        reloadConfig();


        // Stores the plugin in a static field in Utils, which getPlayerHead needs, so this must
        // come before any join event.
        new Utils(this);
        getCommand("headmotd").setExecutor(new Commands(this));
        new BStats(this, 9448);
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
    }

    public static Main getInstance() {
        return instance;
    }

    public FileConfiguration getMessagesConfig() {
        return messagesConfig;
    }

    @Override
    public void reloadConfig() {
        super.reloadConfig();
        // Rereads config.yml and refreshes the cached prefix with & codes turned into §;
        // messages.yml is not reread here.
        prefix = Utils.charReplace(getConfig().getString("prefix"));
    }

    private void createMessagesConfig() {
        File messagesConfigFile = new File(getDataFolder(), "messages.yml");
        if (!messagesConfigFile.exists()) {
            messagesConfigFile.getParentFile().mkdirs();
            saveResource("messages.yml", false);
        }

        messagesConfig = new YamlConfiguration();
        try {
            messagesConfig.load(messagesConfigFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        if (!event.getPlayer().hasPermission("headmotd.join"))
            return;
        Player p = event.getPlayer();
        ImageMessage head = Utils.getPlayerHead(p, '⬛', getConfig().getInt("head-size"));
        // The head could not be loaded
        if (head == null)
            return;
        head.sendPlayer(p);
    }
}
