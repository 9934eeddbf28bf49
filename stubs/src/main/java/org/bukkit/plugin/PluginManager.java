// Stand-in for the Minecraft server's Bukkit API (no registry serves it): called members only.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

/** Knows the one plug-in that the stand-in server loaded. */
public class PluginManager {
    private final JavaPlugin plugin;

    public PluginManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /** The loaded plug-in of that name, else null. */
    public JavaPlugin getPlugin(String name) {
        return plugin.getDescription().getName().equals(name) ? plugin : null;
    }
}
