// Stand-in for the Minecraft server's Bukkit API (no registry serves it): called members only.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What a plug-in's plugin.yml says of it. */
public class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream pluginYml) {
        yaml = new Yaml().load(pluginYml);
    }

    public String getName() {
        return (String) yaml.get("name");
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public String getMain() {
        return (String) yaml.get("main");
    }

    /** The commands it answers, by name. */
    public Map<?, ?> getCommands() {
        // Null without a commands key; Bukkit returns an empty map.
        return (Map<?, ?>) yaml.get("commands");
    }
}
