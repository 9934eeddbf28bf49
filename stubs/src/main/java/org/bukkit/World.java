// Stand-in for the Minecraft server's Bukkit API (no registry serves it): called members only.
package org.bukkit;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    /** Prints the sound, as the server would send it to the players near the location. */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[sound] " + sound + " at " + location + " in " + name + ", volume " + volume + ", pitch " + pitch);
    }
}
