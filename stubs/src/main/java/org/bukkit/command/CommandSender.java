// Stand-in for the Minecraft server's Bukkit API (no registry serves it): called members only.
package org.bukkit.command;

import java.util.Set;

/** Whoever types a command: the console or a player. What it is sent is printed. */
public class CommandSender {
    private final String name;
    private final boolean op;
    private final Set<String> permissions;

    public CommandSender(String name, boolean op, Set<String> permissions) {
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    /**
     * Being op grants nothing here; Bukkit gives ops any undeclared node.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }
}
