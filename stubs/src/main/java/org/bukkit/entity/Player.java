// Stand-in for the Minecraft server's Bukkit API (no registry serves it): called members only.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

/** An online player, standing at the world's spawn. */
public class Player extends CommandSender {
    private final Server server;
    private final World world;
    private final Location location = new Location(0, 64, 0);

    public Player(String name, boolean op, Set<String> permissions, Server server, World world) {
        super(name, op, permissions);
        this.server = server;
        this.world = world;
    }

    public Server getServer() {
        return server;
    }

    public String getDisplayName() {
        return getName();
    }

    public World getWorld() {
        return world;
    }

    /**
     * Always the spawn point; nothing here moves the player, not even setVelocity.
     */
    public Location getLocation() {
        return location;
    }

    public void setVelocity(Vector velocity) {
        System.out.println("[velocity] " + getName() + " " + velocity);
    }

    /** Disconnects the player with the message as its kick screen. */
    public void kickPlayer(String message) {
        System.out.println("[kick] " + getName() + ": " + message);
        server.getOnlinePlayers().remove(this);
    }
}
