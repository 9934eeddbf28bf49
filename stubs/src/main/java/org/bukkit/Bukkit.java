// Stand-in for the Minecraft server's Bukkit API (no registry serves it): called members only.
package org.bukkit;

/** The static way in to the one running server. */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    static void setServer(Server running) {
        // Unlike Bukkit, which throws when a server is already set, a new server replaces the old
        // one.
        server = running;
    }

    public static Server getServer() {
        return server;
    }

    public static void broadcastMessage(String message) {
        server.broadcastMessage(message);
    }
}
