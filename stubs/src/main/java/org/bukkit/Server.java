// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.command.*;
import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();
    ConsoleCommandSender getConsoleSender();
    PluginCommand getPluginCommand(String name);
}
