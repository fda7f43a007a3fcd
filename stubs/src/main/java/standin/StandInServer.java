// Stand-in server: enables plugins, then runs the lines of standard input.
package standin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager, ConsoleCommandSender {

    private final File pluginsFolder;
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, CommandSender> senders = new HashMap<>();

    public StandInServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        senders.put("console", this);
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"));
        for (String arg : args) {
            String[] nameAndClass = arg.split("=", 2);
            server.enable(nameAndClass[0], (JavaPlugin) Class.forName(nameAndClass[1]).getDeclaredConstructor().newInstance());
        }
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) server.run(in.nextLine());
    }

    public void enable(String name, JavaPlugin plugin) {
        plugins.put(name, plugin);
        plugin.init(new File(pluginsFolder, name));
        plugin.setEnabled(true);
    }

    public void run(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        if (words.length < 2) return;
        List<String> rest = Arrays.asList(words).subList(2, words.length);
        PluginCommand command = commands.get(words[1]);
        if (words[0].equals("join")) {
            Player player = new Player() {
                public String getName() { return words[1]; }
                public void sendMessage(String message) { System.out.println("[" + words[1] + "] " + message); }
                public boolean hasPermission(String permission) { return rest.contains(permission); }
            };
            senders.put(words[1], player);
            for (Listener listener : listeners)
                for (Method method : listener.getClass().getMethods())
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerJoinEvent.class)
                        method.invoke(listener, new PlayerJoinEvent(player));
        } else if (command != null)
            command.execute(senders.get(words[0]), words[1], rest.toArray(new String[0]));
    }

    public PluginManager getPluginManager() { return this; }
    public ConsoleCommandSender getConsoleSender() { return this; }
    /**
     * Creates a command for any name, whereas Bukkit returns null for commands no plugin declared.
     */
    public PluginCommand getPluginCommand(String name) { return commands.computeIfAbsent(name, PluginCommand::new); }
    public Plugin getPlugin(String name) { return plugins.get(name); }
    /**
     * Runs onDisable even on a plugin that is already disabled, whereas Bukkit skips those.
     */
    public void disablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(false); }
    /**
     * Ignores the plugin argument, whereas Bukkit throws when the plugin is not enabled.
     */
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    public String getName() { return "CONSOLE"; }
    public void sendMessage(String message) { System.out.println("[CONSOLE] " + message); }
    public boolean hasPermission(String permission) { return true; }
}
