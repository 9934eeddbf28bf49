// Stand-in for the Minecraft server itself (no registry serves one): it does the host's part and
// no more. It loads the plug-in that plugin.yml names, enables it, hands it each typed command
// and disables it at the end of input. Everything the plug-in causes is printed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    /**
     * It is op but holds no node, while Bukkit's console holds every permission.
     */
    private final CommandSender console = new CommandSender("CONSOLE", true, Set.of());
    private final File pluginsFolder;
    private PluginManager pluginManager;

    /** Each online player is given as its name, then ":op" and ":node" for each permission node. */
    public Server(File pluginsFolder, String... onlinePlayers) {
        this.pluginsFolder = pluginsFolder;
        World world = new World("world");
        for (String given : onlinePlayers) {
            List<String> parts = Arrays.asList(given.split(":"));
            List<String> rest = parts.subList(1, parts.size());
            players.put(parts.get(0).toLowerCase(), new Player(parts.get(0), rest.contains("op"), Set.copyOf(rest), this, world));
        }
        Bukkit.setServer(this);
    }

    /** Usage: Server [name[:op][:node]...]..., then lines of "sender /command args" on standard input. */
    public static void main(String[] args) throws Exception {
        new Server(new File("plugins"), args).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public void run(BufferedReader input) throws Exception {
        ClassLoader loader = Server.class.getClassLoader();
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        pluginManager = new PluginManager(plugin);
        plugin.onEnable();
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 2) {
                System.out.println("Type: <console or a player> /<command> [arguments]");
                continue;
            }
            System.out.println("> " + line.trim());
            CommandSender sender = words[0].equalsIgnoreCase("console") ? console : getPlayer(words[0]);
            String label = words[1].replaceFirst("^/", "");
            if (sender == null) {
                System.out.println(words[0] + " is not online");
            } else if (!description.getCommands().containsKey(label.toLowerCase())) {
                System.out.println("Unknown command: /" + label);
            } else if (!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 2, words.length))) {
                // As the host does, a command that returns false is answered with its usage; plugin.yml gives none, so it is /label.
                sender.sendMessage("/" + label);
            }
        }
        plugin.onDisable();
    }

    /** The online player of that name, whatever its case, else null. */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public Collection<Player> getOnlinePlayers() {
        // This is the live map's values, and kickPlayer removes through it; the Bukkit server
        // hands out a view that cannot be changed.
        return players.values();
    }

    /** Every online player and the console get the message; it is printed once. */
    public void broadcastMessage(String message) {
        System.out.println("[broadcast] " + message);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
