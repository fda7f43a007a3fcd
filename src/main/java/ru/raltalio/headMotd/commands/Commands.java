/*
 * Handles the headmotd command: the console can only reload, while players get help or reload if
 * they hold headmotd.admin. A reload rereads config.yml and then saves it, and reports back with
 * text from messages.yml after the cached plugin prefix.
 */
package ru.raltalio.headMotd.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

import ru.raltalio.headMotd.Main;
import ru.raltalio.headMotd.utils.Utils;

public class Commands implements CommandExecutor {

    private Main main;
    /**
     * Built once when the executor is created, so it uses the prefix and messages present at
     * enable time.
     */
    private String noPerm = Main.prefix + " " + Utils.charReplace(Main.messagesConfig.getString("localization.no-perms"));

    public Commands(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("headmotd")) {

            if (sender instanceof ConsoleCommandSender) {

                // Returning false makes Bukkit also show the command's usage text.
                if (args.length < 1) {
                    Bukkit.getLogger().info(Main.prefix + " " + Utils.charReplace(Main.messagesConfig.getString("localization.not-enough-arg")));
                    return false;
                }

                // Any other console argument is ignored but still returns true.
                if (args[0].equalsIgnoreCase("reload")) {
                    main.reloadConfig();
                    // Writes the just-reloaded values back to config.yml.
                    main.saveConfig();
                    Bukkit.getLogger().info(Main.prefix + " " + Utils.charReplace(Main.messagesConfig.getString("localization.config-reload")));
                }
                return true;
            }

            else if (sender instanceof Player) {

                // Players with no arguments get the short help message, which needs no permission.
                if (args.length < 1) {
                    sender.sendMessage(Main.prefix + " " + Utils.charReplace(Main.messagesConfig.getString("localization.help-msg")));
                    return false;
                }

                if (args[0].equalsIgnoreCase("help")) {
                    if (sender.hasPermission("headmotd.admin")) {
                        // Sends each help line from messages.yml separately, after converting its
                        // & codes.
                        for (String line : Main.messagesConfig.getStringList("localization.help")) {
                            sender.sendMessage(Utils.charReplace(line));
                        }
                        return true;
                    }
                    sender.sendMessage(noPerm);
                    return false;
                }

                else if (args[0].equalsIgnoreCase("reload")) {
                    if (!sender.hasPermission("headmotd.admin")) {
                        sender.sendMessage(noPerm);
                        return false;
                    }
                    main.reloadConfig();
                    main.saveConfig();
                    sender.sendMessage(Main.prefix + " " + Utils.charReplace(Main.messagesConfig.getString("localization.config-reload")));
                    return true;
                }
            }
        }
        // Reached for unknown player subcommands and for senders that are neither console nor
        // player, such as command blocks.
        return false;
    }
}
